/*
 * Bundles what ScnFallbackPresenter needs from its surroundings: the view manager, the view model,
 * the dialog provider, the Diogenes name and two creator callbacks. Error and progress presenters
 * are not held here; each call delegates to the creator given at construction, so the caller
 * decides how they are made. The constructor, createErrorPresenter and showMessageDialog are
 * package-private, so only code in this package can build a context or use these two calls.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.ui.dialog.IDialogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnFallbackViewUiContext {

    private final ScnFallbackViewModel viewModel;
    private final ErrorPresentationCreator errorPresentationCreator;
    private final ProgressPresentationCreator progressPresentationCreator;
    private final IDialogProvider dialogProvider;
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper textBlockMapper;
    /**
     * May be null; ScnFallbackPresenter checks it and builds the error without a Diogenes name in
     * that case.
     */
    private final String diogenesName;

    ScnFallbackViewUiContext(final IViewManager viewManager, final ComponentFactory componentFactory,
            final ITextBlockMapper textBlockMapper, final ScnFallbackViewModel viewModel,
            final ErrorPresentationCreator errorPresentationCreator,
            final ProgressPresentationCreator progressPresentationCreator, final IDialogProvider dialogProvider,
            final String diogenesName) {
        this.viewManager = viewManager;
        this.componentFactory = componentFactory;
        this.textBlockMapper = textBlockMapper;
        this.viewModel = viewModel;
        this.errorPresentationCreator = errorPresentationCreator;
        this.progressPresentationCreator = progressPresentationCreator;
        this.dialogProvider = dialogProvider;
        this.diogenesName = diogenesName;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public ScnFallbackViewModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    IErrorPresenter createErrorPresenter(final IbError ibError) throws ControlFlowException {
        // A ControlFlowException from the creator is passed to the caller unchanged.
        return errorPresentationCreator.createErrorPresentation(ibError);
    }

    public IProgressPresenter createProgressPresenter() {
        // The presenter calls this once in its constructor and keeps the result for every
        // showProgress and hideProgress.
        return progressPresentationCreator.createProgressPresenter();
    }

    void showMessageDialog(final String errorMessage, final String title, final DialogMessageType messageType) {
        // Shows the dialog through the provider given at construction, passing message, title and
        // type unchanged.
        dialogProvider.showMessageDialog(errorMessage, title, messageType);
    }

    @FunctionalInterface
    public interface ErrorPresentationCreator {
        IErrorPresenter createErrorPresentation(IbError ibError) throws ControlFlowException;
    }

    @FunctionalInterface
    public interface ProgressPresentationCreator {
        IProgressPresenter createProgressPresenter();
    }
}
