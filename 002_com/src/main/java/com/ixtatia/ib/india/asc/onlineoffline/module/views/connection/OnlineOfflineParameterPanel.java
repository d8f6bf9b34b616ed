/*
 * Builds a white panel with two stacked boxes. The upper box holds Online and Offline radio
 * buttons, each with a separate text-and-icon label, plus a lock icon. The lower box holds a grid
 * of per-key label and toggle pairs and a select-all label and button. Callers set the texts and
 * icons, register their listeners, and fill the toggle grid with removeAllParameters and
 * addOnlineOfflineToggleParameter. A selection handler reads the radio state and the toggle
 * container and flips visibility through setParameterPanelVisible. Each toggle carries its
 * parameter key as its component name, so code that walks the container can map a toggle back to
 * its parameter.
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

public class OnlineOfflineParameterPanel extends JPanel implements IOnlineOfflineParameterPanel {

    /**
     * Applied as this panel's component name in initPanel.
     */
    private static final String ONLINE_OFFLINE_PARAMETER_PANEL_NAME = "OnlineOfflineParameterPanel";
    private static final long serialVersionUID = 1L;
    /**
     * Fetched from the service registry when the instance is created. Being transient, it is
     * skipped by serialization and would be null after deserialization.
     */
    private final transient ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
            .getComponentFactory();
    private JPanel panelConnectionOptions;
    private JRadioButton rdbtnOnline, rdbtnOffline;
    private JLabel lblOnlineIcon, lblOfflineIcon, lblLockIcon;
    private JPanel panelConnectionParameters;
    private JPanel panelToggleParameters;
    private JPanel panelSelectAllParameters;
    private JButton btnSelectAll;
    private JLabel lblSelectAll;

    /**
     *
     * Create a new panel for managing online/offline connections via radio buttons
     * .
     */
    public OnlineOfflineParameterPanel() {
        initComponents();
    }

    /**
     * initPanel must run first so the GridBagLayout is in place before the constrained adds. The
     * outer parameters panel must exist before the toggle panel and the select-all panel are
     * nested into its rows 0 and 1.
     */
    private void initComponents() {
        initPanel();
        panelConnectionOptions = createConnectionOptionsPanel();
        add(panelConnectionOptions, new ExtGridBagConstraints(0, 0)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
        panelConnectionParameters = createConnectionParametersPanel();
        add(panelConnectionParameters, new ExtGridBagConstraints(0, 1)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
        panelToggleParameters = createToggleParameterPanel();
        panelConnectionParameters.add(panelToggleParameters,
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL)
                        .setInsets(0, 0, 5, 0));
        panelSelectAllParameters = createSelectAllParametersPanel();
        panelConnectionParameters.add(panelSelectAllParameters,
                new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.EAST)
                        .setInsets(0, 0, 0, 10));
    }

    /**
     * Only the left and right edges get a gray line, which continues the options box's outline
     * downward; setParameterPanelVisible later adds or drops the bottom edge.
     */
    private JPanel createConnectionParametersPanel() {
        final JPanel panelConnectionParameters = new JPanel();
        panelConnectionParameters
                .setName("panelConnectionParameter");
        panelConnectionParameters
                .setBorder(new MatteBorder(0, 1, 0, 1, new Color(192, 192, 192)));
        final GridBagLayout gbl_panelConnectionParameters = new GridBagLayout();
        gbl_panelConnectionParameters.columnWidths = new int[] { 0, 0 };
        gbl_panelConnectionParameters.rowHeights = new int[] { 0, 0 };
        // Column weight 1.0 lets the nested toggle and select-all panels take the full width of
        // this box.
        gbl_panelConnectionParameters.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gbl_panelConnectionParameters.rowWeights = new double[] { 0.0, 0.0 };
        panelConnectionParameters.setLayout(gbl_panelConnectionParameters);
        return panelConnectionParameters;
    }

    /**
     * Relies on JPanel's default FlowLayout. The label starts with the default CHOOSE_ALL text and
     * the button starts with the telephone icon; setSelectAllText and setSelectAllButtonIcon
     * replace them. The 15 px right border spaces the label from the button.
     */
    private JPanel createSelectAllParametersPanel() {
        final JPanel panelSelectAllParameters = new JPanel();
        panelSelectAllParameters.setName("panelSelectAllParameters");
        lblSelectAll = componentFactory
                .createLabel(OnlineOfflineTBID.CHOOSE_ALL.getDefaultText());
        lblSelectAll.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        lblSelectAll.setHorizontalTextPosition(SwingConstants.LEFT);
        lblSelectAll.setHorizontalAlignment(SwingConstants.LEFT);
        lblSelectAll.setBorder(new EmptyBorder(0, 0, 0, 15));
        panelSelectAllParameters.add(lblSelectAll);
        btnSelectAll = componentFactory.createButton(IbIcons.getTelephone());
        btnSelectAll.setName("btnSelectAll");
        panelSelectAllParameters.add(btnSelectAll);
        return panelSelectAllParameters;
    }

    /**
     * Create a panel to hold key-based online/offline flag parameters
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

    /**
     * Children sit in column 0, which has weight zero, so the spare width goes to the empty
     * weighted column 1 and the boxes stay at their preferred width on the left. Rows 0 and 1 each
     * have weight 1.0 and split spare height evenly.
     */
    private void initPanel() {
        setName(ONLINE_OFFLINE_PARAMETER_PANEL_NAME);
        setBackground(Color.WHITE);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 0, 0, 0 };
        gridBagLayout.rowHeights = new int[] { 0, 0, 0 };
        gridBagLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        gridBagLayout.rowWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
        setLayout(gridBagLayout);
    }

    private JPanel createConnectionOptionsPanel() {
        final JPanel panelConnectionOptions = new JPanel();
        panelConnectionOptions.setMaximumSize(new Dimension(32767, 80));
        panelConnectionOptions
                .setBorder(new LineBorder(new Color(192, 192, 192)));
        final GridBagLayout gbl_panelConnectionOptions = new GridBagLayout();
        // Three columns: radio buttons, their text labels, and the lock icon on the offline row.
        gbl_panelConnectionOptions.columnWidths = new int[] { 0, 0, 0, 0 };
        gbl_panelConnectionOptions.rowHeights = new int[] { 0, 0, 0 };
        gbl_panelConnectionOptions.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        gbl_panelConnectionOptions.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        panelConnectionOptions.setLayout(gbl_panelConnectionOptions);

        // The radio button has no text of its own. Its caption is the separate label next to it,
        // and clicks on that label are handled through addOnlineOfflineTextSelectionMouseListener.
        rdbtnOnline = componentFactory.createRadioButton();
        rdbtnOnline.setName("rdbtnOnline");
        rdbtnOnline.setBorder(new EmptyBorder(0, 5, 0, 0));

        panelConnectionOptions.add(rdbtnOnline, new ExtGridBagConstraints(0, 0)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        lblOnlineIcon = componentFactory.createLabel(OnlineOfflineTBID.CHOICE_ONLINE.getDefaultText());
        lblOnlineIcon.setIcon(IbIcons.getBroadcast());
        panelConnectionOptions.add(lblOnlineIcon,
                new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL)
                        .setInsets(0, 0, 5, 5));

        rdbtnOffline = componentFactory.createRadioButton();
        rdbtnOffline.setName("rdbtnOffline");
        rdbtnOffline.setBorder(new EmptyBorder(0, 5, 0, 0));

        panelConnectionOptions.add(rdbtnOffline, new ExtGridBagConstraints(0, 1)
                .setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));

        lblOfflineIcon = componentFactory.createLabel(OnlineOfflineTBID.CHOICE_OFFLINE_DESCRIPTION.getDefaultText());
        lblOfflineIcon.setBorder(new EmptyBorder(0, 0, 0, 5));
        lblOfflineIcon.setIcon(IbIcons.getTelephone());
        panelConnectionOptions.add(lblOfflineIcon,
                new ExtGridBagConstraints(1, 1)
                        .setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));

        lblLockIcon = componentFactory.createLabel(IbIcons.getLocked());
        panelConnectionOptions.add(lblLockIcon, new ExtGridBagConstraints(2, 1)
                .setFill(GridBagConstraints.VERTICAL));

        // The group makes the two radio buttons mutually exclusive; the group object is only a
        // local variable here.
        final ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(rdbtnOnline);
        radioButtonGroup.add(rdbtnOffline);
        return panelConnectionOptions;
    }

    /**
     * Inside the ButtonGroup, setSelected(false) does not clear a selected button, so the call
     * passing true is the one that switches the pair. Selecting a button raises the item events
     * for listeners added through addOnlineOfflineButtonItemListener.
     */
    public void setOnlineSelected(final boolean isOnlineSelected) {
        rdbtnOnline.setSelected(isOnlineSelected);
        rdbtnOffline.setSelected(!isOnlineSelected);
    }

    public void setOnlineIconText(final String text) {
        this.lblOnlineIcon.setText(text);
    }

    /**
     * Returns false while neither button is selected, the state before setOnlineSelected is first
     * called.
     */
    public boolean isOnlineSelected() {
        return rdbtnOnline.isSelected();
    }

    public void setOfflineIconText(final String text) {
        this.lblOfflineIcon.setText(text);
    }

    public void setSelectAllText(final String text) {
        lblSelectAll.setText(text);
    }

    /**
     * Hiding the offline row also fixes the options box at 140 by 40. Passing true only makes the
     * row visible again and leaves those sizes in place.
     */
    void showOffline(final boolean show) {
        rdbtnOffline.setVisible(show);
        lblOfflineIcon.setVisible(show);
        if (!show) {
            final Dimension dimension = new Dimension(140, 40);
            panelConnectionOptions.setMaximumSize(dimension);
            panelConnectionOptions.setPreferredSize(dimension);
            panelConnectionOptions.setSize(dimension);
        }
    }

    public void setOfflineLockedIcon(final javax.swing.Icon icon) {
        lblLockIcon.setIcon(icon);
    }

    /**
     * The same listener goes on both text labels, so a handler cannot tell which label was pressed
     * unless it inspects the event source.
     */
    void addOnlineOfflineTextSelectionMouseListener(final MouseListener mouseListener) {
        lblOnlineIcon.addMouseListener(mouseListener);
        lblOfflineIcon.addMouseListener(mouseListener);
    }

    /**
     * Both radio buttons share one listener, so each switch delivers a SELECTED event for one
     * button and a DESELECTED event for the other.
     */
    void addOnlineOfflineButtonItemListener(final ItemListener listener) {
        rdbtnOffline.addItemListener(listener);
        rdbtnOnline.addItemListener(listener);
    }

    public void setSelectAllButtonIcon(final Icon icon) {
        this.btnSelectAll.setIcon(icon);
    }

    void addSelectAllOfflineActionListener(final ActionListener listener) {
        btnSelectAll.addActionListener(listener);
    }

    /**
     * Returns the toggle grid whose children are the label and toggle pairs; selection handlers
     * match toggle names against parameter keys.
     */
    public Container getParameterPanel() {
        return this.panelToggleParameters;
    }

    /**
     * Shows or hides the toggles and the select-all row together. The bottom gray edge is drawn
     * only while they are shown, so the border closes the box only when it has content.
     */
    public void setParameterPanelVisible(final boolean show) {
        panelToggleParameters.setVisible(show);
        panelSelectAllParameters.setVisible(show);
        if (show) {
            panelConnectionParameters
                    .setBorder(new MatteBorder(0, 1, 1, 1, java.awt.Color.LIGHT_GRAY));
        } else {
            panelConnectionParameters
                    .setBorder(new MatteBorder(0, 1, 0, 1, java.awt.Color.LIGHT_GRAY));
        }

    }

    /**
     * Clears all labels and toggles, leaving the grid empty before a new set of parameters is
     * added.
     */
    void removeAllParameters() {
        panelToggleParameters.removeAll();
    }

    /**
     * Places the label in column 0 and the toggle in column 1 of the given row, so two calls with
     * the same layoutYIndex overlap. The toggle's component name is the key. The listener is added
     * before setSelected, so an initial selected state of true already fires a SELECTED event to
     * it. A null listener is simply not registered.
     */
    void addOnlineOfflineToggleParameter(final String toggleKey, final String text, final boolean toggleSelected,
            final Icon textIcon, final Icon toggleIcon, final int layoutYIndex,
            final ItemListener toggleItemListener) {
        final JLabel lblOption = componentFactory.createLabel(text, true);
        lblOption.setText(text);

        lblOption.setIcon(textIcon);
        lblOption.setBorder(new EmptyBorder(0, 10, 0, 10));
        panelToggleParameters.add(lblOption,
                new ExtGridBagConstraints(0, layoutYIndex).setAnchor(GridBagConstraints.WEST)
                        .setInsets(0, 0, 0, 5));

        final JToggleButton tglbtnOption = new JToggleButton();
        tglbtnOption.setName(toggleKey);
        tglbtnOption.setIcon(toggleIcon);
        if (toggleItemListener != null) {
            tglbtnOption.addItemListener(toggleItemListener);
        }
        tglbtnOption.setSelected(toggleSelected);
        panelToggleParameters.add(tglbtnOption, new ExtGridBagConstraints(1, layoutYIndex)
                .setInsets(0, 0, 0, 15));

    }
}
