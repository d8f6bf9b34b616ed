package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * This interface helps to set up and dismantle views.
 * The main part is the method setUp()  and cleanUp().
 * We support no direct state management inside the ParentJPanel for the IView 
 * - the IViewLayout can manage it outside or nothing at all.
 * Removal of associated listeners can be made at cleanUp()
 *
 */
public interface IViewLayout {
	
	/**
	 * Sets up the ViewLayout panel.
	 * This is a comfortable "Infrastructure"- setup-place and the place to create the layout.
	 * The IView usually fills the content panel.
	 * 
	 * @param parentPanel
	 */
	public Component setUp(JPanel parentPanel);
	
	/**
	 * Removes the ViewLayout from the panel.
	 * Use this method to remove all associated listeners and state keeper of the panel.
	 * 
	 * @param parentPanel
	 */
	public void cleanUp(JPanel parentPanel);
	
	/**
	 * Use this method if you want to do some actions after the ViewLayout is visible.
	 * This is useful when your ViewLayout does something restriced by the user which 
	 * is intended, like disable the forward button after a period of time.
	 * 
	 * @param parentPanel
	 */
	public void postShow(JPanel parentPanel);
	
	/**
	 * 
	 * @return a readable name of the viewLayout which can be used for finding error reason
	 */
	public String getLayoutName();
}
