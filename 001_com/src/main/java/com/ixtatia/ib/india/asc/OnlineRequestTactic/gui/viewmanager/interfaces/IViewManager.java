package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Keeps a stack of views and layouts shown in one root panel, and reports changes through the
 * property names below.
 */
public interface IViewManager {

	/** This String identifies the property "somethingDisplayed"
     */
    public static final String PROPERTY_SOMETHING_DISPLAYED = "somethingDisplayed";

    /** This String identifies the property "currentlyDisplayedView"
     */
    public static final String PROPERTY_CURRENTLY_DISPLAYED_VIEW = "currentlyDisplayedView";
    
    /**
     * Sets the passed view as active.
     * 
     * @param newView
     */
	public abstract void pushView(IView newView);

	/**
	 * Removes the given view, which need not be the topmost one.
	 */
	public abstract void removeView(IView viewBeenShown);

	/**
	 * Usually this method was called when a IMetaInformationProvider changed the meta-data of the view.
	 * This methods re-set the meta-information of the view.
	 * 
	 * @param metaInformationProvider
	 */
	public abstract void metaInformationForViewChanged(IView metaInformationProvider);
	
	/**
	 * @return the topmost view or null if no view is active at the moment.
	 */
	public abstract IView getActiveView();
	
	/**
	 * Layouts stack like views; popLayout removes the topmost one and removeLayout removes the
	 * given one.
	 */
	public abstract void pushLayout(IViewLayout viewLayout);
	
	public abstract void removeLayout(IViewLayout viewLayout);

	public abstract void popLayout();

	public abstract Component getParentComponentForDialogs();

	public abstract void logDumpToIbProtocol();
	
	/**
	 * Returns the panel that holds the displayed content. Subclasses may return an outer pane that
	 * wraps it.
	 */
	public abstract JPanel getRootDisplayPanelWithState();
	
	public abstract boolean canStepbackToPreviousPresenter();
	
	public abstract void cleanUp();
	
	/**
     * Adds a <code>PropertyChangeListener</code> to the listener list.
     *
     * @param l   The listener to add.
     */
    public abstract void addPropertyChangeListener(PropertyChangeListener l);

    /**
     * Removes a <code>PropertyChangeListener</code> from the listener list.
     *
     * @param l    The listener removed.
     */
    public abstract void removePropertyChangeListener(PropertyChangeListener l);
    
    /**
     * Adds a <code>PropertyChangeListener</code> to the listener list.
     *
     * @param propertyName Name of the property at which to listen.
     * @param l   The listener to add.
     */
    public abstract void addPropertyChangeListener(String propertyName, PropertyChangeListener l);

    /**
     * Removes a <code>PropertyChangeListener</code> from the listener list.
     *
     * @param propertyName Name of the property at which to listen.
     * @param l    The listener removed.
     */
    public abstract void removePropertyChangeListener(String propertyName, PropertyChangeListener l);
}
