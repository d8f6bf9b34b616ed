/*
 * Builds a white Swing panel for choosing an online or offline connection and setting related
 * parameters. Row 0 is a bordered options box with online and offline radio buttons in one button
 * group, labels with icons, and a lock icon. Row 1 is a parameters area that holds a panel of
 * toggle rows above a select-all label and button. The constructor builds everything with the
 * component factory from the service registry. Callers then set texts, icons and listeners, and
 * add toggle rows at the grid rows they choose. showOffline and setParameterPanelVisible change
 * the layout by hiding parts and then resizing or changing a border.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

/**
 * The view that the user can change all the necessary parameters, when online offline configuration is opened.
 * 
 *
 */
public class OnlineOfflineParameterView extends JPanel implements IOnlineOfflineParameterView {

    private static final String ONLINE_OFFLINE_PARAMETER_VIEW_NAME = "OnlineOfflineParameterView";
    private static final long serialVersionUID = 1L;

    /**
     * Resolved when the field is initialized, which happens before the constructor body, so it is
     * ready when initComponents uses it. It is transient and so left out of serialization.
     */
    private final transient ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(
            GuiComponentService.class).getComponentFactory();

    private JPanel panelConnectionOptions;
    private JRadioButton rdbtnOnline;
    private JRadioButton rdbtnOffline;
    private JLabel lblOnlineIcon;
    private JLabel lblOfflineIcon;
    private JLabel lblLockIcon;

    private JPanel panelConnectionParameters;

    private JPanel panelToggleParameters;

    private JPanel panelSelectAllParameters;
    private JButton btnSelectAll;
    private JLabel lblSelectAll;

    public OnlineOfflineParameterView() {
        initComponents();
    }

