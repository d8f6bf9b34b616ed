/*
 * Presenter that shows a task view by pushing it onto the view manager taken from the UI context,
 * and removes it again through the same manager. Description calls go straight to the view.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

public class TaskPresenter implements ITaskPresenter  {

	private final ITaskPresenterView view;
	
	private final IViewManager viewManager;

	public TaskPresenter(ITaskPresenterView view,TaskPresenterUiContext uiContext) {
		this.view = view;
		this.viewManager = uiContext.getViewManager();
	}

	@Override
	public void present() {
		viewManager.pushView(view);
	}

	@Override
	public void remove() {
		viewManager.removeView(view);
	}

	@Override
	public void setDescription(String description) {
		view.setDescription(description);
	}

	@Override
	public void removeDescription() {
		view.removeDescription();
	}

	
}
