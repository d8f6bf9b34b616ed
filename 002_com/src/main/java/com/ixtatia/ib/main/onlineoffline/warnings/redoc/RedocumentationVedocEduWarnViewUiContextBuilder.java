/*
 * Assembles a RedocumentationVedocEduWarnViewUiContext from three caller-supplied collaborators
 * and from services taken from a new CommonServiceClient. build() takes the text-block mapper,
 * builds the warn view model with RedocVedocEduWarnViewModelBuilder, and then passes the factory,
 * mapper, model and stored collaborators to the context.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;

public class RedocumentationVedocEduWarnViewUiContextBuilder {
	
	private final IViewManager viewManager;
	private final OnlineOfflineData onlineOfflineData;
	private final IOnlineOfflineWarnViewReactionListener warnViewReactionListener;
	
	public RedocumentationVedocEduWarnViewUiContextBuilder(final IViewManager viewManager
			, final OnlineOfflineData onlineOfflineData
			, final IOnlineOfflineWarnViewReactionListener warnViewReactionListener) {
		super();
		this.viewManager = viewManager;
		this.onlineOfflineData = onlineOfflineData;
		this.warnViewReactionListener = warnViewReactionListener;
	}

	public RedocumentationVedocEduWarnViewUiContext build() {
		// A fresh client is created on every build call, so each context gets its services from
		// its own client instance.
		CommonServiceClient commonServiceClient = new CommonServiceClient();

		RedocVedocEduWarnViewModelBuilder warnViewModelBuilder = new RedocVedocEduWarnViewModelBuilder(commonServiceClient.getTextBlockMapper());
		// The model is built here, before the context exists, so the context always carries a
		// ready model.
		IOnlineOfflineWarnViewModel warnViewModel = warnViewModelBuilder.build();
		return new RedocumentationVedocEduWarnViewUiContext(viewManager, commonServiceClient.getComponentFactory(), commonServiceClient.getTextBlockMapper(), warnViewModel, onlineOfflineData, warnViewReactionListener);
	}
}
