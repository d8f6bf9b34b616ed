package com.ixtatia.ib.domain.backend.maintenance.views;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceUtils;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceStatusType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceType;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.Function;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;
import com.google.common.base.Strings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Add a functional view to scroll through maintenance messages
 *
 */
public class MaintenanceContentPanel extends JPanel
{

	private static final Logger logger = Logger.getLogger(MaintenanceContentPanel.class);

	private static final long serialVersionUID = 1L;
	private final JLabel lblHeaderText;
	private final JPanel panelContents;
	private final ITextBlockMapper textBlockMapper;
	private final JComponent parent;

	public MaintenanceContentPanel(JComponent parent)
	{
		this.parent = parent;
		textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

		setName("MaintenanceMainView");
		setBackground(Color.WHITE);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Row 0 holds the header, 50 px high; row 1 holds the content list, which fills both
		// directions.
		gridBagLayout.columnWidths = new int[2];
		final int[] is =	{ 50, 38, 0 };
		gridBagLayout.rowHeights = is;
		gridBagLayout.columnWeights = new double[]{ 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[]{ 0.0, 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		lblHeaderText = new GuiUtilities(ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory(),textBlockMapper).createFormattedHeaderLabel();
		add(lblHeaderText, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0,0,10,0));
		
		panelContents = new JPanel();
		panelContents.setBackground(Color.WHITE);
		GridBagLayout gbl_panelContents = new GridBagLayout();
		gbl_panelContents.columnWidths = new int[1];
		gbl_panelContents.rowHeights = new int[1];
		gbl_panelContents.columnWeights = new double[] {Double.MIN_VALUE};
		gbl_panelContents.rowWeights = new double[] {Double.MIN_VALUE};
		panelContents.setLayout(gbl_panelContents);
		add(panelContents, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.BOTH));
	}	

	/**
	 * Each panel goes in the next grid row, indexed by the current component count. This relies on
	 * removeAllContents resetting the count to 0. If the layout is not a GridBagLayout, the panel
	 * is not added.
	 */
	public void addContentPanel(JPanel contentPanel){
		if(panelContents.getLayout() instanceof GridBagLayout) {
			int nextRowIndex = panelContents.getComponentCount();
			GridBagConstraints gbc_panel = new GridBagConstraints();
			gbc_panel.insets = new Insets(0,  0, 10, 0);
			gbc_panel.fill = GridBagConstraints.BOTH;
			gbc_panel.gridx = 0;
			gbc_panel.gridy = nextRowIndex;
			GridBagLayout gblLayout = (GridBagLayout)panelContents.getLayout();
			gblLayout.setConstraints(contentPanel, gbc_panel);
			panelContents.add(contentPanel);
		}
	}	

	public void setHeaderText(String text){
		Font fontHeader = lblHeaderText.getFont();
		// The size is absolute, so repeated calls do not keep growing the font.
		lblHeaderText.setFont(fontHeader.deriveFont(Font.BOLD, 20f));
		lblHeaderText.setText(text);
	}


	public void removeAllContents() {
		panelContents.removeAll();
	}

