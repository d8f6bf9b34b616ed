package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.IView;
import com.google.common.base.Preconditions;

import java.awt.Component;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.JPanel;

/**
 * keeps track of views
 * <p>
 * Used in ViewManager for (almost) all functionality related to the views.
 *
 */
public class ViewManagerViewStack
{
	// number of stack frames skipped when determining the caller location
	private static final int SKIPPED_STACK_FRAMES = 3;
	private static final IBProtocol logger = IBProtocol.getLogger(ViewManagerViewStack.class);

	// queues views
	private final ThreadSafeStack<IView> views;

	// cache information about the currently active view
	private CurrentlyDisplayedViewInfo currentlyDisplayedViewInfoBuffer;

	// the view currently shown on the ui
	private Component currentlyShownComponent;

	// the container in which viewComponents are added
	private final JPanel currentViewPanel;

	// when inserting viewComponents into the container panel, we need to specify the position
	private final String position;

	// the propertyChangeSupport from ViewManger to we can notify all interested parties when the active view changes
	private final PropertyChangeSupport propertyChangeSupport;



	public ViewManagerViewStack(final JPanel currentViewPanel_, final String position_, final PropertyChangeSupport propertyChangeSupport_)
	{
		Preconditions.checkNotNull(currentViewPanel_, "Must have a panel to manage");
		Preconditions.checkNotNull(position_, "Must have a position for the panel Component");

		propertyChangeSupport = propertyChangeSupport_;

		currentViewPanel = currentViewPanel_;
		position = position_;

		// No default view, so an empty stack means no active view (null).
		views = new ThreadSafeStack<>(null);
		currentlyShownComponent = null;

		// The initial change is null to null, so construction shows nothing and fires no events.
		setVisibleView(views.createInitChange());
	}



	/**
	 * adds the passed view to the top of the views stack
	 */
	public void pushView(final IView view)
	{
		Preconditions.checkNotNull(view, "May not push null-view!");

		final String caller = getCallerLocation();

		logger.debug("[GUI] ViewManagerViewStack: push view: " + view.getViewName() + " [called from " + caller + "]");

		setVisibleView(views.push(view));
	}



	/**
	 * 
	 * @return the view currently on top of the views stack
	 */
	public IView getActiveView()
	{
		return views.getActive();
	}



	/**
	 * propagates a change in View's meta-information to interested listeners
	 * 
	 * first updates the local currentlyDisplayedViewInfoBuffer-information, and afterwards propagates the
	 * meta-information by calling propertyChangeSupport.firePropertyChange
	 * 
	 * only updates information, if the passed view is the activeView
	 */
	public void metaInformationForViewChanged(final IView view)
	{
		// Identity check: meta-information changes of views that are not on top are ignored.
		if (view == getActiveView())
		{
			final CurrentlyDisplayedViewInfo oldInfo = currentlyDisplayedViewInfoBuffer;

			final CurrentlyDisplayedViewInfo newInfo = CurrentlyDisplayedViewInfo.infoFor(view);
			currentlyDisplayedViewInfoBuffer = newInfo;

			// PropertyChangeSupport fires nothing when old and new are equal and non-null.
			propertyChangeSupport.firePropertyChange("currentlyDisplayedView", oldInfo, newInfo);
		}
	}



	/**
	 * removes the passed view from the stack and in case the passed view is the currently active view, the next view
	 * queued on the stack (that is now the top view) is displayed
	 */
	public void removeView(final IView view)
	{
		// Captured before the try, so both the normal and the not-found log show the caller.
		final String caller = getCallerLocation();

		try
		{
			logger.debug("[GUI] ViewManagerViewStack: remove view: " + (view != null ? view.getViewName() : "no view name available, view is null") + " [called from " + caller + "]");

			// A null view always ends in the not-found branch, because pushView rejects null.
			setVisibleView(views.remove(view));
		}
		catch (final ElementNotFoundException e)
		{
			// Not-found leaves the stack and UI untouched and is logged at debug level only.
			logger.debug(String.format("[GUI] ViewManager: removeView() was called with an Element not on the stack. View: %s%n%nStack:%n%s%nCalled from: %s",
					formatView(view), formatViewStack(), caller));
		}
	}



