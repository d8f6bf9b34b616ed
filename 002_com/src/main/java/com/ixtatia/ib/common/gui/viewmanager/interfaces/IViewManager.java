package com.ixtatia.ib.common.gui.viewmanager.interfaces;

import com.ixtatia.ib.common.gui.viewmanager.IScreenshotReceiver;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public interface IViewManager
{
	/**
	 * These literals are repeated in ViewManagerViewStack; the names must stay identical there, or
	 * listeners registered by name receive nothing.
	 */
	public static final String PROPERTY_SOMETHING_DISPLAYED = "somethingDisplayed";
	public static final String PROPERTY_CURRENTLY_DISPLAYED_VIEW = "currentlyDisplayedView";



	/**
	 * ViewManagerViewStack rejects a null view with a NullPointerException.
	 */
	public abstract void pushView(IView view);



	/**
	 * In ViewManagerViewStack, a view that is not on the stack, including null, is only logged.
	 */
	public abstract void removeView(IView view);



	/**
	 * If a view is currently active and displayed, and its
	 * meta-information have changed,
	 * this method notifies all listeners about the change.
	 */
	public abstract void metaInformationForViewChanged(IView view);



	/**
	 * Null when no view is on the stack.
	 */
	public abstract IView getActiveView();



	public abstract void pushLayout(IViewLayout layout);



	/**
	 * remove the passed element from the layout stack, no matter which index the element has
	 */
	public abstract void removeLayout(IViewLayout layout);



	/**
	 * removes the current layout from stack (Main Icon Bar should be shown via default layout)
	 */
	public abstract void popLayout();



	/**
	 * @return the panel which can be used as "parent component" for displaying modal dialogs
	 */
	public abstract Component getParentComponentForDialogs();



	/**
	 * logs the contents of views and layout stacks to IbProtocol
	 */
	public abstract void logDumpToIbProtocol();



	public abstract JPanel getRootDisplayPanelWithState();


	/**
	 * Cleans the viewManager: removes presenter and layout from stack, and removes all from root display panel
	 */
	public abstract void cleanUp();



	/**
	 * add any propertyChangeListener for property "currentlyDisplayedView"
	 * <p>
	 * after listener was added, it gets fired an immediate event for the current property value
	 */
	public abstract void addPropertyChangeListener(PropertyChangeListener listener);



	/**
	 * removes any propertyChangeListener for property "currentlyDisplayedView"
	 */
	public abstract void removePropertyChangeListener(PropertyChangeListener listener);



	/**
	 * add any propertyChangeListener for property "propertyName"
	 * <p>
	 * after listener was added, it gets fired an immediate event for the current property value
	 */
	public abstract void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);



	/**
	 * removes any propertyChangeListener for property "propertyName"
	 */
	public abstract void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);



	public abstract boolean canStepbackToPreviousPresenter();

	
	
	/**
	 * sets the receiver for screenshots
	 */	
	public abstract void setScreenshotReceiver(IScreenshotReceiver screenshotReceiver);
	
	
	
	public abstract void setGlobalStatePanel(GlobalStatePanelController controller);
}
