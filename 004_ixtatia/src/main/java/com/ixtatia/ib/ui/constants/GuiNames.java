/*
 * Holds fixed name strings, grouped into one nested class per view or panel so that a caller
 * writes, for example, GuiNames.ButtonPanel.BUTTON_NEXT. Every field is a public static final
 * String set from a literal, which makes it a compile-time constant: classes that reference it
 * copy the value when they are compiled, so a changed value reaches them only after they are
 * recompiled too. Three static methods build further names at run time by appending caller text to
 * a fixed prefix. No class here holds state or can be instantiated, because each constructor is
 * private.
 */
package com.ixtatia.ib.ui.constants;

/**
 * Acts only as a namespace. The nested classes are static, so their constants and methods are
 * reached without any GuiNames instance.
 */
public final class GuiNames {

	/**
	 * An empty private constructor blocks instantiation from outside. Each nested class below
	 * repeats this pattern for the same reason.
	 */
	private GuiNames() {

	}

	/**
	 * The values use short type prefixes such as rdbtn, btn, chk and panel, while the field names
	 * spell the type out. Anything that matches names at run time sees only the value, so search
	 * by the string, not by the field name.
	 */
	public static final class OnlineOfflineView {

		/**
		 * The value does not repeat the class name, so a lookup for "OnlineOfflineView" would not
		 * find this panel.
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

		private OnlineOfflineView() {

		}
	}

	/**
	 * Holds only a panel name. Code that needs a view name for this group has none here to use.
	 */
	public static final class OnlineOfflineParameterView {

		public static final String PANEL_NAME = "OnlineOfflineChoicePanel";

		private OnlineOfflineParameterView() {

		}
	}

	/**
	 * Another one-constant group. Its value differs from the previous group's only in the part
	 * after "OnlineOfflineChoice", so the two must not be swapped.
	 */
	public static final class OnlineOfflineParameterMbosView {

		public static final String PANEL_NAME = "OnlineOfflineChoiceMposPanel";

		private OnlineOfflineParameterMbosView() {

		}
	}

	/**
	 * All four values start with "OnOffPreConPanel" or "btnOnOffPreCon". A prefix match on
	 * "OnOffPreConPanel" also hits PRECON_HINT_NAME, which is "OnOffPreConPanelHints".
	 */
	public static final class OnlineOfflinePreConPanel {

		public static final String PANEL_NAME = "OnOffPreConPanel";
		public static final String PRECON_HINT_NAME = "OnOffPreConPanelHints";
		public static final String BUTTON_REFRESH = "btnOnOffPreConRefresh";
		public static final String BUTTON_SHOW_DETAIL = "btnOnOffPreConShowDetail";

		private OnlineOfflinePreConPanel() {

		}
	}

	/**
	 * Defines both a view name and a panel name. Some groups define only one of the two, so check
	 * which one a caller expects before reusing a field.
	 */
	public static final class OnlineOfflinePreConDetailView {

		public static final String VIEW_NAME = "OnOffPreConDetailView";

		public static final String PANEL_NAME = "OnOffPreConDetailPanel";

		/**
		 * The six label values start with a lower-case l and end in "State" or "Message". They are
		 * matched as exact strings, so the case of that first letter matters.
		 */
		public static final String LABEL_USER_ONLINE_AUTH_STATE = "lUserOnlineAuthState";

		public static final String LABEL_REPAIR_ORDER_NUMBER_STATE = "lRepairOrderNumberState";

		public static final String LABEL_FLASH_ACCESS_AUTH_STATE = "lFlashAccessAuthState";

		public static final String LABEL_MAINTENANCE_STOP_MESSAGE = "lMaintenanceStopMessage";

		public static final String LABEL_HINTS_READ_STATE = "lHintsReadState";

		public static final String LABEL_CONFIG_FOR_ONLINE_STATE = "lConfigForOnlineState";

		private OnlineOfflinePreConDetailView() {

		}
	}

	/**
	 * BUTTON_REFRESH and BUTTON_SHOW_DETAIL are separate from the PreCon panel's buttons of the
	 * same field names. Their values differ ("btnOnOffMaintenance..." against
	 * "btnOnOffPreCon..."), so always qualify the field with its class.
	 */
	public static final class OnlineOfflineMaintenancePanel {

		public static final String PANEL_NAME = "OnOffMaintenancePanel";

		public static final String LABEL_STATE = "lOnOffMaintenanceState";

		public static final String BUTTON_REFRESH = "btnOnOffMaintenanceStateRefresh";

		public static final String BUTTON_SHOW_DETAIL = "btnOnOffMaintenanceShowDetail";

