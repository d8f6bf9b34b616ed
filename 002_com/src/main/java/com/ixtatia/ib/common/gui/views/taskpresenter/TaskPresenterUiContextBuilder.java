/*
 * Holds the three collaborators and turns them into a TaskPresenterUiContext, whose constructor is
 * package-private. Each build call returns a new context that shares the same three objects.
 */
package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class TaskPresenterUiContextBuilder {

	private final IViewManager viewManager;
	private final ITextBlockMapper tbMapper;
	private final ComponentFactory componentFactory;

	public TaskPresenterUiContextBuilder(final IViewManager viewManager
			, final ComponentFactory componentFactory
			, final ITextBlockMapper tbMapper) {
		this.viewManager = viewManager;
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
	}
	
	public TaskPresenterUiContext build() {
		return new TaskPresenterUiContext(viewManager, componentFactory, tbMapper);
	}
}
