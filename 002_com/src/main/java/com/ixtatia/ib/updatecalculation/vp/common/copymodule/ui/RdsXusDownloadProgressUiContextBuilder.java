/*
 * Builds a RdsXusDownloadProgressUiContext from two parts: a view manager supplied by the caller,
 * and the text block mapper and component factory taken from the registered
 * GlobalBusinessLayerService.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class RdsXusDownloadProgressUiContextBuilder {
	private final IViewManager viewManager;

	public RdsXusDownloadProgressUiContextBuilder( IViewManager viewManager ) {
		this.viewManager = viewManager;
	}

	/**
	 * The registry is queried on every build call, so each call returns a new context holding the
	 * services registered at that moment.
	 */
	public RdsXusDownloadProgressUiContext build() {
		ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService( GlobalBusinessLayerService.class )
				.getTextBlockMapper();
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService( GlobalBusinessLayerService.class )
				.getComponentFactory();
		return new RdsXusDownloadProgressUiContext( componentFactory, textBlockMapper, viewManager );
	}
}
