/*
 * Base view that stacks a scroll pane holding the content area above a ButtonPanel, both in one
 * GridBagLayout column. Subclasses place their UI with setContentPanel, which puts it in the
 * center of contentPanel. That panel is wrapped in ScrollablePanel, so it always tracks the
 * viewport width, and its height too when the view is not scrollable. The IView hooks do nothing
 * here except return this component and the class's simple name, and the screenshot flag is
 * returned as passed in.
 */
package com.ixtatia.ib.ui.views.base;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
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
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

public class DefaultPanelView extends JPanel implements IView, IScreenshotRelevant {

    private static final long serialVersionUID = 1L;
    private final JPanel contentPanel;
    private final ButtonPanel buttonPanel;
    private final boolean saveAsScreenshot;

    /**
     * Defaults to a scrollable view with a visible button panel.
     */
    protected DefaultPanelView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            boolean saveAsScreenshot) {
        this(componentFactory, textBlockMapper, saveAsScreenshot, true, true);
    }

    protected DefaultPanelView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            boolean saveAsScreenshot, boolean scrollable) {
        this(componentFactory, textBlockMapper, saveAsScreenshot, scrollable, true);
    }

    protected DefaultPanelView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            boolean saveAsScreenshot, boolean scrollable, boolean setButtonPanelVisible) {
        this.saveAsScreenshot = saveAsScreenshot;

        setLayout(new GridBagLayout());
        addWhiteBackground(this);
        contentPanel = new JPanel(new BorderLayout(0, 0));
        addWhiteBackground(contentPanel);
        ScrollablePanel scrollablePanel = new ScrollablePanel(contentPanel);
        JScrollPane scrollPane = componentFactory.createScrollPane();
        addWhiteBackground(scrollPane);
        // Never horizontal: ScrollablePanel also tracks the viewport width, so content is squeezed
        // to fit instead.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        if (scrollable) {
            // Scrollable mode: 5 px padding and a vertical bar only when the content is taller
            // than the viewport.
            contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        } else {
            // Fixed mode: a 0 x 0 preferred size means the content asks for no room, and
            // fillViewport then stretches it to the viewport height, so a vertical bar is never
            // needed.
            contentPanel.setPreferredSize(new Dimension(0, 0));
            scrollablePanel.setFillViewport(true);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        }
        scrollPane.setViewportView(scrollablePanel);
        // The viewport is painted in the content's white, so the space below short content matches
        // it.
        scrollPane.getViewport().setBackground(contentPanel.getBackground());

        // Copied once, while contentPanel is still empty: 10 x 10 from the 5 px border on each
        // side in scrollable mode, 0 x 0 otherwise. Content added later does not update it.
        scrollPane.setPreferredSize(contentPanel.getPreferredSize());
        add(scrollPane,
                new ExtGridBagConstraints(0, 0).setWeight(1.0, 1.0).setFill(GridBagConstraints.BOTH).setAnchor(GridBagConstraints.NORTHWEST));
        buttonPanel = new ButtonPanel(componentFactory, textBlockMapper);
        add(buttonPanel,
                new ExtGridBagConstraints(0, 1).setWeight(1.0, 0.0).setFill(GridBagConstraints.HORIZONTAL).setAnchor(GridBagConstraints.SOUTHEAST));
        // Hiding the panel still builds it, so getButtonPanel never returns null.
        buttonPanel.setVisible(setButtonPanelVisible);
    }

    protected static void addWhiteBackground(JComponent c) {
        c.setBackground(Color.WHITE);
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Places the subclass's UI in the center of contentPanel, inside the scroll pane built by the
     * constructor.
     */
    protected void setContentPanel(final JPanel panel) {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> {
            if (contentPanel != null) {
                contentPanel.add(panel, BorderLayout.CENTER);
            }
        });
    }

    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    @Override
    public Component setUpPanel() {
        return this;
    }

    @Override
    public void viewHasBeenShown() {
        // empty by default
    }

    @Override
    public void cleanUp() {
        // empty by default
    }

    @Override
    public String getViewName() {
        // Uses the runtime class's simple name, so each subclass reports its own; an anonymous
        // subclass yields an empty name.
        return getClass().getSimpleName();
    }

    @Override
    public boolean saveScreenAsScreenshot() {
        return saveAsScreenshot;
    }

    /**
     * Viewport child that tells the scroll pane how to scroll: fixed steps and width tracking,
     * plus height tracking when fillViewport is set.
     */
    private static class ScrollablePanel extends JPanel implements Scrollable {

        private static final int BLOCK_INC = 80;
        private static final int UNIT_INC = 50;

        private static final long serialVersionUID = 1L;

        /**
         * False unless the constructor turns it on for a view that is not scrollable.
         */
        private boolean fillViewport;

        /**
         * @param panel
         *            The component to display in the viewport.
         */
        public ScrollablePanel(Component panel) {
            setLayout(new BorderLayout(0, 0));
            add(panel, BorderLayout.CENTER);
        }

        public void setFillViewport(boolean fillViewport) {
            this.fillViewport = fillViewport;
        }

        /**
         * Set to use the preferred size of the component, this will ensure that your viewport will scroll.
         */
        @Override
        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        /**
         * This will make the viewport scroll a consistent amount of pixels per unit scroll action.
         */
        @Override
        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            return UNIT_INC;
        }

        /**
         * This will make the viewport scroll a consistent amount of pixels per block scroll action.
         */
        @Override
        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            return BLOCK_INC;
        }

        /**
         * Tracking the width will force the component to the width of the viewport. This will prohibit a horizontal
         * scroll bar.
         */
        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        /**
         * If fill viewport is set and the viewport is taller than the needed component height, the component is
         * resized to fill the viewport.
         */
        @Override
        public boolean getScrollableTracksViewportHeight() {
            // getUnwrappedParent skips any JLayer wrapper so the JViewport is found. Example: a
            // 400 px viewport over content preferring 0 px returns true and stretches the panel to
            // 400 px. With the flag off, height follows the preferred size, and the vertical bar
            // appears once that height exceeds the viewport.
            Container localContainer = SwingUtilities.getUnwrappedParent(this);

            if (fillViewport && (localContainer instanceof JViewport)
                    && (localContainer.getHeight() > getPreferredSize().height)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
