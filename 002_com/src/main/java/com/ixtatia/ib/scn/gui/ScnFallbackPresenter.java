/*
 * Drives the SCN fallback screen and turns the user's choice into a ScnFallBackGuiReaction. The
 * constructor sets up a waiting progress indicator and binds the buttons; present and remove push
 * and pop the view through the view manager. Cancel, handleSuccess and setException all write to
 * the inherited guiReaction, and getReaction reads it and then always removes the view. Saving and
 * loading are delegated to a saver and a loader that are injected through setters after
 * construction. File errors become an IbError shown by an error presenter, and its workflow
 * behavior is returned to the caller.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.components.panels.FallbackViewCancelAction;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.common.gui.components.panels.SupportfileLoadAction;
import com.ixtatia.ib.common.gui.components.panels.SupportfileSaveAction;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.scn.modules.offline.ScnFallBackGuiReaction;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnFallbackPresenter extends AbortSupportPresenter<ScnFallBackGuiReaction>
        implements IScnFallbackPresenter {

    private final IScnFallbackView view;
    /**
     * Saver and loader are not constructor arguments; each must be set through its setter before
     * the matching button calls save or load.
     */
    private SupportFileSaver supportFileSaver;
    private SupportFileLoader supportFileLoader;
    private final IProgressPresenter progressPresenter;
    private final IViewManager viewManager;
    private final ScnFallbackViewUiContext uiContext;

    public ScnFallbackPresenter(final ScnFallbackViewUiContext uiContext, final IScnFallbackView view) {
        this.uiContext = uiContext;
        this.view = view;
        progressPresenter = uiContext.createProgressPresenter();
        // The indicator is configured once here as indeterminate with the wait text, and
        // showProgress and hideProgress reuse it.
        progressPresenter.setIndeterminate(true);
        progressPresenter.setTextId(TBIDs.WAIT);

        viewManager = uiContext.getViewManager();

        // Runs last because it reads uiContext and view, which are assigned above.
        configureActions();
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
    public void cancel() {
        // Cancel and handleSuccess write different values into the same guiReaction, and
        // getReaction returns whichever was stored.
        guiReaction.set(ScnFallBackGuiReaction.SCN_FALLBACK_ABORTED);
    }

    @Override
    public void handleSuccess() {
        guiReaction.set(ScnFallBackGuiReaction.SCN_FALLBACK_PASSED);
    }

    @Override
    public void setException(final Throwable throwable) {
        // Hands the throwable to guiReaction instead of a reaction value, so reading the reaction
        // in getReaction can end with an exception.
        guiReaction.setException(throwable);
    }

    private void configureActions() {
        final FallbackViewCancelAction cancelAction = new FallbackViewCancelAction(this);
        view.bindAction(ButtonPanelElement.CANCEL, cancelAction);
        // SAVE_AND_LOAD binds cancel, load and save; any other mode binds only cancel and load, so
        // no save action is bound.
        if (uiContext.getViewModel().getPanelMode() == FallbackPanelMode.SAVE_AND_LOAD) {
            final SupportfileLoadAction loadFileAction = new SupportfileLoadAction(this);
            view.bindAction(ButtonPanelElement.LOAD, loadFileAction);
            final SupportfileSaveAction saveFileAction = new SupportfileSaveAction(this);
            view.bindAction(ButtonPanelElement.SAVE, saveFileAction);
        } else {
            final SupportfileLoadAction loadFileAction = new SupportfileLoadAction(this);
            view.bindAction(ButtonPanelElement.LOAD, loadFileAction);
        }
    }

    @Override
    public ScnFallBackGuiReaction getReaction() throws ControlFlowException {
        // The finally block removes the view whether get returns a reaction or throws.
        try {
            return guiReaction.get();
        } finally {
            viewManager.removeView(view);
        }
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
    public void showProgress() {
        progressPresenter.show();
    }

    @Override
    public void hideProgress() {
        progressPresenter.hide();
    }

    @Override
    public void reenableButtons() {
        view.reenableAllButtons();
    }

    @Override
    public void showMessageDialog(final String errorMessage, final String title, final DialogMessageType messageType) {
        uiContext.showMessageDialog(errorMessage, title, messageType);
    }

    @Override
    public WorkflowBehavior showErrorView(final FileHandlerError error) throws ControlFlowException {
        IbErrorBuilder builder = IbErrorBuilder
                .withDefinition(error.getErrorDef().orElse(IbErrorCodesOthers.UNKNOWN_ERROR));

        final String diogenesName = uiContext.getDiogenesName();
        // The Diogenes name is added only when the context has one; otherwise the error is built
        // without it.
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }
        final IbError ibError = builder.build();
        final IErrorPresenter errorPresenter = uiContext.createErrorPresenter(ibError);
        // The caller gets back the workflow behavior produced by the error presenter.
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
