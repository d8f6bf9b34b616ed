/*
 * Reacts to the outcome of saving the FIN log: it shows and hides progress around the save,
 * reports success or failure in a message dialog and re-enables the view's buttons on every
 * outcome. setPresenter must be called before the first callback, because each callback uses the
 * presenter.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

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
    public void success(String filename) {
        // The saved file name is not used; the confirmation text comes from the text block mapper.
        presenter.hideProgress();
        showOkMessage();
        presenter.reenableButtons();
    }

    @Override
    public void aborted() {
        presenter.reenableButtons();
    }

    @Override
    public void failed(FileHandlerError saveError) {
        presenter.hideProgress();
        showErrorMessage(saveError.getMessage());
        presenter.reenableButtons();
    }

    private void showErrorMessage(final String errorMessage) {
        // The dialog is posted to the Swing event thread with invokeLater, so it appears only
        // after this callback returns and after reenableButtons has run. The error title is the
        // literal "Error", unlike the success texts, which come from the text block mapper.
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
