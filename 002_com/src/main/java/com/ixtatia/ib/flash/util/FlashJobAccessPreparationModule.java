/*
 * Runs an optional pre-flash step for one ECU before its flash ware is downloaded. Nothing happens
 * unless the context reports softing and the variant-based reprogramming checker says the ECU is
 * set up for it. In that case a "PreFlash" diagnostic service is run with a confirmed flag. If
 * that succeeds and asks for variant identification, the variant identification and selection
 * service is run. A failed PreFlash status raises FlashModulException at the PreFlashjob step; a
 * negative result or MCDException from variant identification raises AsamAccessException with
 * matching IbError codes. isMechanismActivated records whether the variant-based path was entered.
 */
package com.ixtatia.ib.flash.util;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.PreFlash;
import com.ixtatia.ib.asam.PreFlashData;
import com.ixtatia.ib.asam.PreFlashResult;
import com.ixtatia.ib.asam.VariantBasedReprogrammingChecker;
import com.ixtatia.ib.asam.VariantBasedReprogrammingCheckerContext;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class FlashJobAccessPreparationModule {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashJobAccessPreparationModule.class);

    private final String title = this.getClass().getSimpleName();

    protected final FlashJobAccessPreparationModuleContext moduleContext;
    /**
     * Used only to tag the FlashModulException thrown when PreFlash fails.
     */
    private final IFlashWare flashWareForDownload;

    /**
     * True once the variant-based path is entered; it stays true even when PreFlash or variant
     * identification then throws.
     */
    protected boolean isMechanismActivated;

    FlashJobAccessPreparationModule(FlashJobAccessPreparationModuleContext moduleContext,
            IFlashWare flashWareForDownload) {
        this.moduleContext = moduleContext;
        this.flashWareForDownload = flashWareForDownload;
    }

    public final void prepare()
            throws ControlFlowException, AsamAccessException, FlashModulException {
        // Reset on every call so that a second prepare does not report the state of the first.
        isMechanismActivated = false;
        if (moduleContext.isSofting()) {
            final IAsamAccess asamAccess = moduleContext.getAsamAccess();
            final String diogenesName = moduleContext.getDiogenesName();

            final VariantBasedReprogrammingCheckerContext variantBasedReprogrammingCheckerContext =
                    moduleContext.createVariantBasedReprogrammingCheckerContext();
            final boolean variantBasedReprogramming = new VariantBasedReprogrammingChecker(
                    variantBasedReprogrammingCheckerContext).isConfiguredAsVariantBasedReprogramming();
            logger.info(title, "variantbasedreprogramming = " + variantBasedReprogramming);
            if (variantBasedReprogramming) {
                // Set before PreFlash runs, so a later failure still leaves the flag true.
                isMechanismActivated = true;
                final PreFlashResult preFlashResult = executePreFlash();
                logger.info(title, "PreFlashResult status  = " + preFlashResult.getStatus());
                // Any status other than Success is treated as a failure and ends in an exception.
                if (preFlashResult.getStatus() == PreFlashResult.Status.Success) {
                    logger.info(title, "PreFlashResult dovariantidentification  = "
                            + preFlashResult.getDoVariantIdentification());
                    // Only Yes triggers variant identification; any other value skips it without a
                    // message.
                    if (preFlashResult.getDoVariantIdentification() == PreFlashResult.DoVariantIdentification.Yes) {
                        logger.info(title,
                                "execute service VariantIdentificationAndSelection");
                        tryExecuteVariantIdentificationAndSelection(asamAccess, diogenesName);
                    }
                } else {
                    handlePreFlashFailure(diogenesName, preFlashResult);
                }
            }
        } else {
            logger.debug("Skipped preparation, since softing was not identified.");
        }
        // Not reached when any step above throws.
        logger.info("Preparation module mechanism activated: " + isMechanismActivated);
    }

    private void tryExecuteVariantIdentificationAndSelection(IAsamAccess asamAccess,
            String diogenesName) throws ControlFlowException, AsamAccessException {
        try {
            final MCDResult mcdResult = asamAccess.executeVariantIdentificationAndSelection();
            // An error result and a thrown MCDException are handled separately and map to
            // different IbError codes.
            if (mcdResult.hasError()) {
                handleMCDResultError(mcdResult);
            } else {
                final String message =
                        "variant identification and selection execution finished successfully";
                logger.info(title, message);
            }
        } catch (MCDException e) {
            handleMCDException(diogenesName, e);
        }
    }

    private void handlePreFlashFailure(String diogenesName, PreFlashResult preFlashResult)
            throws FlashModulException {
        final String errorMessage =
                        "execution of preflash failed for ecu = " + diogenesName + " with status = "
                                        + preFlashResult
                                        .getStatus();
        logger.error(errorMessage);

        // The IbError takes the ECU name from the context again rather than from the parameter.
        final IbError ibError = IbErrorBuilder
                .withDefinition(IbErrorCodesAsam.PRE_FLASH_FAILED)
                .withDiogenesName(moduleContext.getDiogenesName()).build();
        throw new FlashModulException(FlashModulStep.PreFlashjob, flashWareForDownload,
                errorMessage, ibError);
    }

    private void handleMCDException(String diogenesName, MCDException e)
            throws AsamAccessException {
        final String errorMessage = "execution of variant identification and selection service failed for ecu="
                        + diogenesName;
        logger.error(errorMessage);

        final IbError ibError =
                        IbErrorBuilder
                                        .withDefinition(IbErrorCodesAsam.VARIANT_IDENTIFICATION_AND_SELECTION_FAILED)
                                        .withDiogenesName(moduleContext.getDiogenesName()).build();
        // The MCDException is kept as the cause of the thrown exception.
        throw new AsamAccessException(errorMessage, ibError, e);
    }

    private void handleMCDResultError(MCDResult mcdResult) throws AsamAccessException {
        final MCDError mcdError = mcdResult.getError();
        // The MCD error details are logged before the exception is built from them.
        MCDLogger.logMcdError(mcdError);
        final String message =
                "variant identification and selection execution result error occured!";
        logger.error(message);
        final IbError ibError =
                        IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE)
                                .withDiogenesName(moduleContext.getDiogenesName()).build();
        // ECU_NEG_RESPONSE is used here because the service ran but the result reported an error.
        throw new AsamAccessException(message, ibError, mcdError);
    }

    private PreFlashResult executePreFlash() throws ControlFlowException, AsamAccessException {
        PreFlashResult result = null;
        final IAsamService ecuServiceContext = moduleContext.createEcuServiceContext();

        // This service id selects which diagnostic primitive the executer is created for.
        final String serviceId = "PreFlash";
        final IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuter =
                ecuServiceContext.createDiagCommPrimitiveExecuterByServiceId(serviceId);
        final PreFlash preFlash = new PreFlash(diagCommPrimitiveExecuter);
        final boolean confirmed = true;
        // PreFlashData is built with confirmed set to true on every call.
        PreFlashData preFlashData = new PreFlashData(confirmed);
        result = preFlash.execute(preFlashData);

        return result;
    }

}
