/*
 * Bundles what the VP fallback presenter needs. The view model, the VP finished listener and the
 * progress presenter are held directly. The view manager, component factory, text block mapper,
 * message dialogs and error presenters are obtained from the common service client on each call.
 * VpFallbackPresenter.create reads the view manager from here before building the presenter, and
 * the presenter forwards its dialogs and error views to the package-private methods.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VpFallbackViewUiContext {

    /*
     * Instance fields.
     */

    private final ICommonServiceClient commonServiceClient;
    private final VpFallbackViewModel viewModel;
    private final IVpFinishedListener vpFinishedListener;
    private final IProgressPresenter progressPresenter;

    /*
     * Construction.
     */

    VpFallbackViewUiContext(final VpFallbackViewModel viewModel, final ICommonServiceClient commonServiceClient,
            final IVpFinishedListener vpFinishedListener, final IProgressPresenter progressPresenter) {
        this.viewModel = viewModel;
        this.commonServiceClient = commonServiceClient;
        this.vpFinishedListener = vpFinishedListener;
        this.progressPresenter = progressPresenter;
    }

    /*
     * Public API methods.
     */

    /**
     * Provides the {@link IViewManager}.
     *
     * @return the ViewManager
     */
    public IViewManager getViewManager() {
        // Not cached: each call asks the service client again, and a null result here is what
        // VpFallbackPresenter.create rejects.
        return commonServiceClient.getViewManager();
    }

    public VpFallbackViewModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return commonServiceClient.getComponentFactory();
    }

    public ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    public IVpFinishedListener getVpFinishedListener() {
        return vpFinishedListener;
    }

    /**
     * Displays a message dialog with the given messageType.
     *
     * @param errorMessage
     *            The message text to display.
     * @param title
     *            The window title.
     * @param messageType
     *            The {@link DialogMessageType} of the message.
     */
    void showMessageDialog(final String errorMessage, final String title, final DialogMessageType messageType) {
        // Package-private, so only classes in this package, such as VpFallbackPresenter, can open
        // dialogs through the context.
        commonServiceClient.showMessageDialog(errorMessage, title, messageType);
    }

    IErrorPresenter createErrorPresenter(final IbError ibError) throws ControlFlowException {
        // A ControlFlowException from the service client passes through to the caller; in
        // LoadFinLogResultHandler it ends the run through the listener's exception callback.
        return commonServiceClient.createErrorPresenter(ibError);
    }

    public IProgressPresenter getProgressPresenter() {
        return progressPresenter;
    }

}
