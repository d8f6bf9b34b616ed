/*
 * Builds a white Swing view that stacks a content area above a button panel in a single
 * GridBagLayout column. The content takes all spare space, while the buttons only stretch
 * horizontally. The content sits in a width-tracking scroll panel, so it never scrolls sideways.
 * The scrollable flag chooses between vertical scrolling as needed and a fixed area that fills the
 * viewport. Subclasses swap the content through setContentPanel, and button listeners are
 * forwarded to the button panel.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IView;
import com.ixtatia.ib.ui.components.ExtGridBagConstraints;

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
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

public class DefaultPanelView extends JPanel implements IView
{

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel;
	private final ButtonPanel buttonPanel;

	private final boolean saveAsScreenshot;

	public DefaultPanelView(boolean saveAsScreenshot)
	{
		this(saveAsScreenshot, true, true);
	}

	protected DefaultPanelView(boolean saveAsScreenshot, boolean scrollable)
	{
		this(saveAsScreenshot, scrollable, true);
	}

	protected DefaultPanelView(boolean saveAsScreenshot, boolean scrollable, boolean setButtonPanelVisible)
	{
		this.saveAsScreenshot = saveAsScreenshot;
		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);

		contentPanel = new JPanel(new BorderLayout(0, 0));
		contentPanel.setBackground(Color.WHITE);

		// Wrapping contentPanel lets the Scrollable methods below control width tracking and
		// scroll steps without changing contentPanel itself.
		ScrollablePanel scrollablePanel = new ScrollablePanel(contentPanel);

		JScrollPane scrollPane = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
				.getJbuttonPaneComponentFactory().createScrollPane();
		scrollPane.setBackground(Color.WHITE);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		if (scrollable)
		{
			contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		else
		{
			// A zero preferred size keeps the content from asking for more room than the view has;
			// fillViewport then stretches it to the viewport height.
			contentPanel.setPreferredSize(new Dimension(0, 0));
			scrollablePanel.setFillViewport(true);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		}

		scrollPane.setViewportView(scrollablePanel);
		scrollPane.getViewport().setBackground(contentPanel.getBackground());
		// Copies the preferred size at construction time; in the non-scrollable case it is 0x0, so
		// the scroll pane gets only what the grid weight gives it.
		scrollPane.setPreferredSize(contentPanel.getPreferredSize());
		add(scrollPane, new ExtGridBagConstraints(0, 0).setWeight(1D, 1D).setFill(GridBagConstraints.BOTH)
				.setAnchor(GridBagConstraints.NORTHWEST));

		buttonPanel = new ButtonPanel();
		add(buttonPanel, new ExtGridBagConstraints(0, 1).setWeight(1D, 0D).setFill(GridBagConstraints.HORIZONTAL)
				.setAnchor(GridBagConstraints.SOUTHEAST));
		buttonPanel.setVisible(setButtonPanelVisible);
	}

	public JPanel getContentPanel()
	{
		return contentPanel;
	}

	protected void setContentPanel(final JPanel panel)
	{
		ThreadUtil.invokeAndWaitTolerant(() -> {
			if (contentPanel != null)
			{
				// Clears the earlier content first, so only the newly given panel is shown in the
				// centre.
				contentPanel.removeAll();
				contentPanel.add(panel, BorderLayout.CENTER);
			}
		});
	}

	public ButtonPanel getButtonPanel()
	{
		return buttonPanel;
	}

	public void addButtonEventListener(ButtonPanelEventListener listener)
	{
		getButtonPanel().addButtonListener(listener);
	}

	public void removeButtonEventListener(ButtonPanelEventListener listener)
	{
		getButtonPanel().removeButtonListener(listener);
	}

	@Override
	public Component setUpPanel()
	{
		return this;
	}

	@Override
	public void viewHasBeenShown()
	{
		// nothing to do
	}

	@Override
	public void cleanUp()
	{
		// nothing to do
	}

	@Override
	public String getViewName()
	{
		return getClass().getSimpleName();
	}

	public void contentChanged()
	{
		// Only revalidates the layout; call it after changing content so sizes and scrollbars
		// update.
		revalidate();
	}

	/**
	 * Keeps its width equal to the viewport, so horizontal scrolling never happens, and reports
	 * fixed scroll steps.
	 */
	private static class ScrollablePanel extends JPanel implements Scrollable
	{
		/**
		 * Scroll steps in pixels: 50 per unit, 80 per block, whatever the orientation or visible
		 * area.
		 */
		private final static int BLOCK_INC = 80;
		private final static int UNIT_INC = 50;

		private static final long serialVersionUID = 1L;
		private boolean fillViewport;

		public ScrollablePanel(Component panel)
		{
			setLayout(new BorderLayout(0, 0));
			add(panel, BorderLayout.CENTER);
		}

		public void setFillViewport(boolean fillViewport)
		{
			this.fillViewport = fillViewport;
		}

		@Override
		public Dimension getPreferredScrollableViewportSize()
		{
			return getPreferredSize();
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			return UNIT_INC;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			return BLOCK_INC;
		}

		@Override
		public boolean getScrollableTracksViewportWidth()
		{
			return true;
		}

		@Override
		public boolean getScrollableTracksViewportHeight()
		{
			// Tracks height only when filling is on and the viewport is taller than the content.
			// Example: a viewport of 400 with a preferred height of 300 returns true and stretches
			// the content to 400; with a preferred height of 500 it returns false and the content
			// keeps its 500.
			final Container localContainer = SwingUtilities.getUnwrappedParent(this);
			if (fillViewport && (localContainer instanceof JViewport))
			{
				final JViewport localJViewport = (JViewport) localContainer;
				if (localJViewport.getHeight() > getPreferredSize().height)
				{
					return true;
				}
			}
			return false;
		}
	}
}