		private OnlineOfflineMaintenancePanel() {

		}
	}

	public static final class OnlineOfflineMaintenanceDetailView {

		public static final String VIEW_NAME = "OnOffMaintenanceDetailView";

		private OnlineOfflineMaintenanceDetailView() {

		}
	}

	/**
	 * CB_HINTS_READ and LABEL_HINTS_READ differ only in their prefix, cb against l. Swapping them
	 * would point at the wrong control type without any compile error.
	 */
	public static final class OnlineOfflineHintPanel {

		public static final String PANEL_NAME = "OnOffHintPanel";

		public static final String BUTTON_SHOW_HINTS = "btnShowHints";

		public static final String CB_HINTS_READ = "cbHintsRead";

		public static final String LABEL_HINTS_READ = "lHintsRead";

		private OnlineOfflineHintPanel() {

		}
	}

	/**
	 * These values spell out the panel name in full, unlike the short btn and l style used in
	 * other groups.
	 */
	public static final class OnlineOfflineRepairOrderPanel {

		public static final String PANEL_NAME = "OnOffRepairOrderPanel";

		public static final String LABEL_REPAIR_ORDER = "OnOffRepairOrderPanelRepairOrderLabel";

		public static final String TF_REPAIR_ORDER_INPUT = "OnOffRepairOrderPanelRepairOrderInputTextField";

		public static final String LABEL_PREVIOUS_INPUT = "OnOffRepairOrderPanelPreviousInputLabel";

		public static final String PANEL_PREVIOUS_INPUT = "OnOffRepairOrderPanelPreviousInputPanel";

		private OnlineOfflineRepairOrderPanel() {

		}

		/**
		 * Concatenates a fixed prefix with the argument and applies no checks. Example: "4711"
		 * gives "hyperlinkRepairOrder_4711". An empty string gives "hyperlinkRepairOrder_", and
		 * null gives "hyperlinkRepairOrder_null" through Java string concatenation. Two calls with
		 * the same number return equal names, so two links for one number cannot be told apart by
		 * name. The result is computed at run time and is not a constant expression, so it cannot
		 * serve as a switch case label the way the fields can.
		 */
		public static String hyperlinkFor(String repairOrderNumber) {
			return "hyperlinkRepairOrder_" + repairOrderNumber;
		}
	}

	public static final class OnlineOfflineHintsView {

		public static final String VIEW_NAME = "OnOffHintsView";

		public static final String PANEL_NAME = "OnOffHintsPanel";

		private OnlineOfflineHintsView() {

		}
	}

	/**
	 * Has a panel name and one button. The matching detail view is the next group.
	 */
	public static final class OnlineOfflineProcessSettingsPanel {

		public static final String PANEL_NAME = "OnOffProcessSettingsPanel";

		public static final String BUTTON_SHOW_PROCESS_SETTINGS = "btnShowProcessSettings";

		private OnlineOfflineProcessSettingsPanel() {
		}
	}

	public static final class OnlineOfflineProcessSettingsDetailView {

		public static final String VIEW_NAME = "OnOffProcessSettingsDetailView";

		public static final String PANEL_NAME = "OnOffProcessSettingsDetailPanel";

		/**
		 * The field prefix TB marks a toggle button. Its value follows the full
		 * "OnOffProcessSettings..." style rather than a short prefix.
		 */
		public static final String TB_AUTO_PRINT_DOCU = "OnOffProcessSettingsAutoPrintDocuToggleButton";

		private OnlineOfflineProcessSettingsDetailView() {
		}
	}

	public static final class OnlineOfflineSpecialConfigPanel {

		public static final String PANEL_NAME = "OnOffSpecialConfigPanel";

		/**
		 * This button value starts with "btnShow", as BUTTON_SHOW_PROCESS_SETTINGS and
		 * BUTTON_SHOW_HINTS do, so a prefix match on "btnShow" hits all three.
		 */
		public static final String BUTTON_SHOW_SPECIAL_CONFIG = "btnShowSpecialConfigDetails";

		private OnlineOfflineSpecialConfigPanel() {
		}
	}

	public static final class OnlineOfflineSpecialConfigDetailView {

		public static final String VIEW_NAME = "OnOffSpecialConfigDetailView";

		public static final String PANEL_NAME = "OnOffSpecialConfigDetailPanel";

		/**
		 * The label and the value field share the "OnOffSpecialConfigDebugIniPath" stem and differ
		 * only in their Label or Value ending.
		 */
		public static final String LABEL_DEBUG_INI_PATH = "OnOffSpecialConfigDebugIniPathLabel";

