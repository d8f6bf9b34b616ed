/*
 * Adapts ITaskPresenter onto a view and a view manager. The constructor reads the view manager
 * from the UI context once. present pushes the view onto that manager and remove takes it off
 * again, while the description calls go straight to the view.
 */
package com.ixtatia.ib.common.gui.views.taskpresenter;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.taskpresenter.ITaskPresenterView;

public class TaskPresenter implements ITaskPresenter {
	
	private final ITaskPresenterView view;
	private final IViewManager viewManager;

	/**
	 * Constructor of this class.
	 * @param presentationView for this Presentation
	 * @param uiContext for this Presentation
	 */
	public TaskPresenter(final ITaskPresenterView presentationView, final TaskPresenterUiContext uiContext) {
		// Both fields are final, so each presenter is bound to one view and one manager for its
		// whole life.
		view = presentationView;
		viewManager = uiContext.getViewManager();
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
	public void setDescription(final String text) {
		view.setDescription(text);
	}
	
	@Override
	public void removeDescription() {
		view.removeDescription();
	}
}
