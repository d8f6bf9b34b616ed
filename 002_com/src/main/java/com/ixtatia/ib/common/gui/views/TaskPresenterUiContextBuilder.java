/*
 * Builder that keeps a view manager and wraps it in a new TaskPresenterUiContext on each build
 * call.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

public class TaskPresenterUiContextBuilder {

	private final IViewManager viewManager;
	
	public TaskPresenterUiContextBuilder(IViewManager viewManager) {
		this.viewManager = viewManager;
	}
	
	public TaskPresenterUiContext build() {
		return new TaskPresenterUiContext(viewManager);
	}
	
}