		public static final String DEBUG_INI_PATH_VALUE = "OnOffSpecialConfigDebugIniPathValue";

		private OnlineOfflineSpecialConfigDetailView() {

		}
	}

	/**
	 * The view name equals the class's simple name. RedocumentationVedocEduWarnView starts with
	 * this same value, so a prefix match on it covers both views.
	 */
	public static final class RedocumentationWarnView {

		public static final String VIEW_NAME = "RedocumentationWarnView";

		private RedocumentationWarnView() {

		}
	}

	public static final class RedocumentationVedocEduWarnView {

		public static final String VIEW_NAME = "RedocumentationVedocEduWarnView";

		private RedocumentationVedocEduWarnView() {

		}
	}

	/**
	 * The table name is the panel name followed by "EcuTable". This pattern is repeated in the
	 * next group.
	 */
	public static final class VpFallbackView {

		public static final String VIEW_NAME = "VpFallbackView";

		public static final String PANEL_NAME = "VpFallbackPanel";

		public static final String ECU_TABLE_NAME = "VpFallbackPanelEcuTable";

		private VpFallbackView() {
		}
	}

	/**
	 * The values start with "Scn" while the class name starts with "Mscn". Only the value counts
	 * when a name is compared.
	 */
	public static final class MscnFallbackView {

		public static final String VIEW_NAME = "ScnFallbackView";

		public static final String PANEL_NAME = "ScnFallbackPanel";

		public static final String ECU_TABLE_NAME = "ScnFallbackPanelEcuTable";

		private MscnFallbackView() {

		}
	}

	/**
	 * Unlike the two fallback groups above, this one defines no ECU table name.
	 */
	public static final class Fbs4FallbackView {

		public static final String VIEW_NAME = "Fbs4FallbackView";

		public static final String PANEL_NAME = "Fbs4FallbackPanel";

		private Fbs4FallbackView() {
		}
	}

	public static final class VpResultView {

		public static final String VIEW_NAME = "VpResultView";

		public static final String PANEL_NAME = "VpResultViewContent";

		/**
		 * Every panel value in this group starts with "VpResultView". Both
		 * "VpResultViewNewFlashwareContent" and "VpResultViewNoNewFlashwareContent" end in
		 * "FlashwareContent", so a suffix match would hit both.
		 */
		public static final String PANEL_ADDON_NOTIFICATION = "VpResultViewAddonNotificationPanel";

		public static final String NEW_FLASHWARE_PANEL_NAME = "VpResultViewNewFlashwareContent";

		public static final String NO_NEW_FLASHWARE_PANEL_NAME = "VpResultViewNoNewFlashwareContent";

		public static final String ECU_PANEL_NAME = "VpResultViewEcuContent";

		public static final String ECU_TABLE_MBOS_NAME = "VpResultViewEcuTableMbos";

		private VpResultView() {
		}
	}

	public static final class HardwarePartnumberManualEntryView {

		public static final String PANEL_NAME = "HwPartnumberManualEntryView";

		public static final String TEXTBOX_PARTNUMBER = "txtPartnumber";

		/**
		 * This value contains spaces, unlike most names here, and has to be matched exactly,
		 * spaces included.
		 */
		public static final String VIEW_NAME = "VP Hardware Partnumber Manual Entry View";

		private HardwarePartnumberManualEntryView() {

		}
	}

	public static final class InterruptInformationView {

		public static final String PANEL_NAME = "InterruptInformationView";

		private InterruptInformationView() {
		}
	}

	/**
	 * Six names for the view, its content panel and its labels. The options nested below are
	 * reached as CopyToUsbView.PanelOptions.
	 */
	public static final class CopyToUsbView {

		public static final String VIEW_NAME = "CopyToUsbView";

		public static final String PANEL_NAME = "CopyToUsbContentPanel";

		public static final String HEADING_LABEL = "CopyToUsbContentPanelHeadingLabel";

		public static final String HINT1_LABEL = "CopyToUsbContentPanelHint1Label";

		public static final String HINT2_LABEL = "CopyToUsbContentPanelHint2Label";

		public static final String HINT_STEP1_LABEL = "CopyToUsbContentPanelHintStep1Label";

		public static final String HINT_STEP2_LABEL = "CopyToUsbContentPanelHintStep2Label";

		private CopyToUsbView() {
		}

		/**
		 * Holds the names of the option panel and its two choices. The choice values "SaveToUsb"
		 * and "Continue" carry no view prefix, so they are only unique within their own panel.
		 */
		public final static class PanelOptions {

			public static final String OPTION_SAVE = "SaveToUsb";

			public static final String OPTION_CONTINUE = "Continue";

