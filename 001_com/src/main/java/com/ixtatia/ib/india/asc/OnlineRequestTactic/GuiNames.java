/*
 * Gathers fixed string names for GUI components into nested holder classes, one per view or panel,
 * so each name is spelled in one place for UI testing. Every holder except IndiaPresentationView
 * is final, has a private constructor and exposes only public static final strings. A few holders
 * add static helpers that build per-item names by joining a fixed prefix with an ECU name, order
 * number, index or filename. IndiaPresentationView is the one instantiable class: it wraps an AWT
 * component and reports a view name taken from that component's runtime class. The holders share
 * no state; some of them only reuse the same string values.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IMetaInformationProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.interfaces.IView;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;

import java.awt.Component;

/**
 * Component names for all necessary gui elements for UI-Testing is stored here
 */
@SuppressWarnings("annotation")
public final class GuiNames {
	/**
	 * A private constructor keeps the outer holder from being instantiated. Every nested holder
	 * repeats this pattern except IndiaPresentationView.
	 */
	private GuiNames() {
		
	}
	
	
	/**
	 * Names for the online/offline choice screen: two radio buttons, a select-all button, three
	 * parameter panels and two checkboxes. Code that reads the constant picks up any change made
	 * here; a copy of the bare literal elsewhere would not.
	 */
	public static final class OnlineOfflineView {
		private OnlineOfflineView() {
			
		}
		/**
		 * Many holders declare a field called PANEL_NAME. If two of them are statically imported
		 * in the same file, the simple name becomes ambiguous and won't compile, so qualify it
		 * with the holder class.
		 */
		public static final String PANEL_NAME = "IbOnlineOfflineGui";
		public static final String BUTTON_OFFLINE = "rdbtnOffline";
		public static final String BUTTON_ONLINE = "rdbtnOnline";
		public static final String BUTTON_SELECT_ALL = "btnSelectAll";

		public static final String PANEL_CONNECTION_PARAMETER = "panelConnectionParameter";
		public static final String CHECKBOX_REDOC_DESPITE_AUTHORING_SYSTEM = "chkRedocDespiteAuthoringSystem";
		public static final String CHECKBOX_USE_PRODUCTIVE_VEDOC = "chkUseProductiveVedoc";

		public static final String PANEL_TOGGLE_PARAMETERS = "panelToggleParameters";

		public static final String PANEL_SELECT_ALL_PARAMETERS = "panelSelectAllParameters";

	}
	
	
	public static final class OnlineOfflineParameterView {
		private OnlineOfflineParameterView() {
		}

		/**
		 * This value has nothing to do with OnlineOfflineView.PANEL_NAME; the two holders name
		 * different panels.
		 */
		public static final String PANEL_NAME = "OnlineOfflineChoicePanel";

	}
	
	public static final class OnlineOfflinePreConPanel {
		private OnlineOfflinePreConPanel() {
			
		}
		
		public static final String PANEL_NAME = "OnOffPreConPanel";
		/**
		 * The hints name extends the panel name with a suffix, but it is written out in full
		 * rather than built from PANEL_NAME, so renaming the panel does not rename the hints.
		 */
		public static final String PRECON_HINT_NAME = "OnOffPreConPanelHints";
		public static final String BUTTON_REFRESH = "btnOnOffPreConRefresh";
		public static final String BUTTON_SHOW_DETAIL = "btnOnOffPreConShowDetail";
	}
	
	/**
	 * Like the other holders that define both VIEW_NAME and PANEL_NAME, this gives the outer view
	 * and its content panel two separate strings.
	 */
	public static final class OnlineOfflinePreConDetailView {
		private OnlineOfflinePreConDetailView() {
			
		}
		
		
		public static final String VIEW_NAME = "OnOffPreConDetailView";
		public static final String PANEL_NAME = "OnOffPreConDetailPanel";
		
		/**
		 * Each of these constants names one separate state label. Keep the values distinct within
		 * the view so that every label can be told apart by its name.
		 */
		public static final String LABEL_USER_LOGGED_IN_STATE = "lUserLoggedInState";
		public static final String LABEL_USER_ONLINE_AUTH_STATE = "lUserOnlineAuthState";
		public static final String LABEL_USER_MFA_AUTH_STATE = "lUserMfaAuthState";
		public static final String LABEL_FLASH_ACCESS_AUTH_STATE = "lFlashAccessAuthState";
		public static final String LABEL_MAINTENANCE_STOP_MESSAGE = "lMaintenanceStopMessage";
		public static final String LABEL_HINTS_READ_STATE = "lHintsReadState";
		
		public static final String LABEL_GLOBAL_CONNECTION_STATE = "lGlobalConnectionState";
		/**
		 * This value starts with the same l prefix as the label names even though the constant
		 * names a panel; use it exactly as written.
		 */
		public static final String GLOBAL_CONNECTION_STATE_REMEDY_PANEL = "lGlobalConnectionStateRemedyPanel";
		public static final String LABEL_GLOBAL_CONNECTION_STATE_REMEDY_HEADER = "lGlobalConnectionStateRemedyHeader";
		public static final String LABEL_GLOBAL_CONNECTION_STATE_REMEDY_RETRY_CONNECTION = "lGlobalConnectionStateRemedyRetryConnection";
		
