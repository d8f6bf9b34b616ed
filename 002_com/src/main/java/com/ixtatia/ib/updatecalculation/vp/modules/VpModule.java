/*
 * Runs a VP execution through an IVpExecutor and turns its outcome into a VpModuleResult that
 * carries a VpControllerResult for the caller. run clears the ETN list through the shared context
 * and calls doVp. Aborted results and results with no status map straight to a controller result.
 * Invalid results and backend exceptions show an error dialog with retry enabled. Valid results
 * are logged to the aqua logger and checked against FinLog data before PROCESS_VP_STATUS is
 * returned. When the user picks RETRY, run is called again recursively, so each retry repeats the
 * clearing and execution from the start; any other choice ends with FAILED_ABORTED_RETRIES.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpResult;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VpModule {
    private static final IBProtocol logger = IBProtocol.getLogger(VpModule.class);

    private final VpModuleContext vpModuleContext;
    private final IVpExecutor vpExecutor;

    /**
     * Both collaborators are stored as given and used on every run, including the recursive runs
     * made on retry.
     */
    VpModule(IVpExecutor vpExecutor, VpModuleContext vpModuleContext) {
        this.vpExecutor = vpExecutor;
        this.vpModuleContext = vpModuleContext;
    }

    /**
     * The ETN list held by the VP service client is cleared before each execution, including each
     * retry reached through handleGuiReaction. Only IbBackendException is caught here;
     * ControlFlowException, VpExecutorException and RdsCatalogueNotAvailableException from doVp or
     * from the error dialog propagate to the caller.
     */
    VpModuleResult run() throws ControlFlowException, VpExecutorException, RdsCatalogueNotAvailableException {
        vpModuleContext.clearEtneList();
        try {
            final VpResult vpResult = vpExecutor.doVp();
            return handleVpStatusResult(vpResult);
        } catch (final IbBackendException e) {
            logger.error(e.getMessage(), e);
            logger.error("VPOnline: " + e.getLocalizedMessage());
            // The exception is logged twice, first with its stack trace and then by its localized
            // message, before the user sees the dialog whose answer decides between retry and
            // failure.
            return handleIbAsccException(e);
        }
    }

    /**
     * The order of checks matters. The aborted flag is tested before the status Optional, so an
     * aborted result returns ABORTED_FALLBACK even when it carries a status. Invalid results
     * return before doAquaLogging, so only valid statuses reach the aqua logger.
     */
    private VpModuleResult handleVpStatusResult(VpResult vpResult)
            throws ControlFlowException, VpExecutorException, RdsCatalogueNotAvailableException {
        if (vpResult.isAborted()) {
            return new VpModuleResult(VpControllerResult.ABORTED_FALLBACK);
        }
        final Optional<VpStatusResult> vpStatusResultOpt = vpResult.getVpStatusResultOpt();
        if (vpStatusResultOpt.isEmpty()) {
            logger.error("cannot handle State no vpStatusResult available");
            return new VpModuleResult(VpControllerResult.MISSING_PROCESS_VP_STATUS);
        }

        final VpStatusResult vpStatusResult = vpStatusResultOpt.get();

        logger.info("VP result. Status:" + vpStatusResult);
        // For invalid results handleInvalidResult runs the VP again only if the user selects
        // retry in the error dialog.
        if (vpResult.isInvalid()) {
            logger.error("VP Error.");
            return handleInvalidResult(vpStatusResult);
        }
        doAquaLogging(vpStatusResult);

        VpControllerResult vpControllerResult;
        // A PLUS_2_DEPENDENT_ECU_REQUEST status needs a non-empty ECU request in the FinLog ETN
        // section. When that request is null or empty, the job documentation flag is set, the
        // error is shown and the result is FAILED_IGNORE_ERROR, whichever button the user pressed.
        if (VpStatusResult.PLUS_2_DEPENDENT_ECU_REQUEST == vpStatusResult
                && vpModuleContext.isEcuRequestEmpty()) {
            logger.error("VP Error. VpStatusResult PLUS_2_DEPENDENT_ECU_REQUEST without matching ecu request.");

            vpModuleContext.setShowJobDocumentation();

            showErrorPresenterAndWait(IbXmlBasedErrorCodes.VP_MISSING_ECU_REQUEST_ENTRY);
            vpControllerResult = VpControllerResult.FAILED_IGNORE_ERROR;
        } else if (VpStatusResult.PLUS_2_DEPENDENT_ECU_REQUEST != vpStatusResult && vpModuleContext.isNoFittingSwFound()) {
            logger.error("VP Error. VpStatusResult " + vpStatusResult.name() + " without fitting SW found.");

            vpModuleContext.setShowJobDocumentation();
            showErrorPresenterAndWait(IbXmlBasedErrorCodes.VPO_NO_FITTING_FLASHWARE);
            vpControllerResult = VpControllerResult.FAILED_IGNORE_ERROR;
        } else {
            vpControllerResult = VpControllerResult.PROCESS_VP_STATUS;
        }

        // The status is attached for all three outcomes above, so callers see it even on
        // FAILED_IGNORE_ERROR; the earlier returns in this method carry none.
        return new VpModuleResult(vpControllerResult, vpStatusResult);
    }

    /**
     * The status is mapped to an error definition, shown with retry enabled, and the user's choice
     * is passed to handleGuiReaction. For example, MINUS_30 shows VPO_REDOC_PROBLEMS_MOVE_VEHICLE,
     * and RETRY then re-runs the whole VP.
     */
    private VpModuleResult handleInvalidResult(VpStatusResult vpStatusResult)
            throws ControlFlowException, VpExecutorException, RdsCatalogueNotAvailableException {
        final IIbErrorDefinition errorDefinition = getErrorDefinitionForVpStatus(vpStatusResult);
        final WorkflowBehavior guiReaction =
                showErrorPresenterAndWait(IbErrorBuilder.withDefinition(errorDefinition).build());
        return handleGuiReaction(guiReaction);
    }

    /**
     * This overload discards the user's reaction, so the FinLog consistency errors never lead to a
     * retry even though the dialog is opened with retry support.
     */
    private void showErrorPresenterAndWait(IIbErrorDefinition errDefinition) throws ControlFlowException {
        logger.debug("Error VP Status -  show error presentation...");
        final IbError ibError = IbErrorBuilder.withDefinition(errDefinition).build();
        showErrorPresenterAndWait(ibError);
    }

    /**
     * The error is built from the backend exception through the context and then follows the same
     * retry-or-fail path as invalid results.
     */
    private VpModuleResult handleIbAsccException(IbBackendException e)
            throws ControlFlowException, VpExecutorException, RdsCatalogueNotAvailableException {
        logger.error(e.getMessage());
        final IbError ibError = vpModuleContext.createIbErrorFor(e);
        final WorkflowBehavior guiReaction = showErrorPresenterAndWait(ibError);
        return handleGuiReaction(guiReaction);
    }

    /**
     * Each RETRY calls run again and adds a stack frame; no counter limits the attempts. The cycle
     * ends only when the user picks something other than RETRY or an exception escapes.
     */
    private VpModuleResult handleGuiReaction(WorkflowBehavior guiReaction)
            throws ControlFlowException, VpExecutorException, RdsCatalogueNotAvailableException {
        VpModuleResult vpModuleResult;
        if (guiReaction == WorkflowBehavior.RETRY) {
            logger.info("User selected retry.");
            vpModuleResult = run();
        } else {
            logger.error("Definite fail, no retry selected by user.");
            vpModuleResult = new VpModuleResult(VpControllerResult.FAILED_ABORTED_RETRIES);
        }
        return vpModuleResult;
    }

    /**
     * supportRetry is always passed as true, so every dialog opened by this class offers retry.
     */
    private WorkflowBehavior showErrorPresenterAndWait(IbError ibError) throws ControlFlowException {
        final WorkflowBehavior guiReaction = vpModuleContext.showErrorAndWait(ibError, true);
        return guiReaction;
    }

    /**
     * The numeric status code is recorded as a string under FLASH and VP_RESP against the Diogenes
     * name of the initial master ECU; a code of -5, for example, is logged as "-5".
     */
    private void doAquaLogging(VpStatusResult vpoStatusResult) {
        final int resultInfo = vpoStatusResult.getCode();
        final String vpResponseStatus = String.valueOf(resultInfo);
        final String diogenesName = vpModuleContext.getMasterEcuDiogenesName();
        vpModuleContext.getAquaLogger().log(AquaDiagFunction.FLASH,
                AquaProcessStep.VP_RESP,
                diogenesName,
                AquaItems.VP_RESPONSE_STATUS,
                vpResponseStatus);
    }

    /**
     * Only four statuses have dedicated mappings. MINUS_5 and MINUS_12 share
     * VPO_NEGATIVE_RESPONSE, the two REDOC statuses get the move and don't-move definitions, and
     * every other status falls back to VPO_FINLOG_INCONSISTENT.
     */
    private static IIbErrorDefinition getErrorDefinitionForVpStatus(VpStatusResult offlineVpResult) {
        IIbErrorDefinition definition;
        switch (offlineVpResult) {
            case MINUS_5_AKTTAB_CSV_MISSING:
                definition = IbErrorCodesFlash.VPO_NEGATIVE_RESPONSE;
                break;
            case MINUS_12_DVD_IS_NO_MORE_SUPPORTED:
                definition = IbErrorCodesFlash.VPO_NEGATIVE_RESPONSE;
                break;
            case MINUS_30_DONT_FLASH_REDOC_PROBLEMS_MOVE_VEHICLE:
                definition = IbXmlBasedErrorCodes.VPO_REDOC_PROBLEMS_MOVE_VEHICLE;
                break;
            case MINUS_31_DONT_FLASH_REDOC_PROBLEMS_STOP_VEHICLE:
                definition = IbXmlBasedErrorCodes.VPO_REDOC_PROBLEMS_DONT_MOVE_VEHICLE;
                break;
            default:
                definition = IbErrorCodesFlash.VPO_FINLOG_INCONSISTENT;
                break;
        }
        return definition;
    }
}
