/*
 * Assembles a RedocumentationWarnViewUiContext from three caller-supplied collaborators and from
 * services taken from a new CommonServiceClient. build() gets the text-block mapper, builds the
 * warn view model with RedocWarnViewModelBuilder, and then hands the component factory, mapper,
 * model and stored collaborators to the context constructor.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;

public class RedocumentationWarnViewUiContextBuilder {
	
	private final IViewManager viewManager;
	private final OnlineOfflineData onlineOfflineData;
	private final IOnlineOfflineWarnViewReactionListener warnViewReactionListener;
	
	public RedocumentationWarnViewUiContextBuilder(final IViewManager viewManager
			, final OnlineOfflineData onlineOfflineData
			, final IOnlineOfflineWarnViewReactionListener warnViewReactionListener) {
		super();
		this.viewManager = viewManager;
		this.onlineOfflineData = onlineOfflineData;
		this.warnViewReactionListener = warnViewReactionListener;
	}

	public RedocumentationWarnViewUiContext build() {
		// A new client is made on each build call, so repeated builds give separate contexts, each
		// with a separately built model.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		
		RedocWarnViewModelBuilder warnViewModelBuilder = new RedocWarnViewModelBuilder(commonServiceClient.getTextBlockMapper());	
		IOnlineOfflineWarnViewModel warnViewModel = warnViewModelBuilder.build();
		// Argument order must match the context constructor: view manager, factory, mapper, model,
		// data, listener.
		return new RedocumentationWarnViewUiContext(viewManager, commonServiceClient.getComponentFactory(), commonServiceClient.getTextBlockMapper(), warnViewModel, onlineOfflineData, warnViewReactionListener);
	}
}
