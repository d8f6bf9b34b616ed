/*
 * Gathers what the fallback presenter needs. The view model, the finished listener and a progress
 * presenter are fixed at construction. The view manager, component factory, text blocks, message
 * dialogs and error presenters are fetched from the common service client on each call rather than
 * stored. The presenter reads the view manager and the progress presenter once in its constructor
 * and uses the rest while the flow runs.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.dialog.DialogMessageType;
import com.ixtatia.ib.vp.util.IVpFinishedListener;

public class VpFallbackViewUiContext {

	private final VpFallbackViewModel viewModel;
	private final IVpFinishedListener vpFinishedListener;
	private final ICommonServiceClient commonServiceClient;
	private final IProgressPresenter progressPresenter;

	public VpFallbackViewUiContext(VpFallbackViewModel viewModel, ICommonServiceClient commonServiceClient, IVpFinishedListener vpFinishedListener, IProgressPresenter progressPresenter) {
		this.viewModel = viewModel;
		this.commonServiceClient = commonServiceClient;
		this.vpFinishedListener = vpFinishedListener;
		this.progressPresenter = progressPresenter;
	}
    
    public IViewManager getViewManager() {
        // VpFallbackPresenter treats a null result here as fatal and throws.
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

    public void showMessageDialog(String errorMessage, String title, DialogMessageType messageType) {
    	// SaveFinLogResultHandler, through the presenter, sends both error and success texts here,
    	// so the first argument is not always an error message.
    	commonServiceClient.showMessageDialog(errorMessage, title, messageType);
    }

	public IErrorPresenter createErrorPresenter(IbError ibError) {
		return commonServiceClient.createErrorPresenter(ibError);
	}

	public IProgressPresenter getProgressPresenter() {
		return progressPresenter;
	}
	
}