		public static final String LABEL_CONFIG_FOR_ONLINE_STATE = "lConfigForOnlineState";
		public static final String LABEL_SD_NET_CONTROL_STATE = "lSdNetControlState";
		public static final String LABEL_TIME_SERVER_STATE = "lTimeServerState";
		
	}
	
	public static final class OnlineOfflineMaintenancePanel {
		private OnlineOfflineMaintenancePanel() {
		}
		
		/**
		 * The refresh and detail button names carry an OnOffMaintenance stem, so they differ from
		 * the OnOffPreCon buttons declared above.
		 */
		public static final String PANEL_NAME = "OnOffMaintenancePanel";
		public static final String LABEL_STATE = "lOnOffMaintenanceState";
		public static final String BUTTON_REFRESH = "btnOnOffMaintenanceStateRefresh";
		public static final String BUTTON_SHOW_DETAIL = "btnOnOffMaintenanceShowDetail";

	}
	
	public static final class OnlineOfflineMaintenanceDetailView {
		private OnlineOfflineMaintenanceDetailView() {
			
		}
		
		public static final String VIEW_NAME = "OnOffMaintenanceDetailView";
		public static final String PANEL_NAME = "OnOffMaintenanceDetailPanel";
		/**
		 * This is the only holder whose back button has a dedicated name; other views use
		 * ButtonPanel.BUTTON_BACK, whose value is btnBack.
		 */
		public static final String BUTTON_BACK = "btnOnOffMaintenanceDetailBack";
		

	}
	
	public static final class OnlineOfflineHintPanel {
		private OnlineOfflineHintPanel() {
			
		}
		
		public static final String PANEL_NAME = "OnOffHintPanel";
		public static final String BUTTON_SHOW_HINTS = "btnShowHints";
		/**
		 * The CB and L prefixes here are part of the constant names only. The values are the
		 * literals cbHintsRead and lHintsRead.
		 */
		public static final String CB_HINTS_READ = "cbHintsRead";
		public static final String LABEL_HINTS_READ = "lHintsRead";
	}
	
	public static final class OnlineOfflineHintsView {
		private OnlineOfflineHintsView() {
			
		}
		
		public static final String VIEW_NAME = "OnOffHintsView";
		public static final String PANEL_NAME = "OnOffHintsPanel";
	}

	public static final class OnlineOfflineSpecialConfigPanel {
		private OnlineOfflineSpecialConfigPanel() {

		}

		public static final String PANEL_NAME = "OnOffSpecialConfigPanel";
		public static final String BUTTON_SHOW_SPECIAL_CONFIG = "btnShowSpecialConfigDetails";
	}

	public static final class OnlineOfflineSpecialConfigDetailView {
		private OnlineOfflineSpecialConfigDetailView() {

		}

		public static final String VIEW_NAME = "OnOffSpecialConfigDetailView";
		public static final String PANEL_NAME = "OnOffSpecialConfigDetailPanel";
		/**
		 * The label and the value field get separate names, so the static caption and the
		 * displayed path can be addressed independently.
		 */
		public static final String LABEL_DEBUG_INI_PATH = "OnOffSpecialConfigDebugIniPathLabel";
		public static final String DEBUG_INI_PATH_VALUE = "OnOffSpecialConfigDebugIniPathValue";

		/**
		 * The button and its command use two different strings, which lets a component name and an
		 * action command coexist without clashing.
		 */
		public static final String BUTTON_LOAD_DEBUG_INI = "OnOffSpecialConfigLoadDebugIni";
		public static final String BUTTON_LOAD_DEBUG_INI_COMMAND = "OnOffSpecialConfigLoadDebugIniCommand";

	}

	/**
	 * The three warning views that follow each define only VIEW_NAME and no panel names.
	 */
	public static final class ConnectionAvailabilityWarnView {
		private ConnectionAvailabilityWarnView() {
			
		}
		
		public static final String VIEW_NAME = "ConnectionAvailabilityWarnView";

	}
	
	public static final class RedocumentationWarnView {
		private RedocumentationWarnView() {
			
		}
		
		public static final String VIEW_NAME = "RedocumentationWarnView";

	}
	
	public static final class RedocumentationVedocEduWarnView {
		private RedocumentationVedocEduWarnView() {
			
		}
		
		public static final String VIEW_NAME = "RedocumentationVedocEduWarnView";

	}
	
	
	/**
	 * VpFallbackView and ScnFallbackView use parallel names that differ only in their stem: view,
	 * panel and ECU table.
	 */
	public static final class VpFallbackView {
		private VpFallbackView() {
			
		}
		
		
		public static final String VIEW_NAME = "VpFallbackView";
		public static final String PANEL_NAME = "VpFallbackPanel";
		/**
		 * The table name repeats the full panel name as its prefix but is written out literally,
		 * not derived from PANEL_NAME.
		 */
		public static final String ECU_TABLE_NAME = "VpFallbackPanelEcuTable";

	}

	public static final class ScnFallbackView {
		private ScnFallbackView() {

		}

		public static final String VIEW_NAME = "ScnFallbackView";
		public static final String PANEL_NAME = "ScnFallbackPanel";
		public static final String ECU_TABLE_NAME = "ScnFallbackPanelEcuTable";

	}

	/**
	 * Unlike the two fallback views above, this one defines no ECU table name.
	 */
	public static final class Fbs4FallbackView {
		private Fbs4FallbackView() {
			
		}

