/*
 * Wraps any component in an inner JPanel that implements Scrollable before placing it in the
 * viewport, giving fixed scroll steps and a width that follows the viewport. setViewportView does
 * the wrapping and also copies the component's background and preferred size onto the viewport and
 * the scroll pane. setFillViewport acts on the current wrapper, so it needs an earlier
 * setViewportView; after the no-argument constructor the wrapper stays null until then.
 */
package com.ixtatia.ib.common.gui.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

@Deprecated
public class ScrollPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private ScrollablePanel scrollablePanel;




	public ScrollPanel() {
		super();
		super.setBackground(null);
	}




	public ScrollPanel(final JPanel panel) {
		super();
		super.setBackground(null);
		this.setViewportView(panel);
	}




	@Override
	public void setViewportView(final Component panel) {
		// Each call builds a new wrapper, so a fillViewport setting made earlier is dropped and
		// must be set again.
		this.scrollablePanel = new ScrollablePanel(panel);
		super.setViewportView(this.scrollablePanel);
		super.getViewport().setBackground(panel.getBackground());
		super.setPreferredSize(panel.getPreferredSize());
	}




	public Component getPanel() {
		return this.scrollablePanel.getPanel();
	}




	public void setFillViewport(final boolean b) {
		this.scrollablePanel.setFillViewport(b);
	}

	@Deprecated
	private static class ScrollablePanel extends JPanel implements Scrollable {

		private static final long serialVersionUID = 1L;

		/**
		 * Fixed pixel steps for arrow and page scrolling, whatever the orientation or direction.
		 */
		private static final int UNIT_INC = 50;
		private static final int BLOCK_INC = 80;

		private boolean fillViewport;




		public ScrollablePanel(final Component panel) {
			super();
			this.setLayout(new BorderLayout(0, 0));
			this.add(panel, BorderLayout.CENTER);
		}




		public void setFillViewport(final boolean fillViewport) {
			this.fillViewport = fillViewport;
		}




		public Component getPanel() {
			return null;
		}




		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return this.getPreferredSize();
		}




		@Override
		public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation,
				final int direction) {
			return UNIT_INC;
		}




		@Override
		public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation,
				final int direction) {
			return BLOCK_INC;
		}




		@Override
		public boolean getScrollableTracksViewportWidth() {
			// Always true, so the content is laid out at the viewport's width and needs no
			// horizontal scrolling.
			return true;
		}




		/**
		 * Tracks height only when fill is on, the parent is a JViewport and that viewport is
		 * taller than the preferred height; a 600-high viewport around a 400-high panel stretches
		 * it to 600, while a 300-high viewport keeps 400 and scrolls.
		 */
		@Override
		public boolean getScrollableTracksViewportHeight() {
			Container localContainer = SwingUtilities.getUnwrappedParent(this);
			if (this.fillViewport
					&& localContainer instanceof JViewport
					&& localContainer.getHeight() > this.getPreferredSize().height) {
				return true;
			}
			return false;
		}
	}

}