			public static final String PANEL_NAME = "CopyToUsbContentPanelOptionPanel";

			private PanelOptions() {

			}
		}
	}

	public static final class CopyToUsbProgressView {

		public static final String VIEW_NAME = "CopyToUsbProgressView";

		public static final String PANEL_NAME = "CopyToUsbProgressContentPanel";

		/**
		 * The field name has a double underscore, while the value has none. Refer to the field by
		 * its exact identifier.
		 */
		public static final String PROGRESS_FILE_X_OF_Y__LABEL = "CopyToUsbProgressContentProgressFileXofYLabel";

		public static final String PROGRESS_X_OF_Y_MB_LABEL = "CopyToUsbProgressContentProgressXofYMBLabel";

		public static final String PROGRESS_BANDWIDTH_LABEL = "CopyToUsbProgressContentProgressBandwidthLabel";

		public static final String ADDITIONAL_INFO_PANEL = "CopyToUsbProgressContentAdditionalInfoPanel";

		private CopyToUsbProgressView() {
		}
	}

	public static final class OnlineRequestView {

		public static final String VIEW_NAME = "OnlineRequestView";

		public static final String DEFAULT_TEXT_LABEL = "lOnlineRequestViewDefaultText";

		/**
		 * The progress bar value has no short type prefix, unlike DEFAULT_TEXT_LABEL's leading l.
		 */
		public static final String PROGRESS_BAR = "OnlineRequestViewProgressBar";

		private OnlineRequestView() {
		}
	}

	public static final class IndiaPreparationVehicleDataValidationView {

		/**
		 * This view name contains spaces and is compared verbatim. PANEL_NAME in the same group
		 * uses the class's simple name instead.
		 */
		public static final String VIEW_NAME = "Vehicle Data Prepaparation View";

		public static final String PANEL_NAME = "IndiaPreparationVehicleDataValidationView";

		public static final String TEXTBOX_VIN = "txtVin";

		public static final String TEXTBOX_BAUMUSTER = "txtBaumuster";

		private IndiaPreparationVehicleDataValidationView() {
		}
	}

	public static final class FlashReasonView {

		public static final String VIEW_NAME = "FlashReasonView";

		public static final String PANEL_NAME = "FlashReasonContentPanel";

		/**
		 * The text field and radio button values use the short txt and radioBtn style, not the
		 * view prefix.
		 */
		public static final String TEXTFIELD_PROGRAMMING_REASON = "txtProgrammingReason";

		public static final String RADIOBUTTON_INPUTFIELD = "radioBtnInputField";

		private FlashReasonView() {
		}
	}

	public static final class JobDocuView {

		public static final String VIEW_NAME = "JobDocumentationView";

		public static final String PANEL_CONTENT = "panelContent";

		public static final String TEXTBOX_GLOBAL_RESULT = "textboxJobDocuGlobalResult";

		public static final String TEXTBOX_PING_INFOS = "textboxJobDocuGlobalPingInfos";

		/**
		 * The field is named as a label but its value starts with "textbox". A lookup uses the
		 * value "textboxRepairOrderId".
		 */
		public static final String LABEL_REPAIR_ORDER_ID = "textboxRepairOrderId";

		public static final String TEXTBOX_WORKSHOP_ID = "textboxWorkshopId";

		public static final String TEXTBOX_AUTHOR_PRESENTER = "textboxAuthorPresenter";

		/**
		 * These four values share the "JobDocumentationViewGlobalResultTable" stem. A prefix match
		 * on GLOBAL_RESULT_TABLE_NAME also matches GLOBAL_RESULT_TABLE_CELL and
		 * GLOBAL_RESULT_TABLE_CELL_HINT, and a match on CELL also matches CELL_HINT.
		 */
		public static final String GLOBAL_RESULT_TABLE_PANEL_NAME = "JobDocumentationViewGlobalResultTablePanel";

		public static final String GLOBAL_RESULT_TABLE_NAME = "JobDocumentationViewGlobalResultTable";

		public static final String GLOBAL_RESULT_TABLE_CELL = "JobDocumentationViewGlobalResultTableCell";

		public static final String GLOBAL_RESULT_TABLE_CELL_HINT = "JobDocumentationViewGlobalResultTableCellHint";

		public static final String HINT_LEGENT_PANEL = "JobDocumentationViewHintLegentPanel";

		private JobDocuView() {

		}
	}

	public static final class FlashProgrammingView {

		public static final String VIEW_NAME = "FlashProgrammingView";

		public static final String PANEL_NAME = "FlashProgrammingViewPanel";

		public static final String TABLE_TRIES = "tblTries";

