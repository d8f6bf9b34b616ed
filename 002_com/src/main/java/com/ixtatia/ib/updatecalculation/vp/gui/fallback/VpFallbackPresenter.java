/*
 * Controls the VP fallback view: it pushes and removes the view through the view manager, shows an
 * indeterminate wait progress, and forwards button actions to the support file loader and saver.
 * Instances are made only through create, which refuses a context without a view manager; the
 * constructor then binds the buttons for the panel mode. The loader and saver are injected
 * afterwards through their setters and must be set before the load or save button is used. Cancel
 * ends the run through the VP finished listener held by the UI context.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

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

public final class VpFallbackPresenter implements IVpFallbackPresenter {

    /*
     * Constant types.
     */

    private static final IBProtocol logger = IBProtocol.getLogger(VpFallbackPresenter.class);

    /*
     * Any instance-specific fields.
     */

    private final IViewManager viewManager;

    private final VpFallbackViewUiContext uiContext;

    private final IVpFallbackView view;

    private final IProgressPresenter progressPresenter;

    private SupportFileSaver supportFileSaver;

    private SupportFileLoader supportFileLoader;

    /*
     * Construction.
     */

    private VpFallbackPresenter(final VpFallbackViewUiContext uiContext,
            final IVpFallbackView view) {
        this.uiContext = uiContext;
        // The view manager is fetched once here and reused, while the context asks the service
        // client for it on each call.
        this.viewManager = uiContext.getViewManager();
        this.view = view;
        this.progressPresenter = uiContext.getProgressPresenter();

        // The progress presenter is configured once, so every later showProgress shows the same
        // indeterminate wait text.
        progressPresenter.setIndeterminate(true);
        progressPresenter.setTextId(TBIDs.WAIT);

        view.bindAction(ButtonPanelElement.CANCEL, new FallbackViewCancelAction(this));

        // CANCEL and LOAD are bound in every mode; SAVE is bound only in SAVE_AND_LOAD mode.
        if (uiContext.getViewModel().getPanelMode() == FallbackPanelMode.SAVE_AND_LOAD) {
            view.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
            view.bindAction(ButtonPanelElement.SAVE, new SupportfileSaveAction(this));
        } else {
            view.bindAction(ButtonPanelElement.LOAD, new SupportfileLoadAction(this));
        }
    }

    /*
     * Public API methods.
     */

    public static VpFallbackPresenter create(final VpFallbackViewUiContext uiContext,
            final IVpFallbackView view) {
        // This is checked before construction because the constructor's callers and present and
        // remove rely on the view manager; the message is logged and then thrown as a
        // NullPointerException.
        if (uiContext.getViewManager() == null) {
            final String message = "ViewManager is null. Can't proceed without a ViewManager.";
            logger.error(message);
            throw new NullPointerException(message);
        }

        return new VpFallbackPresenter(uiContext, view);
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
        supportFileSaver.saveSupportFile();
    }

    @Override
    public void loadSupportFile() {
        supportFileLoader.loadSupportFile();
    }

    @Override
    public void cancel() {
        // The view is removed before the listener hears of the abort.
        viewManager.removeView(view);
        uiContext.getVpFinishedListener().vpAborted();
    }

    @Override
    public void reenableButtons() {
        view.reenableButtons();
    }

    @Override
    public void showMessageDialog(final String errorMessage, final String title, final DialogMessageType messageType){
        uiContext.showMessageDialog(errorMessage, title, messageType);
    }

    @Override
    public WorkflowBehavior showErrorView(final FileHandlerError error) throws ControlFlowException {
        // A file error without an error definition is shown as UNKNOWN_ERROR. The WorkflowBehavior
        // returned by the error presenter is passed back, and a RETRY makes
        // LoadFinLogResultHandler present the view again.
        final IbError ibError = IbErrorBuilder.withDefinition(
                error.getErrorDef().orElse(IbErrorCodesOthers.UNKNOWN_ERROR)).build();
        final IErrorPresenter errorPresenter = uiContext.createErrorPresenter(ibError);
        return errorPresenter.showErrorAndWait(true);
    }

    @Override
    public void setSupportFileLoader(final SupportFileLoader supportFileLoader) {
        this.supportFileLoader = supportFileLoader;
    }

    @Override
    public void setSupportFileSaver(final SupportFileSaver supportFileSaver) {
        this.supportFileSaver = supportFileSaver;
    }

}
