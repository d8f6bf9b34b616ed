package com.ixtatia.ib.common.session.data.processModel;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Multiset;

public class CodingProcessModel extends Process{
	/**
	 * Starts as true, so the model counts as online until setScnOnline(false) is called.
	 */
	private boolean scnOnline=true;
	/**
	 * ECU to be coded
	 */
	private IEcuBl ecuToCode;
	/**
	 * Contains the segments which have been tried to read out of the ECU.
	 */
	private Multiset<Integer> triedSegmentsAtReading;


	public void setScnOnline(boolean scnOnline) {
		this.scnOnline = scnOnline;
	}

	public boolean isScnOnline(){
		return scnOnline;
	}

	/**
	 * The ECU to be coded, as getEcuBl.
	 */
	public IEcuBl getEcu(){
		return ecuToCode;
	}
	public IEcuBl getEcuBl() {
		return ecuToCode;
	}

	/**
	 * Sets the ECU to be coded.
	 * @param ecu
	 */
	public void setEcu(IEcuBl ecu){
		this.ecuToCode = ecu;
	}

	/**
	 * Returns the stored multiset itself, not a copy, so changes made by callers show up here. It
	 * is null until the setter is called.
	 */
	public Multiset<Integer> getTriedSegmentsAtReading() {
		return triedSegmentsAtReading;
	}

	public void setTriedSegmentsAtReading(Multiset<Integer> triedSegmentsAtReading) {
		this.triedSegmentsAtReading = triedSegmentsAtReading;
	}
}
