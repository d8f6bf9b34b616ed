/*
 * Builds a white single-column grid with a header and one label per on-off pre-condition, then
 * refreshes those labels from a view model. The constructor creates each label from the text block
 * mapper and records it in labelMap under its presentation constant. update later looks the labels
 * up by the keys of the model's result map and posts visibility and icon changes to the Swing
 * event thread, followed by a revalidation.
 */
package com.ixtatia.ib.main.onlineoffline.precondition.details;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for contents of the On-Off pre-conditions
 *
 */
class OnOffPreconditionDetailContentPanel extends JPanel {

    /**
     * Resolves text block ids to display text, both for the header and labels built in the
     * constructor and for the maintenance text with its argument.
     */
    private final ITextBlockMapper textBlockMapper;
    /**
     * Taken from the GUI component service in the service registry; every pre-condition label of
     * the panel is created through it.
     */
    private final ComponentFactory componentFactory;
    /**
     * Links each presentation constant to the label that shows it, so update can reach labels
     * through the keys of the model map; filled in the constructor with six entries.
     */
    private final Map<OnOffPreconDefPresentation, JLabel> labelMap;

    /**
     * @param textBlockMapper The text block mapper
     */
    OnOffPreconditionDetailContentPanel(final ITextBlockMapper textBlockMapper) {
        this.textBlockMapper = textBlockMapper;
        componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        setName("OnOffPreConDetailPanel");
        labelMap = Maps.newHashMap();
        final GridBagLayout gridBagLayout = new GridBagLayout();
        // The single column gets weight 1.0, so it takes any extra width and the horizontally
        // filled labels stretch across the panel.
        gridBagLayout.columnWidths = new int[] { 1 };
        gridBagLayout.rowHeights = new int[1];
        gridBagLayout.columnWeights = new double[] { 1.0 };
        gridBagLayout.rowWeights = new double[] { 0.0 };
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);

