/*
 * Builds one Swing card for a maintenance message: a toggle bar on top and, below it, a content
 * panel with four stacked sections for status and dates, affected functions, additional
 * information and an "is read" toggle button. The constructor builds the whole component tree once
 * and keeps the parts a caller needs in fields. After that, callers work only through the setters,
 * which change texts, colours, icons and visibility. Labels show default texts from
 * MaintenanceTBID until a setter replaces them. Callers attach listeners to the bar and the toggle
 * button through the package-private add methods, and add affected-function rows one call at a
 * time.
 */
package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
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

class MaintenanceMessagePanel extends JPanel {
    private static final long serialVersionUID = 1L;

	/**
	 * Kept as a field because setToolBarMessageTextBold walks its children and
	 * addToggleBarMouseListener listens on its background.
	 */
	private final JPanel panelToggleBar;
	private JPanel panelDateHint;
	private JPanel panelFunctions;
	private JPanel panelInformation;
	private JPanel panelIsRead;
	private JLabel lblIsReadIcon;
	private JLabel lblMessageID;
	private JLabel lblMessageDate;
	private JLabel lblToolBarMessageText;
	private JLabel lblToggleIcon;
	private JLabel lblCommunicationStatusText;
	private JLabel lblStartDate;
	private JLabel lblEndDate;
	private final JPanel panelMessageContent;

	private JLabel lblInformationHint;
	private JLabel lblDotIconAdditionalText1;
	private JLabel lblDotIconAdditionalText2;
	private JLabel lblAdditionalText1;
	private JLabel lblAdditionalText2;
	private JLabel lblFunctionHint;
	private JToggleButton tglbtnIsRead;

	private JLabel lblIsReadHint;
	/**
	 * Field initializers run before the constructor body, so the factory is already resolved when
	 * initPanel and the create methods use it.
	 */
	private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

	private JPanel panelAffectedFunctions;
	private JLabel lblCommunicationStatusSubText;

	private final ITextBlockMapper textBlockMapper;

	/**
	 * Appended to the names of the panel and many of its components, so several cards shown
	 * together get distinct names; id "7" gives "maintenanceMessagePanel7".
	 */
	private final String maintenanceId;

	MaintenanceMessagePanel(ITextBlockMapper TBMapper, String maintenanceId) {
	    // The mapper has to be assigned before createMessageContentPanel runs, because
	    // createIsReadPanel passes it to GuiUtilities.
	    textBlockMapper = TBMapper;
	    this.maintenanceId = maintenanceId;
        setName("maintenanceMessagePanel" + this.maintenanceId);

        // Installs the GridBagLayout before anything is added: GridBagLayout records each
        // component's constraints when it is added, so components added under the default layout
        // would lose theirs.
        initPanel();

		panelToggleBar = createToggleBarPanel();
		add(this.panelToggleBar, new ExtGridBagConstraints(0, 0).setFill(ExtGridBagConstraints.BOTH));

		this.panelMessageContent = createMessageContentPanel();
		add(this.panelMessageContent, new ExtGridBagConstraints(0, 1).setFill(ExtGridBagConstraints.BOTH));
		
		setMinimumSize(getPreferredSize());
	}
	
   private void initPanel() {
       setBackground(Color.WHITE);
       setBorder(new LineBorder(Color.LIGHT_GRAY));
       GridBagLayout gridBagLayout = new GridBagLayout();
       // Column 0 asks for 627 pixels and takes all extra width; row 0 gives the toggle bar 35
       // pixels and no extra height, while row 1 (weight 1.0) lets the content panel take any
       // spare height.
       gridBagLayout.columnWidths = new int[] {627, 0};
       gridBagLayout.rowHeights = new int[] {35, 0, 0};
       gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
       gridBagLayout.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
       this.setLayout(gridBagLayout);
    }

