/*
 * Restarts communication with a single ECU after programming and turns the outcome into a
 * StopStartEcuCommunicationModuleResult. run first tries the stop/start without MMI. A
 * communication-check failure is recorded in error statistics and handed to the error-author
 * callback. The callback's answer decides whether to abort, repeat the step, request a module
 * retry, ignore the error or, by default, try once more with MMI. A data access failure yields
 * Internal_Error without the callback, and on every non-throwing path run records a task result
 * that counts as successful only for Ok.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module to stop/start the ECU communication.
 *
 */
public class StopStartEcuCommunicationModule implements IModule<StopStartEcuCommunicationModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(StopStartEcuCommunicationModule.class);
    private final PostFlashStopStartCommModuleContext moduleContext;

    public StopStartEcuCommunicationModule(final PostFlashStopStartCommModuleContext moduleContext) {
        super();
        this.moduleContext = moduleContext;
    }

    /**
     * The catch branches bring the callback-chosen result back here, so the task result recorded
     * below reflects the final outcome, including the MMI fallback.
     */
    @Override
    public StopStartEcuCommunicationModuleResult run() throws ControlFlowException, EcuBlServiceException {

        StopStartEcuCommunicationModuleResult stopStartModuleResult;
        try {
            this.moduleContext.stopStartCommunication(false);
            stopStartModuleResult = StopStartEcuCommunicationModuleResult.Ok;

        } catch (final PubCommErrorCheckException e) {
            stopStartModuleResult = handleErrorWithTaskforceLogging(e);

        } catch (DataAccessException e) {
            // Neither the callback nor error statistics run for this case; the module reports
            // Internal_Error directly.
            logger.error("Internal error: Could not access INDIA variable", e);
            stopStartModuleResult = StopStartEcuCommunicationModuleResult.Internal_Error;
        }

        // Only Ok counts as success, so Retry and Ignore_Error are recorded as failed tasks.
        boolean success = stopStartModuleResult == StopStartEcuCommunicationModuleResult.Ok;
        moduleContext.addTaskResult(FlashTask.StopStartEcuCommunicationModule, new TaskResult(success));

        return stopStartModuleResult;
    }

    /**
     * Builds the callback data once and reuses it for both statistics and callback, so both see
     * the same state and exception.
     */
    private StopStartEcuCommunicationModuleResult handleErrorWithTaskforceLogging(final Exception exception)
            throws ControlFlowException, EcuBlServiceException {
        final ErrorAuthorCallbackData data = this.moduleContext.createErrorAuthorCallBackData(exception);

        this.moduleContext.addErrorStatisticsPostFlashErrorCommRestartAfterProgramming(exception, data);

        return handleError(data);
    }

    private StopStartEcuCommunicationModuleResult handleError(final ErrorAuthorCallbackData data)
            throws ControlFlowException, EcuBlServiceException {

        final IbErrorHandlingAction action = this.moduleContext.runErrorAuthorCallbackCaller(data);
        return handleCallbackResultAction(action);

    }

    private StopStartEcuCommunicationModuleResult handleCallbackResultAction(final IbErrorHandlingAction action)
            throws ControlFlowException, EcuBlServiceException {
        final StopStartEcuCommunicationModuleResult moduleResult;
        switch (action) {
            case USER_ABORT:
            case CALLBACK_ABORT:
            case SYSTEM_ERROR:
                // Any of the three abort answers ends the flow with an IbAbortException instead of
                // a result, so run records no task result.
                throw new IbAbortException(new IbAbortCauseFromCallback("CB - IB Error answered abort."));
            case RETRY_STEP:
                // CAN monitoring is restarted before the step is repeated. The nested run records
                // its own task result, then the outer run records another, so one RETRY_STEP
                // yields two entries.
                this.moduleContext.startCanMonitorIfEnabled();
                moduleResult = run();
                break;
            case RETRY_MODULE:
                // Leaves repeating the whole module to the caller of this module.
                moduleResult = StopStartEcuCommunicationModuleResult.Retry;
                break;
            case IGNORE_ERROR:
                moduleResult = StopStartEcuCommunicationModuleResult.Ignore_Error;
                break;
            default:
                // on error: use case "Ecu communicates"
                logger.error("Error on ECU communication ecu=" + this.moduleContext.getDiogenesName());
                final String errorMessage = "Author had no special Handling in CB - IB Error action="
                        + action.getShortname() + " code val=" + action.getCode();
                logger.error(errorMessage);
                this.moduleContext.doAquaLogging();
                // Any unlisted action falls back to one more stop/start, this time with MMI.
                moduleResult = handleIbErrorCallbackActionDefault();
                break;
        }
        return moduleResult;
    }

    /**
     * Second and last attempt, whose failure is not sent to the callback again. A check failure
     * marks the ECU with CB_RESET_FAILED and yields Ecu_Com_Error.
     */
    private StopStartEcuCommunicationModuleResult handleIbErrorCallbackActionDefault()
            throws ControlFlowException, EcuBlServiceException {
        try {
            this.moduleContext.stopStartCommunication(true);
            // on ok going forward
            return StopStartEcuCommunicationModuleResult.Ok;
        } catch (PubCommErrorCheckException e) {
            logger.error(
                    "Error on ECU communication ecu=" + this.moduleContext.getDiogenesName()
                    + " using PubCommErrorCheckMMI ",
                    e);
            this.moduleContext.addFlashResult(FlashResult.CB_RESET_FAILED);
            return StopStartEcuCommunicationModuleResult.Ecu_Com_Error;
        } catch (DataAccessException e) {
            logger.error("Internal error: Could not access INDIA variable", e);
            return StopStartEcuCommunicationModuleResult.Internal_Error;
        }
    }
}