		public static final String VIEW_NAME = "Fbs4FallbackView";
		public static final String PANEL_NAME = "Fbs4FallbackPanel";
	}
	
	
	public static final class VpResultView {
		private VpResultView() {
		}

		public static final String VIEW_NAME = "VpResultView";

		public static final String PANEL_NAME = "VpResultViewContent";
		/**
		 * This names the add-on notification panel, a sibling of PANEL_NAME inside the result
		 * view.
		 */
		public static final String PANEL_ADDON_NOTIFICATION = "VpResultViewAddonNotificationPanel";

		public static final String NEW_FLASHWARE_PANEL_NAME = "VpResultViewNewFlashwareContent";
		public static final String NO_NEW_FLASHWARE_PANEL_NAME = "VpResultViewNoNewFlashwareContent";

		/**
		 * This fixed name is separate from the per-ECU names that ecuPanelFor produces; those use
		 * the prefix EcuPanel_ and never this value.
		 */
		public static final String ECU_PANEL_NAME = "VpResultViewEcuContent";
		/**
		 * Get the panel name for ecus
		 * @param diogenesName the ecu name appended to the panel name
		 * @return name of the ecu panel
		 */
		public static String ecuPanelFor(final String diogenesName) {
			// Plain string concatenation: ecuPanelFor("ME97") returns "EcuPanel_ME97". Java turns
			// a null argument into "EcuPanel_null", and two ECUs with the same name end up with
			// the same component name.
			return "EcuPanel_" + diogenesName;
		}
	}
	
	public static final class HardwarePartnumberManualEntryView{
		private HardwarePartnumberManualEntryView() {
		}
		
		public static final String PANEL_NAME = "HwPartnumberManualEntryView";
		/**
		 * This value is identical to ButtonPanel.BUTTON_NEXT and CopyToUsbView.BUTTON_NEXT, so all
		 * three constants hold btnNext.
		 */
		public static final String BUTTON_NEXT = "btnNext";
		public static final String TEXTBOX_PARTNUMBER = "txtPartnumber";
		/**
		 * This view name contains spaces; any comparison against it has to match the spaces
		 * exactly.
		 */
		public static final String VIEW_NAME = "VP Hardware Partnumber Manual Entry View";
	}
	
	public static final class InterrutInformationView {
		private InterrutInformationView() {
		}
		
		/**
		 * The spelling InterrutInformationView is kept exactly as written, and it is a different
		 * string from InterruptInformationContentPanel.PANEL_NAME.
		 */
		public static final String PANEL_NAME = "InterrutInformationView";
	}
	public static final class CopyToUsbView {
		/**
		 * These are option identifiers for the copy-to-USB choice panel, plus that panel's own
		 * name. The holder is nested inside CopyToUsbView.
		 */
		public static final class PanelOptions {
			private PanelOptions() {
			}
			public static final String OPTION_SAVE = "SaveToUsb";
			/**
			 * This value, Continue, differs from
			 * InterruptInformationContentPanel.PanelOptions.OPTION_CONTINUE, which is
			 * ContinueProcess, so the two option sets never collide.
			 */
			public static final String OPTION_CONTINUE = "Continue";
			public static final String PANEL_NAME = "CopyToUsbContentPanelOptionPanel";
		}
		
		private CopyToUsbView() {
			
		}
		public static final String VIEW_NAME = "CopyToUsbView";
		public static final String PANEL_NAME = "CopyToUsbContentPanel";
		/**
		 * This holds the same btnNext value as ButtonPanel.BUTTON_NEXT.
		 */
		public static final String BUTTON_NEXT = "btnNext";
		
		public static final String HEADING_LABEL = "CopyToUsbContentPanelHeadingLabel";
		/**
		 * There are two hint labels and two step labels, each with its own name. They are numbered
		 * in the literal rather than built by a helper.
		 */
		public static final String HINT1_LABEL = "CopyToUsbContentPanelHint1Label";
		public static final String HINT2_LABEL = "CopyToUsbContentPanelHint2Label";
		public static final String HINT_STEP1_LABEL = "CopyToUsbContentPanelHintStep1Label";
		public static final String HINT_STEP2_LABEL = "CopyToUsbContentPanelHintStep2Label";

	}

	public static final class CopyToUsbProgressView {
		private CopyToUsbProgressView() {
			
		}
		public static final String VIEW_NAME = "CopyToUsbProgressView";
		public static final String PANEL_NAME = "CopyToUsbProgressContentPanel";
		/**
		 * The progress bar and its four text labels each get their own name, so each readout can
		 * be addressed on its own.
		 */
		public static final String PROGRESS_BAR = "CopyToUsbProgressContentProgressBar";
		public static final String PROGRESS_TEXT_LABEL = "CopyToUsbProgressContentProgressTextLabel";
		public static final String PROGRESS_FILE_X_OF_Y__LABEL = "CopyToUsbProgressContentProgressFileXofYLabel";
		public static final String PROGRESS_X_OF_Y_MB_LABEL = "CopyToUsbProgressContentProgressXofYMBLabel";
		public static final String PROGRESS_BANDWIDTH_LABEL = "CopyToUsbProgressContentProgressBandwidthLabel";
		/**
		 * This names a panel for extra information that sits below the progress readouts.
		 */
		public static final String ADDITIONAL_INFO_PANEL = "CopyToUsbProgressContentAdditionalInfoPanel";
	}
	
	public static final class OnlineRequestView {
		private OnlineRequestView() {
			
		}
		
