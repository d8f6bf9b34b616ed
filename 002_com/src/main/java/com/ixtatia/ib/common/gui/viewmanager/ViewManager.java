/*
 * Base Swing view manager that joins a view stack and a layout stack over one presentation pane
 * and passes most calls on to them. The constructor takes the pane from the GUI component service,
 * gives it a BorderLayout, and hands it to the view stack as "Center". It also hands the pane to
 * the layout stack, together with the root panel and a default layout. Listeners registered here
 * go on the PropertyChangeSupport that the view stack also receives. When a pushed view asks for
 * it, the enclosing window is captured later on the event thread and the image is given to an
 * optional receiver.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;
import com.ixtatia.ib.ui.views.IView;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.IllegalComponentStateException;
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
 * Implementation of {@link IViewManager}
 */
public abstract class ViewManager implements IViewManager {
	private static final IBProtocol logger = IBProtocol.getLogger(ViewManager.class);

	private final ViewManagerViewStack viewStack;
	private final ViewManagerLayoutStack layoutStack;
	/**
	 * Passed into the view stack; the listener methods below register on this same instance.
	 */
	private final PropertyChangeSupport propertyChangeSupport;
	private final JPanel rootDisplayPanel;
	/**
	 * Empty until setScreenshotReceiver is called. Passing null resets it to empty through
	 * ofNullable, so screenshots are silently skipped.
	 */
	private Optional<IScreenshotReceiver> screenshotReceiver = Optional.empty();

