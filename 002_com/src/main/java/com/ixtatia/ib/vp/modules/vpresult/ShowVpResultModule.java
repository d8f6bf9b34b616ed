/*
 * Runs once all VP requests are processed and drives the result screen. It first logs the shown
 * symptoms, then builds three view models through VpResultViewDataCollector, hands them with a new
 * view to a presenter and presents it. If a failed task or any ECU request error exists, it shows
 * an error dialog before waiting for the user's reaction. Next maps to PASSED, Cancel to
 * FAILED_USER_ABORT, and any other reaction to FAILED. All data and logging go through the module
 * context.
 */
package com.ixtatia.ib.vp.modules.vpresult;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.gui.resultView.IVpResultPresenter;
import com.ixtatia.ib.vp.gui.resultView.IVpResultView;
import com.ixtatia.ib.vp.gui.resultView.VpResultGuiReaction;
import com.ixtatia.ib.vp.gui.resultView.VpResultPresenter;
import com.ixtatia.ib.vp.manager.VpTasks;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Shows VP Protocol, when all VP Requests are processed.
 * 
 */
public class ShowVpResultModule implements IModul<ModulResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ShowVpResultModule.class);

	private final ShowVpResultModuleContext moduleContext;

	public ShowVpResultModule(ShowVpResultModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	/**
	 * {@inheritDoc}
	 * @throws EcuBlServiceException 
	 */
	@Override
	public ModulResult run() throws ControlFlowException, EcuBlServiceException {
		SymptomsPresentationAquaLogger symptomsPresentationAquaLogger = moduleContext.getSymptomsPresentationAquaLogger();
		symptomsPresentationAquaLogger.logShownSymptoms();
		
		ModulResult modulResult = showVpResultView();
		return modulResult;
	}
	
	
	private ModulResult showVpResultView() throws ControlFlowException, EcuBlServiceException {
		// collect() must run before the getters are read. Before that the three models are null
		// and the presenter would receive nulls.
		final VpResultViewDataCollector vpViewDataCollector = new VpResultViewDataCollector(moduleContext);
		vpViewDataCollector.collect();
		
		final IVpResultView view = moduleContext.createVpResultView();
		final IVpResultPresenter vpResultPresenter = new VpResultPresenter(view, vpViewDataCollector.getCommonModel(), 
				vpViewDataCollector.getFlashwareModel(), vpViewDataCollector.getEcuInfoModel());
		vpResultPresenter.present();
		
		// The error dialog comes after present() and before waiting for the reaction, so the user
		// sees it while the result view is open.
		showErrorDialogIfVpResultHasError(vpResultPresenter);

		logger.info("start wait forVpResultView reaction");
		// The surrounding log lines mark this as the point where the module waits for the user to
		// pick a button.
		final VpResultGuiReaction guiReaction = vpResultPresenter.getReaction();	
		logger.info("finished wait forVpResultView reaction");
		
		// VP_POST_SHOW_VP_RESULT is recorded as PASSED before the reaction is mapped, so it is
		// recorded even when the user cancels.
		moduleContext.addResult(VpTasks.VP_POST_SHOW_VP_RESULT, new ModulResult(ModulResultType.PASSED));

		return handleGuiReaction(guiReaction);
	}

	private void showErrorDialogIfVpResultHasError(IVpResultPresenter vpResultPresenter) throws ControlFlowException {
		// The || short-circuits: if failed-task errors are found, the per-ECU scan is skipped.
		boolean hasVpErrorsWithoutCheckingIncompleteTasks = 
				moduleContext.checkHasFailedTaskErrors() || checkHasVpManagerAnErrorForAnyEcu();
		if(hasVpErrorsWithoutCheckingIncompleteTasks) {
			logger.error("VP RESULT VALIDATION FAILED - - FOUND VP ERROR");	
			vpResultPresenter.showErrorDialog();
		}else {
			logger.debug("VP RESULT VALIDATION SUCCESFUL! - CONTINUE IB");
			}
	}

	/**
	 * Returns true at the first ECU whose VP requests have an error and stops scanning. With no
	 * ECUs that have a VP response, it returns false.
	 */
	private boolean checkHasVpManagerAnErrorForAnyEcu() throws ControlFlowException {
		for (IEcuBl vpRequestedEcu : moduleContext.getEcusWithVpResponse()) {
			 boolean hasError = moduleContext.hasAnyVpRequestError(vpRequestedEcu);
			 if (hasError) {
				 return true;
			 }
		}
		return false;
	}

	private ModulResult handleGuiReaction(VpResultGuiReaction guiReaction) throws ControlFlowException, EcuBlServiceException {
		switch(guiReaction) {
			case NEXT:
				handleNextButtonPressed();
				return new ModulResult(ModulResultType.PASSED);
			case CANCEL:
				handleCancelButtonPressed();
				return new ModulResult(ModulResultType.FAILED_USER_ABORT);
			// Any reaction other than NEXT or CANCEL is logged by name and fails the module
			// without touching the VP result container.
			default:
				logger.error("VpResultGuiReaction can't be handeled. Reaction=" + guiReaction.name());
				return new ModulResult(ModulResultType.FAILED);
		}
	}
	
	/**
	 * Cancel logs the user's choice as false and is the only path that changes the container,
	 * setting the VP result to VP_USER_ABORT.
	 */
	private void handleCancelButtonPressed() throws ControlFlowException, EcuBlServiceException {
		UserFlashWorkflowLogger flashWorkflowLogger = moduleContext.getUserFlashWorkflowLogger();
		flashWorkflowLogger.userDoesNotWantToFlash();
		logger.debug("IbVpShowVpResult - execute - END - NoButton pressed");
		logger.info("User Abort");
		moduleContext.getFlashUserChoiceAquaLogger().log(false, moduleContext.getDiogenesName());
		
		VpResultContainer vpResultContainer = moduleContext.getVpResultContainer();
		vpResultContainer.setVpResult(VpResultContainer.VpProcessResult.VP_USER_ABORT);
	}
	
	/**
	 * Mirrors the cancel path with the choice logged as true, but leaves the VP result container
	 * unchanged.
	 */
	private void handleNextButtonPressed() throws ControlFlowException, EcuBlServiceException {
		UserFlashWorkflowLogger flashWorkflowLogger = moduleContext.getUserFlashWorkflowLogger();
		flashWorkflowLogger.userWantsToFlash();
		logger.debug("IbVpShowVpResult - execute - END - YesButton pressed");
		moduleContext.getFlashUserChoiceAquaLogger().log(true, moduleContext.getDiogenesName());
	}
}
