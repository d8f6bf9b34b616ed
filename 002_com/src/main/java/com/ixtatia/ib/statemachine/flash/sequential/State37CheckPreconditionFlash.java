/*
 * Sequential state with id 52950 that checks flashing preconditions with retry. buildContext uses
 * the flash-specific builder, which fixes the generic context to flash tasks and the flash ECU
 * service client. runModule hands that context to the generic retrying precondition module, and
 * the flash precondition controller routes its result.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetry;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.checkprecondition.CheckPreconditionModuleWithRetryModuleContextBuilderFlash;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.CheckPreconditionFlashStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State37CheckPreconditionFlash extends
    AbstractFlashSequentialState<CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient>, CheckPreconditionModuleResult> {

    private static final int STATE_ID = 52950;

    public State37CheckPreconditionFlash() {
        super(STATE_ID);
    }

    @Override
    public CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient> buildContext() {
        return new CheckPreconditionModuleWithRetryModuleContextBuilderFlash().build();
    }

    @Override
    public CheckPreconditionModuleResult runModule(
            CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient> moduleContext)
            throws ControlFlowException, EcuBlServiceException {

        // The module class comes from the common precondition package; what makes this run
        // flash-specific is only the context typed with FlashTask and IFlashEcuServiceClient.
        CheckPreconditionModuleWithRetry checkPreconditionModuleWithRetry = new CheckPreconditionModuleWithRetry(
                moduleContext);
        return checkPreconditionModuleWithRetry.run();
    }

    @Override
    public StateResult calculateStateResult(final CheckPreconditionModuleResult moduleResult) {
        // The controller receives the CheckPreconditionModuleResult and builds a fresh StateResult
        // on every call.
        return new CheckPreconditionFlashStateController(moduleResult).calculate();
    }
}