		public static final String VIEW_NAME = "OnlineRequestView";
		/**
		 * The view and its content panel have separate names; the default text label and the
		 * progress bar live in that content panel.
		 */
		public static final String CONTENT_PANEL_NAME = "OnlineRequestViewContentPanel";

		public static final String DEFAULT_TEXT_LABEL = "lOnlineRequestViewDefaultText";
		public static final String PROGRESS_BAR = "OnlineRequestViewProgressBar";

	}
	
	
	public static final class FlashReasonView {
		private FlashReasonView() {
			
		}
		public static final String VIEW_NAME = "FlashReasonView";
		public static final String PANEL_NAME = "FlashReasonContentPanel";
		
		/**
		 * The text field and the radio button that selects free-text input are named separately.
		 */
		public static final String TEXTFIELD_PROGRAMMING_REASON = "txtProgrammingReason";
		public static final String RADIOBUTTON_INPUTFIELD = "radioBtnInputField";
	}
	
	public static final class JobDocumentationView {
		private JobDocumentationView() {
			
		}
		
		public static final String VIEW_NAME = "JobDocumentationView";
		
		/**
		 * This value is the generic panelContent, which carries no view-specific stem.
		 */
		public static final String PANEL_CONTENT = "panelContent";
		
		/**
		 * These five text boxes are named for the global result, ping info, repair order, workshop
		 * and author/presenter fields.
		 */
		public static final String TEXTBOX_GLOBAL_RESULT = "textboxJobDocuGlobalResult";
		public static final String TEXTBOX_PING_INFOS = "textboxJobDocuGlobalPingInfos";
		public static final String TEXTBOX_REPAIR_ORDER_ID = "textboxRepairOrderId";
		public static final String TEXTBOX_WORKSHOP_ID = "textboxWorkshopId";
		public static final String TEXTBOX_AUTHOR_PRESENTER = "textboxAuthorPresenter";

		/**
		 * The result table, its panel and its cell name share one stem, but each is written out in
		 * full.
		 */
		public static final String GLOBAL_RESULT_TABLE_PANEL_NAME = "JobDocumentationViewGlobalResultTablePanel";
		public static final String GLOBAL_RESULT_TABLE_NAME = "JobDocumentationViewGlobalResultTable";
		public static final String GLOBAL_RESULT_TABLE_CELL = "JobDocumentationViewGlobalResultTableCell";
		
		/**
		 * Gets the name of an component for a given order number
		 * @param orderNumber the order number to append the component name
		 * @return name of the hyperlink component
		 */
		public static String hyperlinkFor(final String orderNumber) {
			// Plain concatenation: hyperlinkFor("4711") returns "hyperlinkRepairOrder_4711". A
			// null argument yields "hyperlinkRepairOrder_null", and repeated order numbers produce
			// repeated names.
			return "hyperlinkRepairOrder_" + orderNumber;
		}
	}
	
	public static final class FlashProgrammingView {
		private FlashProgrammingView() {
			
		}
		
		/**
		 * This holder has a PANEL_NAME whose value reads like a view name, and it defines no
		 * VIEW_NAME.
		 */
		public static final String PANEL_NAME = "FlashProgrammingView";
		public static final String TABLE_TRIES = "tblTries";
		public static final String PANEL_REMAINING_TIME = "pnlRemainingTime";
		public static final String PROGRESS_TOTAL = "progressTotal";
		public static final String PROGRESS_CURRENT_BLOCK = "progressCurrentBlock";
		/**
		 * This names the label that holds the low-battery attention icon.
		 */
		public static final String LABEL_ICON_ATTENTION_BATTERY_TOO_LOW = "lblIconAttentionBatteryTooLow";
		
	}
	
	@Deprecated
	public static final class IsScnErrorView {
		private IsScnErrorView() {
			
		}
		public static final String PANEL_NAME = "IsScnErrorView";
	}
	
	public static final class OnlineOfflineUserInfoPanel {
		private OnlineOfflineUserInfoPanel() {
			
		}

		public static final String PANEL_NAME = "OnlineOfflineUserInfoPanel";
		/**
		 * The login button and the login state label belong to the user info panel.
		 */
		public static final String BUTTON_LOGIN = "btnLogin";
		public static final String LABEL_LOGIN_STATE = "lLoginState";
	}
	
	public static final class PreConResultView {
		private PreConResultView() {
			
		}

		public static final String VIEW_NAME = "PreConResultView";
		public static final String PANEL_NAME = "PreConResultPanel";
		/**
		 * Two separate prefixes are defined for message panels and check-result panels. Nothing in
		 * this class appends anything to them.
		 */
		public static final String MESSAGE_PANEL_PREFIX = "PreConResultPanelPrefix";
		public static final String MESSAGE_RESULT_PANEL_PREFIX = "PreConCheckResultPanelPrefix";
		public static final String INFO_PANEL_NAME = "PreConResultInfoPanel";
		public static final String HEADER_TABLE = "PreConResultHeaderTable";
		public static final String TABLE = "PreConResultTable";
		/**
		 * The single expand/collapse button and the expand/collapse-all button have different
		 * names.
		 */
		public static final String BUTTON_EXPAND_COLLAPSE = "btnExpandCollapse";
		public static final String BUTTON_EXPAND_COLLAPSE_ALL = "btnExpandCollapseAll";
	}
	
	public static final class ButtonPanel {
		private ButtonPanel() {
			
		}
		