    private JPanel createToggleBarPanel() {
		// Toggle-Bar
		final JPanel panelToggleBar = new JPanel();
		panelToggleBar.setName("maintenanceMessagePanelToggleBarPrefix" + this.maintenanceId);
		GridBagLayout gbl_panelToggleBar = new GridBagLayout();
		gbl_panelToggleBar.columnWidths = new int[] {0, 0, 0, 0, 0, 0};
		gbl_panelToggleBar.rowHeights = new int[] {0, 0};
		// Only column 3, the message text, has weight 1.0, so it absorbs extra width and pushes
		// the toggle icon to the right edge of the bar.
		gbl_panelToggleBar.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panelToggleBar.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panelToggleBar.setLayout(gbl_panelToggleBar);

		// Starts with the closed-letter icon until setToolBarIsReadIcon replaces it.
		lblIsReadIcon = componentFactory.createLabel(IbIcons.getClosedLetter());
		lblIsReadIcon.setName("maintenanceMessagePanelToggleReadIconPrefix" + this.maintenanceId);
		lblIsReadIcon.setBorder(new EmptyBorder(3, 5, 0, 0));
		panelToggleBar.add(lblIsReadIcon, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));

		// These default texts only fill the slots until setToolBarMessageID, setToolBarMessageDate
		// and setToolBarCommunicationMessage are called.
		lblMessageID = componentFactory.createLabel(MaintenanceTBID.NUMBER.getDefaultText());
		lblMessageID.setName("maintenanceMessagePanelToggleMessageIdPrefix" + this.maintenanceId);
		panelToggleBar.add(lblMessageID, new ExtGridBagConstraints(1, 0).setInsets(0, 0, 0, 5));

		lblMessageDate = componentFactory.createLabel(MaintenanceTBID.START_DATE.getDefaultText());
		lblMessageDate.setName("maintenanceMessagePanelToggleDatePrefix" + this.maintenanceId);
		panelToggleBar.add(lblMessageDate, new ExtGridBagConstraints(2, 0).setInsets(0, 0, 0, 5));

