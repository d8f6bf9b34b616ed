/*
 * Builds a white Swing panel for choosing between online and offline mode, with an area beside it
 * that callers fill with per-parameter toggles. The constructor places a header, a description
 * label, the Online/Offline button pair and the toggle area on a grid. The two mode buttons are
 * created while the button pair's panel is built and belong to one ButtonGroup, so at most one is
 * selected. The interface methods let a controller read and set that choice, attach listeners and
 * swap the description text. They also let it add or clear parameter rows in the toggle area.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.components.MultiLabelToggleButton;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * In case of online-offline parameter selection choice, it's possible to switch
 * between online and offline mode. In case not ecu parameter is selected, only
 * the online offline selection panel is shown.
 */
public class OnOffParameterPanel extends JPanel implements IOnlineOfflineParameterPanelMC {
    /**
     * generated serial version uid.
     */
    private static final long serialVersionUID = 1838396862894511887L;
    /**
     * Panel which holds the Online and Offline buttons next to each other.
     */
    private final JPanel panelConnectionOptions;
    /**
     * Toggle button option for the online mode.
     */
    private MultiLabelToggleButton tbOnline;
    /**
     * Toggle button option for the offline mode.
     */
    private MultiLabelToggleButton tbOffline;
    /**
     * Panel which holds the additional query parameter toggles.
     */
    private final JPanel panelToggleParameters;
    /**
     * The Swing Component factory.
     */
    private final transient ComponentFactory componentFactory;
    /**
     * TextBlock service of the system.
     */
    private final transient ITextBlockMapper textBlockMapper;
    /**
     * Label which is used for the choice description label.
     */
    private final JLabel choiceLabel;

    {
        // The instance initializer runs before the constructor body, so the factory and text
        // mapper are already set when the constructor builds its labels and buttons.
        componentFactory = new PureSwingComponentFactory();
        textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    }

