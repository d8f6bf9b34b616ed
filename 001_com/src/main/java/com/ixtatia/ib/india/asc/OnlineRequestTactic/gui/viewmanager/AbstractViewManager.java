package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IView;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IViewManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A general view manager which supports layouts and separates the top-most GUI-panel
 * (#layoutRootPanel) from the view that is currently shown.
 * <p>
 * Views and layouts are kept in a {@link ViewManagerViewStack views stack} and a
 * {@link ViewManagerLayoutStack layouts stack} internally.
 */
public abstract class AbstractViewManager implements IViewManager {
	private static final Logger logger = LogManager.getLogger(AbstractViewManager.class);
	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	
    private final JPanel layoutRootPanel;
    private final ViewManagerViewStack viewStack;
    private final ViewManagerLayoutStack layoutStack;
    /**
     * Wraps layoutRootPanel at CENTER. This is the panel handed out by
     * getRootDisplayPanelWithState, not layoutRootPanel itself.
     */
    private final JPanel rootDisplayPanelWithState;

    /**
     * Instantiates a new abstract view manager.
     *
     * @param layoutRootPanel the layout root panel, i.e. the topmost gui element this view manager deals with
     */
    public AbstractViewManager(JPanel layoutRootPanel) {
    	this.layoutRootPanel = layoutRootPanel;
        rootDisplayPanelWithState = new JPanel(new BorderLayout( 0, 0 ));
        rootDisplayPanelWithState.add(this.layoutRootPanel, BorderLayout.CENTER);
    	
		// Both stacks share this one panel. Views are placed into it, and every layout embeds it,
		// so it is created before either stack.
		JPanel currentViewPanel = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getComponentFactory().createPresentationPane();
		currentViewPanel.setLayout(new BorderLayout());
		
		// The view stack fires through this manager's PropertyChangeSupport, so its events carry
		// this manager as source and reach listeners registered here.
		viewStack = new ViewManagerViewStack(currentViewPanel, BorderLayout.CENTER, propertyChangeSupport);
		// The constructor installs DefaultViewLayout into layoutRootPanel at once. The view stack
		// starts empty and changes nothing.
		layoutStack = new ViewManagerLayoutStack(this.layoutRootPanel, currentViewPanel, new DefaultViewLayout());
    }

    /**
     * Pushes an {@link IView view} onto the view stack this view
     * manager manages internally. The view should now be displayed.
     * 
     * @param view the view to display
     * @see ThreadSafeStack
     */
    @Override
    public void pushView(final IView view) {
    	viewStack.pushView(view);
    }

    /**
     * Gets the rectangle for the current screenshot.
     *
     * @return the rectangle for current screenshot denoting the screen area that should be captured.
     * 	Will capture a parent component if possible.
     */
	private Rectangle getRectangleForScreenshot() {
		// This is null while layoutRootPanel is not yet inside a window. In that case the panel's
		// own rectangle is used.
		Window xentryWindow = getParentComponentForDialogs();
		Rectangle screenRect;
		if (xentryWindow != null) {
			screenRect = getRectangleOfWindow(xentryWindow);
		} else {
			screenRect = getRectangleOfRootDisplayPanel();
		}
		return screenRect;
	}


	/**
	 * Gets the rectangle of root display panel.
	 *
	 * @return the rectangle of the root display panel
	 */
	private Rectangle getRectangleOfRootDisplayPanel() {
		// Fails with a message naming the panel instead of a bare NullPointerException further
		// down.
		if (layoutRootPanel == null) {
			throw new NullPointerException("rootDisplayPanel == null");
		}
		
		Rectangle visibleRect = layoutRootPanel.getVisibleRect();
		if (visibleRect == null) {
			throw new NullPointerException("visibleRect of rootDisplayPanel == null");
		}
		
		// The location is in the panel's own coordinates, not screen coordinates, and the size is
		// the whole panel, not only its visible part. For example, visible rect (0,40,300x200) on
		// a 300x600 panel gives (0,40,300,600).
		Point location = visibleRect.getLocation();
		Dimension size = layoutRootPanel.getSize();
		Rectangle screenRect = new Rectangle(location, size);
		return screenRect;
	}

	/**
	 * Gets the rectangle of window.
	 *
	 * @param xentryWindow the xentry window
	 * @return the rectangle of window
	 */
	private Rectangle getRectangleOfWindow(Window xentryWindow) {
		// Window.getLocationOnScreen throws IllegalComponentStateException if the window is not
		// showing.
		Rectangle screenRect = new Rectangle(xentryWindow.getLocationOnScreen(), xentryWindow.getSize());
		return screenRect;
	}

    /**
	 * Gets the active view on the view manager's view stack.
	 *
	 * @return the active view
	 */
	@Override
	public IView getActiveView() {
		return viewStack.getActiveView();
	}
	
	/**
	 * Informs this ViewManager that an {@link IView} has changed its meta information.
	 * If the view is the active one, a "currentlyDisplayedView" property change with the
	 * new {@link CurrentlyDisplayedViewInfo} is fired to the listeners of this ViewManager.
	 * 
	 * @param view the changed view
	 * @see PropertyChangeSupport
	 * @see CurrentlyDisplayedViewInfo
	 */
	@Override
	public void metaInformationForViewChanged(IView view) {
		viewStack.metaInformationForViewChanged(view);
	}

	/**
	 * Removes a view from the underlying views stack.
	 *
	 * @param view the view to remove
	 * @see ThreadSafeStack
	 */
	@Override
	public void removeView(final IView view) {
		viewStack.removeView(view);
	}

	/**
	 * Pushes a layout onto the layout stack and shows it.
	 *
	 * @param layout the layout to push to the layout stack
	 */
	@Override
	public void pushLayout(IViewLayout layout) {
		layoutStack.pushLayout(layout);
	}

	/**
	 * removeLayout is equivalent to popLayout if the given layout is currently on the top of the layout stack.
	 * In case the layout is in the stack but not on the top ONLY the given layout will be removed which may leave some
	 * components in the root panel not cleaned up properly!
	 * Use with care!
	 *
	 * @param layout the layout to remove from the layout stack
	 */
	@Override
	public void removeLayout(IViewLayout layout) {
		layoutStack.removeLayout(layout);
	}

	/**
	 * Remove the current layout from the stack and load the layout below it.
	 */
	@Override
	public void popLayout() {
		layoutStack.popLayout();
	}

	@Override
	public Window getParentComponentForDialogs() {
		// Returns null until layoutRootPanel has been added to a window.
		return SwingUtilities.getWindowAncestor(layoutRootPanel);
	}

	@Override
	public JPanel getRootDisplayPanelWithState() {
		return rootDisplayPanelWithState;
	}

	@Override
	public void logDumpToIbProtocol() {
		// Layouts are listed first, then views, between begin and end markers.
		logger.info("-- BEGIN VIEW MANAGER DUMP --");
		logger.info("LAYOUTS:");
		layoutStack.logActiveLayoutsToIbProtocol();
		logger.info("VIEWS:");
		viewStack.logActiveViewsToIbProtocol();
		logger.info("-- END VIEW MANAGER DUMP --");
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	@Override
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public void cleanUp() {
		// Views are cleaned while the current layout still holds currentViewPanel. Afterwards both
		// stacks have lost their default values, so an emptied layout stack shows nothing instead
		// of DefaultViewLayout.
		viewStack.cleanUp();
		layoutStack.cleanUp();
	}

	@Override
	public boolean canStepbackToPreviousPresenter() {
		// This manager always answers false.
		return false;
	}
}