	private String getCallerLocation()
	{
		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null && stack.length > SKIPPED_STACK_FRAMES)
		{
			final StringBuilder sb = new StringBuilder();
			// Frames 0 to 2 are usually Thread.getStackTrace, this method and pushView/removeView,
			// so index 3 is the outside caller. The rest of the chain is joined, e.g.
			// "A#b(A.java:10) <- C#d(C.java:20)".
			for (int i = SKIPPED_STACK_FRAMES; i < stack.length; i++)
			{
				final StackTraceElement e = stack[i];
				sb.append(e.getClassName()).append("#").append(e.getMethodName()).append("(").append(e.getFileName()).append(":").append(e.getLineNumber()).append(")");

				if (i < stack.length - 1)
				{
					sb.append(" <- ");
				}
			}
			return sb.toString();
		}
		return "(insufficient stack depth)";
	}



	public void cleanUp()
	{
		// The default is already null, so this removes every view and fires events if one was
		// active.
		setVisibleView(views.removeAllIncludingDefault());
	}



	private String formatViewStack()
	{
		final StringBuilder sb = new StringBuilder();
		boolean isFirst = true;
		final List<IView> viewsSnapshot = views.getListSnapshot();

		if (!viewsSnapshot.isEmpty())
		{
			for (final IView view : viewsSnapshot)
			{
				sb.append(formatView(view));

				if (isFirst)
				{
					// The snapshot starts with the active element, so the first line is the top of
					// the stack.
					sb.append("  <-- most recently pushed");
					isFirst = false;
				}

				sb.append("\n");
			}
		}
		else
		{
			sb.append("(empty view stack)");
		}

		return sb.toString();
	}



	/**
	 * removes the currently visible view and displays the view on top of the stack
	 */
	private void setVisibleView(final ThreadSafeStack.Change<IView> change)
	{
		if (change.containsChange())
		{
			// do only the necessary UI manipulations on the EDT, and fire property changes 'regularly' on the calling thread
			IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable()
			{
				@Override
				public void run()
				{
					doSetVisibleViewOnEdt(change);
				}
			});

			// Fired after the UI work returns, on the calling thread, so listeners see the new
			// view already in place.
			firePropertyChanges(change.getOldActive(), change.getNewActive());

		}
	}



	/**
	 * remove oldActiveView from view hierarchy and (if present) newActiveView to view hierarchy calls viewHasBeenShown
	 * for new view (if present)
	 */
	private void doSetVisibleViewOnEdt(final ThreadSafeStack.Change<IView> change)
	{
		if (change.getOldActive() != null)
		{
			// The old view cleans up before its component leaves the panel.
			change.getOldActive().cleanUp();
		}

		if (currentlyShownComponent != null)
		{
			// remove the component shown by the active view from the panel
			currentViewPanel.remove(currentlyShownComponent);
			// The component actually added is remembered, so removal does not depend on calling
			// setUpPanel again.
			currentlyShownComponent = null;
		}

		if (change.getNewActive() != null)
		{
			// show the active view (if there is one)
			final Component component = change.getNewActive().setUpPanel();
			// setUpPanel runs every time a view becomes active, also when it returns to the top
			// after the view above it is removed.
			currentViewPanel.add(component, position);
			currentlyShownComponent = component;
		}

		// probably not necessary to revalidate, but just in case...
		currentViewPanel.revalidate();
		currentViewPanel.repaint();

		if (change.getNewActive() != null)
		{
			// Called only after the component is added and the panel revalidated.
			change.getNewActive().viewHasBeenShown();
		}

	}



	/**
	 * updates DisplayedViewInfo and fires a PropertyChange for PROPERTY_CURRENTLY_DISPLAYED_VIEW
	 * 
	 * if a view was displayed before but none is now, or vice versa, we additionally fire a
	 * PROPERTY_SOMETHING_DISPLAYED 'event'
	 * 
	 */
	private void firePropertyChanges(final IView oldView, final IView newView)
	{
		// first update the DisplayViewInfo and fire related event(s)
		final CurrentlyDisplayedViewInfo newInfo = CurrentlyDisplayedViewInfo.infoFor(newView);
		final CurrentlyDisplayedViewInfo oldInfo = currentlyDisplayedViewInfoBuffer;
		// The buffer keeps the last fired value, so the next event's old value matches what
		// listeners last received.
		currentlyDisplayedViewInfoBuffer = newInfo;

		propertyChangeSupport.firePropertyChange("currentlyDisplayedView", oldInfo, newInfo);

		final boolean oldSomethingDisplayed = oldView != null;
		final boolean newSomethingDisplayed = newView != null;

		// Fires only on a transition between no view and some view. Pushing onto an empty stack
		// fires true, and swapping one view for another fires nothing.
		if (oldSomethingDisplayed != newSomethingDisplayed)
		{
			propertyChangeSupport.firePropertyChange("somethingDisplayed", oldSomethingDisplayed, newSomethingDisplayed);
		}
	}



	void logActiveViewsToIbProtocol()
	{
		logger.info(formatViewStack());
	}



	private String formatView(final IView view)
	{
		final StringBuilder infoString = new StringBuilder();

		infoString.append("&nbsp;&nbsp;&nbsp;");// three 'blanks'

		if (view == null)
		{
			infoString.append("(none)");
		}
		else
		{
			infoString.append(view.getViewName());
			infoString.append(" (").append(view.getClass().getSimpleName()).append(", ").append(view.toString()).append(")");
		}

		return infoString.toString();
	}
}
