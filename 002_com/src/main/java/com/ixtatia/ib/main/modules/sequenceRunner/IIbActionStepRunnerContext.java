/*
 * Declares what a sequence runner needs around action steps. This covers VSM usability checks
 * before and after an action, starting a ping, finding and handling unreachable ECUs, and building
 * a controller for a step. It also covers listing a container step's child steps by execution
 * status or module result, recording results, and reading ECU flash data.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

interface IIbActionStepRunnerContext {

	/**
	 * Runs before an action. An implementation can stop the run by throwing the control-flow
	 * exception or the fatal runner exception.
	 */
	void preCheckBeforeAction(IIbActionStep ibActionStep) throws ControlFlowException, IbActionsStepsFatalRunnerException;

	void postCheckAfterAction() throws ControlFlowException, IbActionsStepsFatalRunnerException;

	boolean isLastActionStepForNonModularEcu(IIbActionStep ibActionStep);

	void startPingFor(PingExecutionPurpose pingExecutionPurpose) throws ControlFlowException, PingException;

	/**
	 * The returned list has the type that processDisableFurtherEcuActionsFor takes as its second
	 * argument, so both calls can be chained for the same step.
	 */
	List<IEcuBl> calculateUnreachableEcus(IIbActionStep actionStep) throws ControlFlowException;

	void processDisableFurtherEcuActionsFor(IIbActionStep actionStep, List<IEcuBl> unreachableEcus);

	IbActionStepsController createIbActionStepsController(IIbActionStep actionStep);

	List<IbActionStep> getContainerActionSteps(IIbActionStep containerActionStep, IbExecutionStatus exeStatus);

	List<IbActionStep> getSucceededActionSteps(IIbActionStep containerActionStep, ModuleResultContainer moduleResultContainer);

	List<IbActionStep> getFailedActionSteps(IIbActionStep containerActionStep, ModuleResultContainer moduleResultContainer);

	void setIbResult(IbActionStep actionStep, ModuleResultType result);

	EcuFlashProcessData getEcuFlashProcessData(IbActionStep ibActionStep);

}