	/**
	 * Rebuilds the list from scratch; each entry's init steps run in a fixed order, and later
	 * steps override visibility set by earlier ones.
	 */
	public void update(List<MaintenanceInformation> maintenanceDataList) {
		removeAllContents();
		for (MaintenanceInformation maintenanceData : maintenanceDataList) {			
			MaintenanceMessagePanel messagePanel = new MaintenanceMessagePanel(textBlockMapper, maintenanceData.getMaintenanceId());	
			initToggleBarPanel(messagePanel, maintenanceData);
			messagePanel.addToggleBarMouseListener(new ToggleBarMousePressedHandler(messagePanel));

			initMessageDataPanel(messagePanel, maintenanceData);
			initAdditionalInfoPanel(messagePanel, maintenanceData);
			List<Function> functions = maintenanceData.getFunctions();
			initBackendFunctionsPanel(messagePanel, functions);
			initIsReadCheckPanel(messagePanel, maintenanceData);
			// The listener is attached only after initIsReadCheckPanel has set the button's
			// selection, so that initial setting does not fire the handler or write back into the
			// data.
			messagePanel.addIsReadCheckButtonItemListener(new IsReadButtonItemHandler(messagePanel, maintenanceData));	
			
			final boolean isRead = maintenanceData.isRead();
			// Read state overrides the expanded or collapsed state chosen from active/inactive
			// status in initToggleBarPanel.
			messagePanel.setMessageContentPanelVisible(!isRead);
			if (!MaintenanceType.INFORMATION.equals(maintenanceData.getType())) {
				// Non-information entries without service communication are always shown expanded,
				// even when already read.
				if (!maintenanceData.isServiceCommunication())
				{
					messagePanel.setToolBarToggleIcon(IbIcons.getMinusDash());
					messagePanel.setToolBarDateAndMessageTextVisible(false);
					messagePanel.setMessageContentPanelVisible(true);
				}
			} else {
				// Must run after initBackendFunctionsPanel, which would otherwise leave the
				// functions panel visible. Information entries show the information text in place
				// of the maintenance dates.
				messagePanel.setDatePanelVisible(false);
				messagePanel.setFunctionsPanelVisible(false);
				messagePanel.setToolBarMessageDate(textBlockMapper.getText(MaintenanceTBID.INFORMATION));
			}
			addContentPanel(messagePanel);
		}
		this.parent.revalidate();
	}

