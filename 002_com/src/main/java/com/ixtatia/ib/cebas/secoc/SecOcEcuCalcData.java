/*
 * Carries one target ECU through the SecOc calculation. The ECU, its diogenes name and the use
 * case are fixed at construction, while the requesting source types and the ping data model are
 * set later by package code. toString builds a log line that shows "empty" for missing parts.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;

public class SecOcEcuCalcData {

	private final IEcuBl targetEcu;
	private List<SecOcIbReqSourceType> sources = Lists.newArrayList();
	private final CebasIbUseCase useCase;
	private SecOCEcuPingDataModel secOCEcuDataModel;
	private final String diogenesname;

	public SecOcEcuCalcData(IEcuBl targetEcu, String diogenesname, CebasIbUseCase useCase) {
		this.targetEcu = targetEcu;
		this.diogenesname = diogenesname;
		this.useCase = useCase;
	}

	public IEcuBl getTargetEcu() {
		return targetEcu;
	}

	CebasIbUseCase getCebasUSeCase() {
		return useCase;
	}

	List<SecOcIbReqSourceType> getSources() {
		// Returns the stored list itself, not a copy, so changes made by a caller show up here.
		return sources;
	}

	void setSources(List<SecOcIbReqSourceType> sources) {
		this.sources = sources;
	}

	public SecOCEcuPingDataModel getSecOCDataModel() {
		return secOCEcuDataModel;
	}

	void setSecOCDataModel(SecOCEcuPingDataModel secOCDataModel) {
		this.secOCEcuDataModel = secOCDataModel;
	}

	@Override
	public String toString() {
		return "SecOcEcuCalcData [diogenesname=" + diogenesname + ", useCase=" + useCase + ", sources=" + getSourcesToLog() + ", secOCEcuDataModel=" + getSecOCEcuDataModelLog() + "]";
	}

	private String getSourcesToLog() {
		// A list set to null through setSources is logged as "empty", the same as an empty list.
		return (sources == null || sources.isEmpty()) ? "empty" : sources.toString();
	}

	private String getSecOCEcuDataModelLog() {
		return (secOCEcuDataModel != null) ? secOCEcuDataModel.toString() : "empty";
	}

}