		/**
		 * These are shared button names for a common button panel. Several of the values also
		 * appear in other holders: btnNext in HardwarePartnumberManualEntryView and CopyToUsbView,
		 * btnRefresh in Fbs4KeytrackTactic.
		 */
		public static final String PANEL_NAME = "ButtonPanel";
		public static final String BUTTON_EXIT = "btnExit";
		public static final String BUTTON_CANCEL = "btnCancel";
		public static final String BUTTON_BACK = "btnBack";
		public static final String BUTTON_EVENT_LOG = "btnEventLog";
		public static final String BUTTON_NO = "btnNo";
		public static final String BUTTON_YES = "btnYes";
		public static final String BUTTON_RETRY = "btnRetry";		
		public static final String BUTTON_REFRESH = "btnRefresh";
		public static final String BUTTON_LOAD = "btnLoad";
		public static final String BUTTON_SAVE = "btnSave";
		public static final String BUTTON_NEXT = "btnNext";
		/**
		 * This names the password button in the shared button panel.
		 */
		public static final String BUTTON_PASSWORD = "btnPassword";
	}
	
	public static final class IbNewErrorMessageMapperErrorView {
		private IbNewErrorMessageMapperErrorView() {
			
		}
		
		/**
		 * This panel name begins with New followed by a space; it has to be used exactly as
		 * written, space included.
		 */
		public static final String PANEL_NAME = "New IbErrorMessageMapperErrorView";
	}
	
	// nameOfComponent + index
	public static final class ErrorMessageContentPanel {
		/**
		 * The holder builds its label names from an index, as the helper method below shows.
		 */
		private ErrorMessageContentPanel() {
			
		}
		
		public static final String PANEL_NAME = "ErrorMessageContentPanel";
		public static final String MESSAGETYPE_PANEL_NAME = "ErrorMessageTypePanel";
		/**
		 * This names the internal error panel, which sits alongside the message type panel.
		 */
		public static final String INTERNAL_ERROR_PANEL_NAME = "InternalErrorMessagePanel";
		
		/**
		 * Get the name of an {@link javax.swing.JLabel} defined by its index
		 * @param gridyIndex index of the label
		 * @return name of the label
		 */
		public static String errorMessageLabelName(final int gridyIndex) {
			
			// Concatenation with an int: errorMessageLabelName(3) gives "lblErrorMsg3" and a
			// negative index gives "lblErrorMsg-1". Each label needs a different index to get a
			// unique name.
			return "lblErrorMsg" + gridyIndex;
		}
	}
	public static final class SessionInfoPanel {
		private SessionInfoPanel() {
		}
		/**
		 * The session id panel and the timestamp panel get separate names. This holder defines no
		 * PANEL_NAME.
		 */
		public static final String SESSION_ID_PANEL = "SessionInfoPanelSessionIdPanel";
		public static final String TIMESTAMP_ID_PANEL = "SessionInfoPanelTimestampPanel";		
	}
	
	public static final class InterruptInformationContentPanel {
		private InterruptInformationContentPanel() {
			
		}

		public static final String PANEL_NAME = "InterruptInformationContentPanel";
		/**
		 * There are two message type panels, distinguished by the suffixes 01 and 02 in their
		 * literals.
		 */
		public static final String MESSAGETYPE_PANEL_NAME01 = "ErrorMessageType01Panel";
		public static final String MESSAGETYPE_PANEL_NAME02 = "ErrorMessageType02Panel";
		
		public static final class PanelOptions {
			private PanelOptions() {
				
			}
			
			/**
			 * These option identifiers for the interrupt panel differ from the copy-to-USB ones,
			 * so a given option string identifies its panel.
			 */
			public static final String OPTION_RETRY = "RepeatProcess";
			public static final String OPTION_CONTINUE = "ContinueProcess";
		}
		
	
		/**
		 * Get the name of an {@link javax.swing.JLabel} defined by its index
		 * @param gridyIndex index of the label
		 * @return name of the label
		 */
		public static String messageLabelName(final int gridyIndex) {
			
			// messageLabelName(0) returns "lblMsg0". The prefix differs from
			// ErrorMessageContentPanel's lblErrorMsg, so both kinds of label can share one index
			// range.
			return "lblMsg" + gridyIndex;
		}
	}

	public static final class ExchangedEcuViewBase {
		private ExchangedEcuViewBase() {

		}
		/**
		 * This next-button name is its own value, not the btnNext used in ButtonPanel. The holders
		 * ExchangedEcuView and ExchangedEcuRetryView below define only panel names.
		 */
		public static final String BUTTON_NEXT = "ExchangedEcuViewNextButton";
	}

	public static final class ExchangedEcuView {
		private ExchangedEcuView() {

		}
		public static final String PANEL_NAME = "ExchangedEcuView";
	}

	/**
	 * The retry variant has its own panel name, separate from ExchangedEcuView.
	 */
	public static final class ExchangedEcuRetryView {
		private ExchangedEcuRetryView() {

		}
		public static final String PANEL_NAME = "ExchangedEcuRetryView";
	}

	public static final class Fbs4FallbackResponseValidationViewContent {
		private Fbs4FallbackResponseValidationViewContent() {

		}

		public static final String PANEL_NAME = "Fbs4FallbackResponseValidationViewContent";

