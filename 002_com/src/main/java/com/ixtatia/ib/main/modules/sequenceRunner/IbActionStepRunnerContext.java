/*
 * Gathers behind one object the services that IbActionStepRunner needs: the step manager for
 * reachability, result bookkeeping and sub-step selection; the ping manager; per-ECU flash data;
 * and an optional Cebas util for checks around each step. Execution is handed to
 * IbActionStepsController instances built on demand. Most methods forward a single call to the
 * manager. IbActionStepRunnerContextVum overrides two of them.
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

class IbActionStepRunnerContext {

    private final IbActionStepsManager ibActionStepsManager;
    /**
     * Empty when no util was given to the constructor, and the pre and post checks are then
     * skipped.
     */
    private final Optional<IbActionStepsRunnerCebasUtil> cebasVsmUtil;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    

    IbActionStepRunnerContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IbActionStepsManager ibActionStepsManager, IbActionStepsRunnerCebasUtil cebasVsmUtil) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.ibActionStepsManager = ibActionStepsManager;
        // A null util is accepted and becomes an empty Optional.
        this.cebasVsmUtil = Optional.ofNullable(cebasVsmUtil);
    }

    public void preCheckBeforeAction(IIbActionStep ibActionStep) throws ControlFlowException, IbActionsStepsFatalRunnerException {
        if (cebasVsmUtil.isPresent()) {
            // May throw IbActionsStepsFatalRunnerException, which IbActionStepRunner.run lets
            // propagate instead of treating it like an abort.
            cebasVsmUtil.get().checkIsVsmUsableIBeforeAction(ibActionStep);
        }
    }

    public void postCheckAfterAction() throws ControlFlowException, IbActionsStepsFatalRunnerException {
        if (cebasVsmUtil.isPresent()) {
            cebasVsmUtil.get().checkIsVsmUsableIAfterAction();
        }
    }
    
    public boolean isLastActionStepForNonModularEcu(IIbActionStep ibActionStep) {
        return ibActionStepsManager.isLastActionStepForNonModularEcu(ibActionStep);
    }
    
    public void startPingFor(PingExecutionPurpose pingExecutionPurpose) throws ControlFlowException, PingException {
        getPingManager().startPingFor(pingExecutionPurpose);
    }
    
    public List<IEcuBl> calculateUnreachableEcus(IIbActionStep ibActionStep) throws ControlFlowException {
        return ibActionStepsManager.calculateUnreachableEcus(ibActionStep);
    }
    
    public void processDisableFurtherEcuActionsFor(IIbActionStep ibActionStep, List<IEcuBl> unreachableEcus) {
        ibActionStepsManager.processDisableFurtherEcuActionsFor(ibActionStep, unreachableEcus);
    }
    
    public ModuleResultContainer run(IIbActionStep ibActionStep) throws ControlFlowException {
        // Each call builds its own controller, so run and a later runPostSteps for the same step
        // use separate controller instances.
        return createIbActionStepsController(ibActionStep).run();
    }
    
    public List<IbActionStep> getContainerActionSteps(IIbActionStep containerIbActionStep, IbExecutionStatus filterExeStatus) {
        return ibActionStepsManager.getActionSteps(containerIbActionStep, filterExeStatus);
    }
    
    public List<IbActionStep> getSucceededActionSteps(IIbActionStep ibActionStep, ModuleResultContainer result) {
        return ibActionStepsManager.getSucceededActionSteps(ibActionStep, result);
    }

    public List<IbActionStep> getFailedActionSteps(IIbActionStep ibActionStep, ModuleResultContainer result) {
        return ibActionStepsManager.getFailedActionSteps(ibActionStep, result);
    }
    
    public List<IbActionStep> getFailedVumActionSteps(IIbActionStep ibActionStep) {
        return ibActionStepsManager.getFailedVumActionSteps(ibActionStep);
    }
    
    public void setIbResultFor(IIbActionStep ibActionStep, ModuleResultType moduleResultType) throws ControlFlowException {
        ibActionStepsManager.setIbResult(ibActionStep, moduleResultType);
    }
    
    public void runPostSteps(IIbActionStep ibActionStep, ModuleResultContainer resultContainer) throws ControlFlowException {
        // A new controller with a new PerformanceLoggingServiceClient is built here as well, so no
        // controller instance from run is reused.
        createIbActionStepsController(ibActionStep).runPostSteps(resultContainer);
    }

    public EcuFlashProcessData getEcuFlashProcessData(IbActionStep ibActionStep) {
        // The flash data comes from the step's first ECU only. A step without ECUs makes get(0)
        // throw.
        IEcuBl ecu = ibActionStep.getEcus().get(0);
        return flashServiceClient.getFlashEcuServiceClientFor(ecu).getEcuFlashProcessData();
    }

    public void setCurrentActionStep(IIbActionStep ibActionStep) {
        ibActionStepsManager.setCurrentActionStep(ibActionStep);
    }

    IbActionStepsController createIbActionStepsController(IIbActionStep ibActionStep){
        // The only place where controllers are created, shared by run and runPostSteps.
        IbActionStepsControllerContext context = new IbActionStepsControllerContext(ibActionStep, commonServiceClient, new PerformanceLoggingServiceClient());
        return new IbActionStepsController(context);
    }
    
    
    private IPingManager getPingManager() {
        // Looked up through the common client on each ping rather than stored.
        return commonServiceClient.getIbManager().getPingManager();
    }

}