    /**
     * Creates the online offline choice panel.
     */
    public OnOffParameterPanel() {

        setName("OnlineOfflineChoicePanel");
        setBackground(Color.WHITE);

        // The grid has three columns and two rows. Row 1 has weight 1.0, so it takes any extra
        // vertical space and the header row keeps its natural height.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[3];
        gridBagLayout.rowHeights = new int[2];
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{0.0, 1.0};
        setLayout(gridBagLayout);

        JLabel headerLabel = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ON_OFF_HEADER));
        add(headerLabel, new ExtGridBagConstraints(0, 0)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setInsets(0, 0, 5, 5));

        // The label starts with the online description text. It changes only when
        // updateOnOffSelectionHeader is called.
        choiceLabel = componentFactory.createLabel(textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE_DESCRIPTION));
        add(choiceLabel, new ExtGridBagConstraints(1, 0)
                .setSpan(2, 1)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setFill(ExtGridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 5, 5));

        // This call also assigns tbOnline and tbOffline, so the methods below can only use them
        // after the constructor has run.
        panelConnectionOptions = createConnectionOptionsPanel();
        add(panelConnectionOptions, new ExtGridBagConstraints(0, 1)
                .setSpan(2, 1)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setInsets(0, 0, 0, 0));

        // The toggle area sits in column 2, beside the two button columns. Its horizontal weight
        // of 1.0 gives it the spare width.
        panelToggleParameters = createToggleParameterPanel();
        add(panelToggleParameters, new ExtGridBagConstraints(2, 1)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setWeight(1.0, 0.0)
                .setInsets(0, 0, 0, 0));
    }

    /**
     * Generates the toggle parameter panel in which the query choices can be
     * set by the technician.
     *
     * @return the generated panel
     */
    private JPanel createToggleParameterPanel() {
        JPanel panelToggleParameters = new JPanel();
        panelToggleParameters.setName("panelToggleParameters");
        panelToggleParameters.setBorder(BorderFactory.createEmptyBorder());
        GridBagLayout gbl_panelParameters = new GridBagLayout();
        gbl_panelParameters.columnWidths = new int[2];
        // Sets a minimum width of one pixel for column 0, which holds the toggle buttons. Column 1
        // holds their labels.
        gbl_panelParameters.columnWidths[0] = 1;
        gbl_panelParameters.rowHeights = new int[1];
        gbl_panelParameters.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_panelParameters.rowWeights = new double[]{0.0};
        panelToggleParameters.setLayout(gbl_panelParameters);
        return panelToggleParameters;
    }

    /**
     * Generates the online offline choice panel in which the online or offline
     * option can be selected.
     *
     * @return the generated panel
     */
    private JPanel createConnectionOptionsPanel() {
        JPanel panelConnectionOptions = new JPanel();
        GridBagLayout gbl_panelConnectionOptions = new GridBagLayout();
        gbl_panelConnectionOptions.columnWidths = new int[2];
        gbl_panelConnectionOptions.rowHeights = new int[1];
        gbl_panelConnectionOptions.columnWeights = new double[]{0.0, Double.MIN_VALUE};
        gbl_panelConnectionOptions.rowWeights = new double[]{Double.MIN_VALUE};
        panelConnectionOptions.setLayout(gbl_panelConnectionOptions);
        panelConnectionOptions.setBackground(Color.WHITE);

        tbOnline = new MultiLabelToggleButton(componentFactory, textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE),
                textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE_DESCRIPTION_SHORT),
                IbIcons.getBroadcast(), IbIcons.getBroadcastLarge());
        tbOnline.setName("rdbtnOnline");
        // Both mode buttons get a fixed 150 by 150 size, so the pair keeps the same shape whatever
        // their texts are.
        tbOnline.setFixedSize(new Dimension(150, 150));
        panelConnectionOptions.add(tbOnline, new ExtGridBagConstraints(0, 0)
                .setFill(ExtGridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 0, 20));

        tbOffline = new MultiLabelToggleButton(componentFactory, textBlockMapper.getText(OnlineOfflineTBID.CHOICE_OFFLINE),
                textBlockMapper.getText(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION),
                IbIcons.getTelephone(), IbIcons.getTelephoneLarge());
        tbOffline.setName("rdbtnOffline");
        tbOffline.setFixedSize(new Dimension(150, 150));
        panelConnectionOptions.add(tbOffline, new ExtGridBagConstraints(1, 0)
                .setFill(ExtGridBagConstraints.BOTH)
                .setInsets(0, 0, 0, 0));

        JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
        // In the ButtonGroup, selecting one button deselects the other. No button is selected
        // until setOnlineSelected is called or the user clicks one.
        ButtonGroup buttonGroup = new ButtonGroup();

        buttonGroup.add(tbOnline);
        buttonGroup.add(tbOffline);
        toggleButtonModel.setGroup(buttonGroup);

        return panelConnectionOptions;
    }

    @Override
    public void setOnlineSelected(boolean onlineSelected) {
        // Through the ButtonGroup, passing true selects Online and clears Offline. Passing false
        // selects Offline with setSelected(true), which clears Online.
        if (onlineSelected) {
            tbOnline.setSelected(onlineSelected);
        } else {
            tbOffline.setSelected(!onlineSelected);
        }
    }

    @Override
    public boolean isOnlineSelected() {
        // Reads only the Online button, so it returns false both when Offline is selected and when
        // neither button is selected yet.
        return tbOnline.isSelected();
    }

    @Override
    public void showOffline(boolean b) {
        // Only the Offline button is hidden or shown. The Online button stays visible.
        tbOffline.setVisible(b);

    }

    public void setOfflineLockedIcon(Icon icon) {
        tbOffline.setInfoIcon(icon, MultiLabelToggleButton.POS.NORTH);
    }

    @Override
    public void addOnlineOfflineButtonItemListener(ItemListener listener) {
        // The same listener is added to both buttons. A switch in the group deselects one button
        // and selects the other, so one click can send two events, one DESELECTED and one
        // SELECTED.
        tbOffline.addItemListener(listener);
        tbOnline.addItemListener(listener);
    }

    @Override
    public Container getParameterPanel() {
        // Gives callers the toggle area itself, so they can add or inspect rows directly.
        return panelToggleParameters;
    }

    @Override
    public void setParameterPanelVisible(boolean visible) {
        panelToggleParameters.setVisible(visible);
    }

    @Override
    public void removeAllParameters() {
        // Removes every toggle button and label added by addOnlineOfflineToggleParameter.
        panelToggleParameters.removeAll();
    }

    @Override
    public void updateOnOffSelectionHeader() {
        // When neither button is selected, both checks fail and the label keeps its current text.
        if (tbOnline.isSelected()) {
            choiceLabel.setText(textBlockMapper.getText(OnlineOfflineTBID.CHOICE_ONLINE_DESCRIPTION));
        } else if (tbOffline.isSelected()) {
            choiceLabel.setText(textBlockMapper.getText(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION));
        }
    }

    @Override
    public void addOnlineOfflineToggleParameter(String toggleKey, String text, boolean selected,
                                                int layoutYIndex, ItemListener toggleItemListener) {
        JToggleButton tglbtnOption = new JToggleButton();
        tglbtnOption.setName(toggleKey);
        tglbtnOption.setIcon(IbIcons.getBroadcast());
        tglbtnOption.setSelectedIcon(IbIcons.getTelephone());
        // A null listener is skipped, so the toggle then has no listener.
        if (toggleItemListener != null) {
            tglbtnOption.addItemListener(toggleItemListener);
        }
        // The listener is attached before the state is set. With selected true, the new button
        // fires a SELECTED event to it right away. With false, no event fires, because a new
        // JToggleButton is already unselected.
        tglbtnOption.setSelected(selected);
        JLabel tglbtnLabel = componentFactory.createLabel(text);

        // The toggle goes in column 0 and its label in column 1, both on row layoutYIndex. For
        // example, index 2 places both on the third row. Each parameter needs its own index, or
        // rows share a cell.
        panelToggleParameters.add(tglbtnOption, new ExtGridBagConstraints(0, layoutYIndex)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setInsets(0, 5, 0, 5));
        panelToggleParameters.add(tglbtnLabel, new ExtGridBagConstraints(1, layoutYIndex)
                .setAnchor(ExtGridBagConstraints.WEST)
                .setInsets(0, 0, 0, 0));
    }

    @Override
    public JPanel castToPanel() {
        // Lets callers that hold only the interface type add this panel to a Swing container.
        return this;
    }
}