    /**
     * The order matters: initPanel must install the GridBagLayout before children are added with
     * grid constraints, and the parameters panel must exist before the toggle and select-all
     * panels are added into it.
     */
    private void initComponents() {
        initPanel();
        panelConnectionOptions = createConnectionOptionsPanel();
        add(panelConnectionOptions, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 0, 5));
        panelConnectionParameters = createConnectionParametersPanel();
        add(panelConnectionParameters, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL)
                .setInsets(0, 0, 0, 5));
        panelToggleParameters = createToggleParameterPanel();
        // Inside the parameters panel the toggle rows go in row 0 and the select-all panel in row
        // 1, anchored to the east edge.
        panelConnectionParameters.add(panelToggleParameters,
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
        panelSelectAllParameters = createSelectAllParametersPanel();
        panelConnectionParameters.add(panelSelectAllParameters,
                new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.EAST).setInsets(0, 0, 0, 10));
    }

    private JPanel createConnectionParametersPanel() {
        final JPanel panelConnectionParameters = new JPanel();
        panelConnectionParameters.setName("panelConnectionParameter");
        panelConnectionParameters.setBorder(new MatteBorder(0, 1, 0, 1, new Color(192, 192, 192)));
        final GridBagLayout gbl_panelConnectionParameters = new GridBagLayout();
        gbl_panelConnectionParameters.columnWidths = new int[] { 0, 0 };
        gbl_panelConnectionParameters.rowHeights = new int[] { 0, 0 };
        gbl_panelConnectionParameters.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gbl_panelConnectionParameters.rowWeights = new double[] { 0.0, 0.0 };
        panelConnectionParameters.setLayout(gbl_panelConnectionParameters);
        return panelConnectionParameters;
    }

    private JPanel createSelectAllParametersPanel() {
        final JPanel panelSelectAllParameters = new JPanel();
        panelSelectAllParameters.setName("panelSelectAllParameters");
        // Starts with the default text block text; setSelectAllText replaces it later.
        lblSelectAll = componentFactory.createLabel(OnlineOfflineTBID.CHOOSE_ALL.getDefaultText());
        lblSelectAll.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        lblSelectAll.setHorizontalTextPosition(SwingConstants.LEFT);
        lblSelectAll.setHorizontalAlignment(SwingConstants.LEFT);
        lblSelectAll.setBorder(new EmptyBorder(0, 0, 0, 15));
        panelSelectAllParameters.add(lblSelectAll);
        // Starts with the telephone icon until setSelectAllButtonIcon replaces it.
        btnSelectAll = componentFactory.createButton(IbIcons.getTelephone());
        btnSelectAll.setName("btnSelectAll");
        panelSelectAllParameters.add(btnSelectAll);
        return panelSelectAllParameters;
    }

    /**
     * Create the panel with the connection parameters.
     * 
     * @return The Panel
     */
    private JPanel createToggleParameterPanel() {
        final JPanel panelToggleParameters = new JPanel();
        panelToggleParameters.setName("panelToggleParameters");
        panelToggleParameters.setBorder(new EmptyBorder(5, 0, 5, 0));
        final GridBagLayout gbl_panelParameters = new GridBagLayout();
        gbl_panelParameters.columnWidths = new int[] { 0, 0, 0 };
        gbl_panelParameters.rowHeights = new int[] { 0, 0 };
        gbl_panelParameters.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        gbl_panelParameters.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
        panelToggleParameters.setLayout(gbl_panelParameters);
        return panelToggleParameters;
    }

    private void initPanel() {
        setName(ONLINE_OFFLINE_PARAMETER_VIEW_NAME);
        setBackground(Color.WHITE);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
        gridBagLayout.rowHeights = new int[] { 0, 0, 0 };
        gridBagLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        // Both content rows have weight 1.0, so extra height is split evenly between the options
        // box and the parameters area.
        gridBagLayout.rowWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
        setLayout(gridBagLayout);
    }

    /**
     * Creates the panel with the online and offline radio buttons.
     * 
     * @return The connection panel.
     */
    private JPanel createConnectionOptionsPanel() {
        final JPanel panelConnectionOptions = new JPanel();
        // Caps the height at 80 pixels while leaving the width effectively unbounded.
        panelConnectionOptions.setMaximumSize(new Dimension(32767, 80));
        panelConnectionOptions.setBorder(new LineBorder(new Color(192, 192, 192)));
        final GridBagLayout gbl_panelConnectionOptions = new GridBagLayout();
        gbl_panelConnectionOptions.columnWidths = new int[] { 0, 0, 0, 0 };
        gbl_panelConnectionOptions.rowHeights = new int[] { 0, 0, 0 };
        gbl_panelConnectionOptions.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        gbl_panelConnectionOptions.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        panelConnectionOptions.setLayout(gbl_panelConnectionOptions);

        rdbtnOnline = componentFactory.createRadioButton();
        rdbtnOnline.setName("rdbtnOnline");
        rdbtnOnline.setBorder(new EmptyBorder(0, 5, 0, 0));
        panelConnectionOptions.add(rdbtnOnline,
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        lblOnlineIcon = componentFactory.createLabel(OnlineOfflineTBID.CHOICE_ONLINE.getDefaultText());
        lblOnlineIcon.setIcon(IbIcons.getBroadcast());
        panelConnectionOptions.add(lblOnlineIcon,
                new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        rdbtnOffline = componentFactory.createRadioButton();
        rdbtnOffline.setName("rdbtnOffline");
        rdbtnOffline.setBorder(new EmptyBorder(0, 5, 0, 0));
        panelConnectionOptions.add(rdbtnOffline,
                new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));

        lblOfflineIcon = componentFactory.createLabel(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION.getDefaultText());
        lblOfflineIcon.setBorder(new EmptyBorder(0, 0, 0, 5));
        lblOfflineIcon.setIcon(IbIcons.getTelephone());
        panelConnectionOptions.add(lblOfflineIcon,
                new ExtGridBagConstraints(1, 1).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));

        // Sits in column 2 of the offline row, so it stays visible even when showOffline(false)
        // hides the offline button and label.
        lblLockIcon = componentFactory.createLabel(IbIcons.getLocked());
        panelConnectionOptions.add(lblLockIcon,
                new ExtGridBagConstraints(2, 1).setFill(GridBagConstraints.VERTICAL));

        // Grouping makes the two radio buttons mutually exclusive. The group starts with neither
        // one selected.
        final ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(rdbtnOnline);
        radioButtonGroup.add(rdbtnOffline);
        return panelConnectionOptions;
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.IOnlineOfflineParameterView#setOnlineSelected(boolean)
     */
    @Override
    public void setOnlineSelected(final boolean selected) {
        // With true, online becomes selected and the group clears offline. With false, offline
        // becomes selected and the group clears online.
        rdbtnOnline.setSelected(selected);
        rdbtnOffline.setSelected(!selected);
    }

    /**
     * Sets the text of the {@link #lblOnlineIcon}
     * 
     * @param onlineText The text to set
     */
    public void setOnlineIconText(final String onlineText) {
        lblOnlineIcon.setText(onlineText);
    }

    /* (non-Javadoc)
     * @see com.ixtatia.ib.india.asc.onlineoffline.module.views.connection.IOnlineOfflineParameterView#isOnlineSelected()
     */
    @Override
    public boolean isOnlineSelected() {
        // Offline is read as "not online". Before any selection neither button is selected, so
        // this returns false even though offline was never chosen.
        return rdbtnOnline.isSelected();
    }

    /**
     * Sets the text of the {@link #lblOfflineIcon}
     * 
     * @param offlineText The text to set
     */
    public void setOfflineIconText(final String offlineText) {
        lblOfflineIcon.setText(offlineText);
    }

    public void setSelectAllText(final String selectAllText) {
        lblSelectAll.setText(selectAllText);
    }

    /**
     * Sets the visibility of the {@link #rdbtnOffline offline button} and the
     * {@link #lblOfflineIcon}. If visible is false, the connection options
     * panel is also reduced to a fixed smaller size.
     * 
     * @param visible If the {@link #rdbtnOffline offline button}
     *            and the {@link #lblOfflineIcon} are visible.
     */
    public void showOffline(final boolean visible) {
        rdbtnOffline.setVisible(visible);
        lblOfflineIcon.setVisible(visible);
        // Only hiding changes the size, to a fixed 140 by 40. Passing true shows the two
        // components again but leaves the reduced size in place.
        if (!visible) {
            final Dimension dimension = new Dimension(140, 40);
            panelConnectionOptions.setMaximumSize(dimension);
            panelConnectionOptions.setPreferredSize(dimension);
            panelConnectionOptions.setSize(dimension);
        }
    }

    public void setOfflineLockedIcon(final Icon icon) {
        lblLockIcon.setIcon(icon);
    }

    /**
     * The same listener instance is added to both labels, so it gets clicks from either one; the
     * event source tells which label was pressed.
     */
    public void addOnlineOfflineTextSelectionMouseListener(final MouseListener mouseListener) {
        lblOnlineIcon.addMouseListener(mouseListener);
        lblOfflineIcon.addMouseListener(mouseListener);
    }

    /**
     * When the choice switches, the group deselects one button and selects the other, so the
     * listener gets two item events, one for each button.
     */
    public void addOnlineOfflineButtonItemListener(final ItemListener listener) {
        rdbtnOffline.addItemListener(listener);
        rdbtnOnline.addItemListener(listener);
    }

    public void setSelectAllButtonIcon(final Icon selectAllIcon) {
        btnSelectAll.setIcon(selectAllIcon);
    }

    public void addSelectAllOfflineActionListener(final ActionListener listener) {
        btnSelectAll.addActionListener(listener);
    }

    @Override
    public Container getParameterPanel() {
        return panelToggleParameters;
    }

    @Override
    public void setParameterPanelVisible(final boolean visible) {
        panelToggleParameters.setVisible(visible);
        panelSelectAllParameters.setVisible(visible);
        // The bottom edge of the border is drawn only while the parameters are shown, closing the
        // box under them; when hidden, only the side edges remain.
        if (visible) {
            panelConnectionParameters.setBorder(new MatteBorder(0, 1, 1, 1, Color.LIGHT_GRAY));
        } else {
            panelConnectionParameters.setBorder(new MatteBorder(0, 1, 0, 1, Color.LIGHT_GRAY));
        }
    }

    public void removeAllParameters() {
        // Clears only the toggle rows; the select-all label and button are in a separate panel and
        // are kept.
        panelToggleParameters.removeAll();
    }

    /**
     * Adds one row: the label in column 0 and the toggle in column 1, both at layoutYIndex. Using
     * the same index twice puts two components in the same cells. The toggle is named with
     * toggleKey so it can be identified by name.
     */
    public void addOnlineOfflineToggleParameter(final String toggleKey, final String text, final boolean selected,
            final Icon textIcon, final Icon toggleIcon, final int layoutYIndex,
            final ItemListener toggleItemListener) {
        final JLabel lblOption = componentFactory.createLabel(text, true);
        lblOption.setText(text);
        lblOption.setIcon(textIcon);
        lblOption.setBorder(new EmptyBorder(0, 10, 0, 10));
        panelToggleParameters.add(lblOption, new ExtGridBagConstraints(0, layoutYIndex)
                .setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));
        // A plain JToggleButton is used here, not one from the component factory.
        final JToggleButton tglbtnOption = new JToggleButton();
        tglbtnOption.setName(toggleKey);
        tglbtnOption.setIcon(toggleIcon);
        // A null listener is allowed and simply skipped.
        if (toggleItemListener != null) {
            tglbtnOption.addItemListener(toggleItemListener);
        }
        // This runs after the listener is attached. A new button starts unselected, so
        // selected=true fires a SELECTED item event to the listener, while false fires nothing.
        tglbtnOption.setSelected(selected);
        panelToggleParameters.add(tglbtnOption, new ExtGridBagConstraints(1, layoutYIndex).setInsets(0, 0, 0, 15));
    }

}