		lblToolBarMessageText = componentFactory.createLabel(MaintenanceTBID.COMMUNICATION_WILL_BE_NOT_POSSIBLE.getDefaultText());
		lblToolBarMessageText.setName("maintenanceMessagePanelToggleMessagePrefix" + this.maintenanceId);
		panelToggleBar.add(lblToolBarMessageText, new ExtGridBagConstraints(3, 0).setFill(ExtGridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

		lblToggleIcon = componentFactory.createLabel(IbIcons.getMinusDash());
		lblToggleIcon.setName("maintenanceMessagePanelToggleIconPrefix" + this.maintenanceId);
		panelToggleBar.add(lblToggleIcon, new ExtGridBagConstraints(4, 0).setInsets(0, 0, 0, 10));
		return panelToggleBar;
	}

	private JPanel createMessageContentPanel() {
		final JPanel panelMessageContent = new JPanel();
		panelMessageContent.setName("maintenanceMessagePanelContent" + this.maintenanceId);
		panelMessageContent.setBorder(new EmptyBorder(10, 10, 10, 10));
		panelMessageContent.setBackground(Color.WHITE);
		GridBagLayout gbl_panelMessage = new GridBagLayout();
		gbl_panelMessage.columnWidths = new int[]{0, 0};
		gbl_panelMessage.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_panelMessage.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelMessage.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelMessageContent.setLayout(gbl_panelMessage);

		// The four sections go into rows 0 to 3 in this order and are kept in fields so each can
		// be hidden on its own; GridBagLayout skips invisible components, so a hidden section
		// leaves no gap.
		this.panelDateHint = createDateHintPanel();
		panelMessageContent.add(this.panelDateHint, new ExtGridBagConstraints(0, 0).setFill(ExtGridBagConstraints.BOTH));

		this.panelFunctions = createFunctionsPanel();
		panelMessageContent.add(this.panelFunctions, new ExtGridBagConstraints(0, 1).setFill(ExtGridBagConstraints.BOTH));

		this.panelInformation = createInformationPanel();
		panelMessageContent.add(this.panelInformation, new ExtGridBagConstraints(0, 2).setFill(ExtGridBagConstraints.BOTH));

		this.panelIsRead = createIsReadPanel();
		panelMessageContent.add(this.panelIsRead, new ExtGridBagConstraints(0, 3).setFill(ExtGridBagConstraints.BOTH));
		return panelMessageContent;
	}

	private JPanel createDateHintPanel() {
		final JPanel panelDateHint = new JPanel();
		panelDateHint.setName("maintenanceMessagePanelDateHintPrefix" + this.maintenanceId);
		panelDateHint.setBackground(Color.WHITE);
		GridBagLayout gbl_panelDate = new GridBagLayout();
		gbl_panelDate.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panelDate.rowHeights = new int[]{0, 0, 0, 0};
		// Column 2 has weight 1.0 and holds no component, so it takes the spare width and keeps
		// the start and end dates in row 2 packed to the left.
		gbl_panelDate.columnWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panelDate.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelDateHint.setLayout(gbl_panelDate);

		// Both status lines start empty and span all three columns above the dates.
		this.lblCommunicationStatusText = componentFactory.createLabel();
		panelDateHint.add(lblCommunicationStatusText, new ExtGridBagConstraints(0, 0).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

		this.lblCommunicationStatusSubText = componentFactory.createLabel();
		panelDateHint.add(lblCommunicationStatusSubText, new ExtGridBagConstraints(0, 1).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL));

		this.lblStartDate = componentFactory.createLabel(MaintenanceTBID.START_DATE.getDefaultText());
		panelDateHint.add(lblStartDate, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		this.lblEndDate = componentFactory.createLabel(MaintenanceTBID.END_DATE.getDefaultText());
		panelDateHint.add(lblEndDate, new ExtGridBagConstraints(1, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));
		return panelDateHint;
	}

	private JPanel createFunctionsPanel() {
		final JPanel panelFunctions = new JPanel();
		panelFunctions.setName("maintenanceMessagePanelFunctionsPrefix" + this.maintenanceId);
		panelFunctions.setBackground(Color.WHITE);
		// The compound border draws a 1-pixel light grey line along the top, with a 5-pixel gap
		// above it, to separate this section from the one above; the information and "is read"
		// sections use the same border.
		panelFunctions.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0), new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
		GridBagLayout gbl_panelFunctions = new GridBagLayout();
		gbl_panelFunctions.columnWidths = new int[]{0, 0};
		gbl_panelFunctions.rowHeights = new int[]{0, 0, 0};
		gbl_panelFunctions.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelFunctions.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelFunctions.setLayout(gbl_panelFunctions);

		this.lblFunctionHint = componentFactory.createLabel(MaintenanceTBID.AFFECTED_FUNCTIONS.getDefaultText());
		panelFunctions.add(lblFunctionHint, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(10, 0, 5, 0));

		// Keeps the default FlowLayout until the first call to addFunctionCategoriesText installs
		// a GridBagLayout.
		this.panelAffectedFunctions = new JPanel();
		panelAffectedFunctions.setBackground(Color.WHITE);
		panelFunctions.add(panelAffectedFunctions, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH));
		return panelFunctions;
	}

	private JPanel createInformationPanel() {
		final JPanel panelInformation = new JPanel();
		panelInformation.setName("maintenanceMessagePanelAddInfoPrefix" + this.maintenanceId);
		panelInformation.setBackground(Color.WHITE);
		panelInformation.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0), new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
		GridBagLayout gbl_panelInformation = new GridBagLayout();
		gbl_panelInformation.columnWidths = new int[]{0, 0, 0};
		gbl_panelInformation.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelInformation.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panelInformation.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelInformation.setLayout(gbl_panelInformation);

