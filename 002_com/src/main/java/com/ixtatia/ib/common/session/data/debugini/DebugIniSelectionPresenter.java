/*
 * Drives the debug.ini selection view. present pushes the view onto the view manager, and the Next
 * button's action calls doNext. doNext stores NEXT in the inherited guiReaction and removes the
 * view, and getReaction returns that stored reaction. Property change events are ignored.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DebugIniSelectionPresenter extends AbortSupportPresenter<DebugIniSelectionAction>
		implements IDebugIniSelectionPresenter, PropertyChangeListener {

	private final IViewManager viewManager;
	private final IDebugIniSelectionView view;

	public DebugIniSelectionPresenter(IViewManager viewManager, IDebugIniSelectionView view) {
		this.viewManager = viewManager;
		this.view = view;
		// The Next binding is made in the constructor, so the button works as soon as the view is
		// shown.
		view.bindButtonPanelAction(ButtonPanelElement.NEXT, new DebugIniSelectionNextAction(this));
	}

	@Override
	public DebugIniSelectionAction getReaction() throws ControlFlowException {
		return guiReaction.get();
	}

	@Override
	public void doNext() {
		guiReaction.set(DebugIniSelectionAction.NEXT);
		hideView();
	}

	@Override
	public void present() {
		showView();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// do nothing
	}

	@Override
	public void showView() {
		viewManager.pushView(view);
	}

	@Override
	public void hideView() {
		viewManager.removeView(view);
	}
}
