package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IView;
import com.google.common.base.Preconditions;

import java.awt.Component;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The ViewManagerViewStack can be used to push an {@link IView} onto a {@link JPanel} which
 * acts as the {@link #ViewManagerViewStack(JPanel, String, PropertyChangeSupport) current view panel}.
 * The pushed view will be set up by calling its {@link IView#setUpPanel()} method so that the view can
 * add its GUI-elements onto the {@link #ViewManagerViewStack(JPanel, String, PropertyChangeSupport) current view panel}.
 * <br>
 * Consequently, {@link IView#cleanUp()} will be called on the views that are no longer shown.
 * 
 *
 */
public class ViewManagerViewStack {
	private static final Logger logger = LogManager.getLogger(ViewManagerViewStack.class);
	private final ThreadSafeStack<IView> views;
	/**
	 * Holds the info last fired as "currentlyDisplayedView". It serves as the old value of the
	 * next event.
	 */
	private CurrentlyDisplayedViewInfo currentlyDisplayedViewInfoBuffer;
	/**
	 * Tracked so that only this component is removed, leaving any other children of
	 * currentViewPanel in place.
	 */
	private Component currentlyShownComponent;
	private final JPanel currentViewPanel;
	private final String position;
	private final PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * Instantiates a new view manager view stack.
	 *
	 * @param currentViewPanel the panel the views are shown on
	 * @param position the layout position of the current view such that it can be displayed
	 * appropriately on the panel
	 * @param propertyChangeSupport the PropertyChangeSupport of the view manager which is used
	 * to notify listeners about changes of the displayed view
	 */
	public ViewManagerViewStack(JPanel currentViewPanel, String position, PropertyChangeSupport propertyChangeSupport) {
		Preconditions.checkNotNull(currentViewPanel, "Must have a panel to manage");
		Preconditions.checkNotNull(position, "Must have a position for the panel Component");
		
		this.propertyChangeSupport = propertyChangeSupport;
		this.currentViewPanel = currentViewPanel;
		this.position = position;
		// The default is null, so an empty stack shows nothing. The init change is null to null
		// and fires nothing.
		views = new ThreadSafeStack<IView>(null);
		currentlyShownComponent = null;
		setVisibleView(views.createInitChange());
	}
	
	/**
	 * Pushes an {@link IView view} onto the view stack this view
	 * manager manages internally. The view should now be displayed.
	 * 
	 * @param view the view to display
	 * @see ThreadSafeStack
	 */
	public void pushView(final IView view) {
		Preconditions.checkNotNull(view, "May not push null-view!");
		setVisibleView(views.push(view));
	}

	/**
	 * Gets the active view on the view manager's view stack.
	 *
	 * @return the active view
	 */
	public IView getActiveView() {
		return views.getActive();
	}
	
	/**
	 * Informs this view stack that an {@link IView} has changed its meta information.
	 * If the view is the active one, a "currentlyDisplayedView" property change with the
	 * new {@link CurrentlyDisplayedViewInfo} is fired to the listeners.
	 * 
	 * @param view the changed view
	 * @see PropertyChangeSupport
	 * @see CurrentlyDisplayedViewInfo
	 */
	public void metaInformationForViewChanged(IView view) {
		// This is a reference comparison, so changes on inactive views are ignored. Their info is
		// built fresh when they become active.
		if (view == getActiveView()) {
			CurrentlyDisplayedViewInfo oldInfo = currentlyDisplayedViewInfoBuffer;
			CurrentlyDisplayedViewInfo newInfo = CurrentlyDisplayedViewInfo.infoFor(view);
			currentlyDisplayedViewInfoBuffer = newInfo;
			// PropertyChangeSupport skips this if the old and new info are equal, meaning the same
			// view name and equal meta information.
			propertyChangeSupport.firePropertyChange("currentlyDisplayedView", oldInfo, newInfo);
		}
	}

	/**
	 * Removes a view from the underlying views stack.
	 *
	 * @param view the view to remove
	 * @see ThreadSafeStack
	 */
	public void removeView(final IView view) {
		try {
			setVisibleView(views.remove(view));
		} catch (ElementNotFoundException e) {
			// An unknown view is only logged at debug level together with a stack dump. The
			// String.format call runs even when debug is off.
			logger.debug("ViewManager: {}", String.format("removeView() was called with an Element which was not currently on the stack. It was either not pushed before or already removed.%nView to remove: %s%n%nView Stack:%n%s", formatView(view), formatViewStack()));
		}
	}
	

	/**
	 * Delete all views (the whole view stack).
	 */
	public void cleanUp() {
		// The default also becomes null here. A later pushView works normally again.
		setVisibleView(views.removeAllIncludingDefault());
	}
	
	/**
	 * Creates a string which represents the current view stack
	 *
	 * @return the string which describes the current view stack
	 */
	private String formatViewStack() {
		StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		List<IView> viewsSnapshot = views.getListSnapshot();
		if (!viewsSnapshot.isEmpty()) {
			for (IView view : viewsSnapshot) {
				sb.append(formatView(view));
				if (isFirst) {
					// The first snapshot element is the top, because push adds at the head.
					sb.append("  <-- most recently pushed");
					isFirst = false;
				}
				sb.append("\n");
			}
		} else {
			sb.append("(empty view stack)");
		}
		return sb.toString();
	}
	
	private void setVisibleView(final ThreadSafeStack.Change<IView> change) {
		if (change.containsChange()) {
			// The UI swap runs through ThreadUtil.invokeAndWaitTolerant. Events are fired
			// afterwards on the calling thread, once the new view is in place.
			ThreadUtil.invokeAndWaitTolerant(new Runnable() {
				@Override
				public void run() {
					doSetVisibleViewOnEdt(change);
				}
			});
			firePropertyChanges(change.getOldActive(), change.getNewActive());
		}
	}
	
	/**
	 * Replaces everything on the {@link #currentViewPanel} with the
	 * latest {@link IView view}.
	 */
	private void doSetVisibleViewOnEdt(ThreadSafeStack.Change<IView> change) {
		// Order matters: the old view cleans up first, then its component is removed, the new view
		// is set up and added, the panel is refreshed, and viewHasBeenShown is called last.
		if (change.getOldActive() != null) {
			change.getOldActive().cleanUp();
		}
		
		// remove the previous view
		if (currentlyShownComponent != null) {
			currentViewPanel.remove(currentlyShownComponent);
			currentlyShownComponent = null;
		}
		
		// stuff the new view into the component!
		if (change.getNewActive() != null) {
			// A removal below the top never reaches here, since containsChange is false for it.
			Component component = change.getNewActive().setUpPanel();
			currentViewPanel.add(component, position);
			currentlyShownComponent = component;
		}
		
		// refresh
		currentViewPanel.revalidate();
		currentViewPanel.repaint();
		
		if (change.getNewActive() != null) {
			// Called after revalidate and repaint, so the view is already attached to
			// currentViewPanel.
			change.getNewActive().viewHasBeenShown();
		}
	}	

	/**
	 * Used to fire property changes after the new view has actually been set up.
	 * 
	 * @param oldView the previously active view
	 * @param newView the now active view
	 */
	private void firePropertyChanges(IView oldView, IView newView) {
		CurrentlyDisplayedViewInfo newInfo = CurrentlyDisplayedViewInfo.infoFor(newView);
		CurrentlyDisplayedViewInfo oldInfo = currentlyDisplayedViewInfoBuffer;
		// The buffer is replaced before firing, so a listener that re-enters
		// metaInformationForViewChanged gets the new info as its old value.
		currentlyDisplayedViewInfoBuffer = newInfo;
		propertyChangeSupport.firePropertyChange("currentlyDisplayedView", oldInfo, newInfo);
		
		// avoid firing same value
		boolean oldSomethingDisplayed = (oldView != null);
		boolean newSomethingDisplayed = (newView != null);
		// Fires only on transitions between empty and non-empty. Pushing A onto an empty stack
		// fires false to true, while pushing B on top of A fires nothing here.
		if (oldSomethingDisplayed != newSomethingDisplayed) {
			propertyChangeSupport.firePropertyChange("somethingDisplayed", oldSomethingDisplayed, newSomethingDisplayed);			
		}
	}
	
	/**
	 * Logs the current view stack, using a snapshot of it.
	 */
	void logActiveViewsToIbProtocol() {
		logger.info(formatViewStack());
	}
	
	private String formatView(IView view) {
		final StringBuilder infoString = new StringBuilder();
		// Uses the same HTML indent as layout logging.
		infoString.append("&nbsp;&nbsp;&nbsp;");
		if (view == null) {
			infoString.append("(none)");
		} else {
			infoString.append(view.getViewName());
			infoString.append(" (").append(view.getClass().getSimpleName()).append(", ").append(view.toString()).append(")");
		}
		return infoString.toString();
	}

}
