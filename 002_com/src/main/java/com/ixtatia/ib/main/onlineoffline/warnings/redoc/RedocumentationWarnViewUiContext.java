/*
 * Holds, in final fields, what RedocumentationWarnPresenter uses: the view manager that shows and
 * removes the view, the component factory, the text-block mapper, the prebuilt warn view model,
 * the shared online/offline data that receives the user's choice, and the reaction listener. The
 * constructor is package private, so only code in this package can create an instance.
 * RedocumentationWarnViewUiContextBuilder is the shown caller.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewReactionListener;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class RedocumentationWarnViewUiContext {
	
	private final IViewManager viewManager;
	private final ComponentFactory componentFactory;	
	private final IOnlineOfflineWarnViewModel onOffWarnViewModel;
	/**
	 * The presenter writes the redocumentation flag into this instance. Pass the same object the
	 * rest of the online/offline flow reads, or that flow will not see the choice.
	 */
	private final OnlineOfflineData onlineOfflineData;
	/**
	 * The presenter calls this listener only after it has removed the view.
	 */
	private final IOnlineOfflineWarnViewReactionListener warnViewReactionListener;
	private final ITextBlockMapper textBlockMapper;


	/**
	 * Constructor is package private.
	 */
	RedocumentationWarnViewUiContext(final IViewManager viewManager,
			final ComponentFactory componentFactory,
			ITextBlockMapper textBlockMapper,
			final IOnlineOfflineWarnViewModel onOffWarnViewModel,
			final OnlineOfflineData onlineOfflineData,
			final IOnlineOfflineWarnViewReactionListener warnViewReactionListener) {
		super();
		// Arguments are stored as given, without null checks.
		this.viewManager = viewManager;
		this.componentFactory = componentFactory;
		this.textBlockMapper = textBlockMapper;
		this.onOffWarnViewModel = onOffWarnViewModel;
		this.onlineOfflineData = onlineOfflineData;
		this.warnViewReactionListener = warnViewReactionListener;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public IOnlineOfflineWarnViewModel getOnlineOfflineWarnViewModel() {
		return onOffWarnViewModel;
	}

	public OnlineOfflineData getOnlineOfflineData() {
		return onlineOfflineData;
	}

	public IOnlineOfflineWarnViewReactionListener getWarnViewReactionListener() {
		return warnViewReactionListener;
	}

	public IViewManager getViewManager() {
		return viewManager;
	}

	public ITextBlockMapper getTextBlockMapper() {
		return textBlockMapper;
	}
}
