/*
 * Holds the result of building the steps-planner ECU list: the planned ECUs and the ECUs left out
 * of programming or out of coding, exposed through plain getters.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public class StepsPlannerEcuListBuilderResult {
	
	private final List<StepsPlannerEcu> stepsPlannerEcus;
	private final List<IEcuBl> ecusNotPlannedForProgramming;
	private final List<IEcuBl> ecusNotPlannedForCoding;
	
	/**
	 * Package-private, so only classes in this package build it; the three lists are stored and
	 * returned as given, without copies.
	 */
	StepsPlannerEcuListBuilderResult(List<StepsPlannerEcu> stepsPlannerEcus, List<IEcuBl> ecusNotPlannedForProgramming, List<IEcuBl> ecusNotPlannedForCoding) {
		super();
		this.stepsPlannerEcus = stepsPlannerEcus;
		this.ecusNotPlannedForProgramming = ecusNotPlannedForProgramming;
		this.ecusNotPlannedForCoding = ecusNotPlannedForCoding;
	}

	public List<StepsPlannerEcu> getStepsPlannerEcus() {
		return stepsPlannerEcus;
	}

	public List<IEcuBl> getEcusNotPlannedForProgramming() {
		return ecusNotPlannedForProgramming;
	}

	public List<IEcuBl> getEcusNotPlannedForCoding() {
		return ecusNotPlannedForCoding;
	}	
}
