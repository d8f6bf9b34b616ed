/*
 * Turns the outcome of a support-file load into presenter actions for the SCN fallback view. The
 * presenter must be supplied with setPresenter before any callback fires, because each callback
 * uses it directly. Started shows progress, and a load failure shows a decryption error dialog. On
 * success, the loaded response is checked against the use case request and then either sent to the
 * ECUs or rejected with a mismatch dialog. Apart from the ECU transfer path, every end path
 * re-enables the presenter's buttons so the user can try again.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandlerAdapter;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.modules.offline.IScnFallbackPresentationModuleContext;
import com.ixtatia.ib.scn.request.GetScnOfflineUsecase;
import com.ixtatia.ib.scn.util.ScnHelper;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Loading supportfile result.
 */
public class SupportFileLoadResultHandler extends SupportFileResultHandlerAdapter {

    private static final IBProtocol logger = IBProtocol.getLogger(SupportFileLoadResultHandler.class);

    private final GetScnOfflineUsecase usecaseModel;

    /**
     * Not final and null after construction; it is set later through setPresenter.
     */
    private IScnFallbackPresenter presenter;

    private final IScnFallbackPresentationModuleContext context;


    public SupportFileLoadResultHandler(IScnFallbackPresentationModuleContext context) {
        this.usecaseModel = context.getScnOfflineUsecase();
        this.context = context;
    }


    @Override
    public void started() {
        this.presenter.showProgress();
    }


    @Override
    public void success(String filename) {
        // Progress is hidden before the response is evaluated, so any dialog that follows is not
        // covered by it.
        this.presenter.hideProgress();
        handleAsccOk();
    }


    @Override
    public void failed(FileHandlerError error) {
        this.presenter.hideProgress();
        logger.error("Could not load response file.", error.getMessage());
        // Every load failure shows the same not-decrypted text, and the error details go only to
        // the log.
        this.presenter.showMessageDialog(
                context.getTextBlockMapper().getText(TBIDs.RESPONSE_COULD_NOT_BE_DECRYPTED),
                "Error", DialogMessageType.ERROR_MESSAGE);
        this.presenter.reenableButtons();
    }


    @Override
    public void aborted() {
        logger.debug("Loading response file aborted (cancel button pressed on file chooser.)");
        // A cancelled chooser brings up no dialog and only restores the buttons.
        this.presenter.reenableButtons();
    }


    private void handleAsccOk() {
        logger.info("Received response from ASCC offline");

        Optional<BackendResponseData.GetMScnResponse> optMScnResponse = this.usecaseModel.getOptionalResponse();
        if (optMScnResponse.isPresent()) {
            BackendResponseData.GetMScnResponse mScnResponse = optMScnResponse.get();
            // The match check compares the loaded response with the data held by the use case
            // model.
            boolean responseMatches = ScnHelper.mscnResponseMatches(this.usecaseModel, mScnResponse);
            if (responseMatches) {
                try {
                    // The presenter is told of success only after the transfer returns; a
                    // ControlFlowException instead goes to the presenter, and this path does not
                    // re-enable the buttons.
                    context.transferMScnResponseToEcus(mScnResponse);
                    this.presenter.handleSuccess();
                } catch (ControlFlowException e) {
                    // transferring the response to the ECUs failed
                    this.presenter.setException(e);
                }
            } else {
                handleNoMatchingResponse();
            }
        } else {
            // if the optional response is empty we have to declare the response as not matching to the request
            handleNoMatchingResponse();
        }
    }


    private void handleNoMatchingResponse() {
        logger.error("Rejected .EXF file (see above).");
        this.presenter.showMessageDialog(
                context.getTextBlockMapper().getText(TBIDs.RESPONSE_DOES_NOT_MATCH_REQUEST),
                "Error", DialogMessageType.ERROR_MESSAGE);
        this.presenter.reenableButtons();
    }


    public void setPresenter(IScnFallbackPresenter presenter) {
        this.presenter = presenter;
    }
}