		this.lblInformationHint = componentFactory.createLabel(MaintenanceTBID.ADDITIONAL_INFOS.getDefaultText());
		panelInformation.add(lblInformationHint, new ExtGridBagConstraints(0, 0).setSpan(2, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(10, 0, 5, 0));

		this.lblDotIconAdditionalText1 = componentFactory.createLabel(IbIcons.getDot());
		// The dot is anchored to the top of its row and has a 7-pixel top inset, so it stays at
		// the top instead of centring when the text beside it is taller.
		lblDotIconAdditionalText1.setBorder(new EmptyBorder(7, 7, 0, 0));
		panelInformation.add(lblDotIconAdditionalText1, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		// Both additional texts start empty and are filled by setAdditionalText1 and
		// setAdditionalText2.
		this.lblAdditionalText1 = componentFactory.createLabel("");
		panelInformation.add(lblAdditionalText1, new ExtGridBagConstraints(1, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

		this.lblDotIconAdditionalText2 = componentFactory.createLabel(IbIcons.getDot());
		lblDotIconAdditionalText2.setBorder(new EmptyBorder(7, 7, 0, 0));
		panelInformation.add(lblDotIconAdditionalText2, new ExtGridBagConstraints(0, 2).setAnchor(GridBagConstraints.NORTH).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 5));

		this.lblAdditionalText2 = componentFactory.createLabel("");
		panelInformation.add(lblAdditionalText2, new ExtGridBagConstraints(1, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		return panelInformation;
	}

	/**
     * Create the panel for the "is read" toggle button.
     * @return the panelIsRead
     */
    private JPanel createIsReadPanel() {
		final JPanel panelIsRead = new JPanel();
		panelIsRead.setName("maintenanceMessagePanelIsReadPrefix" + this.maintenanceId);
		panelIsRead.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 0, 0), new MatteBorder(1, 0, 0, 0, new Color(192, 192, 192))));
		panelIsRead.setBackground(Color.WHITE);
		GridBagLayout gbl_panelIsRead = new GridBagLayout();
		// The row is at least 23 pixels high; the toggle button sits at the left, and the hint
		// label in column 1 (weight 1.0) takes the remaining width.
		gbl_panelIsRead.columnWidths = new int[]{0, 0, 0};
		gbl_panelIsRead.rowHeights = new int[]{23, 0};
		gbl_panelIsRead.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panelIsRead.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panelIsRead.setLayout(gbl_panelIsRead);

		this.tglbtnIsRead = new GuiUtilities(componentFactory, this.textBlockMapper).createFormattedToggleButton();
		tglbtnIsRead.setName("maintenanceMessagePanelIsReadButton" + this.maintenanceId);
		panelIsRead.add(tglbtnIsRead, new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setInsets(10, 0, 0, 5));

		this.lblIsReadHint = componentFactory.createLabel();
		lblIsReadHint.setName("maintenanceMessagePanelIsReadText" + this.maintenanceId);
		lblIsReadHint.setText(MaintenanceTBID.IS_READ_HINT.getDefaultText());
		lblIsReadHint.setForeground(new Color(30, 144, 255));
		panelIsRead.add(lblIsReadHint, new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(10, 0, 0, 0));
		return panelIsRead;
	}

	public void setToolBarMessageID(String messageID) {
		lblMessageID.setText(messageID);
	}

	public void setToolBarMessageDate(String date) {
		lblMessageDate.setText(date);
	}

	public void setToolBarMessageTextBold(boolean bold) {
		int style = bold ? Font.BOLD : Font.PLAIN;

		// Applies the style to every JLabel in the bar, the two icon labels included, and keeps
		// each label's current size; a 12-point plain font becomes 12-point bold.
		for (final Component comp : this.panelToggleBar.getComponents()) {
			if (comp instanceof JLabel) {
				final Font font = comp.getFont();
				final int fontSize = font.getSize();
				comp.setFont(font.deriveFont(style, fontSize));
			}
		}
	}

	public void setToolBarCommunicationMessage(String message) {
		lblToolBarMessageText.setText(message);
	}

	public void setToolBarDateAndMessageTextVisible(boolean visible) {
		// Only the date and the message text are hidden; the message ID and both icons stay
		// visible.
		lblToolBarMessageText.setVisible(visible);
		lblMessageDate.setVisible(visible);
	}

	public void setToolBarMessageTextRedColor(boolean redColor) {
		// Any value other than red sets black, not the label's starting colour.
		lblToolBarMessageText.setForeground(redColor ? Color.RED : Color.BLACK);
	}

	public void setToolBarToggleIcon(Icon icon) {
		lblToggleIcon.setIcon(icon);
	}

	public void setToolBarIsReadIcon(Icon icon) {
		lblIsReadIcon.setIcon(icon);
	}

	/**
	 * The same listener goes on three labels and on the bar panel, so clicks on the ID, the
	 * message text, the toggle icon or the bar's background all reach it; an event can come from
	 * any of these four sources.
	 */
	void addToggleBarMouseListener(MouseListener listener) {
		lblMessageID.addMouseListener(listener);
		lblToolBarMessageText.addMouseListener(listener);
		lblToggleIcon.addMouseListener(listener);
		panelToggleBar.addMouseListener(listener);
	}

	public void setMessageContentPanelVisible(boolean visible) {
		panelMessageContent.setVisible(visible);
	}

	public boolean isMessageContentPanelVisible() {
		// Returns the visibility flag that was last set, not whether the panel is actually on
		// screen.
		return panelMessageContent.isVisible();
	}

	public void setDatePanelVisible(boolean visible) {
		panelDateHint.setVisible(visible);
	}

	public void setInformationPanelVisible(boolean visible) {
		panelInformation.setVisible(visible);
	}

	public void setIsReadPanelVisible(boolean visible) {
		panelIsRead.setVisible(visible);
	}

	public void setCommunicationStatusText(String text) {
		lblCommunicationStatusText.setText(text);
	}

	public void setCommunicationStatusTextVisible(boolean visible) {
		lblCommunicationStatusText.setVisible(visible);
	}

	public void setCommunicationStatusTextRedColor(boolean redColor) {
		lblCommunicationStatusText.setForeground(redColor ? Color.RED : Color.BLACK);
	}

	public void setCommunicationStatusSubText(String text) {
		// Sets a 5-pixel bottom gap on every call, so the space above the dates appears only after
		// a sub-text has been set, even an empty one.
		this.lblCommunicationStatusSubText.setBorder(new EmptyBorder(0, 0, 5, 0));
		this.lblCommunicationStatusSubText.setText(text);
	}

	public void setCommunicationSubTextRedColor(boolean redColor) {
		lblCommunicationStatusSubText.setForeground(redColor ? Color.RED : Color.BLACK);
	}

	public void setStartData(String startDate) {
		lblStartDate.setText(startDate);
	}

	public void setEndData(String endDate) {
		lblEndDate.setText(endDate);
	}

	/**
	 * Minimum equals preferred and is computed again on each call, so an enclosing layout never
	 * squeezes the card below what its current content needs, and the minimum shrinks when the
	 * content panel is hidden.
	 */
	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void setInformationHint(String hint) {
		// Uses the toolbar message text's font as the base, so the hint follows its family and
		// size but is always bold.
		Font font = lblToolBarMessageText.getFont();
		lblInformationHint.setFont(font.deriveFont(Font.BOLD, font.getSize()));
		lblInformationHint.setText(hint);
	}

	public void setAdditionalText1(String additionalText) {
		this.lblAdditionalText1.setText(additionalText);
	}

	public void setAdditionalText2(String additionalText) {
		this.lblAdditionalText2.setText(additionalText);
	}

	public void setAdditionalInformationPanelVisible(boolean visible) {
		// Acts on the same panel as setInformationPanelVisible, so whichever of the two runs last
		// decides.
		panelInformation.setVisible(visible);
	}

	public void setAdditionalText1Visible(boolean visible) {
		// The dot is hidden or shown together with its text, so no bullet is left without a line.
		this.lblAdditionalText1.setVisible(visible);
		this.lblDotIconAdditionalText1.setVisible(visible);
	}

	public void setAdditionalText2Visible(boolean visible) {
		this.lblAdditionalText2.setVisible(visible);
		this.lblDotIconAdditionalText2.setVisible(visible);
	}

	/**
	 * @param selected toggle button state
	 */
	public void setIsReadCheckButtonSelected(boolean selected) {
		// JToggleButton fires its item listeners when the state actually changes, so this call in
		// code also reaches listeners added through addIsReadCheckButtonItemListener.
		tglbtnIsRead.setSelected(selected);
	}

	/**
	 * Set the icon of the "is read" check-button.
	 * @param icon the icon to set
	 */
	public void setIsReadCheckButtonIcon(Icon icon) {
		tglbtnIsRead.setIcon(icon);
	}

	/**
	 * Set the text to the label which is located next to "is read" check-button.
	 * @param text the text to set
	 */
	public void setIsReadCheckButtonText(String text) {
		this.lblIsReadHint.setText(text);
	}

	void addIsReadCheckButtonItemListener(ItemListener listener) {
		tglbtnIsRead.addItemListener(listener);
	}

	public void addIsReadHintText(String hint) {
		// Replaces the hint text exactly as setIsReadCheckButtonText does; nothing is appended.
		lblIsReadHint.setText(hint);
	}

	public void setFunctionsPanelVisible(boolean visible) {
		panelFunctions.setVisible(visible);
	}

	/**
	 * Set the text to the hint label which describes the affected functions.
	 * @param text the text to set
	 */
	public void setFunctionHintText(String text) {
		// Bolds the hint starting from its own current font, so its size stays the same.
		Font font = lblFunctionHint.getFont();
		lblFunctionHint.setFont(font.deriveFont(Font.BOLD, font.getSize()));
		lblFunctionHint.setText(text);
	}

	/**
     * Show/hide the hint label which describes the affected functions.
     * @param b the value to set
	 */
    public void setFunctionHintTextVisible(boolean b) {
        lblFunctionHint.setVisible(b);
    }

    // Each call adds one row of three labels (icon, function, categories).
    void addFunctionCategoriesText(Icon functionDotIcon, String functionText, String categories) {
		// The row index is derived from the child count, which works only while rows are added
		// through this method, three labels per call; after two calls there are 6 children, so the
		// new row goes to gridy 2.
		int next_gridy = 0;
		int componentCount = panelAffectedFunctions.getComponentCount();
		if (componentCount > 0) {
			next_gridy = componentCount / 3;
		} else {
			// On the first call the default FlowLayout is replaced with a grid that reserves at
			// least 16 pixels for the icon column.
			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.columnWidths = new int[] { 16, 0, 0 };
			gridBagLayout.rowHeights = new int[] { 16, 0 };
			gridBagLayout.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
			gridBagLayout.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
			panelAffectedFunctions.setLayout(gridBagLayout);
		}
		// Column 0 holds the icon, column 1 the function text and column 2 the categories, which
		// have a wider 10-pixel left inset.
		JLabel lblFunctionDotIcon = componentFactory.createLabel();
		lblFunctionDotIcon.setIcon(functionDotIcon);
		panelAffectedFunctions.add(lblFunctionDotIcon, new ExtGridBagConstraints(0, next_gridy).setFill(ExtGridBagConstraints.HORIZONTAL).setInsets(0, 5, 5, 0));
		JLabel lblFunction = componentFactory.createLabel();
		lblFunction.setText(functionText);
		panelAffectedFunctions.add(lblFunction, new ExtGridBagConstraints(1, next_gridy).setFill(ExtGridBagConstraints.HORIZONTAL).setInsets(0, 5, 5, 5));
		JLabel lblCategories = componentFactory.createLabel();
		lblCategories.setText(categories);
		panelAffectedFunctions.add(lblCategories, new ExtGridBagConstraints(2, next_gridy).setFill(ExtGridBagConstraints.HORIZONTAL).setInsets(0, 10, 5, 0));
	}
}
