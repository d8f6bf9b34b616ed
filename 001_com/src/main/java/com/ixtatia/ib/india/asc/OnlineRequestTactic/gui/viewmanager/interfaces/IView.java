package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import java.awt.Component;

/**
 * A View represents the specification for display of actual data. It can interact with it's controller,
 * can create set-back messages of values from it's UI elements. The must fit to the methods
 * of a controller.
 * This means, a controller has to have corresponding functionality inside to work together with this view.
 */
public interface IView {

	/**
	 * Function to set up panel and all included UI-elements (after drawing actual data) 
	 * and provide functionality (e.g. Listeners, ActionEvents, ...).
	 */
	public abstract Component setUpPanel();
	
	
	/**
	 * The method is called after the displayed view is shown to the user. 
	 * It is also called when it is the controllers responsibility to marks the view already seen
	 * (be therefore not exit the view earlier than it should be possible). 
	 */
	public abstract void viewHasBeenShown();
	
	/**
	 * Called when the view is taken down; release listeners and state here.
	 */
	public abstract void cleanUp();
	
	/**
	 * Readable name of the view.
	 */
	public String getViewName();
}
