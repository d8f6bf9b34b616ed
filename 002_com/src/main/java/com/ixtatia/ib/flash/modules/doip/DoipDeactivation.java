/*
 * Deactivates the Ethernet (DoIP) connection of an ECU after flashing, unless the session runs in
 * full DoIP mode, where it reports Ok without touching the connection. All ECU access, state data,
 * error statistics and logging go through the DoipDeactivationContext. When the deactivation call
 * throws an AsamAccessException, the error goes to a synchronous error-author callback. The
 * failure is then recorded in the post-flash error statistic unless the callback chose to ignore
 * it, and the chosen action is mapped to a DoipDeactivationModuleResult for the caller.
 */
package com.ixtatia.ib.flash.modules.doip;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.context.DoipDeactivationContext;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Ethernet(DoIP) Deactivation.
 */
public class DoipDeactivation {

    private static final IBProtocol logger = IBProtocol.getLogger(DoipDeactivation.class);
    private final DoipDeactivationContext context;

    /**
     * Outcome handed back to the flash flow. Retry comes only from RETRY_MODULE and asks the
     * caller to repeat the module, while a step retry is resolved inside this class and surfaces
     * as the result of the repeated attempt.
     */
    public enum DoipDeactivationModuleResult {
        Ok,
        Cancelled,
        Retry,
        Ignore_Error,
        Error,
        Abort
    }

    public DoipDeactivation(DoipDeactivationContext context) {
        this.context = context;
    }

    /**
     * Re-entered from callbackResultController on RETRY_STEP, so the full-DoIP check is evaluated
     * again on every step retry.
     */
    public DoipDeactivationModuleResult execute() throws ControlFlowException, EcuBlServiceException {
        DoipDeactivationModuleResult result;

        if (!this.context.isFullDoipMode()) {
            result = deactivate();
        } else {
            logger.info("Supress separate DoIP Deactivation after FlashJob execution for ‘Full DoIP’ mode!");
            result = DoipDeactivationModuleResult.Ok;
        }
        return result;
    }

    private DoipDeactivationModuleResult deactivate() throws ControlFlowException, EcuBlServiceException {
        try {
            this.context.doipDeactivation();
            return DoipDeactivationModuleResult.Ok;
        } catch (AsamAccessException e) {
            return handleError(e);
        }
    }

    /**
     * Builds the callback data from the current state id and name, the exception and a fixed
     * process name, then blocks until the callback returns an action.
     */
    private DoipDeactivationModuleResult handleError(AsamAccessException e) throws ControlFlowException, EcuBlServiceException {
        logger.warn("Ethernet Deactivation failed", e);
        String stateSimpleName = this.context.getStateSimpleName();
        int stateId = this.context.getStateId();
        ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(stateId,
                stateSimpleName, e, "IB.Flash.DoIP.Deactivation");

        ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = this.context.createErrorAuthorCallbackCallerSync(data);
        IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();

        return handleCallbackResultActionWithTaskforceLogging(action);
    }

    private DoipDeactivationModuleResult handleCallbackResultActionWithTaskforceLogging(IbErrorHandlingAction action) throws ControlFlowException, EcuBlServiceException {
        // Runs before the action is mapped, so a chain of RETRY_STEP answers leaves one error
        // entry per failed attempt even when a later attempt succeeds.
        if (action != IbErrorHandlingAction.IGNORE_ERROR) {
            this.context.addPostFlashErrorDoipDeactivationSync();
        }
        return callbackResultController(action);
    }

    /**
     * Package-private. The result starts as Error and the switch overrides it for the listed
     * actions except DEFAULT and CANCEL; CANCEL only writes an abnormality entry, so it also
     * yields Error.
     */
    DoipDeactivationModuleResult callbackResultController(IbErrorHandlingAction action) throws ControlFlowException, EcuBlServiceException {
        DoipDeactivationModuleResult retResult = DoipDeactivationModuleResult.Error;
        switch (action) {
            case USER_ABORT:
            case CALLBACK_ABORT:
            case SYSTEM_ERROR:
                retResult = DoipDeactivationModuleResult.Abort;
                break;
            case DEFAULT:
                retResult = DoipDeactivationModuleResult.Error;
                break;
            case RETRY_STEP:
                // Repeats the whole deactivation recursively; each further RETRY_STEP from the
                // callback nests another call and records another error before the innermost
                // result is returned.
                retResult = this.execute();
                break;
            case RETRY_MODULE:
                retResult = DoipDeactivationModuleResult.Retry;
                break;
            case IGNORE_ERROR:
                // Ignoring the failure is accepted only while CAN is still connected; otherwise
                // the ignored error is reported as Error.
                if (context.isCanConnected()) {
                    logger.info("CAN is connected.");
                    retResult = DoipDeactivationModuleResult.Ignore_Error;
                } else {
                    logger.error("CAN is NOT connected.");
                    retResult = DoipDeactivationModuleResult.Error;
                }
                break;
            case CANCEL:
                this.context.aquaLog(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES,
                        "UnsupportedReturnActionIn=" + DoipDeactivation.class.getName());
                break;
            default:
                return DoipDeactivationModuleResult.Cancelled;
        }
        return retResult;
    }

}