		/**
		 * Each subheader and its value label are named separately: vehicle FIN, result and file
		 * name.
		 */
		public static final String LABEL_FIN_FROM_VEHICLE_SUBHEADER = "lblFinFromVehicleSubheader";
		public static final String LABEL_FIN_FROM_VEHICLE = "lblFinFromVehicle";
		public static final String LABEL_RESULT_SUBHEADER = "lblResultSubheader";
		public static final String LABEL_RESULT = "lblResult";
		public static final String LABEL_FILENAME = "lblFilename";
	}

	
	public static final class FlashErrorView {
		private FlashErrorView() {
			
		}
		
		public static final String PANEL_NAME = "FlashErrorView";
		/**
		 * The retry panel, its text and its counter text are named separately within the flash
		 * error view.
		 */
		public static final String RETRY_PANEL_NAME = "FlashErrorViewRetryPanel";
		public static final String RETRY_PANEL_TEXT_NAME = "FlashErrorViewRetryText";
		public static final String RETRY_PANEL_COUNTER_NAME = "FlashErrorViewRetryCounterText";

		/**
		 * This view name contains spaces and must be matched exactly.
		 */
		public static final String VIEW_NAME = "Flash Error Presenter View";
	}

	public static final class FlashDoipActivationErrorView {
		private FlashDoipActivationErrorView() {

		}

		/**
		 * This error view defines only a panel name.
		 */
		public static final String PANEL_NAME = "FlashDoipActivationErrorView";
	}
	
	public static final class Fbs4KeytrackTactic {
		private Fbs4KeytrackTactic() {
			
		}
		
		public static final String TABLE = "fbs4KeytrackTable";
		/**
		 * These values are the same strings as ButtonPanel.BUTTON_REFRESH and the other generic
		 * button names, so only the surrounding container tells them apart.
		 */
		public static final String BUTTON_REFRESH = "btnRefresh";
		public static final String BUTTON_CONTINUE = "btnContinue";
		public static final String BUTTON_ABORT = "btnAbort";
		
		
	}
	
	/**
	 * Every constant below, apart from PANEL_NAME, is a prefix. Nothing in this class appends an
	 * id to them.
	 */
	public static final class MaintenanceMainView {
		private MaintenanceMainView() {
			
		}
		// PANEL NAME
		public static final String PANEL_NAME = "MaintenanceMainView";
		
		// MESSAGE-PANEL
		public static final String MESSAGE_PANEL_PREFIX = "maintenanceMessagePanel";
		/**
		 * The toggle bar, message, id, date, icon and read-icon prefixes each name one part of a
		 * message panel's header row.
		 */
		public static final String MESSAGE_PANEL_TOGGLE_BAR_PREFIX = "maintenanceMessagePanelToggleBarPrefix";
		public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_PREFIX = "maintenanceMessagePanelToggleMessagePrefix";
		public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_ID_PREFIX = "maintenanceMessagePanelToggleMessageIdPrefix";
		public static final String MESSAGE_PANEL_TOGGLE_DATE_PREFIX = "maintenanceMessagePanelToggleDatePrefix";
		public static final String MESSAGE_PANEL_TOGGLE_ICON_PREFIX = "maintenanceMessagePanelToggleIconPrefix";
		public static final String MESSAGE_PANEL_TOGGLE_READ_ICON_PREFIX = "maintenanceMessagePanelToggleReadIconPrefix";
		public static final String MESSAGE_PANEL_CONTENT_PREFIX = "maintenanceMessagePanelContent";
		/**
		 * The is-read button, its text and the is-read marker each get their own prefix.
		 */
		public static final String MESSAGE_PANEL_IS_READ_BUTTON_PREFIX = "maintenanceMessagePanelIsReadButton";
		public static final String MESSAGE_PANEL_IS_READ_TEXT_PREFIX = "maintenanceMessagePanelIsReadText";
		public static final String MESSAGE_PANEL_IS_READ_PREFIX = "maintenanceMessagePanelIsReadPrefix";
		public static final String MESSAGE_PANEL_DATE_HINT_PREFIX = "maintenanceMessagePanelDateHintPrefix";
		
		/**
		 * These are prefixes for the functions area and the additional-info area of a message
		 * panel.
		 */
		public static final String MESSAGE_PANEL_FUNCTIONS_PREFIX = "maintenanceMessagePanelFunctionsPrefix";
		public static final String MESSAGE_PANEL_ADD_INFO_PREFIX = "maintenanceMessagePanelAddInfoPrefix";
		
	}
	
	/**
	 * Define all names necessary for UI-Testing here
	 */
	public static final class ProgressView {
		private ProgressView() {
			
		}
		/**
		 * This is the content panel name; the progress bar and text label use a
		 * ProgressBarViewBase stem.
		 */
		public static final String PANEL_NAME = "ProgressView";
		public static final String PROGRESSBAR_NAME = "ProgressBarViewBaseProgressbar";
		public static final String PROGRESSTEXT_NAME = "ProgressBarViewBaseProgressTextLabel";
		/**
		 * This names the bandwidth warning label for the Akamai-to-RDS progress view.
		 */
		public static final String AKAMAI_BANDWIDTH_WARNING_LABEL_NAME = "akamaiProgressViewContentPanelBandwidthWarningLabel";
		

		public static final String AKAMAI_PROGRESS_VIEW_NAME = "AkamaiToRdsProgressView";
		/**
		 * This view name contains a space, unlike AKAMAI_PROGRESS_VIEW_NAME.
		 */
		public static final String RDS_PROGRESS_VIEW_NAME = "ProgressBar View";
	}
	
