/*
 * Reports the outcome of saving a finlog to the user. A progress presenter prepared in the
 * constructor is shown on start and hidden on success or failure. Success and failure each queue a
 * message dialog through SwingUtilities.invokeLater and then re-enable the view's buttons at once,
 * so the buttons come back before the dialog is displayed.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.common.support.fileexchange.SupportfileTexts;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.dialog.DialogMessageType;

import javax.swing.SwingUtilities;

/**
 * Manages the visualization of {@link FileHandlerError} that may occur on saving a finlog.
 */
public class SaveFinLogResultHandler extends SupportFileResultHandlerAdapter {

	private final IProgressPresenter progressPresenter;
	private final IVpFallbackView view;
	private final VpFallbackContext context;

	public SaveFinLogResultHandler(final VpFallbackContext model, final IVpFallbackView view) {
		this.context = model;
		this.view = view;
		progressPresenter = model.createProgressPresenter();
		progressPresenter.setIndeterminate(true);
		progressPresenter.setTextId(TBIDs.WAIT);
	}

	@Override
	public void started() {
		progressPresenter.show();
	}

	@Override
	public void success(final String filename) {
		progressPresenter.hide();
		final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
				.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
		showOkMessage(textBlockMapper);

		view.reenableButtons();
	}

	@Override
	public void aborted() {
		view.reenableButtons();
	}

	@Override
	public void failed(final FileHandlerError saveError) {
		progressPresenter.hide();
		showErrorMessage(saveError.getMessage());
		view.reenableButtons();
	}

	/**
	 * The dialog title is the fixed word "Error", while the body is the raw message of the save
	 * error rather than a text block.
	 */
	private void showErrorMessage(final String errorMessage) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				context.showMessageDialog(errorMessage, "Error", DialogMessageType.ERROR_MESSAGE);
			}
		});
	}

	private void showOkMessage(final ITextBlockMapper textBlockMapper) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				context.showMessageDialog(
						textBlockMapper.getText(SupportfileTexts.FINLOG_WAS_SAVED),
						textBlockMapper.getText(SupportfileTexts.INFORMATION),
						DialogMessageType.INFORMATION_MESSAGE);
			}
		});
	}

}