	/**
	 * Default constructor for {@link ViewManager}
	 * 
	 * @param rootDisplayPanel
	 *        Root display panel of the ViewManagerLayoutStack.
	 */
	public ViewManager(final JPanel rootDisplayPanel) {
		this.propertyChangeSupport = new PropertyChangeSupport(this);
		this.rootDisplayPanel = rootDisplayPanel;
		// Looked up in ServiceRegistry, so the GUI component service must be registered before
		// construction.
		final JPanel currentViewPanel = ServiceRegistry.INSTANCE
		        .getService(GuiComponentService.class)
		        .getComponentFactory()
		        .createPresentationPane();
		currentViewPanel.setLayout(new BorderLayout());
		// "Center" is the BorderLayout.CENTER constraint string, matching the layout set on the
		// pane just above.
		this.viewStack = new ViewManagerViewStack(currentViewPanel, "Center", this.propertyChangeSupport); //$NON-NLS-1$
		this.layoutStack = new ViewManagerLayoutStack(
		        this.rootDisplayPanel,
		        currentViewPanel,
		        new DefaultViewLayout());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setScreenshotReceiver(final IScreenshotReceiver screenshotReceiver) {
		this.screenshotReceiver = Optional.ofNullable(screenshotReceiver);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pushView(final IView view) {
		this.viewStack.pushView(view);
		// Captures only for views that implement IScreenshotRelevant and return true from
		// saveScreenAsScreenshot. invokeLater defers the capture until the events already queued
		// on the Swing event thread have run.
		if ((view instanceof IScreenshotRelevant) && ((IScreenshotRelevant) view).saveScreenAsScreenshot()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					takeScreenshot();
				}
			});
		}
	}

	/**
	 * Use a {@link Robot} to take a screenshot, and notify the {@link IScreenshotReceiver}, if any is
	 * registered (nullsafe logic)
	 */
	private void takeScreenshot() {
		// No image is captured without a receiver. Headless mode, a window not on screen and a
		// missing panel all end as a logged warning, so pushView never fails because of a
		// screenshot.
		if (this.screenshotReceiver.isPresent()) {
			try {
				final Rectangle screenRect = getRectangleForScreenshot();
				final BufferedImage screenshotImage = new Robot().createScreenCapture(screenRect);
				this.screenshotReceiver.get().screenshotTaken(screenshotImage);
			} catch (final HeadlessException | AWTException | IllegalComponentStateException | NullPointerException e) {
				logger.warn("Could not take screenshot", e);
			}
		}
	}

	/**
	 * Take the rectangle of the window containing the rootDisplayPanel, or of the rootDisplayPanel
	 * itself if it has no parent window.
	 * 
	 * @return {@link Rectangle} that can be taken as a Screenshot using a {@link Robot}.
	 * @throws IllegalComponentStateException
	 *         if the parent window is not showing on the screen, or the screen location cannot be
	 *         retrieved
	 * @throws NullPointerException
	 *         If the rootDisplayPanel or its visible rectangle was {@code null}
	 */
	private Rectangle getRectangleForScreenshot() throws IllegalComponentStateException, NullPointerException {
		// Prefers the bounds of the enclosing window. Only when the root panel has no window
		// ancestor does it fall back to the panel's own rectangle.
		final Window xentryWindow = getParentComponentForDialogs();

		final Rectangle screenRect;
		if (xentryWindow != null) {
			screenRect = getRectangleOfWindow(xentryWindow);
		} else {
			screenRect = getRectangleOfRootDisplayPanel();
		}
		return screenRect;
	}

	private Rectangle getRectangleOfRootDisplayPanel() throws NullPointerException {
		if (this.rootDisplayPanel == null) {
			throw new NullPointerException("rootDisplayPanel == null");
		}
		// The origin comes from the visible rect, which is in the panel's own coordinates, not
		// screen coordinates, and the size is the full panel size. For example, a visible rect at
		// (0,0) on an 800x600 panel gives (0,0,800,600).
		final Rectangle visibleRect = this.rootDisplayPanel.getVisibleRect();
		if (visibleRect == null) {
			throw new NullPointerException("visibleRect of rootDisplayPanel == null"); //$NON-NLS-1$
		}
		final Point location = visibleRect.getLocation();
		final Dimension size = this.rootDisplayPanel.getSize();
		final Rectangle screenRect = new Rectangle(location, size);
		return screenRect;
	}

	private Rectangle getRectangleOfWindow(final Window xentryWindow) throws IllegalComponentStateException {
		// getLocationOnScreen throws IllegalComponentStateException when the window isn't showing;
		// takeScreenshot catches it.
		final Rectangle screenRect = new Rectangle(xentryWindow.getLocationOnScreen(), xentryWindow.getSize());
		return screenRect;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IView getActiveView() {
		return this.viewStack.getActiveView();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeView(final IView view) {
		this.viewStack.removeView(view);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void metaInformationForViewChanged(final IView view) {
		this.viewStack.metaInformationForViewChanged(view);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pushLayout(final IViewLayout layout) {
		this.layoutStack.pushLayout(layout);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeLayout(final IViewLayout layout) {
		this.layoutStack.removeLayout(layout);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void popLayout() {
		this.layoutStack.popLayout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Window getParentComponentForDialogs() {
		// Null when the root panel is not inside any window, which sends screenshots to the panel
		// rectangle.
		return SwingUtilities.getWindowAncestor(this.rootDisplayPanel);
	}

	/**
	 * {@inheritDoc}
	 */
	public JPanel getRootDisplayPanel() {
		return this.rootDisplayPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void logDumpToIbProtocol() {
		// Layouts are dumped before views, between begin and end marker lines.
		logger.info("-- BEGIN VIEW MANAGER DUMP --");
		logger.info("LAYOUTS:");
		this.layoutStack.logActiveLayoutsToIbProtocol();
		logger.info("VIEWS:");
		this.viewStack.logActiveViewsToIbProtocol();
		logger.info("-- END VIEW MANAGER DUMP --");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cleanUp() {
		// Views are cleaned up before layouts.
		this.viewStack.cleanUp();
		this.layoutStack.cleanUp();
	}

	@Override
	public boolean canStepbackToPreviousPresenter() {
		// This base always refuses to step back to a previous presenter; subclasses can override.
		return false;
	}
}