		public static final String PANEL_REMAINING_TIME = "pnlRemainingTime";

		public static final String PROGRESS_TOTAL = "progressTotal";

		public static final String PROGRESS_CURRENT_BLOCK = "progressCurrentBlock";

		public static final String LABEL_ICON_ATTENTION_BATTERY_TOO_LOW = "lblIconAttentionBatteryTooLow";

		public static final String PARA_FLASH_ECU_TABLE = "ParaFlashEcuTable";

		/**
		 * This value is PROGRESS_TOTAL's value "progressTotal" with "_ALL_ECUS" appended. A
		 * startsWith test on "progressTotal" therefore matches both bars, while equals keeps them
		 * apart.
		 */
		public static final String PROGRESS_TOTAL_ALL_ECUS = "progressTotal_ALL_ECUS";

		public static final String VOLTAGE_WARNING = "voltageWarning";

		private FlashProgrammingView() {
		}
	}

	public static final class PreConResultView {

		public static final String VIEW_NAME = "PreConResultView";

		public static final String PANEL_NAME = "PreConResultPanel";

		/**
		 * Both message prefixes end in "Prefix" but start differently ("PreConResult" against
		 * "PreConCheckResult"), so neither value is a prefix of the other.
		 */
		public static final String MESSAGE_PANEL_PREFIX = "PreConResultPanelPrefix";

		public static final String MESSAGE_RESULT_PANEL_PREFIX = "PreConCheckResultPanelPrefix";

		public static final String INFO_PANEL_NAME = "PreConResultInfoPanel";

		public static final String TABLE = "PreConResultTable";

		public static final String BUTTON_EXPAND_COLLAPSE = "btnExpandCollapse";

		/**
		 * BUTTON_EXPAND_COLLAPSE's value is a prefix of this one ("btnExpandCollapse" plus "All").
		 * Use an exact comparison to tell the two buttons apart.
		 */
		public static final String BUTTON_EXPAND_COLLAPSE_ALL = "btnExpandCollapseAll";

		private PreConResultView() {
		}
	}

	/**
	 * Contains all button names
	 */
	public static final class ButtonPanel {

		/**
		 * The button values are short and carry no view prefix. The same name therefore refers to
		 * whichever view's button panel contains it.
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

		private ButtonPanel() {
		}
	}

	public static final class IbNewErrorMessageMapperErrorView {

		/**
		 * The value begins with "New " and contains a space, so it does not match the class's
		 * simple name.
		 */
		public static final String PANEL_NAME = "New IbErrorMessageMapperErrorView";

		private IbNewErrorMessageMapperErrorView() {
		}
	}

	public static final class ErrorMessageContentPanel {

		public static final String PANEL_NAME = "ErrorMessageContentPanel";

		/**
		 * The message-type panel value here has no number. InterruptInformationContentPanel
		 * defines the numbered "ErrorMessageType01Panel" and "ErrorMessageType02Panel", which are
		 * different strings.
		 */
		public static final String MESSAGETYPE_PANEL_NAME = "ErrorMessageTypePanel";

		public static final String INTERNAL_ERROR_PANEL_NAME = "InternalErrorMessagePanel";

		private ErrorMessageContentPanel() {
		}
	}

	public static final class SessionInfoPanel {

		/**
		 * The field is named TIMESTAMP_ID_PANEL, but its value ends in "TimestampPanel" without
		 * "Id".
		 */
		public static final String SESSION_ID_PANEL = "SessionInfoPanelSessionIdPanel";

		public static final String TIMESTAMP_ID_PANEL = "SessionInfoPanelTimestampPanel";

		private SessionInfoPanel() {
		}
	}

	public static final class InterruptInformationContentPanel {

		/**
		 * The 01 and 02 values differ only by that infix, so a name that leaves out the digits
		 * matches neither.
		 */
		public static final String MESSAGETYPE_PANEL_NAME01 = "ErrorMessageType01Panel";

		public static final String MESSAGETYPE_PANEL_NAME02 = "ErrorMessageType02Panel";

		public static final String ECU_TABLE = "InterruptInformationContentEcuTable";

		private InterruptInformationContentPanel() {
		}
	}

	public static final class ExchangedEcuView {

		public static final String PANEL_NAME = "ExchangedEcuView";

		private ExchangedEcuView() {
		}
	}

	public static final class ExchangedEcuRetryView {

		/**
		 * This value is ExchangedEcuView's value followed by "Retry", so a prefix match on
		 * "ExchangedEcuView" finds both panels.
		 */
		public static final String PANEL_NAME = "ExchangedEcuRetryView";

