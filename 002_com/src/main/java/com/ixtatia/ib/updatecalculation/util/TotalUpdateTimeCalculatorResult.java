/*
 * A mutable holder that the calculator fills with the responding ECUs, the programming and coding
 * subsets, and their total minutes. Lists start as empty Guava ArrayLists and the times start at
 * 0.0, so a result that is never filled reads as empty with zero time. Setters store the given
 * list reference and getters return it, so callers share the list with whoever set it.
 */
package com.ixtatia.ib.updatecalculation.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;

public class TotalUpdateTimeCalculatorResult {

	private List<IEcuBl> allEcusWithUpdateCalcResponse = Lists.newArrayList();
	private List<IEcuBl> progRelEcusList = Lists.newArrayList();
	/**
	 * Minutes, summed by the context from each programming-relevant ECU's download time.
	 */
	private double totalProgrammingTime;
	private List<IEcuBl> codingRelEcusList = Lists.newArrayList();
	/**
	 * Minutes, computed by the context as one per coding-relevant ECU.
	 */
	private double totalCodingTime;

	public List<IEcuBl> getAllEcusWithUpdateCalcResponse() {
		return allEcusWithUpdateCalcResponse;
	}

	public void setAllEcusWithUpdateCalcResponse(List<IEcuBl> allEcusWithUpdateCalcResponse) {
		this.allEcusWithUpdateCalcResponse = allEcusWithUpdateCalcResponse;
	}

	public List<IEcuBl> getProgRelEcusList() {
		return progRelEcusList;
	}

	public void setProgRelEcusList(List<IEcuBl> progRelEcusList) {
		this.progRelEcusList = progRelEcusList;
	}

	public double getTotalProgrammingTime() {
		return totalProgrammingTime;
	}

	public void setTotalProgrammingTime(double totalProgrammingTime) {
		this.totalProgrammingTime = totalProgrammingTime;
	}

	public List<IEcuBl> getCodingRelEcusList() {
		return codingRelEcusList;
	}

	public void setCodingRelEcusList(List<IEcuBl> codingRelEcusList) {
		this.codingRelEcusList = codingRelEcusList;
	}

	public double getTotalCodingTime() {
		return totalCodingTime;
	}

	public void setTotalCodingTime(double totalCodingTime) {
		this.totalCodingTime = totalCodingTime;
	}
}
