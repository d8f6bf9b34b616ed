/*
 * Holder for the view manager passed to TaskPresenter, which reads it once in its constructor.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

public class TaskPresenterUiContext {

	private final IViewManager viewManager;

	public TaskPresenterUiContext(IViewManager viewManager) {
		super();
		this.viewManager = viewManager;
	}

	public IViewManager getViewManager() {
		return viewManager;
	}
	
}
