/*
 * Runs post-flash DoIP Ethernet deactivation for one ECU and turns its low-level outcome into a
 * PostFlashDoipEthernetDeactivationResult. run asks the context to deactivate, maps the outcome,
 * and records a task result whose message is the mapped result's name. An Error outcome opens the
 * flash error view and waits for the user. The yes button starts CAN monitoring if enabled and
 * yields Error_RetryStep, while any other answer stores a DOIP_DEACTIVATION_SWITCH_TO_CAN_ERROR
 * flash result and yields Error_Cancel. An Abort outcome ends the run with an IbAbortException.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorGuiReaction;
import com.ixtatia.ib.flash.modules.doip.DoipDeactivation;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashDoipEthernetDeactivationModule implements IModule<PostFlashDoipEthernetDeactivationResult> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashDoipEthernetDeactivationModule.class);
    private final PostFlashDoipEthernetDeactivationModuleContext moduleContext;
    
    public PostFlashDoipEthernetDeactivationModule(PostFlashDoipEthernetDeactivationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }
    
    /**
     * Run the Ethernet deactivation module.
     * 
     * @return result of the deactivation
     * @throws ControlFlowException can occur during GUI interactions
     */
    @Override
    public PostFlashDoipEthernetDeactivationResult run() throws ControlFlowException, EcuBlServiceException {
        
        DoipDeactivation.DoipDeactivationModuleResult doipDeactivationModuleResult = moduleContext.doipDeactivation();
        PostFlashDoipEthernetDeactivationResult processResult = processResult(doipDeactivationModuleResult);
        // Only Ok and Ignore_Error count as success; Cancelled, Retry, Default and both Error_
        // results are recorded as failed, including Error_RetryStep after the user chose retry.
        boolean success =
                ((processResult == PostFlashDoipEthernetDeactivationResult.Ok) || (processResult == PostFlashDoipEthernetDeactivationResult.Ignore_Error));
        
        // module task result
        moduleContext.addTaskResult(FlashTask.PostFlashDoipEthernetDeactivationModule, new TaskResult(success, processResult.toString()));
        return processResult;
    }
    
    private PostFlashDoipEthernetDeactivationResult processResult(
            DoipDeactivation.DoipDeactivationModuleResult result) throws ControlFlowException, EcuBlServiceException {
        PostFlashDoipEthernetDeactivationResult deactivationResult;
        
        // Most outcomes map one to one onto the result constant of the same name; only Error and
        // Abort involve more work.
        switch (result) {
            case Ok:
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Ok;
                break;
            case Cancelled:
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Cancelled;
                break;
            case Retry:
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Retry;
                break;
            case Ignore_Error:
                logger.warn("Error is shall be ignored required by author");
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Ignore_Error;
                break;
            case Error:
                // Error is the only case that blocks on user input before a result is known.
                deactivationResult = handleError();
                break;
            case Abort:
                // Abort throws instead of returning, so run never records a task result for it.
                IbAbortCauseFromCallback abortCause = new IbAbortCauseFromCallback("CB - IB Error answered abort.");
                throw new IbAbortException(abortCause);
            default:
                // Any outcome not listed above maps to Default, which run treats as failure.
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Default;
        }
        return deactivationResult;
    }
    
    private PostFlashDoipEthernetDeactivationResult handleError() throws ControlFlowException, EcuBlServiceException {
        FlashErrorGuiReaction guiReaction = moduleContext.showErrorViewAndWait();
        
        return handleGuiReaction(guiReaction);
    }
    
    private PostFlashDoipEthernetDeactivationResult handleGuiReaction(FlashErrorGuiReaction guiReaction) throws ControlFlowException, EcuBlServiceException {
        PostFlashDoipEthernetDeactivationResult deactivationResult;
        switch (guiReaction.getReactionType()) {
            case YES_BUTTON:
                // Retry EthernetDeactivation
                handleRetryStepAction();
                // This method does not repeat the deactivation itself; it only prepares CAN
                // monitoring and reports Error_RetryStep.
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Error_RetryStep;
                break;
            case NO_BUTTON:
            // NO_BUTTON and every other reaction type fall through to the cancel path.
            default:
                logger.info("Tidy up and finish flash module...");
                handleCancelAction();
                deactivationResult = PostFlashDoipEthernetDeactivationResult.Error_Cancel;
                break;
        }
        return deactivationResult;
    }
    
    private void handleRetryStepAction() throws ControlFlowException, EcuBlServiceException {
        logger.info("Retry EthernetDeActivation is selected.");
        moduleContext.startCanMonitoringIfEnabled();
    }
    
    private void handleCancelAction() {
        logger.info("Abort EthernetDeActivation/ IB - Tidy up and finish flash module...");
        // Cancel leaves a lasting mark in the flash results, unlike the retry path, which adds
        // none.
        moduleContext.addFlashResult(FlashResult.DOIP_DEACTIVATION_SWITCH_TO_CAN_ERROR);
    }
}
