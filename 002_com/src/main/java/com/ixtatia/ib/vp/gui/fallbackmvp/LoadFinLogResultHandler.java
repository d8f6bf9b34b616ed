/*
 * Reacts to the stages of loading a response finlog by driving a wait indicator, the view stack
 * and the VP finished listener. The constructor prepares one indeterminate progress presenter;
 * started shows it and takes the view off the view manager, and success and failed hide it again.
 * A retry after a failure pushes the same view back, so the removal in started and the push in
 * failed must stay paired.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackView;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Handles the results of {@link SupportFileLoaderWithFileChooser}.
 */
public class LoadFinLogResultHandler extends SupportFileResultHandlerAdapter {

	private static final IBProtocol logger = IBProtocol
			.getLogger(LoadFinLogResultHandler.class);

	private final IProgressPresenter progressPresenter;
	private final VpFallbackContext model;
	private final IVpFallbackView view;

	public LoadFinLogResultHandler(final VpFallbackContext model, final IVpFallbackView sourceView) {
		this.model = model;
		this.view = sourceView;

		progressPresenter = model.createProgressPresenter();
		progressPresenter.setIndeterminate(true);
		progressPresenter.setTextId(TBIDs.WAIT);
	}

	/**
	 * Runs before the background load begins, so the view is gone while the file is processed.
	 */
	@Override
	public void started() {
		progressPresenter.show();
		model.getViewManager().removeView(view);
	}
	

	@Override
	public void success(final VpStatusResult vpStatusResult) {
		progressPresenter.hide();
		// An error result goes to invalidResult instead of vpFinished; the progress indicator is
		// hidden first in both cases.
		if(vpStatusResult.isError()){
			model.getVpFinishedListener().invalidResult(vpStatusResult);	
		}else{
			model.getVpFinishedListener().vpFinished(vpStatusResult);
		}
	}

	@Override
	public void aborted() {
		view.reenableButtons();
	}

	@Override
	public void failed(final FileHandlerError loadError) {
		progressPresenter.hide();
		try {
			final WorkflowBehavior result = showErrorView(loadError);
			// Any answer other than RETRY ends the workflow through vpAborted.
			if (result == WorkflowBehavior.RETRY) {
				model.getViewManager().pushView(view);
				view.reenableButtons();
			} else {
				model.getVpFinishedListener().vpAborted();
			}
		} catch (final ControlFlowException e) {
			logger.warn("ControlFlowException occurred -> abort");
			model.getVpFinishedListener().exception(e);
		}
	}

	private WorkflowBehavior showErrorView(final FileHandlerError error)
			throws ControlFlowException {
		// Falls back to UNKNOWN_ERROR when the load error carries no definition, then blocks until
		// the user answers the error dialog and returns the chosen behavior.
		final IbError ibError = IbErrorBuilder
				.withDefinition(
						error.getErrorDef().orElse(
								IbErrorCodesOthers.UNKNOWN_ERROR)).build();
		final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(
				model.getViewManager(), ibError).build();

		final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE
				.getService(GlobalBusinessLayerService.class).getGuiBlService()
				.createErrorPresenter(uiContext);
		return errorPresenter.showErrorAndWait(true);
	}
}
