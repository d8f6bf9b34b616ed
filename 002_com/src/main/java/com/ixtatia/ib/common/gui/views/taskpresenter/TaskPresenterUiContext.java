package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * Holds the view manager, component factory and text block mapper for task presenters. The
 * constructor is package-private, so other packages obtain instances through
 * TaskPresenterUiContextBuilder.
 */
public class TaskPresenterUiContext {

	private final IViewManager viewManager;
	private final ITextBlockMapper tbMapper;
	private final ComponentFactory componentFactory;

	/**
	 * Constructor.
	 * @param viewManager for views
	 * @param componentFactory for creating new components
	 * @param tbMapper for mapping textblocks
	 */
	TaskPresenterUiContext(final IViewManager viewManager
			, final ComponentFactory componentFactory
			, final ITextBlockMapper tbMapper) {
		this.viewManager = viewManager;
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
	}

	/**
	 * @return View Manager
	 */
	public IViewManager getViewManager() {
		return viewManager;
	}

	/**
	 * @return Component Factory
	 */
	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}
	
	/**
	 * @return TextBlock Mapper
	 */
	public ITextBlockMapper getTextBlockMapper() {
		return tbMapper;
	}
}