        final GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);

        final JLabel header = guiUtilities.createFormattedHeaderLabel();
        header.setText(textBlockMapper.getText(OnlineOfflineTBID.PRECONDITION));
        // The header occupies row 0, and the pre-condition labels follow in rows 1 to 6 in the
        // order built below. That screen order differs from the enum's declaration order, where
        // MAINTENANCE_STOP_MESSAGE comes before REPAIR_ORDER_NUMBER.
        add(header, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 10, 0));

        final JLabel userOnlineAuthLabel = componentFactory.createLabel(
                getDescription(OnOffPreconDefPresentation.USER_ONLINE_AUTHENTICATED), true);
        labelMap.put(OnOffPreconDefPresentation.USER_ONLINE_AUTHENTICATED, userOnlineAuthLabel);
        userOnlineAuthLabel.setName("lUserOnlineAuthState"); //$NON-NLS-1$
        add(userOnlineAuthLabel, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0,
                0, 5, 0));

        final JLabel repairOrderNumberLabel = componentFactory
                .createLabel(getDescription(OnOffPreconDefPresentation.REPAIR_ORDER_NUMBER), true);
        labelMap.put(OnOffPreconDefPresentation.REPAIR_ORDER_NUMBER, repairOrderNumberLabel);
        repairOrderNumberLabel.setName("lRepairOrderNumberState"); //$NON-NLS-1$
        add(repairOrderNumberLabel, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(
                0, 0, 5, 0));

        // This is the only label built with createFormattedMaintenanceText, so only its text
        // carries the bracketed additional part.
        final JLabel stopMessagesLabel = componentFactory
                .createLabel(createFormattedMaintenanceText(OnOffPreconDefPresentation.MAINTENANCE_STOP_MESSAGE), true);
        labelMap.put(OnOffPreconDefPresentation.MAINTENANCE_STOP_MESSAGE, stopMessagesLabel);
        stopMessagesLabel.setName("lMaintenanceStopMessage"); //$NON-NLS-1$
        add(stopMessagesLabel, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0,
                5, 0));

        final JLabel flashAccessAuthLabel = componentFactory
                .createLabel(getDescription(OnOffPreconDefPresentation.FLASH_ACCESS_AUTHORITY), true);
        labelMap.put(OnOffPreconDefPresentation.FLASH_ACCESS_AUTHORITY, flashAccessAuthLabel);
        flashAccessAuthLabel.setName("lFlashAccessAuthState"); //$NON-NLS-1$
        add(flashAccessAuthLabel, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL).setInsets(0,
                0, 5, 0));

        final JLabel hintsReadLabel = componentFactory.createLabel(getDescription(OnOffPreconDefPresentation.HINTS_READ),
                true);
        labelMap.put(OnOffPreconDefPresentation.HINTS_READ, hintsReadLabel);
        hintsReadLabel.setName("lHintsReadState"); //$NON-NLS-1$
        add(hintsReadLabel, new ExtGridBagConstraints(0, 5).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

        final JLabel sdNetControlLabel = componentFactory
                .createLabel(getDescription(OnOffPreconDefPresentation.ONLINE_CONFIG), true);
        labelMap.put(OnOffPreconDefPresentation.ONLINE_CONFIG, sdNetControlLabel);
        sdNetControlLabel.setName("lConfigForOnlineState"); //$NON-NLS-1$
        add(sdNetControlLabel, new ExtGridBagConstraints(0, 6).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 0));
    }

    /**
     * Resolves only the primary description id; additional ids are not used here.
     */
    private String getDescription(final OnOffPreconDefPresentation precondition) {
        return textBlockMapper.getText(precondition.getDescriptionId());
    }

    /**
     * Appends a bracketed part only when there are exactly two additional ids: the first id is
     * resolved as text and the second is passed as its argument. For MAINTENANCE_STOP_MESSAGE,
     * whose additional ids are PRECONDITION_STOP_MESSAGES_LINK and MAINTENANCE_POSTBOX, the result
     * is its description, a space, and then the LINK text resolved with the POSTBOX block, in
     * brackets. With any other count the plain description is returned.
     */
    private String createFormattedMaintenanceText(final OnOffPreconDefPresentation precondition) {
        String text = getDescription(precondition);
        if (precondition.getAdditionalDescriptionId() != null && precondition.getAdditionalDescriptionId().length == 2) {
            text += " (" //$NON-NLS-1$
                    + textBlockMapper.getText(precondition.getAdditionalDescriptionId()[0],
                            new ITextBlock[] { precondition.getAdditionalDescriptionId()[1] })
                    + ")"; //$NON-NLS-1$
        }
        return text;
    }

    /**
     * Changes only labels whose presentation is a key in the model map; any label missing from the
     * map keeps its earlier icon and visibility. The model is read on the calling thread, while
     * one visibility task and one icon task per entry are queued for the Swing thread.
     */
    void update(final IOnOffPreconditionDetailViewModel model) {
        final Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> resultMap = model.getResultStateMap();

        // Set label result icons and visibility based on the updated data model
        for (final Map.Entry<OnOffPreconDefPresentation, OnOffPreconditionStateModel> precondition : resultMap.entrySet()) {
            final JLabel label = labelMap.get(precondition.getKey());
            final OnOffPreconditionStateModel onOffPreStateModel = precondition.getValue();
            setComponentVisibleOnEDT(label, onOffPreStateModel.isVisible());
            setIconOnEDT(label, getStateIcon(onOffPreStateModel.getResult()));
        }
        // Queued after all the per-label tasks, so the layout is recomputed for the labels that
        // have just been hidden or shown.
        revalidateOnEDT();
    }

    // UI changes are posted to the event dispatch thread
    private void revalidateOnEDT() {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(()->revalidate());
    }

    private void setComponentVisibleOnEDT(final JComponent component, final boolean value) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(()->component.setVisible(value));
    }

    private void setIconOnEDT(final JLabel component, final Icon value) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(()->component.setIcon(value));
    }

    /**
     * PASSED gives a tick and FAILED a cross; any other result, which is UNKNOWN, gives a question
     * mark.
     */
    private Icon getStateIcon(final OnOffPreconditionResult result) {
        switch (result) {
            case PASSED:
                return IbIcons.getTick();
            case FAILED:
                return IbIcons.getCross();
            default:
                return IbIcons.getQuestionMark();
        }
    }

}
