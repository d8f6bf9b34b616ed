/*
 * Handles the outcome of saving a support file. It shows progress while the save runs, reports
 * success or failure in a message dialog, and unlocks the buttons again so the user can carry on.
 * Unlike the load handler, it leaves the fallback view in place. The presenter comes through
 * setPresenter and must be set before the first callback.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.common.support.fileexchange.SupportfileTexts;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.dialog.DialogMessageType;

import javax.swing.SwingUtilities;

public class SaveFinLogResultHandler extends SupportFileResultHandlerAdapter {
  private IVpFallbackPresenter presenter;
  private final ITextBlockMapper textBlockMapper;

  public SaveFinLogResultHandler(final ITextBlockMapper textBlockMapper) {
    this.textBlockMapper = textBlockMapper;
  }

  @Override
  public void started() {
    presenter.showProgress();
  }

  @Override
  public void success(final String filename) {
    presenter.hideProgress();
    showOkMessage();
    presenter.reenableButtons();
  }

  @Override
  public void aborted() {
    presenter.reenableButtons();
  }

  @Override
  public void failed(final FileHandlerError saveError) {
    presenter.hideProgress();
    showErrorMessage(saveError.getMessage());
    presenter.reenableButtons();
  }

  private void showErrorMessage(final String errorMessage) {
    // The dialog is queued on the Swing event thread with invokeLater, so the callback does not
    // wait for the dialog and goes straight on to re-enable the buttons.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        presenter.showMessageDialog(errorMessage, "Error", DialogMessageType.ERROR_MESSAGE);
      }
    });
  }

  private void showOkMessage() {
     SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        presenter.showMessageDialog(textBlockMapper.getText(SupportfileTexts.FINLOG_WAS_SAVED),
                textBlockMapper.getText(SupportfileTexts.INFORMATION),
                DialogMessageType.INFORMATION_MESSAGE);
      }
    });
  }

  public void setPresenter(final IVpFallbackPresenter presenter) {
    this.presenter = presenter;
  }
}