	public static final class ProgressSearchView {
		private ProgressSearchView() {
			
		}
		
		/**
		 * This holder and ProgressExtendedView each have a suffixed panel name instead of
		 * PANEL_NAME, and a LABEL_DURATION field with a different value.
		 */
		public static final String PANEL_NAME_SEARCH = "ProgressViewSearch";
		public static final String LABEL_SEARCH = "ProgressSearchViewLabelSearch";
		public static final String LABEL_DURATION = "ProgressSearchViewLabelDuration";
		public static final String LABEL_HINT = "ProgressSearchViewLabelHint";
		public static final String LABEL_USB = "ProgressSearchViewLabelUsb";
		public static final String LABEL_REMEDY = "ProgressSearchViewLabelRemedy";
		/**
		 * Each hint, USB, remedy and data-media label has its own name.
		 */
		public static final String LABEL_DATAMEDIA = "ProgressSearchViewLabelDataMedia";

	}
	
	public static final class ProgressExtendedView {
		private ProgressExtendedView() {
			
		}
		
		/**
		 * Only the copy hint and duration labels are named for the extended view.
		 */
		public static final String PANEL_NAME_EXTENDED = "ProgressViewExtended";
		public static final String LABEL_COPY_HINT = "ProgressExtendedViewLabelCopyHint";
		public static final String LABEL_DURATION = "ProgressExtendedViewLabelDuration";

	}

	public static final class SymptomVpEcuView { 
		private SymptomVpEcuView() {
			
		}
		
		public static final String PANEL_NAME = "SymptomVpEcuView";
		
		/**
		 * Get the name of an label beginning with the display name of the ecu. just hyperlink is appended
		 * @param displayName display name of the ecu
		 * @return unique name of the label used as hyperlink for selection an symptom vp action
		 */
		public static String labelNameHyperlinkFor(final String displayName) {
			// labelNameHyperlinkFor("ABS") returns "lblHyperlink_ABS". ECUs that share a display
			// name share a label name, and a null argument yields "lblHyperlink_null".
			return "lblHyperlink_" + displayName;
		}
	}
	
	public static final class PreFlashSaveCodingView {
		private PreFlashSaveCodingView() {
		}

		public static final String VIEW_NAME = "PreFlashSaveCodingView";
		public static final String PANEL_NAME = "PreFlashSaveCodingPanel";
		/**
		 * This names the label that shows the attention icon in the pre-flash save-coding panel.
		 */
		public static final String ATTENTION_ICON_LABEL_NAME = "PreFlashSaveCodingPanelAttentionLabelIcon";
	}
	
	public static final class ZkbTacticOfflineGui {
		private ZkbTacticOfflineGui() {
		}
		public static final String PANEL_NAME = "ZkbTacticOfflineGui";
		/**
		 * The key, the key checksum and the seed each get their own text field name.
		 */
		public static final String TEXTFIELD_KEY = "txtFieldKey";
		public static final String TEXTFIELD_KEYCHECKSUM = "txtFieldKeyChecksum";
		public static final String TEXTFIELD_SEED = "txtFieldSeed";
	}
	
	public static final class OperationSequenceViewLayout {
		private OperationSequenceViewLayout() {
		}

		/**
		 * These are names for a split pane, its left and right sides, and prefixes for the step
		 * panels and step icon labels.
		 */
		public static final String PANEL_NAME = "OperationSequenceViewLayoutSplitPane";
		public static final String PANEL_TITLE_LABEL = "IbActionStepsTitleLabel";
		public static final String PANEL_NAME_LEFT = "OperationSequenceViewLayoutSplitPaneLeft";
		public static final String STEPS_PANEL_NAME_PREFIX = "IbActionStepPanelPrefix";
		public static final String STEPS_ICON_LABEL_NAME_PREFIX = "IbActionStepIconLabelPrefix";
		public static final String PANEL_NAME_RIGHT = "OperationSequenceViewLayoutSplitPaneRight";
		public static final String LABEL_PROCESS_TITLE = "IbActionStepProcessTitleLabel";
	}
	
	public static final class SymptomVpPreconditionView {
		private SymptomVpPreconditionView() {
		}
		/**
		 * These two names stand for the cases where no short-test data exists and where no ECUs
		 * are found, alongside the panel name.
		 */
		public static final String NO_SHORTTEST_DATA = "NoShorttestData";
		public static final String NO_ECUS_FOUND = "NoEcusFound";
		public static final String PANEL_NAME = "SymptomVpPreconditionView";
		
	}
	
	public static final class SymptomVpStatusBar {
		private SymptomVpStatusBar() {
		}
		/**
		 * Unlike most panel names, this value starts with a lowercase letter; use it as written.
		 */
		public static final String PANEL_NAME = "symptomVpStatusBar";
	}

	public static final class IbTaskPresenter {
		private IbTaskPresenter() {
		}
		/**
		 * The task presenter view and its content panel are named separately.
		 */
		public static final String VIEW_NAME = "TaskPresenterView";
		public static final String PANEL_NAME = "IbTaskPresenterContentPanel";
	}
	
