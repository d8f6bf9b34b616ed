/*
 * Holds the outcome of sequence creation: the action steps, plus the ECUs left out of programming
 * and the ECUs left out of coding. The constructor stores all three references as given, and the
 * getters hand back those same instances.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;

import java.util.List;

class IbActionStepsResult {

	private final IbActionSteps ibActionSteps;
	/**
	 * The lists are kept by reference, not copied, so later changes the caller makes to them show
	 * through the getters.
	 */
	private final List<IEcuBl> ecusNotPlannedForProgramming;
	private final List<IEcuBl> ecusNotPlannedForCoding;

	IbActionStepsResult(IbActionSteps ibActionSteps, List<IEcuBl> ecusNotPlannedForProgramming,
			List<IEcuBl> ecusNotPlannedForCoding) {
		this.ibActionSteps = ibActionSteps;
		this.ecusNotPlannedForProgramming = ecusNotPlannedForProgramming;
		this.ecusNotPlannedForCoding = ecusNotPlannedForCoding;
	}

	public IbActionSteps getIbActionSteps() {
		return ibActionSteps;
	}

	public List<IEcuBl> getEcusNotPlannedForProgramming() {
		return ecusNotPlannedForProgramming;
	}

	public List<IEcuBl> getEcusNotPlannedForCoding() {
		return ecusNotPlannedForCoding;
	}
}
