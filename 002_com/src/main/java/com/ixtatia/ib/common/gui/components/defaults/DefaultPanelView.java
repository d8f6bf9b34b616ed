/*
 * Builds a white view with a content area inside a scroll pane that never scrolls sideways, placed
 * above an optional button row in a two-row GridBagLayout. The constructor wraps contentPanel in a
 * ScrollablePanel, which always matches the viewport's width and, when fillViewport is set, can
 * also stretch to its height. Subclasses put their own component into contentPanel's center
 * through setContentPanel, and connect buttons through the ButtonPanel accessors. The IView
 * lifecycle callbacks do nothing here.
 */
package com.ixtatia.ib.common.gui.components.defaults;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.IScreenshotRelevant;
import com.ixtatia.ib.ui.views.IView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

public class DefaultPanelView extends JPanel implements IView, IScreenshotRelevant {

	/**
	 * Shorthand for a scrollable view with a visible button panel.
	 */
	protected DefaultPanelView(boolean saveAsScreenshot) {
		this(saveAsScreenshot, true, true);
	}

	/**
	 * Shorthand that keeps the button panel visible.
	 */
	protected DefaultPanelView(boolean saveAsScreenshot, boolean scrollable) {
		this(saveAsScreenshot, scrollable, true);
	}
	
	/**
	 * Scrollable mode gives the content a 5-pixel empty border and a vertical bar as needed.
	 * Otherwise the content's preferred size is forced to 0x0 and vertical scrolling is off, so
	 * the viewport the layout provides decides the content's size.
	 */
	protected DefaultPanelView(boolean saveAsScreenshot, boolean scrollable, boolean setButtonPanelVisible) {
		this.saveAsScreenshot = saveAsScreenshot;

		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);
		contentPanel = new JPanel(new BorderLayout(0, 0));
		contentPanel.setBackground(Color.WHITE);
		
		ScrollablePanel scrollablePanel = new ScrollablePanel(contentPanel);
		
		// The scroll pane comes from the GuiComponentService in the registry, so that service must
		// be registered before any view is built.
		JScrollPane scrollPane = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createScrollPane();
		scrollPane.setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		if (scrollable) {
			contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		} else {
			// With a 0x0 preferred size the content demands no space, and fillViewport lets the
			// wrapper take the viewport's full height instead.
			contentPanel.setPreferredSize(new Dimension(0, 0));
			scrollablePanel.setFillViewport(true);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		}
		scrollPane.setViewportView(scrollablePanel);
		// The viewport takes the content's background so any area the content does not cover stays
		// white.
		scrollPane.getViewport().setBackground(contentPanel.getBackground());
		// This is read after the branch above, so in non-scrollable mode the scroll pane also
		// prefers 0x0 and gets its size only from the GridBag weights.
		scrollPane.setPreferredSize(contentPanel.getPreferredSize());

		// Row 0 takes all spare space in both directions. Row 1 has a vertical weight of 0, so the
		// button panel keeps its preferred height at the bottom.
		add(scrollPane, new ExtGridBagConstraints(0, 0).setWeight(1.0, 1.0).setFill(GridBagConstraints.BOTH).setAnchor(GridBagConstraints.NORTHWEST));

		buttonPanel = new ButtonPanel();
		add(buttonPanel, new ExtGridBagConstraints(0, 1).setWeight(1.0, 0.0).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.SOUTHEAST));
		
		buttonPanel.setVisible(setButtonPanelVisible);
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Funktioniert immer auch ausserhalb des UI-Threads.
	 */
	protected void setContentPanel(final JPanel component) {

		// invokeAndWaitTolerant blocks the caller until the add has run, so the component is in
		// place when this method returns.
		IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable() {

			@Override
			public void run() {
				if (contentPanel != null)
					contentPanel.add(component, BorderLayout.CENTER);

			}
		});

	}

	public ButtonPanel getButtonPanel() {
		return buttonPanel;
	}

	/**
	 * Listeners are registered on the ButtonPanel, not on the view itself.
	 */
	public void addButtonEventListener(ButtonPanelEventListener buttonPanelEventListener) {
		getButtonPanel().addButtonListener(buttonPanelEventListener);
	}

	public void removeButtonEventListener(ButtonPanelEventListener buttonPanelEventListener) {
		getButtonPanel().removeButtonListener(buttonPanelEventListener);
	}

	private final JPanel contentPanel;
	private final ButtonPanel buttonPanel;
	/**
	 * Fixed at construction and reported unchanged by saveScreenAsScreenshot.
	 */
	private final boolean saveAsScreenshot;
	private static final long serialVersionUID = 1L;

	/**
	 * The view itself is the component that gets shown.
	 */
	@Override
	public Component setUpPanel() {
		return this;
	}

	@Override
	public void viewHasBeenShown() {
		// Default implementation does nothing - especially no check for missing
		// override
	}

	@Override
	public void cleanUp() {
		// Default implementation does nothing - especially no check for missing
		// override
	}

	/**
	 * Defaults to the simple name of the runtime class, so a subclass reports its own name unless
	 * it overrides this.
	 */
	@Override
	public String getViewName() {
		return getClass().getSimpleName();
	}

	/**
	 * Call this after changing the content; revalidate schedules a new layout pass so the scroll
	 * pane recomputes its sizes.
	 */
	public void contentChanged() {
		revalidate();
	}

	@Override
	public boolean saveScreenAsScreenshot() {
		return saveAsScreenshot;
	}

	/**
	 * Sits between the viewport and the content panel, giving fixed scroll step sizes and width
	 * tracking.
	 */
	private static class ScrollablePanel extends JPanel implements Scrollable {
		/**
		 * Pixels per unit step; BLOCK_INC is the pixels per page step. Both are the same for
		 * either orientation, whatever the visible area.
		 */
		private static final int UNIT_INC = 50;
		private static final int BLOCK_INC = 80;

		private static final long serialVersionUID = 1L;

		public ScrollablePanel(Component panel) {
			setLayout(new BorderLayout(0, 0));
			add(panel, BorderLayout.CENTER);
		}

		private boolean fillViewport;

		public void setFillViewport(boolean fillViewport) {
			this.fillViewport = fillViewport;
		}

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
			return UNIT_INC;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
			return BLOCK_INC;
		}

		/**
		 * Always true, so the panel is exactly as wide as the viewport and never needs horizontal
		 * scrolling.
		 */
		@Override
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		/**
		 * True only when fillViewport is on, the unwrapped parent is a JViewport, and that
		 * viewport is taller than the preferred height. For example, a 400-high viewport with a
		 * preferred height of 300 gives true and stretches the panel to 400, while a 200-high
		 * viewport gives false. In non-scrollable mode the preferred height is 0, so any viewport
		 * taller than 0 gives true.
		 */
		@Override
		public boolean getScrollableTracksViewportHeight() {
			Container localContainer = SwingUtilities.getUnwrappedParent(this);
			return fillViewport && localContainer instanceof JViewport
					&& localContainer.getHeight() > getPreferredSize().height;
		}

	}

}
