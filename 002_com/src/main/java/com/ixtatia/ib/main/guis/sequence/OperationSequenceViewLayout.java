/*
 * Holds two content panels side by side in a resizable split pane, with the divider first set to a
 * third of the width. update, updateActionStep and rebuildLayout pass the step set, or a single
 * step, to both contents through invoke-and-wait helpers. setUp and cleanUp give the root view
 * panel to, and take it back from, any content that is a ViewContainer. Moving the divider
 * notifies the registered layout-changed listeners. rebuildLayout resets the divider to its
 * proportion only when the pane width has changed since the last check.
 */
package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserSplitPaneInDia;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Split-screen layout for the operation sequence with a left and a right
 * content panel.
 */
public class OperationSequenceViewLayout implements IOperationSequenceViewLayout
{
    /**
     * Used as a proportion of the pane size by setDividerLocation(double), not as a pixel
     * position.
     */
    private static final double DIV_LOC = 0.33;
    private BrowserSplitPaneInDia splitPane;
    private final OperationSequenceViewContentPanel leftContent;
    private final OperationSequenceViewContentPanel rightContent;
    /**
     * The pane width recorded at the last check. calculateDivLocater compares it with the current
     * width to detect resizing.
     */
    private int lastPaneWith;
    private final List<ILayoutChangedListener> layoutChangedListeners;

    public OperationSequenceViewLayout(IOperationSequenceViewContent leftContent,
            IOperationSequenceViewContent rightContent)
    {
        this.leftContent = leftContent.getPanel();
        this.rightContent = rightContent.getPanel();
        this.layoutChangedListeners = Lists.newArrayList();
        this.createSplitPane();
    }

    /**
     * Creates splitPane to allow user interaction with the size of the two
     * panes.
     */
    private void createSplitPane()
    {
        // Every other method uses splitPane, so they depend on this runnable having run during
        // construction.
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() ->
        {
            splitPane = new BrowserSplitPaneInDia(JSplitPane.HORIZONTAL_SPLIT, false);
            splitPane.setName("OperationSequenceViewLayoutSplitPane");
            splitPane.setLeftComponent(leftContent);
            splitPane.setRightComponent(rightContent);
            splitPane.setDividerLocation(DIV_LOC);
            splitPane.setEnabled(true);
            // The listener is added after the initial divider placement, so that placement
            // notifies no one.
            splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, createDividerListener());
            splitPane.validate();
            this.lastPaneWith = splitPane.getWidth();
        });
    }
    /**
     * Passes the current view panel to the contents.
     * Will allways return same Component
     */
    @Override
    public Component setUp(JPanel currentViewPanel)
    {
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable()
        {
            // Swing EDT
            @Override
            public void run()
            {
                if(rightContent instanceof ViewContainer) {
                    ((ViewContainer) rightContent).setViewRootPanel(currentViewPanel);
                }
                if(leftContent instanceof ViewContainer) {
                    ((ViewContainer) leftContent).setViewRootPanel(currentViewPanel);
                }
            }
        });
        // The split pane is the component returned on every call.
        return splitPane;
    }

    @Override
    public void postShow(final JPanel rootDisplayPanel)
    {
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                splitPane.setEnabled(true);
                splitPane.revalidate();
                rootDisplayPanel.repaint();
            }
        });
    }

    @Override
    public void cleanUp(final JPanel currentViewPanel)
    {
        // The contents are cleaned up on the calling thread, before the root panel is detached
        // inside the helper.
        leftContent.cleanUp();
        rightContent.cleanUp();
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                if(rightContent instanceof ViewContainer) {
                    ((ViewContainer) rightContent).removeViewRootPanel(currentViewPanel);
                }
                if(leftContent instanceof ViewContainer) {
                    ((ViewContainer) leftContent).removeViewRootPanel(currentViewPanel);
                }
            }
        });
    }

    @Override
    public String getLayoutName()
    {
        return "OperationSequence SplitScreen Layout";
    }

    @Override
    public void update(Set<IbActionStep> actionSteps)
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> 
        {
            leftContent.update(actionSteps);
            rightContent.update(actionSteps);
        });
    }

    @Override
    public void updateActionStep(IbActionStep actionStep)
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> 
        {
            leftContent.updateActionStep(actionStep);
            rightContent.updateActionStep(actionStep);
            splitPane.revalidate();
        });
    }
    /**
     * Rebuilds Layout. 
     */
    @Override
    public void rebuildLayout(Set<IbActionStep> actionSteps)
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() -> 
        {
            // Because the divider is reset only on a width change, a divider the user has dragged
            // stays where it was put while the width stays the same.
            this.calculateDivLocater();
            leftContent.update(actionSteps);
            // The left content is removed and set again, so the split pane holds the freshly
            // rebuilt panel as its left component.
            splitPane.remove(leftContent);
            splitPane.setLeftComponent(leftContent);
            rightContent.update(actionSteps);
            splitPane.revalidate();
        });    
    }

    @Override
    public void addLayoutChangedListener(ILayoutChangedListener listener)
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() ->
        {
            // The contains check means a listener is added once, however many times show is
            // called.
            if (!this.layoutChangedListeners.contains(listener))
            {
                this.layoutChangedListeners.add(listener);
            }
        });
    }
    
    @Override
    public void removeLayoutChangedListener(ILayoutChangedListener listener)
    {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(() ->
        {
            if (this.layoutChangedListeners.contains(listener))
            {
                this.layoutChangedListeners.remove(listener);
            }
        });
    }
    private PropertyChangeListener createDividerListener()
    {
        return new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent pce)
            {
                // This fires on every divider location change, including the programmatic reset in
                // calculateDivLocater.
                layoutChangedListeners.forEach(l -> l.layoutChanged());
            }
        };
    }
    private void calculateDivLocater()
    {
        int currentPaneWidth = splitPane.getWidth();
        // Example: with lastPaneWith at 900 and a current width of 1200, the width is recorded as
        // 1200 and the divider moves to about a third of the pane. That move fires the divider
        // listener again, and the next check sees no change, so the cycle stops.
        boolean hasWidthChanged = lastPaneWith != currentPaneWidth;
        if (hasWidthChanged)
        {
            lastPaneWith = currentPaneWidth;
            splitPane.setDividerLocation(DIV_LOC);
        }
    }
}
