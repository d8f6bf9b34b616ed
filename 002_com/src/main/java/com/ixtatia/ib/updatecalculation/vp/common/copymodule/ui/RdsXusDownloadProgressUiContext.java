/*
 * Holds the component factory, text block mapper and view manager that a download progress UI
 * needs. The getters hand them out unchanged.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class RdsXusDownloadProgressUiContext {

	private final ComponentFactory componentFactory;
	private final ITextBlockMapper textBlockMapper;
	private final IViewManager viewManager;



	/**
	 * Package-private, so code outside this package gets instances through
	 * RdsXusDownloadProgressUiContextBuilder.
	 */
	RdsXusDownloadProgressUiContext(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
			IViewManager viewManager) {
		this.componentFactory = componentFactory;
		this.textBlockMapper = textBlockMapper;
		this.viewManager = viewManager;
	}



	public ITextBlockMapper getTextBlockMapper() {
		return textBlockMapper;
	}

	public IViewManager getViewManager() {
		return viewManager;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

}
