/*
 * Builds one collapsible Swing card for a maintenance message. Grid row 0 holds a header bar with
 * a read-state icon, the number, the date, the message text and a toggle icon. Grid row 1 holds a
 * content panel that stacks the status and dates, the affected functions, additional information
 * and an is-read toggle. The constructor creates every component up front and keeps each one in a
 * field, so the public setters only change text, colour, icons and visibility. Collapsing works by
 * hiding the content panel: the card has no click handling of its own, so the caller registers a
 * mouse listener on the header and switches visibility itself.
 */
package com.ixtatia.ib.domain.ascc.maintenance.views;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class MaintenanceMessagePanel extends JPanel {

    private static final long				serialVersionUID	= 1L;

    /**
     * Kept final because setToolBarMessageTextBold walks its direct children and
     * addToggleBarMouseListener registers on it.
     */
    private final JPanel                    panelToggleBar;
    private JPanel							panelDateHint;
    private JPanel							panelFunctions;
    private JPanel							panelInformation;
    private JPanel 							panelIsRead;

    private JLabel							lblIsReadIcon;
    private JLabel							lblMessageID;
    private JLabel							lblMessageDate;
    private JLabel							lblToolBarMessageText;
    private JLabel							lblToggleIcon;
    private JLabel							lblCommunicationStatusText;
    private JLabel							lblStartDate;
    private JLabel							lblEndDate;

    private final JPanel                    panelMessageContent;
    private JLabel                          lblInformationHint;
    private JLabel							lblDotIconAdditionalText1;
    private JLabel							lblDotIconAdditionalText2;
    private JLabel							lblAdditionalText1;
    private JLabel							lblAdditionalText2;

    private JLabel							lblFunctionHint;

    private JToggleButton					tglbtnIsRead;
    private JLabel							lblIsReadHint;

    /**
     * Field initializers run before the constructor body, so the factory is already set when
     * initPanel and the create methods use it.
     */
    private final ComponentFactory			componentFactory	= ServiceRegistry.INSTANCE
            .getService(GuiComponentService.class).getComponentFactory();
    private JPanel							panelAffectedFunctions;

    private JLabel							lblCommunicationStatusSubText;
    private final ITextBlockMapper textBlockMapper;
    private final String maintenanceId;

    public MaintenanceMessagePanel(final ITextBlockMapper textBlockMapper, final String maintenanceId) {
        this.textBlockMapper = textBlockMapper;
        this.maintenanceId = maintenanceId;
        // Every name carries the maintenanceId suffix so components of several cards can be told
        // apart by name; a null id yields the suffix "null".
        setName("maintenanceMessagePanel"+maintenanceId);
        // The layout must be installed before the two add calls below, because their
        // ExtGridBagConstraints only take effect under a GridBagLayout.
        initPanel();

        // The header goes in row 0 and the content in row 1. The content row has row weight 1.0,
        // so extra height goes there while the header keeps its minimum of 35 pixels.
        this.panelToggleBar = createToggleBarPanel();
        add(this.panelToggleBar, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));

        this.panelMessageContent = createMessageContentPanel();
        add(this.panelMessageContent, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH));

        // getMinimumSize is overridden below to return the live preferred size, so that override
        // is what callers of getMinimumSize see.
        this.setMinimumSize(getPreferredSize());
    }

    private void initPanel() {
        setBackground(Color.WHITE);
        setBorder(new LineBorder(Color.LIGHT_GRAY));
        GridBagLayout gridBagLayout = new GridBagLayout();
        // The trailing 0 and Double.MIN_VALUE entries add the extra slot that GridBagLayout
        // expects after the real column and rows; 627 and 35 are minimum pixel sizes for the
        // single column and the header row.
        gridBagLayout.columnWidths = new int[] { 627, 0 };
        gridBagLayout.rowHeights = new int[] { 35, 0, 0 };
        gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gridBagLayout.rowWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        setLayout(gridBagLayout);
    }

    private JPanel createToggleBarPanel() {
        final JPanel panelToggleBar = new JPanel();
        panelToggleBar.setName("maintenanceMessagePanelToggleBarPrefix"+this.maintenanceId);
        final GridBagLayout gbl_panelToggleBar = new GridBagLayout();
        // Zero widths let each column size to its content. Column 3 has weight 1.0, so the message
        // text absorbs spare width and the toggle icon stays at the right edge.
        gbl_panelToggleBar.columnWidths = new int[6];
        gbl_panelToggleBar.rowHeights = new int[2];
        gbl_panelToggleBar.columnWeights = new double[] { 0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE };
        gbl_panelToggleBar.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
        panelToggleBar.setLayout(gbl_panelToggleBar);

        // Starts with the closed-letter icon until the caller passes another icon to
        // setToolBarIsReadIcon.
        this.lblIsReadIcon = componentFactory.createLabel(IbIcons.getClosedLetter());
        this.lblIsReadIcon.setName("maintenanceMessagePanelToggleReadIconPrefix"+this.maintenanceId);
        this.lblIsReadIcon.setBorder(new EmptyBorder(3, 5, 0, 0));
        panelToggleBar.add(this.lblIsReadIcon,
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));

        // Default texts only act as placeholders until setToolBarMessageID and
        // setToolBarMessageDate replace them.
        this.lblMessageID = componentFactory.createLabel(MaintenanceTBID.NUMBER.getDefaultText());
        this.lblMessageID.setName("maintenanceMessagePanelToggleMessageIdPrefix"+this.maintenanceId);
        panelToggleBar.add(this.lblMessageID, new ExtGridBagConstraints(1, 0).setInsets(0, 0, 0, 5));

        this.lblMessageDate = componentFactory.createLabel(MaintenanceTBID.START_DATE.getDefaultText());
        this.lblMessageDate.setName("maintenanceMessagePanelToggleDatePrefix"+this.maintenanceId);
        panelToggleBar.add(this.lblMessageDate, new ExtGridBagConstraints(2, 0).setInsets(0, 0, 0, 5));

        this.lblToolBarMessageText = componentFactory
                .createLabel(MaintenanceTBID.COMMUNICATION_WILL_BE_NOT_POSSIBLE.getDefaultText());
        this.lblToolBarMessageText.setName("maintenanceMessagePanelToggleMessagePrefix"+this.maintenanceId);
        panelToggleBar.add(this.lblToolBarMessageText,
                new ExtGridBagConstraints(3, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

        // Starts with the minus-dash icon; setToolBarToggleIcon swaps it when the caller collapses
        // or expands the card.
        this.lblToggleIcon = componentFactory.createLabel(IbIcons.getMinusDash());
        this.lblToggleIcon.setName("maintenanceMessagePanelToggleIconPrefix"+this.maintenanceId);
        panelToggleBar.add(this.lblToggleIcon, new ExtGridBagConstraints(4, 0).setInsets(0, 0, 0, 10));

        return panelToggleBar;
    }

    private JPanel createMessageContentPanel() {
        final JPanel panelMessageContent = new JPanel();
        panelMessageContent.setName("maintenanceMessagePanelContent"+this.maintenanceId);
        panelMessageContent.setBorder(new EmptyBorder(10, 10, 10, 10));
        panelMessageContent.setBackground(Color.WHITE);
        final GridBagLayout gbl_panelMessage = new GridBagLayout();
        gbl_panelMessage.columnWidths = new int[2];
        gbl_panelMessage.rowHeights = new int[5];
        gbl_panelMessage.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gbl_panelMessage.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panelMessageContent.setLayout(gbl_panelMessage);

        // Creation order matches grid rows 0 to 3. All row weights are 0, so none of the sections
        // stretches vertically.
        this.panelDateHint = createDateHintPanel();
        panelMessageContent.add(this.panelDateHint, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));

        this.panelFunctions = createFunctionsPanel();
        panelMessageContent.add(this.panelFunctions, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH));

        this.panelInformation = createInformationPanel();
        panelMessageContent.add(this.panelInformation,
                new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.BOTH));

        this.panelIsRead = createIsReadPanel();
        panelMessageContent.add(this.panelIsRead, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.BOTH));

        return panelMessageContent;
    }

    private JPanel createDateHintPanel() {
        final JPanel panelDateHint = new JPanel();
        panelDateHint.setName("maintenanceMessagePanelDateHintPrefix"+this.maintenanceId);
        panelDateHint.setBackground(Color.WHITE);
        final GridBagLayout gbl_panelDate = new GridBagLayout();
        gbl_panelDate.columnWidths = new int[4];
        gbl_panelDate.rowHeights = new int[4];
        gbl_panelDate.columnWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
        gbl_panelDate.rowWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panelDateHint.setLayout(gbl_panelDate);

        // Both status labels start empty and span all three columns; they get their text from
        // setCommunicationStatusText and setCommunicationStatusSubText.
        this.lblCommunicationStatusText = componentFactory.createLabel();
        panelDateHint.add(this.lblCommunicationStatusText,
                new ExtGridBagConstraints(0, 0).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL)
                        .setInsets(0, 0, 5, 0));

        this.lblCommunicationStatusSubText = componentFactory.createLabel();
        panelDateHint.add(this.lblCommunicationStatusSubText,
                new ExtGridBagConstraints(0, 1).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL));

        // Start and end dates sit in columns 0 and 1 of row 2. Column 2 carries the weight, so the
        // dates stay packed to the left.
        this.lblStartDate = componentFactory.createLabel(MaintenanceTBID.START_DATE.getDefaultText());
        panelDateHint.add(this.lblStartDate,
                new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        this.lblEndDate = componentFactory.createLabel(MaintenanceTBID.END_DATE.getDefaultText());
        panelDateHint.add(this.lblEndDate,
                new ExtGridBagConstraints(1, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        return panelDateHint;
    }

    private JPanel createFunctionsPanel() {
        final JPanel panelFunctions = new JPanel();
        panelFunctions.setName("maintenanceMessagePanelFunctionsPrefix"+this.maintenanceId);
        panelFunctions.setBackground(Color.WHITE);
        // The outer empty border adds 5 pixels above, and the inner matte border draws a 1-pixel
        // gray separator line along the top. The information and is-read panels reuse the same
        // pattern.
        panelFunctions.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0),
                new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
        final GridBagLayout gbl_panelFunctions = new GridBagLayout();

        gbl_panelFunctions.columnWidths = new int[2];
        gbl_panelFunctions.rowHeights = new int[3];
        gbl_panelFunctions.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gbl_panelFunctions.rowWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        panelFunctions.setLayout(gbl_panelFunctions);

        this.lblFunctionHint = componentFactory.createLabel(MaintenanceTBID.AFFECTED_FUNCTIONS.getDefaultText());
        panelFunctions.add(this.lblFunctionHint,
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(10, 0, 5, 0));

        // Left empty here with JPanel's default layout; addFunctionCategoriesText installs a
        // GridBagLayout on its first call and then adds rows.
        this.panelAffectedFunctions = new JPanel();
        this.panelAffectedFunctions.setBackground(Color.WHITE);

        panelFunctions.add(this.panelAffectedFunctions,
                new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH));
        return panelFunctions;
    }

    private JPanel createInformationPanel() {
        final JPanel panelInformation = new JPanel();
        panelInformation.setName("maintenanceMessagePanelAddInfoPrefix"+this.maintenanceId);
        panelInformation.setBackground(Color.WHITE);
        panelInformation.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0),
                new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
        final GridBagLayout gbl_panelInformation = new GridBagLayout();
        gbl_panelInformation.columnWidths = new int[3];
        gbl_panelInformation.rowHeights = new int[4];
        gbl_panelInformation.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
        gbl_panelInformation.rowWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panelInformation.setLayout(gbl_panelInformation);

        this.lblInformationHint = componentFactory.createLabel(MaintenanceTBID.ADDITIONAL_INFOS.getDefaultText());
        panelInformation.add(this.lblInformationHint,
                new ExtGridBagConstraints(0, 0).setSpan(2, 1).setFill(GridBagConstraints.HORIZONTAL)
                        .setInsets(10, 0, 5, 0));

        // The bullet is anchored to the top of its row with a 7-pixel top inset, so it stays at
        // the top when the text label beside it is taller.
        this.lblDotIconAdditionalText1 = componentFactory.createLabel(IbIcons.getDot());
        this.lblDotIconAdditionalText1.setBorder(new EmptyBorder(7, 7, 0, 0));
        panelInformation.add(this.lblDotIconAdditionalText1,
                new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTH)
                        .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        // Starts with an empty string; setAdditionalText1 fills it, and setAdditionalText1Visible
        // hides it together with its bullet.
        this.lblAdditionalText1 = componentFactory.createLabel("");
        panelInformation.add(this.lblAdditionalText1,
                new ExtGridBagConstraints(1, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

        this.lblDotIconAdditionalText2 = componentFactory.createLabel(IbIcons.getDot());
        this.lblDotIconAdditionalText2.setBorder(new EmptyBorder(7, 7, 0, 0));
        panelInformation.add(this.lblDotIconAdditionalText2,
                new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTH)
                        .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

        this.lblAdditionalText2 = componentFactory.createLabel("");
        panelInformation.add(this.lblAdditionalText2,
                new ExtGridBagConstraints(1, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
        return panelInformation;
    }

    private JPanel createIsReadPanel() {
        final JPanel panelIsRead = new JPanel();
        panelIsRead.setName("maintenanceMessagePanelIsReadPrefix"+this.maintenanceId);
        panelIsRead.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0),
                new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
        panelIsRead.setBackground(Color.WHITE);
        final GridBagLayout gbl_panelIsRead = new GridBagLayout();
        gbl_panelIsRead.columnWidths = new int[3];
        gbl_panelIsRead.rowHeights = new int[2];
        // Gives the single row a minimum height of 23 pixels, whatever the button and hint need.
        gbl_panelIsRead.rowHeights[0] = 23;
        gbl_panelIsRead.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };

        gbl_panelIsRead.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
        panelIsRead.setLayout(gbl_panelIsRead);

        // This is the only place where the text block mapper passed to the constructor is used;
        // GuiUtilities builds the formatted toggle button from it.
        this.tglbtnIsRead = new GuiUtilities(this.componentFactory, this.textBlockMapper).createFormattedToggleButton();
        this.tglbtnIsRead.setName("maintenanceMessagePanelIsReadButton"+this.maintenanceId);
        panelIsRead.add(this.tglbtnIsRead,
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 0, 5));

        this.lblIsReadHint = componentFactory.createLabel();
        this.lblIsReadHint.setName("maintenanceMessagePanelIsReadText"+this.maintenanceId);
        this.lblIsReadHint.setText(MaintenanceTBID.IS_READ_HINT.getDefaultText());
        // Fixed blue foreground for the hint. setIsReadCheckButtonText and addIsReadHintText later
        // change only the text, not this colour.
        this.lblIsReadHint.setForeground(new Color(30, 144, 255));
        panelIsRead.add(this.lblIsReadHint,
                new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(10, 0, 0, 0));

        return panelIsRead;
    }

    /**
     * Sets the Toolbar message ID
     *
     * @param text
     */
    public void setToolBarMessageID(final String text) {
        this.lblMessageID.setText(text);
    }

    /**
     * Sets the Toolbar message Date
     *
     * @param text
     */
    public void setToolBarMessageDate(final String text) {
        this.lblMessageDate.setText(text);
    }

    /**
     * Sets the font style of all labels in the toolbar to bold or plain
     *
     * @param toBoldFlag
     */
    public void setToolBarMessageTextBold(final boolean toBoldFlag) {
        // Affects every direct JLabel child of the header, icon labels included. deriveFont keeps
        // the point size, so a 12-point plain font becomes 12-point bold.
        final int fontStyle = toBoldFlag ? Font.BOLD : Font.PLAIN;
        for (final Component comp : this.panelToggleBar.getComponents()) {
            if (comp instanceof JLabel) {
                final Font font = comp.getFont();
                final int fontSize = font.getSize();
                // The int size is widened to float, so this calls deriveFont(int style, float
                // size) and the size stays unchanged.
                comp.setFont(font.deriveFont(fontStyle, fontSize));
            }
        }
    }

    /**
     * Sets the Toolbar errorMessage
     *
     * @param text
     */
    public void setToolBarCommunicationMessage(final String text) {
        this.lblToolBarMessageText.setText(text);
    }

    /**
     * Sets the visibility of toolBarMessageText and toolBarMessageDate
     *
     * @param visible
     */
    public void setToolBarDateAndMessageTextVisible(final boolean visible) {
        // A hidden component takes no space in the GridBagLayout, so only the icons and the number
        // remain in the header.
        this.lblToolBarMessageText.setVisible(visible);
        this.lblMessageDate.setVisible(visible);
    }

    /**
     * Sets the Toolbar errorMessage text color to red
     *
     * @param toRedFlag
     */
    public void setToolBarMessageTextRedColor(final boolean toRedFlag) {
        // Passing false sets black explicitly; it does not restore any earlier foreground colour.
        this.lblToolBarMessageText.setForeground(toRedFlag ? Color.RED : Color.BLACK);
    }

    public void setToolBarToggleIcon(final Icon icon) {
        this.lblToggleIcon.setIcon(icon);
    }

    public void setToolBarIsReadIcon(final Icon icon) {
        this.lblIsReadIcon.setIcon(icon);
    }

    /**
     * Adds a mouse listener to the toggle toggleBar
     *
     * @param mouseListener
     */
    public void addToggleBarMouseListener(final MouseListener mouseListener) {
        // The same listener instance goes on three labels and the header panel, so a click on any
        // of them reaches the caller's single handler.
        this.lblMessageID.addMouseListener(mouseListener);
        this.lblToolBarMessageText.addMouseListener(mouseListener);
        this.lblToggleIcon.addMouseListener(mouseListener);
        this.panelToggleBar.addMouseListener(mouseListener);
    }

    /**
     * Sets the visibility of the entire information panel(datePanel, functions
     * panel, additional information and isRead panel)
     *
     * @param isVisible
     */
    public void setMessageContentPanelVisible(final boolean isVisible) {
        // With the content hidden, the card's preferred size shrinks to the header, and
        // getMinimumSize follows because it returns the preferred size.
        this.panelMessageContent.setVisible(isVisible);
    }

    /**
     * Gets the visibility of the information Panel
     *
     * @return messagePanel's visibility
     */
    public boolean isMessageContentPanelVisible() {
        return this.panelMessageContent.isVisible();
    }

    public void setDatePanelVisible(final boolean visible) {
        this.panelDateHint.setVisible(visible);
    }

    public void setInformationPanelVisible(final boolean visible) {
        // setAdditionalInformationPanelVisible changes this same panel, so both methods act on one
        // shared visibility state.
        this.panelInformation.setVisible(visible);
    }

    public void setIsReadPanelVisible(final boolean visible) {
        this.panelIsRead.setVisible(visible);
    }

    /**
     * Sets the communication status of the maintenance message.
     * @param text message that presents maintenance status in readable text
     */
    public void setCommunicationStatusText(final String text) {
        this.lblCommunicationStatusText.setText(text);
    }

    public void setCommunicationStatusTextVisible(final boolean visible) {
        this.lblCommunicationStatusText.setVisible(visible);
    }

    public void setCommunicationStatusTextRedColor(final boolean toRedFlag) {
        this.lblCommunicationStatusText.setForeground(toRedFlag ? Color.RED : Color.BLACK);
    }

    public void setCommunicationStatusSubText(final String text) {
        // The 5-pixel bottom spacing is applied only once a subtext is set, so an unused subtext
        // row adds no gap.
        this.lblCommunicationStatusSubText.setBorder(new EmptyBorder(0, 0, 5, 0));
        this.lblCommunicationStatusSubText.setText(text);
    }

    public void setCommunicationSubTextRedColor(final boolean toRedFlag) {
        this.lblCommunicationStatusSubText.setForeground(toRedFlag ? Color.RED : Color.BLACK);
    }

    public void setStartData(final String text) {
        this.lblStartDate.setText(text);
    }

    public void setEndData(final String text) {
        this.lblEndDate.setText(text);
    }

    @Override
	public Dimension getMinimumSize() {
        // Returning the current preferred size keeps a parent layout from squeezing the card below
        // what its visible parts need, in both collapsed and expanded states.
        return this.getPreferredSize();
    }

    /**
     * Adds the text to the InformationHintLabel and Sets the font of it to bold.
     *
     * @param text
     */
    public void setInformationHint(final String text) {
        // The font is taken from the header message label, not from the hint itself, so the hint
        // gets that label's size, always in bold.
        final Font font = this.lblToolBarMessageText.getFont();
        this.lblInformationHint.setFont(font.deriveFont(Font.BOLD, font.getSize()));
        this.lblInformationHint.setText(text);
    }

    /**
     * Adds the text to the additionalText1Label
     *
     * @param text
     */
    public void setAdditionalText1(final String text) {
        this.lblAdditionalText1.setText(text);
    }

    /**
     * Adds the text to the additionalText2Label
     *
     * @param text
     */
    public void setAdditionalText2(final String text) {
        this.lblAdditionalText2.setText(text);
    }

    /**
     * Sets the visibility of the info panel.
     *
     * @param visible
     */
    public void setAdditionalInformationPanelVisible(final boolean visible) {
        this.panelInformation.setVisible(visible);
    }

    /**
     * Sets the visibility of the additionalText1-Label
     *
     * @param visible
     */
    public void setAdditionalText1Visible(final boolean visible) {
        // The bullet is hidden together with the text so that no bullet is left on its own.
        this.lblAdditionalText1.setVisible(visible);
        this.lblDotIconAdditionalText1.setVisible(visible);
    }

    /**
     * Sets the visibility of the additionalText2-Label
     *
     * @param visible
     */
    public void setAdditionalText2Visible(final boolean visible) {
        this.lblAdditionalText2.setVisible(visible);
        this.lblDotIconAdditionalText2.setVisible(visible);
    }

    /**
     * Sets the marker (true/false) for the IsRead-Checkbutton
     *
     * @param isSelected
     */
    public void setIsReadCheckButtonSelected(final boolean isSelected) {
        // If the state changes, JToggleButton fires ItemEvents, so listeners added through
        // addIsReadCheckButtonItemListener also run on programmatic changes.
        this.tglbtnIsRead.setSelected(isSelected);
    }

    /**
     * Set icon for the IsRead-Checkbutton
     *
     * @param icon
     */
    public void setIsReadCheckButtonIcon(final Icon icon) {
        this.tglbtnIsRead.setIcon(icon);
    }

    /**
     * Sets the text of the hint label next to the IsRead-Checkbutton
     *
     * @param text
     */
    public void setIsReadCheckButtonText(final String text) {
        this.lblIsReadHint.setText(text);
    }

    public void addIsReadCheckButtonItemListener(final ItemListener itemListener) {
        this.tglbtnIsRead.addItemListener(itemListener);
    }

    public void addIsReadHintText(final String text) {
        // Replaces the hint text, just like setIsReadCheckButtonText.
        this.lblIsReadHint.setText(text);
    }

    public void setFunctionsPanelVisible(final boolean visible) {
        this.panelFunctions.setVisible(visible);
    }

    public void setFunctionHintText(final String text) {
        final Font font = this.lblFunctionHint.getFont();
        // The bold font is derived from the label's own current font, so repeated calls keep the
        // size and stay bold.
        this.lblFunctionHint.setFont(font.deriveFont(Font.BOLD, font.getSize()));
        this.lblFunctionHint.setText(text);
    }

    public void setFunctionHintTextVisible(final boolean visible) {
        this.lblFunctionHint.setVisible(visible);
    }

    public void addFunctionCategoriesText(final Icon functionIcon, final String functionText,
            final String categoriesText) {
        // Each call adds one row of three labels: icon, function and categories.
        int next_gridy = 0;
        final int componentCount = this.panelAffectedFunctions.getComponentCount();
        if (componentCount > 0) {
            // The row index is derived from the component count, for example 6 components after
            // two calls gives row 2. This holds only while the panel contains nothing but these
            // triples, and nothing here ever removes them.
            next_gridy = componentCount / 3;
        } else {
            // On the first call this replaces the default layout. The 16-pixel minimums size the
            // icon column and the first row; later rows size to their content.
            final GridBagLayout gridBagLayout = new GridBagLayout();
            gridBagLayout.columnWidths = new int[] { 16, 0, 0 };
            gridBagLayout.rowHeights = new int[] { 16, 0 };
            gridBagLayout.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
            gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
            this.panelAffectedFunctions.setLayout(gridBagLayout);
        }

        final JLabel lblFunctionDotIcon = componentFactory.createLabel();
        lblFunctionDotIcon.setIcon(functionIcon);
        // The left insets of 5 and 10 pixels set the spacing between the icon, the function text
        // and the categories text in each row.
        this.panelAffectedFunctions.add(lblFunctionDotIcon,
                new ExtGridBagConstraints(0, next_gridy).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 5, 5, 0));

        final JLabel lblFunction = this.componentFactory.createLabel();
        lblFunction.setText(functionText);
        this.panelAffectedFunctions.add(lblFunction,
                new ExtGridBagConstraints(1, next_gridy).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 5, 5, 5));

        final JLabel lblCategories = this.componentFactory.createLabel();
        lblCategories.setText(categoriesText);
        this.panelAffectedFunctions.add(lblCategories, new ExtGridBagConstraints(2, next_gridy)
                .setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 10, 5, 0));
    }

}
