/*
 * Turns each callback from a support file load into presenter calls and a final report to the
 * finished listener. started shows progress and takes the fallback view away. success sends the
 * status result to invalidResult or vpFinished, chosen by its error flag. failed shows an error
 * view, and the user's answer decides between showing the view again and aborting. The presenter
 * arrives through setPresenter and must be set before any callback fires.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.components.panels.IFallbackPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.vp.util.IVpFinishedListener;
import com.ixtatia.ib.vp.util.copy.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class LoadFinLogResultHandler extends SupportFileResultHandlerAdapter {

	private static final IBProtocol logger = IBProtocol.getLogger(LoadFinLogResultHandler.class);
	private IFallbackPresenter presenter;
	private final IVpFinishedListener vpFinishedListener;

	public LoadFinLogResultHandler(IVpFinishedListener vpFinishedListener) {
		this.vpFinishedListener = vpFinishedListener;
	}

	@Override
	public void started() {
		presenter.showProgress();
		presenter.remove();
	}

	@Override
	public void success(VpStatusResult vpStatusResult) {
		presenter.hideProgress();
		if (vpStatusResult.isError()) {
			vpFinishedListener.invalidResult(vpStatusResult);
		} else {
			vpFinishedListener.vpFinished(vpStatusResult);
		}
	}

	@Override
	public void aborted() {
		presenter.reenableButtons();
	}

	@Override
	public void failed(final FileHandlerError loadError) {
		presenter.hideProgress();
		try {
			WorkflowBehavior result = presenter.showErrorView(loadError);
			// RETRY pushes the view back, since started removed it, and unlocks the buttons; any
			// other answer reports an abort.
			if (result == WorkflowBehavior.RETRY) {
				presenter.present();
				presenter.reenableButtons();
			} else {
				vpFinishedListener.vpAborted();
			}
		} catch (ControlFlowException e) {
			logger.warn("ControlFlowException occurred -> abort");
			vpFinishedListener.exception(e);
		}
	}

	public void setPresenter(IFallbackPresenter presenter) {
		this.presenter = presenter;
	}
}
