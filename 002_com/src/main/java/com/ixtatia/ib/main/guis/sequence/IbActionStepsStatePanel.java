/*
 * Shows each action step as one row in a scrollable vertical list under a "progress" header, and
 * restyles each row by its execution status. update rebuilds every row and fills three maps keyed
 * by step, which link each step to its icon label, its description text area and its row panel.
 * repaintIbActionStep reads those maps, so a row can only be restyled after update has built it.
 * updateActionStep either restyles one row or, when a VUM step asks for replanning, adds its
 * container's unsuccessful steps and rebuilds the whole panel.
 */
package com.ixtatia.ib.main.guis.sequence;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.types.IbVumActionStep;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * View will display assigned IbActionSteps. Seven possible Execution States are defined.
 * These are reflected in the representation. 
 */
public class IbActionStepsStatePanel extends OperationSequenceViewContentPanel
{
    private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsStatePanel.class);
    /**
     * The set last passed to update. It is held by reference, not copied, and updateActionStep
     * adds replanned steps to it.
     */
    private Set<IbActionStep> actionSteps;
    /**
     * These three maps are cleared and refilled on every update. They are keyed by the step
     * object, so lookups follow the step's equals and hashCode.
     */
    private final HashMap<IbActionStep,JLabel> stepIconMapRemoveWhenPossible;
    private final HashMap<IbActionStep,JTextArea> stepDescriptionMapRemoveWhenPossible;
    private final HashMap<IbActionStep,JPanel> stepPanelMapRemoveWhenPossible;
    private final ITextBlockMapper tbMapper;
    /**
     * Looked up from the service registry once per panel, when the panel is constructed.
     */
    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
            .getComponentFactory();
    private JPanel contentPanel;
    public IbActionStepsStatePanel()
    {
        tbMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        stepIconMapRemoveWhenPossible=Maps.newHashMap();
        stepDescriptionMapRemoveWhenPossible=Maps.newHashMap();
        stepPanelMapRemoveWhenPossible=Maps.newHashMap();
    }
    
    /**
     * Removes all current components and rebuilds the panel for the given action steps.
     */
    @Override
    public void update(final Set<IbActionStep> actionSteps)
    {
        // Old components are removed first so the rebuilt title and scroll pane replace the
        // previous ones instead of stacking under them.
        removeAll();
        this.actionSteps = actionSteps;
        // The maps are emptied before createLeftContent refills them, so steps that are not in the
        // new set get no row and are ignored by repaintIbActionStep.
        stepIconMapRemoveWhenPossible.clear();
        stepDescriptionMapRemoveWhenPossible.clear();
        stepPanelMapRemoveWhenPossible.clear();
        contentPanel=createLeftContent();
        JScrollPane scrollPane = new JScrollPane(contentPanel);
        // With no horizontal scrolling, long descriptions wrap inside their text areas instead of
        // widening the list.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        JLabel leftTitleLabel = componentFactory.createHeaderLabel();
        leftTitleLabel.setName("IbActionStepsTitleLabel");
        String leftTitle = tbMapper.getText(TBIDs.PROGRESS);
        leftTitleLabel.setText(leftTitle);
        this.setLayout(new BorderLayout());
        add(leftTitleLabel,BorderLayout.NORTH);
        add(scrollPane,BorderLayout.CENTER);
        // Each row is styled by its step's current status once every row and map entry exists.
        this.actionSteps.forEach(as -> this.repaintIbActionStep(as));
    }

    private JPanel createLeftContent()
    {
        JPanel leftContent = new JPanel();
        leftContent.setName("OperationSequenceViewLayoutSplitPaneLeft");
        leftContent.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        leftContent.setLayout(new BoxLayout(leftContent, BoxLayout.Y_AXIS));
        leftContent.setMaximumSize(new Dimension(320, 0));
        leftContent.setMinimumSize(new Dimension(160, 0));
        // One constraints object is reused for all cells. GridBagLayout copies constraints on each
        // add, so changing gridx afterwards does not move cells already added.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        
        // Rows appear in the iteration order of the step set.
        for (IbActionStep actionStep : actionSteps)
        {
            String message = actionStep.getDescription();
            JPanel stepPanel = new JPanel();
            // Component names embed the description, so two steps with equal descriptions produce
            // rows with equal names.
            stepPanel.setName("IbActionStepPanelPrefix" + message);
            stepPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
            stepPanel.setLayout(new GridBagLayout());
            stepPanel.setMaximumSize(new Dimension(1024,40));

            JLabel stepIconLabel = componentFactory.createLabel();
            stepIconLabel.setName("IbActionStepIconLabelPrefix" + message);
            stepIconLabel.setPreferredSize(new Dimension(30, 30));
            gbc.gridx = 0;
            gbc.weightx = 1.0D;
            stepPanel.add(stepIconLabel, gbc);

            JTextArea stepDescription = componentFactory.createTextArea();
            stepDescription.setLineWrap(true);
            stepDescription.setWrapStyleWord(true);
            stepDescription.setText(message);
            stepDescription.setMaximumSize(new Dimension(1024,40));
            stepDescription.setEditable(false);
            gbc.gridx = 1;
            gbc.weightx = 1.0D;
            stepPanel.add(stepDescription, gbc);

            // A 10-pixel-wide spacer in the third column keeps a gap at the row's right edge.
            JLabel dummy = componentFactory.createLabel();
            dummy.setPreferredSize(new Dimension(10, 0));
            gbc.gridx = 2;
            gbc.weightx = 1.0D;
            stepPanel.add(dummy, gbc);
            
            leftContent.add(stepPanel);
            // These entries are what repaintIbActionStep and setScrollVisible later use to find
            // this step's row.
            stepDescriptionMapRemoveWhenPossible.put(actionStep, stepDescription);
            stepIconMapRemoveWhenPossible.put(actionStep, stepIconLabel);
            stepPanelMapRemoveWhenPossible.put(actionStep, stepPanel);
        }

        // The glue takes up the spare height so rows stay packed at the top when they do not fill
        // the view.
        leftContent.add(Box.createVerticalGlue());
        leftContent.revalidate();
        return leftContent;
    }
    /**
     * Updates font, colour and icon of the row belonging to the given
     * IbActionStep according to its execution state.
     */
    private void repaintIbActionStep(IbActionStep ibActionStep)
    {
        final JTextArea browserTextAreaInDia = stepDescriptionMapRemoveWhenPossible.get(ibActionStep);
        final JLabel iconLabel = stepIconMapRemoveWhenPossible.get(ibActionStep);
        final JPanel jPanel = stepPanelMapRemoveWhenPossible.get(ibActionStep);
        // A step with no row, such as one added after the last update, is skipped without any
        // change.
        if (browserTextAreaInDia == null || iconLabel == null || jPanel == null)
        {
            return;
        }
        iconLabel.setAlignmentX(0.5F);
        iconLabel.setAlignmentY(0.5F);
        IbExecutionStatus actionStepExecutionState = ibActionStep.getIbExecutionStatus();
        // The styles are derived from the area's current font, so only the style changes and the
        // family and size are kept.
        Font deriveFontItalic = browserTextAreaInDia.getFont().deriveFont(Font.ITALIC);
        Font deriveFontPlain = browserTextAreaInDia.getFont().deriveFont(Font.PLAIN);
        Font deriveBoldItalicFont = browserTextAreaInDia.getFont().deriveFont(Font.BOLD | Font.ITALIC);
        // WAITING is plain and RUNNING is bold italic, both with no icon; FAILED and SUCCESS are
        // italic with a cross or a tick. These four also scroll the row into view. DISABLED and
        // INTERRUPTED are plain and light grey and do not scroll.
        switch (actionStepExecutionState)
        {
            case WAITING:
                iconLabel.setIcon(null);
                browserTextAreaInDia.setFont(deriveFontPlain);
                setScrollVisible(jPanel);
                break;
            case RUNNING:
                iconLabel.setIcon(null);
                browserTextAreaInDia.setFont(deriveBoldItalicFont);
                setScrollVisible(jPanel);
                break;
            case FAILED:
                iconLabel.setIcon(IbIcons.getCross16());
                browserTextAreaInDia.setFont(deriveFontItalic);
                setScrollVisible(jPanel);
                break;
            case SUCCESS:
                iconLabel.setIcon(IbIcons.getTick16());
                browserTextAreaInDia.setFont(deriveFontItalic);
                setScrollVisible(jPanel);
                break;
            case DISABLED:
                iconLabel.setIcon(IbIcons.getCross16());
                browserTextAreaInDia.setFont(deriveFontPlain);
                browserTextAreaInDia.setForeground(Color.LIGHT_GRAY);
                break;
            // The row is left as it is; replanning is handled in updateActionStep.
            case REPLAN:
                break;
            case INTERRUPTED:
                iconLabel.setIcon(IbIcons.getExit());
                browserTextAreaInDia.setFont(deriveFontPlain);
                browserTextAreaInDia.setForeground(Color.LIGHT_GRAY);
                break;
            default:
                logger.warn("do nothing - no plausible excecution State= " + actionStepExecutionState);
        }
    }
    
    private void setScrollVisible(JPanel jPanel)
    {
        // The row is a direct child of contentPanel, so its bounds are in contentPanel
        // coordinates, and scrollRectToVisible passes the request up to the enclosing scroll
        // pane's viewport.
        contentPanel.scrollRectToVisible(jPanel.getBounds());
    }
    
    @Override
    public void updateActionStep(IbActionStep actionStep)
    {
        // An empty list means no replanning, so only this step's row is restyled. Otherwise the
        // full rebuild below also gives the added steps their rows.
        List<IbActionStep> vumReplanedSteps= buildFailedVumStepsToReplan(actionStep);
        if(!vumReplanedSteps.isEmpty()) {
            // Adding to a Set ignores steps that are already present, so each step gets at most
            // one row.
            actionSteps.addAll(vumReplanedSteps);
            this.update(this.actionSteps);
        }else {
            this.repaintIbActionStep(actionStep);
        }
    }
    
    /**
     * Nothing is held outside the Swing components, which are replaced on the next update.
     */
    @Override
    public void cleanUp()
    {
    }
    
    
    @Override
    public OperationSequenceViewContentPanel getPanel()
    {
        // Returning itself lets the layout place this panel directly into its split pane.
        return this;
    }

    private List<IbActionStep> buildFailedVumStepsToReplan(final IbActionStep ibActionStep)
    {
        // Example: a plain IbActionStep in REPLAN, or a VUM step in RUNNING, fails this test and
        // yields an empty list.
        boolean shallReplanFailedVumIbActions = ibActionStep instanceof IbVumActionStep
                && ibActionStep.getIbExecutionStatus() == IbExecutionStatus.REPLAN;
        if (shallReplanFailedVumIbActions)
        {
            IbVumActionStep vumActionStep = (IbVumActionStep) ibActionStep;
            VumIbActionStepContainer vumContainer = vumActionStep.getContainer();
            // Identity comparison: only the VUM step that its container reports as its own
            // triggers replanning.
            if (vumContainer.getVumActionStep() == ibActionStep)
            {
                // Keeps the container's steps whose action result is not a success, whatever their
                // execution status.
                return vumContainer.getIbActionSteps().stream().filter(a -> !a.getActionResult().isSuccess())
                        .toList();
            }
        }
        return Lists.newArrayList();
    }
}
