package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescriptionMCDError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorGuiReaction;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorMessageResolver;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorViewModel;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * {@link PostFlashCheckRetryFlashingAllFwModulesModule} is responsible to handle the result of the flash tries after the
 * flash job is done.<br>
 * The result can be {@link PostFlashCheckRetryFlashingAllFwModulesResult#PASS},
 * {@link PostFlashCheckRetryFlashingAllFwModulesResult#FAIL},
 * {@link PostFlashCheckRetryFlashingAllFwModulesResult#EXIT_WITH_ERROR},
 * {@link PostFlashCheckRetryFlashingAllFwModulesResult#RETRY}
 */
public class PostFlashCheckRetryFlashingAllFwModulesModule implements IModule<PostFlashCheckRetryFlashingAllFwModulesModuleResult>{

    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCheckRetryFlashingAllFwModulesModule.class);

    private final PostFlashCheckRetryFlashingAllFwModulesContext moduleContext;

    /**
     * Maps an ASAM server type plus MCD vendor code to an error definition. Only the listed pairs
     * are known; any other pair, including a known code under the other server type, yields no
     * definition, and the normal retry handling applies.
     */
    private static final Table<AsamServerType, Integer, IIbErrorDefinition> vendorCodes;
    static {
        vendorCodes = HashBasedTable.create();
        vendorCodes.put(AsamServerType.CAESAR, 20060, IbXmlBasedErrorCodes.VENDOR_CODE_CAESAR_20060);
        vendorCodes.put(AsamServerType.CAESAR, 20061, IbXmlBasedErrorCodes.VENDOR_CODE_CAESAR_20061);
        vendorCodes.put(AsamServerType.CAESAR, 20360, IbXmlBasedErrorCodes.VENDOR_CODE_CAESAR_20360);
        vendorCodes.put(AsamServerType.ODX, 20700, IbXmlBasedErrorCodes.VENDOR_CODE_ODX_20700);
        vendorCodes.put(AsamServerType.ODX, 20772, IbXmlBasedErrorCodes.VENDOR_CODE_ODX_20772);
    }

    public PostFlashCheckRetryFlashingAllFwModulesModule(PostFlashCheckRetryFlashingAllFwModulesContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * The task result is successful only for PASS. RETRY, FAIL and EXIT_WITH_ERROR are all
     * recorded as unsuccessful, even though RETRY leads to the flashing being repeated.
     */
    @Override
    public PostFlashCheckRetryFlashingAllFwModulesModuleResult run() throws ControlFlowException {
        logger.debug("Starting Post Flash Check...");
        logger.debug("Input working data: " + moduleContext);
        PostFlashCheckRetryFlashingAllFwModulesModuleResult result = handleFlashResultAndContinue();
        logger.debug("Done with Post Flash Check. Result: " + result);

        boolean success = result.getResult() == PostFlashCheckRetryFlashingAllFwModulesResult.PASS;
        moduleContext.addTaskResult(FlashTask.PostFlashCheckRetryFlashingAllFwModulesModule, new TaskResult(success));
        return result;
    }

    /**
     * Branches are checked in this order and the first match decides. isFlashOk and
     * isRetryLoopRelevant are tested before the equality checks, so a value for which either holds
     * never reaches the later branches. Any value not matched ends as EXIT_WITH_ERROR with
     * CENTRAL_FLASH_RESULT_ERROR, the same as NOT_SET.
     */
    private PostFlashCheckRetryFlashingAllFwModulesModuleResult handleFlashResultAndContinue() throws ControlFlowException{
        PostFlashCheckRetryFlashingAllFwModulesModuleResult moduleResult;
        FlashResult flashResult = moduleContext.getOverallFlashResult();
        logger.info(String.format("Evaluating flash result '%s' in try number %s of maximum %s.",
            flashResult, moduleContext.getCurrentFlashTryIndex(), moduleContext.getMaxNumberOfFlashRetries()));
        if (flashResult.isFlashOk()) { //PASS
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.PASS);
        } else if (flashResult.isRetryLoopRelevant()) { //NOK
            moduleResult = runErrorPresentation(false);
        } else if (flashResult == FlashResult.RETRY_MODULE) {
            moduleResult = doRetry();
        } else if (flashResult == FlashResult.IB_ERROR_CALLBACK_CANCEL) {
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.FAIL);
        } else if (flashResult == FlashResult.NOT_SET) { //ExitWithError
            logger.warn("Missing FW result - NOT_SET");
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                IbErrorCodesFlash.CENTRAL_FLASH_RESULT_ERROR, moduleContext.getDiogenesName());
        } else if (flashResult.isFwMismatch()){
            logger.warn("FW mismatch detected.");
            // The view model is built only to collect the mismatch messages. No dialog is
            // presented and no retry is offered for a mismatch.
            FlashErrorViewModel viewModel = new FlashErrorUiContextBuilder(moduleContext, false).build().getViewModel();
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_FW_MISMATCH)
                .withDiogenesName(moduleContext.getDiogenesName())
                .build();
            ErrorCodeMessages errorCodeMessages = ibError.getErrorCodeDefinition().getErrorCodeMessages();
            ITextBlockMapper textBlockMapper =  ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
            new FlashErrorMessageResolver(viewModel , textBlockMapper).addMismatchMessages(errorCodeMessages);
            // The repeat-process remedy is added after the mismatch messages have been resolved
            // into the same message set.
            errorCodeMessages.addMessage(ErrorCodeMessageType.REMEDY, TBIDs.REPEAT_PROCESS);
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                ibError);
        } else if (flashResult == FlashResult.FINGERPRINT_ERROR) {
            logger.warn("Fingerprint error for flashed software.");
            moduleResult = runErrorPresentation(true);
        } else if (flashResult == FlashResult.FINGERPRINT_ERROR_UNFLASHED) {
            logger.warn("Fingerprint error for unflashed software.");
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                IbErrorCodesFlash.POST_FLASH_INVALID_FINGERPRINT_UNFLASHED, moduleContext.getDiogenesName());
        } else if (flashResult == FlashResult.GET_CURRENT_CONTEXT_FAILED){
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                IbErrorCodesCentral.ECU_CONTEXT_ERROR, moduleContext.getDiogenesName());
        } else { //ExitWithError
            logger.warn("Missing known FW result - FLASH NOK");
            moduleResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                IbErrorCodesFlash.CENTRAL_FLASH_RESULT_ERROR, moduleContext.getDiogenesName());
        }

        return moduleResult;
    }

    /**
     * Returns empty for any pair not listed in vendorCodes.
     */
    private Optional<IIbErrorDefinition> getErrorCodeFromVendorCode(AsamServerType ecuType, int code) {
        return Optional.ofNullable(vendorCodes.get(ecuType, code));
    }

    private PostFlashCheckRetryFlashingAllFwModulesModuleResult doRetry(){
        logger.info("RETRY is selected.");
        return new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.RETRY);
    }

    /**
     * Chooses between an immediate exit, a user dialog and a final exit. A vendor code that does
     * not allow retry by the user wins over remaining tries, so it exits even on the first try.
     */
    private PostFlashCheckRetryFlashingAllFwModulesModuleResult runErrorPresentation(boolean disableRetries) throws ControlFlowException {
        // NOK
        PostFlashCheckRetryFlashingAllFwModulesModuleResult stateResult;
        int currentFlashTry = moduleContext.getCurrentFlashTryIndex();
        logger.info("Retry relevant case. [ current try index=" + currentFlashTry + "]");
        int maxNumberOfFlashTries = moduleContext.getMaxNumberOfFlashRetries();
        Optional<PostFlashCheckRetryFlashingAllFwModulesModuleResult> stateResultHandeledRetry = checkAndHandleFlashResultWithVendorCodeNoRetry(moduleContext);
        // retry case means: the ecu download flash retry counter has not reached its limit yet
        if (stateResultHandeledRetry.isPresent()) {
            stateResult = stateResultHandeledRetry.get();
        } else if (currentFlashTry < maxNumberOfFlashTries) {
            logger.debug("Go to automatic/manual loop: " + currentFlashTry + " < " + maxNumberOfFlashTries);
            // Status: RETRY or Fail
            // callback during tries is disabled if disableRetries or it is the last try
            boolean bRunCounter = true;
            if (disableRetries || currentFlashTry == maxNumberOfFlashTries) {
                bRunCounter = false;
            }
            // The counter flag handed to the presenter is false whenever disableRetries is set,
            // which is the flashed-software fingerprint case.
            stateResult = createAndPushErrorPresentation(bRunCounter);
        } else { // Download error
            // there is no more attempt. ecu can be deactivated.
            // ExitWithError
            logger.error("Download error. Failed to program ecu after " + currentFlashTry+ " attempts");
            stateResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                IbErrorCodesFlash.CENTRAL_FLASH_ECU_FAILED_AFTER_MAX_RETRIES, moduleContext.getDiogenesName());
        }
        return stateResult;
    }

    /**
     * Checks if the vendor code of the flash result maps to an error which must not be retried.
     * <p>
     * If an {@link IbError} can be created from the vendor code and its {@link ApplicationRetryDefinition} is present
     * and does not allow a retry by the user, a result with
     * {@link PostFlashCheckRetryFlashingAllFwModulesResult#EXIT_WITH_ERROR} and that error is returned.
     * Otherwise an empty {@link java.util.Optional} is returned.
     * </p>
     *
     * @param workingData will be used to get vendor code and the diogenes name
     * @return the exit result if the vendor code should not lead to a retry, otherwise empty.
     */
    private Optional<PostFlashCheckRetryFlashingAllFwModulesModuleResult> checkAndHandleFlashResultWithVendorCodeNoRetry(PostFlashCheckRetryFlashingAllFwModulesContext workingData) {
        Optional<IbError> ibError = extractErrorViewContentFromFlashResult(workingData);
        if (ibError.isPresent()) {
            Optional<ApplicationRetryDefinition> applicationRetryDefinition = ibError.get().getErrorWorkflowDefinition().getXmlWorkflowDefinition()
                .getApplicationRetryDefinition();
            // An error without an ApplicationRetryDefinition, or one that allows retry by the
            // user, leaves the result empty, so the try counter decides.
            if (applicationRetryDefinition.isPresent() && !applicationRetryDefinition.get().isRetryByUser()) {
                // get() holds here because ibError is only present when a vendor code was found
                // for the same context's flash result.
                Integer vendorCode = getVendorCodeFromFlashResult(workingData.getOverallFlashResult()).get();
                logger.error("ASAM error with vendor code: " + vendorCode + " occured. Retry will not be performed.");
                // hide the internal error details
                ibError.get().getErrorPresentationDefinition().setShowInternalErrorDetails(false);
                return Optional.of(new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.EXIT_WITH_ERROR,
                    ibError.get()));
            }

        }
        return Optional.empty();
    }

    /**
     * Extracts the vendor code from the flash result working data and converts it to an IbError.
     *
     * @param workingData  contains the flash result and ecu type needed to get the error
     * @return Optional with IbError if the vendor code and ecu type are known, otherwise empty.
     */
    private Optional<IbError> extractErrorViewContentFromFlashResult(PostFlashCheckRetryFlashingAllFwModulesContext workingData) {
        // If there is no vendor code, this result will be used.
        IbError ibError = null;
        // Get vendor code
        Optional<Integer> vendorCode = getVendorCodeFromFlashResult(workingData.getOverallFlashResult());
        // extract ecu type
        if (vendorCode.isPresent()) {
            // Without a server type the vendor code cannot be looked up, and the result is empty.
            Optional<AsamServerType> asamServerType = workingData.getAsamServerType();
            if (asamServerType.isPresent()) {
                Optional<IIbErrorDefinition> errorDefinition = getErrorCodeFromVendorCode(asamServerType.get(), vendorCode.get());
                if (errorDefinition.isPresent()) {
                    logger.error("Error from vendor code: " + errorDefinition.get());
                    ibError = IbErrorBuilder.withDefinition(errorDefinition.get())
                        .withDiogenesName(workingData.getDiogenesName())
                        .build();
                } else {
                    logger.warn("Could not determine ecu type. No error view content by vendor code available.");
                }
            }
        }
        return Optional.ofNullable(ibError);
    }

    /**
     * Tries to get the vendor code from a flash result.
     *
     * @param flashResult the result from which the vendor code should be extracted
     * @return Vendor code from the flash result; Optional.empty if the flash result does not contain such one.
     */
    private Optional<Integer> getVendorCodeFromFlashResult(FlashResult flashResult) {
        // Only an MCD error inside the error description carries a vendor code. A result without a
        // description or without an MCD error yields empty.
        Integer vendorCode = null;
        // a vendor code should only be available from ASAM MCD Error
        Optional<IErrorDescription> optionalErrorDescription = moduleContext.getErrorDescription(flashResult);
        if (optionalErrorDescription.isPresent()) {
            IErrorDescription errorDescription = optionalErrorDescription.get();
            if (errorDescription.getMCDError().isPresent()) {
                vendorCode = errorDescription.getMCDError().get().getMCDVendorCode();
            }
        }
        return Optional.ofNullable(vendorCode);
    }

    private PostFlashCheckRetryFlashingAllFwModulesModuleResult createAndPushErrorPresentation(boolean bRunCounter)
        throws ControlFlowException {

        // The reaction is read only after present() returns, and it alone decides between RETRY
        // and FAIL.
        IFlashErrorPresenter presenter = moduleContext
            .createFlashErrorPresenter(bRunCounter);
        presenter.present();
        FlashErrorGuiReaction guiReaction = presenter.getReaction();

        return handleGuiReaction(guiReaction);
    }

    private PostFlashCheckRetryFlashingAllFwModulesModuleResult handleGuiReaction(FlashErrorGuiReaction guiReaction) {
        PostFlashCheckRetryFlashingAllFwModulesModuleResult stateResult;
        FlashErrorGuiReaction.ReactionType reaction = guiReaction.getReactionType();
        // Only YES_BUTTON retries. NO_BUTTON and any other reaction type fall through to FAIL.
        switch (reaction) {
            case YES_BUTTON:
                stateResult = doRetry();
                break;
            case NO_BUTTON:
            default:
                logger.info("No RETRY is selected. - abort");
                stateResult = new PostFlashCheckRetryFlashingAllFwModulesModuleResult(PostFlashCheckRetryFlashingAllFwModulesResult.FAIL);
                break;
        }
        return stateResult;
    }
}