		private ExchangedEcuRetryView() {
		}
	}

	public static final class FlashErrorView {

		public static final String PANEL_NAME = "FlashErrorView";

		public static final String RETRY_PANEL_NAME = "FlashErrorViewRetryPanel";

		public static final String RETRY_PANEL_TEXT_NAME = "FlashErrorViewRetryText";

		public static final String RETRY_PANEL_COUNTER_NAME = "FlashErrorViewRetryCounterText";

		/**
		 * The view name contains spaces, while the panel names in this group use one joined word.
		 */
		public static final String VIEW_NAME = "Flash Error Presenter View";

		private FlashErrorView() {
		}
	}

	public static final class FlashDoipActivationErrorView {

		public static final String PANEL_NAME = "FlashDoipActivationErrorView";

		private FlashDoipActivationErrorView() {
		}
	}

	public static final class MaintenanceMainView {

		/**
		 * Every prefix value below starts with "maintenanceMessagePanel", which is
		 * MESSAGE_PANEL_PREFIX itself, so a startsWith test on it matches all of them.
		 * MESSAGE_PANEL_IS_READ_BUTTON_PREFIX, MESSAGE_PANEL_IS_READ_TEXT_PREFIX and
		 * MESSAGE_PANEL_IS_READ_PREFIX also share "maintenanceMessagePanelIsRead". Some values end
		 * in "Prefix" and some do not, and none ends with a separator, so any suffix appended
		 * directly runs into the value.
		 */
		public static final String PANEL_NAME = "MaintenanceMainView";

		// prefix for the MaintenanceMessagePanels
		public static final String MESSAGE_PANEL_PREFIX = "maintenanceMessagePanel";

		// prefix for the Read MessagePanels Toggle bar
		public static final String MESSAGE_PANEL_TOGGLE_BAR_PREFIX = "maintenanceMessagePanelToggleBarPrefix";

		// prefix for the Read MessagePanels Toggle message
		public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_PREFIX = "maintenanceMessagePanelToggleMessagePrefix";

		// prefix for the Read MessagePanels Toggle message ID
		public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_ID_PREFIX = "maintenanceMessagePanelToggleMessageIdPrefix";

		// prefix for the Read MessagePanels Toggle date
		public static final String MESSAGE_PANEL_TOGGLE_DATE_PREFIX = "maintenanceMessagePanelToggleDatePrefix";

		// prefix for the Read MessagePanels TogglePanel icon
		public static final String MESSAGE_PANEL_TOGGLE_ICON_PREFIX = "maintenanceMessagePanelToggleIconPrefix";

		// prefix for the Read MessagePanels TogglePanel readIcon
		public static final String MESSAGE_PANEL_TOGGLE_READ_ICON_PREFIX = "maintenanceMessagePanelToggleReadIconPrefix";

		// prefix for the Read MessagePanels Content
		public static final String MESSAGE_PANEL_CONTENT_PREFIX = "maintenanceMessagePanelContent";

		// prefix for the Read MessagePanels Content read button
		public static final String MESSAGE_PANEL_IS_READ_BUTTON_PREFIX = "maintenanceMessagePanelIsReadButton";

		// prefix for the Read MessagePanels Content read text
		public static final String MESSAGE_PANEL_IS_READ_TEXT_PREFIX = "maintenanceMessagePanelIsReadText";

		// prefix for the Read MessagePanels informationText
		public static final String MESSAGE_PANEL_IS_READ_PREFIX = "maintenanceMessagePanelIsReadPrefix";

		// prefix for the MessagePanels dateHintText
		public static final String MESSAGE_PANEL_DATE_HINT_PREFIX = "maintenanceMessagePanelDateHintPrefix";

		// prefix for the MessagePanels functionsText
		public static final String MESSAGE_PANEL_FUNCTIONS_PREFIX = "maintenanceMessagePanelFunctionsPrefix";

		// prefix for the MessagePanels addInfoText
		public static final String MESSAGE_PANEL_ADD_INFO_PREFIX = "maintenanceMessagePanelAddInfoPrefix";

		private MaintenanceMainView() {
		}
	}

	public static final class ProgressView {

		public static final String PANEL_NAME = "ProgressView";

		public static final String PROGRESSBAR_NAME = "ProgressBarViewBaseProgressbar";

		public static final String PROGRESSTEXT_NAME = "ProgressBarViewBaseProgressTextLabel";

		/**
		 * The two progress view names further down use different styles. One is joined camel case,
		 * the other has hyphens and upper case, and each must be matched exactly.
		 */
		public static final String AKAMAI_BANDWIDTH_WARNING_LABEL_NAME = "akamaiProgressViewContentPanelBandwidthWarningLabel";

