/*
 * Builds a two-pane split screen. The left pane lists each IbActionStep with a status icon and a
 * description, and the right pane holds the current view panel under a title label. The
 * constructor creates all components through invokeAndWaitTolerant and records each step's icon
 * label, text area and row panel in three maps keyed by the step; repainting finds the components
 * through these maps. setUp registers this object as an "executionState" listener on every step
 * and inserts the view panel, and cleanUp undoes both, so the two calls must be paired. Each state
 * change restyles every step, and the divider sits at 0.31 of the width while more than one step
 * runs, otherwise at 0.33.
 */
package com.ixtatia.ib.common.gui.components;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewLayout;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.views.flashprogramming.FlashProgrammingView;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.IView;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserSplitPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserWindowLabelInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class OperationSequenceViewLayout implements IViewLayout, PropertyChangeListener {

    private static final IBProtocol logger = IBProtocol.getLogger(OperationSequenceViewLayout.class);
    private BrowserSplitPaneInDia splitPane;
    private BrowserWindowLabelInDia rightTitleLabel;
    private JPanel rightMasterPane;
    private JPanel leftContent;
    private JPanel leftMasterPane;

    /**
     * The three maps hold one entry per step. repaintLeftPane rebuilds the rows, and the new put
     * calls overwrite the entries, so the maps always point at the rows currently shown.
     */
    private final HashMap<IbActionStep, JLabel> stepIconMapRemoveWhenPossible;
    private final HashMap<IbActionStep, BrowserTextAreaInDia> stepDescriptionMapRemoveWhenPossible;
    private final HashMap<IbActionStep, JPanel> stepPanelMapRemoveWhenPossible;
    private final ITextBlockMapper textBlockMapper;
    private final IViewManager viewManager;
    /**
     * Must be non-null at construction, because createLeftContent iterates it without a check. The
     * null checks in registerListeners and cleanUp do not cover that path.
     */
    private final Set<IbActionStep> actionList;

    /**
     * Split pane width at the last divider placement. calculateDivLocater compares against it so
     * the divider is only reset when the width really changes.
     */
    private int lastPaneWith;
    /**
     * Divider position as a fraction of the split pane width, used for one running step or none;
     * DIV_LOC_MULTI is used when two or more run.
     */
    private static final double DIV_LOC = 0.33;
    private static final double DIV_LOC_MULTI = 0.31;

    public OperationSequenceViewLayout(final IViewManager aViewManager, final ITextBlockMapper aTextBlockMapper,
            final Set<IbActionStep> aActionList) {
        viewManager = aViewManager;
        textBlockMapper = aTextBlockMapper;
        actionList = aActionList;
        stepIconMapRemoveWhenPossible = Maps.newHashMap();
        stepDescriptionMapRemoveWhenPossible = Maps.newHashMap();
        stepPanelMapRemoveWhenPossible = Maps.newHashMap();
        // Components must exist before setUp, postShow or any property event uses them.
        createEdtView();
    }

    @Override
    public Component setUp(final JPanel currentViewPanel) {
        // Listeners are attached before the panel is inserted, so any state change from now on
        // restyles the step list.
        registerListeners();
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                rightMasterPane.add(currentViewPanel, BorderLayout.CENTER);
                adjustSplitPane();
            }
        });
        return splitPane;
    }

    @Override
    public void postShow(final JPanel rootDisplayPanel) {
        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                adjustSplitPane();
                rootDisplayPanel.repaint();
            }
        });
    }

    @Override
    public void cleanUp(final JPanel currentViewPanel) {
        // Removes the same "executionState" registration that registerListeners added. Without it,
        // the steps would keep calling back into a layout that is no longer shown.
        if (actionList != null) {
            for (IbActionStep action : actionList) {
                action.removePropertyChangeListener("executionState", this);
            }
        }

        IbSwingUtilitiesWithLogging.invokeAndWait(new Runnable() {

            @Override
            public void run() {
                rightMasterPane.remove(currentViewPanel);
            }
        });

    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final Object source = evt.getSource();
        // Only events from steps cause a repaint. Every step is restyled, not only the source,
        // because the title and the divider depend on how many steps are running.
        if (source instanceof IbActionStep) {
            repaintIbActionStepsEdt();
        }
    }

    @Override
    public String getLayoutName() {
        return "OperationSequence SplitScreen Layout";
    }

    private void createEdtView() {
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable() {

            @Override
            public void run() {
                doCreateView();
                // Records the initial width, which is usually 0 before the pane is laid out, so
                // the first real resize counts as a width change.
                lastPaneWith = splitPane.getWidth();
            }

        });
    }

    private void doCreateView() {
        splitPane = new BrowserSplitPaneInDia(1, false);
        splitPane.setName("OperationSequenceViewLayoutSplitPane");
		
        /* create left Scroll View */
        leftContent = createLeftContent();
        leftMasterPane = createLeftMasterPane(leftContent);
        rightTitleLabel = new BrowserWindowLabelInDia();
        /* create the panel on the right side */
        rightMasterPane = createRightMasterPane();

        // Must run after rightTitleLabel and leftContent exist, because styling a RUNNING step
        // writes the title and scrolls leftContent.
        repaintIbActionSteps();
        splitPane.setLeftComponent(leftMasterPane);
        splitPane.setRightComponent(rightMasterPane);
        splitPane.setDividerLocation(getDivLocValue());
        splitPane.setEnabled(true);
        // Every divider move, including ones made by this class, rebuilds the left pane and
        // restyles all steps.
        splitPane.addPropertyChangeListener("dividerLocation", createDividerListener());
        splitPane.validate();
    }

    private JPanel createLeftContent() {
        /* create left panel to show the different steps to do */
        JPanel leftContent = new JPanel();
        leftContent.setName("OperationSequenceViewLayoutSplitPaneLeft");
        leftContent.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        leftContent.setLayout(new BoxLayout(leftContent, BoxLayout.Y_AXIS));
        // BoxLayout honours the maximum width, so the step list keeps a width between 160 and 320
        // pixels.
        leftContent.setMaximumSize(new Dimension(320, 0));
        leftContent.setMinimumSize(new Dimension(160, 0));
        // A single constraints object is reused across all rows. gridy stays 0, so each row lays
        // out icon, text and spacer at gridx 0, 1 and 2.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.anchor = GridBagConstraints.CENTER;

        for (IbActionStep actionStep : actionList) {

            /* create mini JPanel to combine */
            JPanel stepPanel = new JPanel();
            stepPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
            stepPanel.setLayout(new GridBagLayout());
            stepPanel.setMaximumSize(new Dimension(1024, 40));

            /*
             * set a default icon (empty) as we don't have passed or failed so
             * far
             */
            JLabel stepIconLabel = new JLabel();
            stepIconLabel.setPreferredSize(new Dimension(30, 30));
            gbc.gridx = 0;
            gbc.weightx = 1;
            stepPanel.add(stepIconLabel, gbc);

            /* set the description */
            BrowserTextAreaInDia stepDescription = new BrowserTextAreaInDia();
            stepDescription.setLineWrap(true);
            stepDescription.setWrapStyleWord(true);
            String message = actionStep.getDescription();
            stepDescription.setText(message);
            stepDescription.setMaximumSize(new Dimension(1024, 40));
            stepDescription.setEditable(false);
            gbc.gridx = 1;
            gbc.weightx = 1;
            stepPanel.add(stepDescription, gbc);

            // A 10-pixel spacer keeps the description text away from the right edge.
            JLabel dummy = new JLabel();
            dummy.setPreferredSize(new Dimension(10, 0));
            gbc.gridx = 2;
            gbc.weightx = 1;
            stepPanel.add(dummy, gbc);

            leftContent.add(stepPanel);
            stepDescriptionMapRemoveWhenPossible.put(actionStep, stepDescription);
            stepIconMapRemoveWhenPossible.put(actionStep, stepIconLabel);
            stepPanelMapRemoveWhenPossible.put(actionStep, stepPanel);
        }

        // Glue takes up the spare height, so the rows stay packed at the top.
        leftContent.add(Box.createVerticalGlue());
        leftContent.revalidate();

        return leftContent;
    }

    private JPanel createLeftMasterPane(final JPanel leftContent) {

        /* wrap the step list in a scroll pane */
        JScrollPane scrollPane = new JScrollPane(leftContent);
        // With no horizontal scrolling, long descriptions wrap inside the fixed width instead of
        // widening the pane.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        // left title left pane
        BrowserWindowLabelInDia leftTitleLabel = new BrowserWindowLabelInDia();
        String leftTitle = textBlockMapper.getText(TBIDs.PROGRESS);
        leftTitleLabel.setText(leftTitle);

        JPanel leftMasterPane = new JPanel(new BorderLayout());
        leftMasterPane.add(scrollPane, BorderLayout.CENTER);
        leftMasterPane.add(leftTitleLabel, BorderLayout.NORTH);

        return leftMasterPane;
    }

    private JPanel createRightMasterPane() {
        JPanel rightPanel;
        Dimension myDim;
        myDim = new Dimension();
        // Minimum size of 700 by 500 for the right panel. The split pane keeps at least this much
        // room for the hosted view.
        myDim.setSize(700, 500);
        rightPanel = new JPanel(new BorderLayout());
        rightPanel.setName("OperationSequenceViewLayoutSplitPaneRight");
        rightPanel.add(rightTitleLabel, BorderLayout.NORTH);
        rightPanel.setMinimumSize(myDim);
        return rightPanel;
    }

    private PropertyChangeListener createDividerListener() {
        return new PropertyChangeListener() {

            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                repaintSplitPane();
            }
        };
    }

    private void repaintSplitPane() {
        // lastPaneWith is updated before setDividerLocation. The nested dividerLocation event that
        // this call may fire therefore sees no width change and does not move the divider again.
        calculateDivLocater();
        repaintRightFlashProgrammingPane();
        repaintLeftPane();
        repaintIbActionSteps();
    }

    private void calculateDivLocater() {
        int currentPaneWidth = splitPane.getWidth();
        final boolean hasWidthChanged = lastPaneWith != currentPaneWidth;

        if (hasWidthChanged) {
            lastPaneWith = currentPaneWidth;
            splitPane.setDividerLocation(getDivLocValue());
        }
    }

    private void repaintRightFlashProgrammingPane() {
        IView activeView = viewManager.getActiveView();
        // Removing and pushing the active FlashProgrammingView again makes the view manager lay it
        // out at the new size.
        if (activeView instanceof FlashProgrammingView) {
            // re-push the active view so it is laid out again
            viewManager.removeView(activeView);
            viewManager.pushView(activeView);
        }
    }

    private void repaintLeftPane() {
        // The step list is rebuilt from scratch. The maps then hold the new rows, and
        // repaintIbActionSteps restyles them from the current states.
        leftContent = createLeftContent();
        leftMasterPane = createLeftMasterPane(leftContent);
        splitPane.remove(leftMasterPane);
        splitPane.setLeftComponent(leftMasterPane);
    }

    private void repaintIbActionStepsEdt() {
        // Property events can arrive on any thread, so the restyle is moved onto the Swing event
        // thread.
        IbSwingUtilitiesWithLogging.invokeAndWaitTolerant(new Runnable() {

            @Override
            public void run() {
                repaintIbActionSteps();
            }
        });
    }

    private void repaintIbActionSteps() {
        for (IbActionStep ibActionStep : actionList) {
            repaintIbActionStep(ibActionStep);
        }
    }

    private void repaintIbActionStep(final IbActionStep ibActionStep) {
        BrowserTextAreaInDia browserTextAreaInDia = stepDescriptionMapRemoveWhenPossible.get(ibActionStep);
        JLabel iconLabel = stepIconMapRemoveWhenPossible.get(ibActionStep);
        JPanel jPanel = stepPanelMapRemoveWhenPossible.get(ibActionStep);
        // A step with no row in the maps is skipped instead of failing.
        if ((browserTextAreaInDia == null) || (iconLabel == null) || (jPanel == null)) {
            return;
        }

        iconLabel.setAlignmentX(0.5f);
        iconLabel.setAlignmentY(0.5f);

        IbExecutionStatus actionStepExecutionState = ibActionStep.getIbExecutionStatus();
        Font deriveFontItalic = browserTextAreaInDia.getFont().deriveFont(Font.ITALIC);
        Font deriveFontPlain = browserTextAreaInDia.getFont().deriveFont(Font.PLAIN);
        Font deriveBoldItalicFont = browserTextAreaInDia.getFont().deriveFont(Font.BOLD | Font.ITALIC);
        // An enum switch, so a null status throws NullPointerException. Fonts are derived from the
        // text area's current font, so each case sets its style fresh. A DISABLED step is not
        // scrolled into view.
        switch (actionStepExecutionState) {

            case WAITING:
                iconLabel.setIcon(null);
                browserTextAreaInDia.setFont(deriveFontPlain);
                setScrollVisible(jPanel);
                break;
            case RUNNING:
                // Each RUNNING step overwrites the right title, so with several running, the last
                // one in actionList iteration order sets it.
                String titleBar = calculateTitleBarFor(ibActionStep);
                rightTitleLabel.setText(titleBar);
                iconLabel.setIcon(null);
                browserTextAreaInDia.setFont(deriveBoldItalicFont);
                setScrollVisible(jPanel);
                break;
            case FAILED:
                iconLabel.setIcon(new ImageIcon(new FailResultType(null).getIcon(1)));
                browserTextAreaInDia.setFont(deriveFontItalic);
                setScrollVisible(jPanel);
                break;
            case SUCCESS:
                iconLabel.setIcon(new ImageIcon(new PassResultType(null).getIcon(1)));
                browserTextAreaInDia.setFont(deriveFontItalic);
                setScrollVisible(jPanel);
                break;
            case DISABLED:
                iconLabel.setIcon(new ImageIcon(new FailResultType(null).getIcon(1)));
                browserTextAreaInDia.setFont(deriveFontPlain);
                browserTextAreaInDia.setForeground(Color.LIGHT_GRAY);
                break;
            default:
                logger.warn("do nothing - no plausible excecution State= " + actionStepExecutionState);
                break;
        }
    }

    private String calculateTitleBarFor(final IbActionStep ibActionStep) {
        String titleBar;
        if (checkMultipleIbActionsRunning()) {
            // This is usually reached during a restyle on the event thread, so the divider change
            // is queued to run after the restyle finishes.
            adjustDivLocaterLater();
            titleBar = calculateMultipleTitleBarFor(ibActionStep);
        } else {         
            titleBar = ibActionStep.getTitleBar();
        }
        return titleBar;
    }

    private String calculateMultipleTitleBarFor(final IbActionStep ibActionStep) {
        // While several steps run, a PROGRAMMING step shows a combined title of the PARALLEL and
        // PROG texts joined by a space. Other types keep their own title.
        if (ibActionStep.getActionType() == IbActionType.PROGRAMMING) {
            return textBlockMapper.getText(TBIDs.PARALLEL) + " " + textBlockMapper.getText(TBIDs.PROG);
        } else {
            String titleBar = ibActionStep.getTitleBar();
            return titleBar;
        }

    }

    private boolean checkMultipleIbActionsRunning() {
        // Counts steps whose status is RUNNING. Example: with three steps of which two run, the
        // count is 2 and the method returns true.
        int runningSize = actionList.stream().filter(iba -> iba.getIbExecutionStatus() == IbExecutionStatus.RUNNING).collect(Collectors.toList()).size();

        if (runningSize > 1) {
            return true;
        }
        return false;
    }

    private void setScrollVisible(final JPanel jPanel) {
        // The row panel is a direct child of leftContent, so its bounds are already in leftContent
        // coordinates, as scrollRectToVisible expects.
        leftContent.scrollRectToVisible(jPanel.getBounds());
    }

    private void registerListeners() {
        if (actionList != null) {
            for (IbActionStep action : actionList) {
                action.addPropertyChangeListener("executionState", this);
            }
        }
    }

    private void adjustDivLocaterLater() {
        IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {

            @Override
            public void run() {
                adjustSplitPane();
            }

        });

    }

    private void adjustSplitPane() {
        // Resize weight and divider location use the same fraction, so extra width is shared in
        // the same ratio as the divider position.
        splitPane.setResizeWeight(getDivLocValue());
        splitPane.setDividerLocation(getDivLocValue());
        splitPane.setEnabled(true);
        splitPane.revalidate();
    }

    private double getDivLocValue() {
        // Example: with one step running, the result is 0.33. When a second step starts, it
        // becomes 0.31.
        return (checkMultipleIbActionsRunning() ? DIV_LOC_MULTI : DIV_LOC);
    }
}
