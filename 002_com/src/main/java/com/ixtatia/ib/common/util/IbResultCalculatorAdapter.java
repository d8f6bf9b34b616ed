/*
 * Exposes a fixed set of planning and result queries over an action-steps manager. Each method
 * passes its arguments straight to the same-named method on that manager and returns its answer
 * unchanged, so no state is kept beyond the manager reference.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class IbResultCalculatorAdapter {

	/**
	 * The single delegate for every query; it is set once in the constructor and never replaced.
	 */
	private final IbActionStepsManager actionStepsManager;

	public IbResultCalculatorAdapter(IbActionStepsManager actionStepsManager) {
		this.actionStepsManager = actionStepsManager;
	}
	
	public boolean hasPlannedProgrammingSequences() {
		return actionStepsManager.hasPlannedProgrammingSequences();
	}
	
	public List<IEcuBl> getPlannedCodingEcus(EcuCodableChecker.CodingType codingType) {
		return actionStepsManager.getPlannedCodingEcus(codingType);
	}

	public List<IEcuBl> getPlannedFbs4Ecus() {
		return actionStepsManager.getPlannedFbs4Ecus();
	}
	
	public List<IEcuBl> getPlannedImmobilizerEcus() {
		return actionStepsManager.getPlannedImmobilizerEcus();
	}
	
	public List<IEcuBl> getPlannedVumEcus() {
		return actionStepsManager.getPlannedVumEcus();
	}
	
	/**
	 * A ControlFlowException raised by the manager reaches the caller unchanged.
	 */
	public boolean hasProgRelevantEcuVpError(IEcuBl ecu) throws ControlFlowException {
		return actionStepsManager.hasProgRelevantEcuVpError(ecu);
	}
	
	/**
	 * The first argument can be any action type, not only coding; it is forwarded as is.
	 */
	public boolean plannedFor(IbActionType coding, IEcuBl ecu) {
		return actionStepsManager.plannedFor(coding, ecu);
	}

	public boolean wasCodingProcessedFor(IEcuBl ecu, EcuCodableChecker.CodingType codingType) {
		return actionStepsManager.wasCodingProcessedFor(ecu, codingType);
	}

	/**
	 * Despite the parameter name, any action type is accepted and forwarded; the result is
	 * whatever the manager holds for that ECU and action.
	 */
	public ModuleResult getIbActionStepResultFor(IEcuBl ecu, IbActionType vgAutoReco) {
		return actionStepsManager.getIbActionStepResultFor(ecu, vgAutoReco);
	}

	public List<IEcuBl> getProcessedEcusFor(IbActionType actionType) {
		return actionStepsManager.getProcessedEcusFor(actionType);
	}

	public List<IEcuBl> getPlannedProgrammingEcus() {
		return actionStepsManager.getPlannedProgrammingEcus();
	}

	public IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
		return actionStepsManager.getEcuDataCommon(ecu);
	}

}