		public static final String AKAMAI_PROGRESS_VIEW_NAME = "AkamaiToRdsProgressView";

		public static final String RDS_PROGRESS_VIEW_NAME = "XUS-RDS-Download-View";

		private ProgressView() {
		}
	}

	public static final class ProgressSearchView {

		/**
		 * The value "ProgressViewSearch" starts with ProgressView.PANEL_NAME ("ProgressView"), as
		 * does "ProgressViewExtended", so a prefix match on that panel name also hits both of
		 * these panels.
		 */
		public static final String PANEL_NAME_SEARCH = "ProgressViewSearch";

		public static final String LABEL_SEARCH = "ProgressSearchViewLabelSearch";

		/**
		 * ProgressExtendedView has a LABEL_DURATION field as well, with a different value. Always
		 * qualify it with its class.
		 */
		public static final String LABEL_DURATION = "ProgressSearchViewLabelDuration";

		public static final String LABEL_HINT = "ProgressSearchViewLabelHint";

		public static final String LABEL_USB = "ProgressSearchViewLabelUsb";

		public static final String LABEL_REMEDY = "ProgressSearchViewLabelRemedy";

		public static final String LABEL_DATAMEDIA = "ProgressSearchViewLabelDataMedia";

		private ProgressSearchView() {
		}
	}

	public static final class ProgressExtendedView {

		public static final String PANEL_NAME_EXTENDED = "ProgressViewExtended";

		public static final String LABEL_COPY_HINT = "ProgressExtendedViewLabelCopyHint";

		public static final String LABEL_DURATION = "ProgressExtendedViewLabelDuration";

		private ProgressExtendedView() {
		}
	}

	public static final class EcuInitProgressView {

		public static final String VIEW_NAME = "EcuInitProgressView";

		public static final String PANEL_NAME = "EcuInitProgressContentPanel";

		/**
		 * The label value extends PANEL_NAME's value "EcuInitProgressContentPanel" with
		 * "EcuInfoLabel".
		 */
		public static final String LABEL_ECU_INFO = "EcuInitProgressContentPanelEcuInfoLabel";

		private EcuInitProgressView() {

		}
	}

	public static final class SymptomVpEcuView {

		public static final String PANEL_NAME = "SymptomVpEcuView";

		private SymptomVpEcuView() {
		}

		/**
		 * Prepends "lblHyperlink_" to the argument without checks. Example: "Ecu1" gives
		 * "lblHyperlink_Ecu1". Null gives "lblHyperlink_null" and an empty string gives
		 * "lblHyperlink_". Equal arguments give equal names.
		 */
		public static String labelNameHyperlinkFor(String lblName) {
			return "lblHyperlink_" + lblName;
		}
	}

	public static final class PreFlashSaveCodingView {

		public static final String VIEW_NAME = "PreFlashSaveCodingView";

		public static final String PANEL_NAME = "PreFlashSaveCodingPanel";

		/**
		 * The icon label value extends PANEL_NAME's value "PreFlashSaveCodingPanel" with
		 * "AttentionLabelIcon".
		 */
		public static final String ATTENTION_ICON_LABEL_NAME = "PreFlashSaveCodingPanelAttentionLabelIcon";

		private PreFlashSaveCodingView() {
		}
	}

	public static final class ZkbTacticOfflineGui {

		public static final String PANEL_NAME = "ZkbTacticOfflineGui";

		public static final String TEXTFIELD_KEY = "txtFieldKey";

		/**
		 * TEXTFIELD_KEYCHECKSUM's value "txtFieldKeyChecksum" starts with TEXTFIELD_KEY's value
		 * "txtFieldKey". Use exact comparison to tell the key field from the checksum field.
		 */
		public static final String TEXTFIELD_KEYCHECKSUM = "txtFieldKeyChecksum";

		public static final String TEXTFIELD_SEED = "txtFieldSeed";

		private ZkbTacticOfflineGui() {
		}
	}

	public static final class OperationSequenceViewLayout {

		public static final String PANEL_NAME = "OperationSequenceViewLayoutSplitPane";

		public static final String PANEL_TITLE_LABEL = "IbActionStepsTitleLabel";

		/**
		 * The left and right panel values are PANEL_NAME's value with "Left" or "Right" appended,
		 * so a prefix match on PANEL_NAME hits all three.
		 */
		public static final String PANEL_NAME_LEFT = "OperationSequenceViewLayoutSplitPaneLeft";