	/**
	 * The read-status block runs last and overrides the toggle icon and date visibility set by the
	 * status block. Red text ends up depending only on service communication, because that block
	 * overwrites the status colour.
	 */
	private void initToggleBarPanel(MaintenanceMessagePanel messagePanel,
			MaintenanceInformation maintenanceData) {
		// Set ID
		String maintenanceID = maintenanceData.getMaintenanceId();
		// The number text, a space, then the ID; if the text is null it appears as "null".
		String messageID = String.valueOf(textBlockMapper.getText(MaintenanceTBID.NUMBER)) + " " + maintenanceID;
		messagePanel.setToolBarMessageID(messageID);

		// Set Status (active/inactive)
		MaintenanceStatusType statusType = maintenanceData.getStatusType();
		if (MaintenanceStatusType.ACTIVE.equals(statusType)) {
			messagePanel.setToolBarToggleIcon(IbIcons.getMinusDash());
			messagePanel.setToolBarDateAndMessageTextVisible(false);
			messagePanel.setToolBarMessageTextRedColor(true);
			messagePanel.setMessageContentPanelVisible(true);
		} else {
			messagePanel.setToolBarToggleIcon(IbIcons.getPlusDash());
			messagePanel.setToolBarDateAndMessageTextVisible(true);
			messagePanel.setToolBarMessageTextRedColor(false);
			messagePanel.setMessageContentPanelVisible(false);
		}
		
		// Set Date
		if (!MaintenanceUtils.hasValidDateEntries(maintenanceData)) {
			// Without valid dates the date area is blanked instead of showing placeholders.
			messagePanel.setToolBarMessageDate("");
		} else {

			Date startDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getStartOfMaintenance());
			String startUTCString = MaintenanceUtils.getUTCDateTimeAsString(startDate);
			// A date that formats to null or empty is shown with the unknown-date text inside the
			// start/end template, so the label keeps its shape.
			if (startUTCString == null || startUTCString.isEmpty() == true) {
				startUTCString = textBlockMapper.getText(MaintenanceTBID.UNKNOW_DATE);
			}
			startUTCString = textBlockMapper.getText(MaintenanceTBID.START_DATE, new String[]{ startUTCString });
			Date endDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getEndOfMaintenance());
			String endUTCString = MaintenanceUtils.getUTCDateTimeAsString(endDate);
			if (endUTCString == null || endUTCString.isEmpty() == true) {
				endUTCString = textBlockMapper.getText(MaintenanceTBID.UNKNOW_DATE);
			}
			endUTCString = textBlockMapper.getText(MaintenanceTBID.END_DATE, new String[]{ endUTCString });
			messagePanel.setToolBarMessageDate(startUTCString + " " + endUTCString);
		}
		
		// set col. communication message (Remote Access Possible or Not Possible)
		String communicationHintText = MaintenanceUtils.getCommunicationStatusText(maintenanceData);
		messagePanel.setToolBarCommunicationMessage(communicationHintText);
		
		boolean isCommunicationPossible = maintenanceData.isServiceCommunication();
		if (!isCommunicationPossible) {
			messagePanel.setToolBarMessageTextRedColor(true);
		} else {
			messagePanel.setToolBarMessageTextRedColor(false);
		}
		
		// Set Is-Read Status (not read or read)
		boolean isRead = maintenanceData.isRead();
		if (isRead) {
			messagePanel.setToolBarIsReadIcon(IbIcons.getOpenLetter());
			messagePanel.setToolBarToggleIcon(IbIcons.getPlusDash());
			messagePanel.setToolBarMessageTextBold(false);
			messagePanel.setToolBarDateAndMessageTextVisible(true);
		} else {
			messagePanel.setToolBarIsReadIcon(IbIcons.getClosedLetter());
			messagePanel.setToolBarToggleIcon(IbIcons.getMinusDash());
			messagePanel.setToolBarMessageTextBold(true);
			messagePanel.setToolBarDateAndMessageTextVisible(false);
		}
	}
	
	private void initMessageDataPanel(MaintenanceMessagePanel messagePanel, MaintenanceInformation maintenanceData) {
		// set col. HTML text (Remote Access Possible or Not Possible)
		messagePanel.setCommunicationStatusText(MaintenanceUtils.getCommunicationStatusText(maintenanceData));
		
		// set sub text when communication not Possible (color = Red) <current active maintenance>
		MaintenanceResponse.MaintenanceType type = maintenanceData.getType();
		// Only MAINTENANCE entries change the communication colours and sub text; other types keep
		// whatever the message panel starts with.
		if (MaintenanceResponse.MaintenanceType.MAINTENANCE.equals(type)) {
			boolean isCommunicationPossible = maintenanceData.isServiceCommunication();
			boolean isActive = MaintenanceResponse.MaintenanceStatusType.ACTIVE.equals(maintenanceData.getStatusType());

			if (!isCommunicationPossible) {
				
				messagePanel.setCommunicationStatusTextRedColor(true);
				if (isActive) {
					messagePanel.setCommunicationStatusSubText(textBlockMapper.getTextAsHtml(MaintenanceTBID.CONINUE_NOT_POSSIBLE));
					messagePanel.setCommunicationSubTextRedColor(true);
				}
				
			} else {
				if (isActive) {
					// With communication possible, the status text is still red while the
					// maintenance is active.
					messagePanel.setCommunicationStatusTextRedColor(true);
				} else {
					messagePanel.setCommunicationStatusTextRedColor(false);
				}
				messagePanel.setCommunicationStatusSubText("");
				messagePanel.setCommunicationSubTextRedColor(false);
			}
		}
		
		// Same date rules as the toolbar, but start and end go to separate fields.
		if (!MaintenanceUtils.hasValidDateEntries(maintenanceData)) {
			messagePanel.setStartData("");
			messagePanel.setEndData("");
		} else {
			Date startDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getStartOfMaintenance());
			Date endDate = MaintenanceUtils.getDateFromXMLGregorianCalendar(maintenanceData.getEndOfMaintenance());

			String startUTCString = MaintenanceUtils.getUTCDateTimeAsString(startDate);
			if (startUTCString == null || startUTCString.isEmpty() == true) {
				startUTCString = textBlockMapper.getText(MaintenanceTBID.UNKNOW_DATE);
			}
			startUTCString = textBlockMapper.getText(MaintenanceTBID.START_DATE, new String[]{ startUTCString });
			messagePanel.setStartData(startUTCString);

			String endUTCString = MaintenanceUtils.getUTCDateTimeAsString(endDate);
			if (endUTCString == null || endUTCString.isEmpty() == true) {
				endUTCString = textBlockMapper.getText(MaintenanceTBID.UNKNOW_DATE);
			}
			endUTCString = textBlockMapper.getText(MaintenanceTBID.END_DATE, new String[]{ endUTCString });
			messagePanel.setEndData(endUTCString);
		}
	}
	
	private void initAdditionalInfoPanel(MaintenanceMessagePanel messagePanel, MaintenanceInformation maintenanceData) {
		messagePanel.setInformationHint(textBlockMapper.getText(MaintenanceTBID.ADDITIONAL_INFOS));

		String textDE = maintenanceData.getTextDE();
		String textEN = maintenanceData.getTextEN();
		boolean textDEPresent = !Strings.isNullOrEmpty(textDE);
		boolean textENPresent = !Strings.isNullOrEmpty(textEN);
		// With both texts, DE goes in slot 1 and EN in slot 2; with only one, it always goes in
		// slot 1 and slot 2 is hidden.
		if (textDEPresent && textENPresent)
		{
			messagePanel.setAdditionalText1(MaintenanceUtils.toHtml(textDE));
			messagePanel.setAdditionalText1Visible(true);

			messagePanel.setAdditionalText2(MaintenanceUtils.toHtml(textEN));
			messagePanel.setAdditionalText2Visible(true);

			messagePanel.setAdditionalInformationPanelVisible(true);
		} else if (!textDEPresent && !textENPresent) {
			messagePanel.setAdditionalText1Visible(false);
			messagePanel.setAdditionalText2Visible(false);
			messagePanel.setAdditionalInformationPanelVisible(false);
		} else {
			// set a single text
			String singleText = (textDEPresent ? textDE : textEN);
			messagePanel.setAdditionalText1(MaintenanceUtils.toHtml(singleText));
			messagePanel.setAdditionalText1Visible(true);
			messagePanel.setAdditionalText2Visible(false);
			messagePanel.setAdditionalInformationPanelVisible(true);
		}
	}

	private void initBackendFunctionsPanel(MaintenanceMessagePanel messagePanel, List<Function> backendFunctions) {
		// Returns before the hint text is set, so a hidden panel is left without a hint.
		if (null == backendFunctions || backendFunctions.isEmpty()) {
			logger.debug("List of Backend Functions is null or empty! --> functions would not shown.");
			messagePanel.setFunctionsPanelVisible(false);
			return;
		} else {
			messagePanel.setFunctionsPanelVisible(true);
		}

		messagePanel.setFunctionHintText(textBlockMapper.getText(MaintenanceTBID.AFFECTED_FUNCTIONS));
		ImageIcon functionIcon = IbIcons.getDot();
		final MaintenancePanelFunctionTextBuilder textBuilder = new MaintenancePanelFunctionTextBuilder(this.textBlockMapper);
		
		for (Function backendFunction : backendFunctions) {
			String functionText = textBuilder.build(backendFunction.getName());
			String categoriesString = getCategoriesAsString(backendFunction.getCategories());
			messagePanel.addFunctionCategoriesText(functionIcon, functionText, categoriesString);
		}
	}
	
	/**
	 * Null and empty names are skipped. Example: ["A", "", null, "B"] gives " | A | B |" (using
	 * each name's mapped text); no usable names gives "".
	 */
	private String getCategoriesAsString(List<String> categories) {
		// add categories for a function, separated by " | "
		StringBuilder sbCategories = new StringBuilder("");
		for (String categoryName : categories) {
			if (null != categoryName && categoryName.isEmpty() == false) {
				ITextBlock categoryTextBlock = MaintenanceTBIDFunctionMapping.getTextBlockByName(categoryName);
				String categoryText = textBlockMapper.getText(categoryTextBlock);
				sbCategories.append(" | ").append(categoryText);
			}
		}
		if (sbCategories.toString().isEmpty() == false) {
			sbCategories.append(" |");
		}
		return sbCategories.toString();
	}

	/**
	 * The read panel is shown only when service communication is possible.
	 */
	private void initIsReadCheckPanel(MaintenanceMessagePanel messagePanel, MaintenanceInformation maintenanceData) {
		if (maintenanceData.isServiceCommunication()) {
			messagePanel.setIsReadPanelVisible(true);
		} else {
			messagePanel.setIsReadPanelVisible(false);
		}
		
		boolean isRead = maintenanceData.isRead();
		
		final ImageIcon iconIsRead = isRead ? IbIcons.getTick() : null;
		// Inverted on purpose: selected means unread, and the tick icon appears only once the
		// message is read.
		messagePanel.setIsReadCheckButtonSelected(!isRead);
		messagePanel.setIsReadCheckButtonIcon(iconIsRead);
		messagePanel.setIsReadCheckButtonText(textBlockMapper.getText(MaintenanceTBID.IS_READ_HINT));
	}

	/**
	 * Expands or collapses one message, using the content panel's current visibility as the state.
	 */
	private class ToggleBarMousePressedHandler extends MouseAdapter
	{
		private final MaintenanceMessagePanel messagePanel;
		private final ImageIcon iconPlus;
		private final ImageIcon iconMinus;

		public ToggleBarMousePressedHandler(MaintenanceMessagePanel messagePanel) {
			this.messagePanel = messagePanel;
			iconPlus = IbIcons.getPlusDash();
			iconMinus = IbIcons.getMinusDash();
		}

		@Override
		public void mousePressed(MouseEvent evt) {
			boolean isVisible = messagePanel.isMessageContentPanelVisible();
			if (isVisible) {
				messagePanel.setToolBarToggleIcon(iconPlus);
				messagePanel.setToolBarDateAndMessageTextVisible(true);
				messagePanel.setMessageContentPanelVisible(false);
				// The parent is revalidated because changing visibility alters the height of the
				// whole list.
				if (MaintenanceContentPanel.this.parent != null)
					MaintenanceContentPanel.this.parent.revalidate();
			} else {
				messagePanel.setToolBarToggleIcon(iconMinus);
				messagePanel.setToolBarDateAndMessageTextVisible(false);
				messagePanel.setMessageContentPanelVisible(true);
				if (MaintenanceContentPanel.this.parent != null)
					MaintenanceContentPanel.this.parent.revalidate();
				// Runs after revalidate so the bounds already include the expanded content.
				messagePanel.scrollRectToVisible(new Rectangle(messagePanel.getSize()));
			}
		}
	}
	
	/**
	 * Writes the read flag back into the maintenance data object it was given, so the flag
	 * survives only as long as that object does.
	 */
	private static class IsReadButtonItemHandler implements ItemListener {

		private final MaintenanceMessagePanel messagePanel;
		private final MaintenanceInformation maintenanceData;
		private final ImageIcon iconIsChecked;
		private final ImageIcon iconIsRead;
		private final ImageIcon iconIsUnRead;

		public IsReadButtonItemHandler(MaintenanceMessagePanel messagePanel, MaintenanceInformation maintenanceData) {
			this.messagePanel = messagePanel;
			this.maintenanceData = maintenanceData;
			iconIsChecked = IbIcons.getTick();
			iconIsRead = IbIcons.getOpenLetter();
			iconIsUnRead = IbIcons.getClosedLetter();
		}

		@Override
		public void itemStateChanged(ItemEvent itemEvent) {
			// Deselected means read, matching the inverted initial selection in
			// initIsReadCheckPanel. The expanded/collapsed state is left unchanged.
			if (itemEvent.getStateChange() != ItemEvent.SELECTED) {
				maintenanceData.setRead(true);
				messagePanel.setIsReadCheckButtonIcon(iconIsChecked);
				messagePanel.setToolBarIsReadIcon(iconIsRead);
				messagePanel.setToolBarMessageTextBold(false);
			} else {
				maintenanceData.setRead(false);
				messagePanel.setIsReadCheckButtonIcon(null);
				messagePanel.setToolBarIsReadIcon(iconIsUnRead);
				messagePanel.setToolBarMessageTextBold(true);
			}
		}
	}

}