	public static final class DebugIniSelectionView {
		private DebugIniSelectionView() {

		}
		/**
		 * This holder uses dotted lower-case names rather than the camel-case style used
		 * elsewhere.
		 */
		public static final String VIEW = "debuginiselection.view";
		public static final String PANEL = "debuginiselection.panel";
		public static final String HEADER = "debuginiselection.header";
		public static final String SUB_HEADER = "debuginiselection.subheader";
		public static final String NO_FILE_RADIOBTN = "debuginiselection.nofileselection";
		public static final String IS_MISSOUT_PHYSICAL_PROGRAMMING = "debuginiselection.isMissoutActualProgramming";

		/**
		 * Generates the name of the file selection button by appending the given filename
		 * to the base.
		 *
		 * @param filename the filename to append
		 * @return name of the file selection button
		 */
		public static String labelNameForFileSelectionButton(String filename) {
			// Concatenation: labelNameForFileSelectionButton("a.ini") gives
			// "debuginiselection.fileselection_a.ini". A null filename yields
			// "...fileselection_null", and repeated filenames produce repeated names.
			return "debuginiselection.fileselection_" + filename;
		}

		/**
		 * Returns the name of the radio button for the missOut physical programming parameter. Will
		 * not return null.
		 *
		 * @return not null
		 */
		public static String labelNameForParameterSelectionButton() {
			// This returns the constant itself, so the method and IS_MISSOUT_PHYSICAL_PROGRAMMING
			// always give the same value.
			return IS_MISSOUT_PHYSICAL_PROGRAMMING;
		}
	}
	public static final class NrcMaskeView {
		private NrcMaskeView() {
		}
		public static final String VIEW_NAME = "NrcMaskeGlobalView";
		/**
		 * This value is identical to NrcMaskeViewContentPanel.PANEL_NAME, so both constants name
		 * the same string.
		 */
		public static final String PANEL_NAME = "NrcMaskeGlobalContentPanel";
	}

	public static final class NrcMaskeViewContentPanel {
		private NrcMaskeViewContentPanel() {

		}
		public static final String PANEL_NAME = "NrcMaskeGlobalContentPanel";
		/**
		 * The plus and minus input fields are named separately.
		 */
		public static final String INPUT_TEXTFIELD_PLUS = "NrcMaskeInputTextFieldPlus";
		public static final String INPUT_TEXTFIELD_MINUS = "NrcMaskeInputTextFieldMinus";
	}
	
	public static final class NrcMaskeButtonPanel {
		private NrcMaskeButtonPanel() {
		
		}
		
		/**
		 * Despite the holder's name, this value is NrcMaskeContentPanel, which differs from both
		 * NrcMaskeGlobalContentPanel constants.
		 */
		public static final String PANEL_NAME = "NrcMaskeContentPanel";
		public static final String BUTTON_QUESTIONMARK = "NrcMaskeButtonQuestionmark";
		public static final String BUTTON_LUPE = "NrcMaskeButtonLupe";
		
	}
	
	public static final class GlobalStatePanel {
		private GlobalStatePanel() {
		
		}
		
		public static final String PANEL_NAME = "GlobalStatePanel";
		/**
		 * The interrupt button and its command string are separate values, as with the debug-ini
		 * load button.
		 */
		public static final String BUTTON_INTERRUPT = "GlobalStatePanelButtonInterrupt";
		public static final String BUTTON_INTERRUPT_COMMAND = "GlobalStatePanelButtonInterruptCommand";
		public static final String STATE_LABEL_NAME = "GlobalStatePanelStateLabelName";


	}

	/**
	 * This wraps any given AWT component as a view. It hands back the same component every time,
	 * does nothing when the view is shown or cleaned up, and names itself after the component's
	 * runtime class.
	 */
	public static final class IndiaPresentationView implements IMetaInformationProvider, IView {

		/**
		 * A null component is accepted. getViewName handles it, but setUpPanel then returns null.
		 */
		public IndiaPresentationView(final Component component) {
			this.component = component;
		}
		/**
		 * Each instance gets its own metadata object. Java runs this initializer before the
		 * constructor body, so the object exists by the time the component is stored.
		 */
		private final ViewMetaInformation metaInformation = new ViewMetaInformation();
		private final Component component;

		@Override
		public Component setUpPanel() {
			// This returns the wrapped component itself on every call, not a new panel.
			return this.component;
		}

		/**
		 * The wrapper holds nothing that needs work when shown or when cleaned up, so both
		 * callbacks are empty.
		 */
		@Override
		public void viewHasBeenShown() {
			// nothing to do
		}

		@Override
		public void cleanUp() {
			// nothing to do
		}

		@Override
		public String getViewName() {
			// A null component gives the fixed text "IndiaPresentationView showing (null)", which
			// avoids calling getClass on null.
			if(this.component == null) {
				return "IndiaPresentationView showing (null)";
			}
			// Uses the runtime class's binary name: wrapping a javax.swing.JPanel gives
			// "IndiaPresentationView showing javax.swing.JPanel", and nested classes appear with a
			// $ separator.
			return "IndiaPresentationView showing " + this.component.getClass().getName();
		}

		@Override
		public ViewMetaInformation getMetaInformation() {
			// This returns whatever copyMetaInfo yields from this instance's own metadata, not the
			// field reference.
			return this.metaInformation.copyMetaInfo();
		}

		/**
		 * This constant differs from what getViewName returns, which always carries the "showing
		 * ..." suffix.
		 */
		public static final String VIEW_NAME = "IndiaPresentationView";
	}
}
