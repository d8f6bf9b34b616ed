/*
 * Activates the Ethernet (DoIP) link of one ECU before flashing and records the outcome as a task
 * result. In full DoIP mode activation is skipped and PASSED is reported. On an
 * AsamAccessException the module asks a synchronous error callback what to do and counts the error
 * in the statistic unless it is ignored. It then turns the returned action into a result value, an
 * abort exception, or a tidy-up that marks the flash as a download error, with the context
 * supplying every service call.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Ethernet(DoIP) Activation.
 */
public class PreFlashDoipEthernetActivationModule implements IModule<PreFlashDoipEthernetActivationResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashDoipEthernetActivationModule.class);
    private final PreFlashDoipEthernetActivationModuleContext moduleContext;

    public PreFlashDoipEthernetActivationModule(PreFlashDoipEthernetActivationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public PreFlashDoipEthernetActivationResult run() throws ControlFlowException, EcuBlServiceException {
        PreFlashDoipEthernetActivationResult moduleResult;
        if (!this.moduleContext.isFullDoipMode()) {
            moduleResult = doipActivation();
        } else {
            logger.info("Supress separate DoIP Activation before FlashJob execution for ‘Full DoIP’ mode!");
            moduleResult = PreFlashDoipEthernetActivationResult.PASSED;
        }
        // Only PASSED counts as success, so RETRY_STEP, RETRY and FAILED all store a failed task
        // result, while an ignored error on a connected Ethernet link stores success.
        boolean success = moduleResult == PreFlashDoipEthernetActivationResult.PASSED;
        moduleContext.addTaskResult(FlashTask.PreFlashDoipEthernetActivationModule, new TaskResult(success));
        return moduleResult;
    }

    private PreFlashDoipEthernetActivationResult doipActivation() throws ControlFlowException, EcuBlServiceException {
        try {
            this.moduleContext.doipActivation();
            return PreFlashDoipEthernetActivationResult.PASSED;
        } catch (AsamAccessException e) {
            return handleError(e);
        }
    }

    private PreFlashDoipEthernetActivationResult handleError(AsamAccessException e) throws ControlFlowException, EcuBlServiceException {
        logger.error("Ethernet Activation FAILED", e);
        IbErrorHandlingAction action = this.moduleContext.runErrorAuthorCallbackCaller(e);
        return handleCallbackResultActionWithTaskforceLogging(action);
    }

    private PreFlashDoipEthernetActivationResult handleCallbackResultActionWithTaskforceLogging(final IbErrorHandlingAction action) throws ControlFlowException, EcuBlServiceException {
        // Every action other than IGNORE_ERROR adds an entry, including retries and aborts; for
        // aborts the entry is written before the exception is thrown.
        if (action != IbErrorHandlingAction.IGNORE_ERROR) {
            this.moduleContext.addPreFlashDoipActivationErrorToErrorStatistic();
        }
        return handleCallbackResultAction(action);
    }

    private PreFlashDoipEthernetActivationResult handleCallbackResultAction(IbErrorHandlingAction action) throws ControlFlowException, EcuBlServiceException {
        PreFlashDoipEthernetActivationResult result;
        // Aborts return no result, because the IbAbortException ends the module. Retries are not
        // looped here but are reported back as RETRY_STEP or RETRY for the caller to act on.
        switch (action) {
            case USER_ABORT:
            case CALLBACK_ABORT:
            case SYSTEM_ERROR:
                throw new IbAbortException(new IbAbortCauseFromCallback("Doip Activation - CB - IB Error answered abort."));
            case DEFAULT:
                // Tidy-up happens before the error view, so the DOWNLOAD_ERROR result and the
                // failed activation log already exist while the message is shown.
                doExitErrorStateTasks();
                showDoipErrorView();
                result = PreFlashDoipEthernetActivationResult.FAILED;
                break;
            case RETRY_STEP:
                // CAN monitoring for this ECU is started again, if enabled, before the caller
                // repeats the step.
                this.moduleContext.getCanMonitoringForEcu().startIfEnabled();
                result = PreFlashDoipEthernetActivationResult.RETRY_STEP;
                break;
            case RETRY_MODULE:
                result = PreFlashDoipEthernetActivationResult.RETRY;
                break;
            case IGNORE_ERROR:
                // Ignoring is accepted only if the Ethernet interface reports connected, and a
                // failed lookup counts as not connected. When accepted, an Ethernet shutdown hook
                // is registered for this ECU.
                if (this.moduleContext.isEthernetConnected()) {
                    logger.debug("Ethernet is connected via Tactic.");
                    moduleContext.registerEthernetShutdownHook();
                    result = PreFlashDoipEthernetActivationResult.PASSED;
                } else {
                    logger.error("Ethernet is NOT connected via Tactic.");
                    result = PreFlashDoipEthernetActivationResult.FAILED;
                    doExitErrorStateTasks();
                }
                break;
            case CANCEL:
                doExitErrorStateTasks();
                result = PreFlashDoipEthernetActivationResult.FAILED;
                // The abnormality is logged through the global service registry rather than the
                // context, under the INIT diagnostic function.
                ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.INIT,
                        AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES, "UnsupportedReturnActionIn="
                                + PreFlashDoipEthernetActivationModule.class.getName()
                );
                break;
            default:
                result = PreFlashDoipEthernetActivationResult.FAILED;
                break;
        }
        return result;
    }

    private void showDoipErrorView() throws ControlFlowException {
        IbError ibError = getDoipIbError();
        // Passes false for supportRetry, and the call blocks until the presenter returns.
        this.moduleContext.showErrorAndWait(ibError, false);
    }

    private IbError getDoipIbError() {
        IbError ibError;
        ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.FLASH_DOIP_ACTIVATION_FAILED)
                .withDiogenesName(this.moduleContext.getDiogenesName()).build();
        // Internal error details are hidden in the presentation of this error.
        ibError.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        return ibError;
    }

    /**
     * Shared by DEFAULT, CANCEL and the unconnected IGNORE_ERROR path: it logs the try index, adds
     * DOWNLOAD_ERROR to the ECU's flash results and logs the activation status as failed.
     */
    private void doExitErrorStateTasks() throws ControlFlowException {
        logger.info("Abort EthernetActivation/ IB - Tidy up and finish flash module...");
        logTryIndex();
        this.moduleContext.addFlashResult(FlashResult.DOWNLOAD_ERROR);
        moduleContext.doAquaLoggingError();
    }

    private void logTryIndex() {
        // Only reads the retry counter held by the ECU's flash service client; nothing here
        // increments it.
        int tryActivateDoipIndex = this.moduleContext.getTryActivateDoipIndex();
        String message = "All doip activation retries failed "
                + " => show Abort View "
                + "current tryIndex= " + tryActivateDoipIndex;
        logger.error(message);
    }
}
