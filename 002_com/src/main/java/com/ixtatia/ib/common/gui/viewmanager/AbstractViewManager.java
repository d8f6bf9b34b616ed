/*
 * Holds the shared machinery of a view manager: a stack of views, a stack of layouts and one outer
 * panel that subclasses place in a window. The constructor builds the panels and hands the same
 * property change support to the view stack, so listeners added here receive what the stack fires.
 * Pushing a view can trigger a screen capture, which runs later on the event thread and goes to an
 * optional receiver. Cleanup and log dumps delegate to both stacks in a fixed order.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;
import com.ixtatia.ib.ui.views.IView;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Abstract view manager that fills in what common sense dictates.
 *
 */
public abstract class AbstractViewManager implements IViewManager
{
    private static final IBProtocol logger = IBProtocol.getLogger(AbstractViewManager.class);

    /**
     * Shared with the view stack, so listeners registered through this manager receive the events
     * that the stack fires.
     */
    private final PropertyChangeSupport propertyChangeSupport;

    private final JPanel layoutRootPanel;
    private final ViewManagerViewStack viewStack;
    private final ViewManagerLayoutStack layoutStack;

    /**
     * Empty until setScreenshotReceiver is called. While it is empty, screenshot requests are
     * ignored.
     */
    private Optional<IScreenshotReceiver> screenshotReceiver = Optional.empty();
    /**
     * Outer panel: the layout root sits in CENTER, and setGlobalStatePanel later adds the state
     * panel to NORTH.
     */
    private final JPanel rootDisplayPanelWithState;

    public AbstractViewManager(final JPanel layoutRootPanel)
    {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
        this.layoutRootPanel = layoutRootPanel;

        this.rootDisplayPanelWithState = new JPanel(new BorderLayout(0, 0));
        this.rootDisplayPanelWithState.add(this.layoutRootPanel, BorderLayout.CENTER);
        // The view stack places the active view into this panel. The layout stack gets both this
        // panel and the layout root, so a layout can wrap it.
        final JPanel currentViewPanel = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createPresentationPane();
        currentViewPanel.setLayout(new BorderLayout());

        this.viewStack = new ViewManagerViewStack(currentViewPanel, BorderLayout.CENTER, this.propertyChangeSupport);

        // DefaultViewLayout is the starting layout; it only nests the view panel in the center of
        // a new panel.
        this.layoutStack = new ViewManagerLayoutStack(this.layoutRootPanel, currentViewPanel, new DefaultViewLayout());
    }

    @Override
    public void setScreenshotReceiver(final IScreenshotReceiver screenshotReceiver)
    {
        // Passing null clears the receiver instead of failing.
        this.screenshotReceiver = Optional.ofNullable(screenshotReceiver);
    }

    @Override
    public void pushView(final IView view)
    {
        this.viewStack.pushView(view);

        // A capture happens only for views that implement IScreenshotRelevant and ask for one at
        // push time.
        if (view instanceof IScreenshotRelevant && ((IScreenshotRelevant) view).saveScreenAsScreenshot())
        {
            // Deferred with invokeLater, so the capture runs after events already queued on the
            // event thread. This gives the newly pushed view a chance to be laid out and painted
            // first.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    takeScreenshot();
                }
            });

        }
    }

    private void takeScreenshot()
    {
        if (screenshotReceiver.isPresent())
        {
            try
            {
                final Rectangle screenRect = getRectangleForScreenshot();
                // Robot copies screen pixels, so whatever lies on top of that area on screen ends
                // up in the image.
                final BufferedImage screenshotImage = new Robot().createScreenCapture(screenRect);
                screenshotReceiver.get().screenshotTaken(screenshotImage);
            }
            catch (final AWTException | RuntimeException e)
            {
                logger.warn("Could not take screenshot", e);
            }
        }
    }

    private Rectangle getRectangleForScreenshot()
    {
        Rectangle screenRect;
        // Subclasses may override this method. By default it returns the window containing the
        // layout root, or null while the panel is not in a window, which selects the panel
        // fallback.
        final Window xentryWindow = getParentComponentForDialogs();

        if (xentryWindow != null)
        {
            screenRect = getRectangleOfWindow(xentryWindow);
        }
        else
        {
            screenRect = getRectangleOfRootDisplayPanel();
        }
        return screenRect;
    }

    private Rectangle getRectangleOfRootDisplayPanel()
    {
        if (layoutRootPanel == null)
        {
            throw new NullPointerException("rootDisplayPanel == null");
        }
        // Combines the visible rectangle's location with the panel's full size. For example, a
        // visible rectangle at (0,0) and a size of 800x600 give (0,0,800,600), which the Robot
        // treats as screen coordinates.
        final Rectangle visibleRect = layoutRootPanel.getVisibleRect();
        if (visibleRect == null)
        {
            throw new NullPointerException("visibleRect of rootDisplayPanel == null");
        }
        final Point location = visibleRect.getLocation();
        final Dimension size = layoutRootPanel.getSize();
        final Rectangle screenRect = new Rectangle(location, size);
        return screenRect;
    }

    private Rectangle getRectangleOfWindow(final Window xentryWindow)
    {
        // Covers the whole window in screen coordinates. getLocationOnScreen throws if the window
        // is not showing.
        final Rectangle screenRect = new Rectangle(xentryWindow.getLocationOnScreen(), xentryWindow.getSize());
        return screenRect;
    }

    @Override
    public IView getActiveView()
    {
        return this.viewStack.getActiveView();
    }

    @Override
    public void removeView(final IView view)
    {
        this.viewStack.removeView(view);
    }

    @Override
    public void metaInformationForViewChanged(final IView view)
    {
        this.viewStack.metaInformationForViewChanged(view);
    }

    @Override
    public void pushLayout(final IViewLayout layout)
    {
        this.layoutStack.pushLayout(layout);
    }

    @Override
    public void removeLayout(final IViewLayout layout)
    {
        this.layoutStack.removeLayout(layout);
    }

    @Override
    public void popLayout()
    {
        this.layoutStack.popLayout();
    }

    @Override
    public Window getParentComponentForDialogs()
    {
        // Returns null until the layout root panel has been added to a window.
        return SwingUtilities.getWindowAncestor(this.layoutRootPanel);
    }

    @Override
    public JPanel getRootDisplayPanelWithState()
    {
        return this.rootDisplayPanelWithState;
    }

    @Override
    public void logDumpToIbProtocol()
    {
        logger.info("-- BEGIN VIEW MANAGER DUMP --");
        logger.info("LAYOUTS:");
        // Layouts are logged before views, between the begin and end markers.
        this.layoutStack.logActiveLayoutsToIbProtocol();
        logger.info("VIEWS:");
        this.viewStack.logActiveViewsToIbProtocol();
        logger.info("-- END VIEW MANAGER DUMP --");
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    @Override
    public void cleanUp()
    {
        // Views are cleaned up before layouts.
        this.viewStack.cleanUp();
        this.layoutStack.cleanUp();
    }

    /**
     * This view manager does not support stackable Presenters.
     */
    @Override
    public boolean canStepbackToPreviousPresenter()
    {
        return false;
    }

    @Override
    public void setGlobalStatePanel(final GlobalStatePanelController statePanelController)
    {
        logger.debug("add global state panel to view manager");
        rootDisplayPanelWithState.add(statePanelController.getGlobalStatePanel(), BorderLayout.NORTH);
    }
}