		/**
		 * The two step prefixes start with "IbActionStep" and differ after that ("Panel" against
		 * "IconLabel"). PANEL_TITLE_LABEL and LABEL_PROCESS_TITLE share the "IbAction" start as
		 * well.
		 */
		public static final String STEPS_PANEL_NAME_PREFIX = "IbActionStepPanelPrefix";

		public static final String STEPS_ICON_LABEL_NAME_PREFIX = "IbActionStepIconLabelPrefix";

		public static final String PANEL_NAME_RIGHT = "OperationSequenceViewLayoutSplitPaneRight";

		public static final String LABEL_PROCESS_TITLE = "IbActionStepProcessTitleLabel";

		private OperationSequenceViewLayout() {
		}
	}

	public static final class SymptomVpPreconditionView {

		/**
		 * These two values carry no view prefix, unlike PANEL_NAME in the same group.
		 */
		public static final String NO_SHORTTEST_DATA = "NoShorttestData";

		public static final String NO_ECUS_FOUND = "NoEcusFound";

		public static final String PANEL_NAME = "SymptomVpPreconditionView";

		private SymptomVpPreconditionView() {
		}
	}

	public static final class SymptomVpStatusBar {

		/**
		 * The value starts with a lower-case s. Java string comparison is case-sensitive, so
		 * "SymptomVpStatusBar" would not match it.
		 */
		public static final String PANEL_NAME = "symptomVpStatusBar";

		private SymptomVpStatusBar() {
		}
	}

	public static final class IbTaskPresenter {

		/**
		 * The view name has no "Ib" prefix, while the panel name does.
		 */
		public static final String VIEW_NAME = "TaskPresenterView";

		public static final String PANEL_NAME = "IbTaskPresenterContentPanel";

		private IbTaskPresenter() {
		}
	}

	public static final class DebugIniSelectionView {

		/**
		 * This group uses lower-case dotted keys rather than camel case, and its fields are named
		 * VIEW and PANEL rather than VIEW_NAME and PANEL_NAME.
		 */
		public static final String VIEW = "debuginiselection.view";

		public static final String PANEL = "debuginiselection.panel";

		public static final String HEADER = "debuginiselection.header";

		public static final String SUB_HEADER = "debuginiselection.subheader";

		public static final String NO_FILE_RADIOBTN = "debuginiselection.nofileselection";

		private DebugIniSelectionView() {
		}

		/**
		 * Appends the item text to "debuginiselection.fileselection_". Example: "a.ini" gives
		 * "debuginiselection.fileselection_a.ini". Every result continues with "f" after
		 * "debuginiselection.", while NO_FILE_RADIOBTN continues with "n", so no argument can
		 * produce the no-file name. Null yields the prefix followed by "null".
		 */
		public static String labelNameForFileSelectionButton(String itemText) {
			return "debuginiselection.fileselection_" + itemText;
		}
	}

	public static final class NrcMaskeView {

		public static final String VIEW_NAME = "NrcMaskeGlobalView";

		/**
		 * This content panel value differs from NrcMaskeButtonPanel.PANEL_NAME
		 * ("NrcMaskeContentPanel") only by "Global", so the two must not be interchanged.
		 */
		public static final String PANEL_NAME = "NrcMaskeGlobalContentPanel";

		private NrcMaskeView() {
		}
	}

	public static final class NrcMaskeButtonPanel {

		public static final String PANEL_NAME = "NrcMaskeContentPanel";

		public static final String BUTTON_QUESTIONMARK = "NrcMaskeButtonQuestionmark";

		/**
		 * Both button values start with "NrcMaskeButton" and differ only in the part after it.
		 */
		public static final String BUTTON_LUPE= "NrcMaskeButtonLupe";

		private NrcMaskeButtonPanel() {
		}
	}

	public static final class GlobalStatePanel {

		public static final String PANEL_NAME = "GlobalStatePanel";

		public static final String BUTTON_INTERRUPT = "GlobalStatePanelButtonInterrupt";

		/**
		 * This value is BUTTON_INTERRUPT's value "GlobalStatePanelButtonInterrupt" followed by
		 * "Command". A prefix test on the first therefore matches both, and only equals keeps them
		 * apart.
		 */
		public static final String BUTTON_INTERRUPT_COMMAND = "GlobalStatePanelButtonInterruptCommand";

		public static final String STATE_LABEL_NAME = "GlobalStatePanelStateLabelName";

		private GlobalStatePanel() {
		}
	}

	public static final class IndiaPresentationView {

		/**
		 * Only a view name is defined for this group, and its value equals the class's simple
		 * name.
		 */
		public static final String VIEW_NAME = "IndiaPresentationView";

		private IndiaPresentationView() {
		}
	}
}
