/*
 * Ties a controller to the single IView type it drives.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

public interface IViewController<TView extends IView> {
	
	public abstract TView getView();

}
