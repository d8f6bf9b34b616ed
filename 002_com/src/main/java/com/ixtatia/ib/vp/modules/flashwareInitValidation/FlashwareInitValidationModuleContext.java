/*
 * Lets the flashware init validation module store task results and show errors without handling
 * the service clients itself. addResult forwards to the vp client, and showErrorAndWait has the
 * common client make a presenter for the error, then returns the user's workflow choice.
 */
package com.ixtatia.ib.vp.modules.flashwareInitValidation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Light weight encapsulation of a data container and some helper functions.
 */
public class FlashwareInitValidationModuleContext {

    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    FlashwareInitValidationModuleContext(IVpServiceClient vpServiceClient,
                                         ICommonServiceClient commonServiceClient) {
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    void addResult(VpTask vpTask, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(vpTask, moduleResult);
    }

    /**
     * A new error presenter is created on each call; supportRetry is passed straight to it, and
     * the module passes true to allow RETRY.
     */
    WorkflowBehavior showErrorAndWait(IbError multipleFlashwareIniError, boolean supportRetry) throws ControlFlowException {
        return commonServiceClient.createErrorPresenter(multipleFlashwareIniError).showErrorAndWait(supportRetry);
    }
}
