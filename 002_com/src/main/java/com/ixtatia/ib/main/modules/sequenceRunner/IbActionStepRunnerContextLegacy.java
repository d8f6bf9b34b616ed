/*
 * Implements the runner context by delegation. Step queries, unreachable-ECU handling and result
 * recording go to an IbActionStepsManager, and VSM usability checks go to an optional
 * IbActionStepsRunnerCebasUtil. Ping start goes to the ping manager reached through the common
 * service client, and flash data lookup goes to the flash service client. The class keeps no
 * mutable state: all four collaborators are final and are set once in the constructor. Controllers
 * are built fresh on each request.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class IbActionStepRunnerContextLegacy implements IIbActionStepRunnerContext {
	private final IbActionStepsManager ibActionStepsManager;
	/**
	 * Empty when the constructor received null; the pre-action and post-action checks then do
	 * nothing.
	 */
	private final Optional<IbActionStepsRunnerCebasUtil> cebasVsmUtil;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	IbActionStepRunnerContextLegacy(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient,
			IbActionStepsManager ibActionStepsManager, IbActionStepsRunnerCebasUtil cebasVsmUtil) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.ibActionStepsManager = ibActionStepsManager;
		// ofNullable lets callers pass null for the VSM util instead of supplying a placeholder
		// object.
		this.cebasVsmUtil = Optional.ofNullable(cebasVsmUtil);
	}

	@Override
	public void preCheckBeforeAction(IIbActionStep ibActionStep)
			throws ControlFlowException, IbActionsStepsFatalRunnerException {
		// Without a VSM util, no check runs, so nothing can be thrown from here.
		if (this.cebasVsmUtil.isPresent()) {
			this.cebasVsmUtil.get().checkIsVsmUsableIBeforeAction(ibActionStep);
		}
	}

	@Override
	public void postCheckAfterAction() throws ControlFlowException, IbActionsStepsFatalRunnerException {
		if (this.cebasVsmUtil.isPresent()) {
			this.cebasVsmUtil.get().checkIsVsmUsableIAfterAction();
		}
	}

	@Override
	public boolean isLastActionStepForNonModularEcu(IIbActionStep ibActionStep) {
		return ibActionStepsManager.isLastActionStepForNonModularEcu(ibActionStep);
	}

	@Override
	public void startPingFor(PingExecutionPurpose pingExecutionPurpose)
			throws ControlFlowException, PingException {
		// The ping manager is looked up through the common service client on every call rather
		// than held in a field.
		getPingManager().startPingFor(pingExecutionPurpose);
	}

	@Override
	public List<IEcuBl> calculateUnreachableEcus(IIbActionStep actionStep) throws ControlFlowException {
		return ibActionStepsManager.calculateUnreachableEcus(actionStep);
	}

	@Override
	public void processDisableFurtherEcuActionsFor(IIbActionStep actionStep, List<IEcuBl> unreachableEcus) {
		ibActionStepsManager.processDisableFurtherEcuActionsFor(actionStep, unreachableEcus);
	}

	@Override
	public IbActionStepsController createIbActionStepsController(IIbActionStep actionStep) {
		// Each controller gets its own context and a new PerformanceLoggingServiceClient, so
		// controllers created here share only the common service client.
		IbActionStepsControllerContext context = new IbActionStepsControllerContext(actionStep,
				commonServiceClient, new PerformanceLoggingServiceClient());
		return new IbActionStepsController(context);
	}

	@Override
	public List<IbActionStep> getContainerActionSteps(IIbActionStep actionStep, IbExecutionStatus filterExeStatus) {
		// The status argument is passed to the manager, which filters the container's child steps
		// by it.
		return ibActionStepsManager.getActionSteps(actionStep, filterExeStatus);
	}

	@Override
	public List<IbActionStep> getSucceededActionSteps(IIbActionStep actionStep,
			ModuleResultContainer moduleResultContainer) {
		return ibActionStepsManager.getSucceededActionSteps(actionStep, moduleResultContainer);
	}

	@Override
	public List<IbActionStep> getFailedActionSteps(IIbActionStep actionStep,
			ModuleResultContainer moduleResultContainer) {
		return ibActionStepsManager.getFailedActionSteps(actionStep, moduleResultContainer);
	}

	@Override
	public void setIbResult(IbActionStep succeededActionStep, ModuleResultType moduleResultType) {
		ibActionStepsManager.setIbResult(succeededActionStep, moduleResultType);
	}

	@Override
	public EcuFlashProcessData getEcuFlashProcessData(IbActionStep ibActionStep) {
		// Only the first ECU of the step is used. An empty ECU list throws
		// IndexOutOfBoundsException.
		IEcuBl ecu = ibActionStep.getEcus().get(0);
		// The flash data comes from the per-ECU client that the flash service client hands out for
		// this ECU.
		return flashServiceClient.getFlashEcuServiceClientFor(ecu).getEcuFlashProcessData();
	}

	/**
	 * Used by startPingFor; resolves the ping manager through the IB manager of the common service
	 * client.
	 */
	private IPingManager getPingManager() {
		return commonServiceClient.getIbManager().getPingManager();
	}

}
