/*
 * Gives FlashSequenceRunner access to the current action step and to the common and flash service
 * clients. Reads come from the common client (modes, debug ini) and from the action step (ECUs).
 * Writes go to per-ECU flash clients (loop flag, reset) and to the step's execution state.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Context to access environment (static information, data) for FlashSequenceRunner.
 */
class FlashSequenceRunnerContext {
    
    private final IIbActionStep ibActionStep;
    private final IFlashServiceClient flashServiceClient;
    private final ICommonServiceClient commonServiceClient;
    
    FlashSequenceRunnerContext(IIbActionStep ibActionStep, IFlashServiceClient flashServiceClient,
        ICommonServiceClient commonServiceClient) {
        super();
        this.ibActionStep = ibActionStep;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient = commonServiceClient;
    }
    
    public IIbActionStep getIbActionStep() {
        return ibActionStep;
    }
    
    boolean supports(IbMode ibMode) {
        return commonServiceClient.getIbModes().supports(ibMode);
    }
    
    Optional<Integer> getMaxNumberOfFlashLoopsViaDebugIni() {
        // Empty when there is no debug ini or when the ini holds no loop count. getDebugIni is
        // called twice: once to test and once to read.
        return commonServiceClient.getDebugIni().isPresent() ? commonServiceClient.getDebugIni().get().getMaxNumberOfFlashLoops() : Optional.empty();
    }

    final List<IEcuBl> getEcus() {
        return ibActionStep.getEcus();
    }
    
    void resetLoopRelevantEcuData() {
        for (IEcuBl ecuToFlash : getEcus()) {
            // Every ECU of the step is reset, not only the first one, whose result
            // FlashSequenceRunner checks.
            flashServiceClient.getFlashEcuServiceClientFor(ecuToFlash).reset();
        }
    }
    
    public void setProgrammmingFlashLoopModeActive(IEcuBl ecu, boolean value) throws ControlFlowException {
        flashServiceClient.getFlashEcuServiceClientFor(ecu).setProgrammmingFlashLoopModeActive(value);
    }
    
    public IEcuBl getFirstEcu() {
        // Requires the step to have at least one ECU; on an empty list, List.get throws
        // IndexOutOfBoundsException.
        return getEcus().get(0);
    }
    
    final void setExecutionState(IbExecutionStatus execState) {
        ibActionStep.setExecutionState(execState);
    }
}
