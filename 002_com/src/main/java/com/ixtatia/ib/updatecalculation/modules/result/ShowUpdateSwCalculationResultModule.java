/*
 * Runs the step that shows the update software calculation result and turns the user's answer into
 * a module result. It finalizes the protocol if required and logs shown symptoms. It then presents
 * the result view and opens an error dialog if a failed task or any ECU's flashware calculation
 * error is found. After that it waits for the reaction, records that the view was shown, and maps
 * NEXT to passed, CANCEL to user abort and anything else to failed. All state lives behind the
 * module context.
 */
package com.ixtatia.ib.updatecalculation.modules.result;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.updatecalculation.IShowUpdateSwCalculationResultModuleContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalculationResultGuiReaction;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.SymptomsPresentationAquaLogger;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.UserFlashWorkflowLogger;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ShowUpdateSwCalculationResultModule implements IModule<ModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(ShowUpdateSwCalculationResultModule.class);
    protected final IShowUpdateSwCalculationResultModuleContext moduleContext;


    public ShowUpdateSwCalculationResultModule(IShowUpdateSwCalculationResultModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
		// Runs before anything is shown or logged, so it happens regardless of the choice the user
		// makes later.
		moduleContext.finalizeProtocolIfRequired();
		
        Optional<SymptomsPresentationAquaLogger> optSymptomsPresentationAquaLogger = moduleContext
                .getSymptomsPresentationAquaLogger();
        // Symptom logging is optional; when the context supplies no logger this step is skipped.
        if (optSymptomsPresentationAquaLogger.isPresent()) {
            optSymptomsPresentationAquaLogger.get().logShownSymptoms();
        }

        ModuleResult moduleResult = showVpResultView();
        return moduleResult;
    }

    private ModuleResult showVpResultView()  throws ControlFlowException {
        IUpdateSwCalculationResultPresenter updateSwCalculationResultPresenter = moduleContext
                .createSwInstructionResultPresenter();
        updateSwCalculationResultPresenter.present();
        showErrorDialogIfVpResultHasError(updateSwCalculationResultPresenter);
        logger.info("start wait for VpResultView reaction");
        // The surrounding info logs bracket the wait for the user's reaction; the shown flag is
        // recorded only after this returns.
        UpdateSwCalculationResultGuiReaction guiReaction = updateSwCalculationResultPresenter.getReaction();
        logger.info("finished wait for VpResultView reaction");
        moduleContext.addUpdateSwCalcResultPresenterWasShown();
        return handleGuiReaction(guiReaction);
    }

	private void showErrorDialogIfVpResultHasError(IUpdateSwCalculationResultPresenter updateSwCalculationResultPresenter) {
        // The ECU loop runs before the failed-task check, so its per-ECU result records are
        // written even when a failed task alone would already raise the dialog.
        boolean checkHasFlashwareCalculationErrorForAnyEcu = checkHasFlashwareCalculationErrorForAnyEcu();
        boolean hasFlashWareCalculationErrorsWithoutCheckingIncompleteTasks = moduleContext.checkHasFailedTaskErrors()
                || checkHasFlashwareCalculationErrorForAnyEcu;

		if(hasFlashWareCalculationErrorsWithoutCheckingIncompleteTasks) {
            logger.error("VP RESULT VALIDATION FAILED - - FOUND VP ERROR");
			updateSwCalculationResultPresenter.showErrorDialog();
		} else {
			logger.debug("VP RESULT VALIDATION SUCCESFUL! - CONTINUE IB");
		}
    }

    private boolean checkHasFlashwareCalculationErrorForAnyEcu() {
        // Stops at the first ECU with an error: earlier ECUs are recorded as true, the failing one
        // as false, and later ones get no record. For example, with ECUs A, B, C and an error on
        // B, A gets true, B gets false and C gets nothing.
        for (final IEcuBl ecu : moduleContext.getEcusWithUpdateCalculationResult()) {
            final boolean hasError = moduleContext.hasFlashwareCalculationError(ecu);
            if (hasError) {
                moduleContext.addFlashwareCalculationErrorResult(ecu, false);
                return true;
            } 
            moduleContext.addFlashwareCalculationErrorResult(ecu, true);
        }
        return false;
    }

    private ModuleResult handleGuiReaction(UpdateSwCalculationResultGuiReaction guiReaction)
            throws ControlFlowException {
        switch (guiReaction) {
            case NEXT:
                handleNextButtonPressed();
                return new ModuleResult(ModuleResultType.PASSED);
            case CANCEL:
                handleCancelButtonPressed();
                return new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
            // Any other reaction value is logged and reported as a plain failure, not as a user
            // abort.
            default:
                logger.error("VpResultGuiReaction can't be handeled. Reaction=" + guiReaction.name());
                return new ModuleResult(ModuleResultType.FAILED);
        }
    }

    /**
     * Records that the user does not want to flash and logs the choice as false with the ECU name.
     * It then sets the user-abort result in the context.
     */
    private void handleCancelButtonPressed() throws ControlFlowException {
        UserFlashWorkflowLogger flashWorkflowLogger = moduleContext.getUserFlashWorkflowLogger();
        flashWorkflowLogger.userDoesNotWantToFlash();
        logger.debug("IbVpShowVpResult - execute - END - NoButton pressed");
        logger.info("User Abort");
        moduleContext.getFlashUserChoiceAquaLogger().log(false, moduleContext.getDiogenesName());
        moduleContext.setUserAbortResult();
    }

    /**
     * Unlike cancel, this sets no result in the context; it only records and logs the choice as
     * true, and the caller returns passed.
     */
    private void handleNextButtonPressed() throws ControlFlowException {
        UserFlashWorkflowLogger flashWorkflowLogger = moduleContext.getUserFlashWorkflowLogger();
        flashWorkflowLogger.userWantsToFlash();
        // set user wants to flash => continue workflow
        logger.debug("IbVpShowVpResult - execute - END - YesButton pressed");
        moduleContext.getFlashUserChoiceAquaLogger().log(true, moduleContext.getDiogenesName());
    }
}
