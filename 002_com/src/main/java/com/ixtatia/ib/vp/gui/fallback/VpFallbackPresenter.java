/*
 * Drives the fallback screen. The constructor takes the view manager and the progress presenter
 * from the UI context and sets progress to indeterminate with a wait text. It then binds the
 * cancel and load buttons, plus save in save-and-load mode, to actions that call back into this
 * presenter. saveSupportFile and loadSupportFile delegate to a saver and a loader injected later
 * through setters, so both setters must run before a button is used. present and remove push and
 * remove the view on the view manager. cancel removes it and reports an abort, and file errors
 * become an error view built from the error's definition.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackViewCancelAction;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.components.panels.SupportfileLoadAction;
import com.ixtatia.ib.common.gui.components.panels.SupportfileSaveAction;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VpFallbackPresenter implements IVpFallbackPresenter {

    private static final IBProtocol logger = IBProtocol.getLogger(VpFallbackPresenter.class);
    private final IViewManager viewManager;
    private final IVpFallbackView view;
    private SupportFileSaver supportFileSaver;
    private SupportFileLoader supportFileLoader;
    private final VpFallbackViewUiContext uiContext;
   private final IProgressPresenter progressPresenter;

    public VpFallbackPresenter(VpFallbackViewUiContext uiContext, IVpFallbackView vpFallbackView) {
        this.uiContext = uiContext;
        // Checking here makes a missing view manager fail at construction with a logged message,
        // instead of later at the first present or remove.
        if (uiContext.getViewManager() == null) {
            String message = "ViewManager is null. Can't proceed without a ViewManager.";
            logger.error(message);
            throw new NullPointerException(message);
        }
        this.viewManager = uiContext.getViewManager();
        this.view = vpFallbackView;
        progressPresenter = uiContext.getProgressPresenter();
        // Indeterminate mode and the wait text are set once here; showProgress and hideProgress
        // only switch the display on and off.
        progressPresenter.setIndeterminate(true);
        progressPresenter.setTextId(TBIDs.WAIT);
        view.bindAction(ButtonPanelElement.CANCEL, new FallbackViewCancelAction(this));
        // LOAD is bound in both branches and SAVE only in SAVE_AND_LOAD mode; bindAction also
        // makes each bound button visible and enabled.
        if (uiContext.getViewModel().getPanelMode() == FallbackPanelMode.SAVE_AND_LOAD) {
            vpFallbackView.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
            vpFallbackView.bindAction(ButtonPanelElement.SAVE, new SupportfileSaveAction(this));
        } else {
            vpFallbackView.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
        }
    }

    @Override
    public void present() {
        viewManager.pushView(view);
    }

    @Override
    public void remove() {
        viewManager.removeView(view);
    }

    @Override
    public void showProgress() {
        progressPresenter.show();
    }

    @Override
    public void hideProgress() {
        progressPresenter.hide();
    }

    @Override
    public void saveSupportFile() {
        // supportFileSaver stays null until setSupportFileSaver has been called, and the same
        // holds for the loader below.
        supportFileSaver.saveSupportFile();
    }

    @Override
    public void loadSupportFile() {
        supportFileLoader.loadSupportFile();
    }

    @Override
    public void cancel() {
        viewManager.removeView(view);
        // The view is removed before the listener learns of the abort.
        uiContext.getVpFinishedListener().vpAborted();
    }

    @Override
    public void reenableButtons() {
        view.reenableButtons();
    }

    @Override
    public void showMessageDialog(String errorMessage, String title, DialogMessageType messageType) {
        uiContext.showMessageDialog(errorMessage, title, messageType);
    }

    @Override
    public WorkflowBehavior showErrorView(FileHandlerError error) throws ControlFlowException {
    	// An error without a definition falls back to UNKNOWN_ERROR, so an error view is built in
    	// either case.
    	IbError ibError = IbErrorBuilder.withDefinition(error.getErrorDef().orElse(IbErrorCodesOthers.UNKNOWN_ERROR)).build();
    	IErrorPresenter errorPresenter = uiContext.createErrorPresenter(ibError);
		// The returned behaviour is what LoadFinLogResultHandler compares with RETRY to choose
		// between showing the view again and aborting.
		return errorPresenter.showErrorAndWait(true);

    }

    @Override
    public void setSupportFileLoader(SupportFileLoader supportFileLoader) {
        this.supportFileLoader = supportFileLoader;
    }

    @Override
    public void setSupportFileSaver(SupportFileSaver supportFileSaver) {
        this.supportFileSaver = supportFileSaver;
    }

}
