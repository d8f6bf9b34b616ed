/*
 * Defines the string names given to panels, views, buttons, labels, tables and other GUI elements,
 * grouped into one nested holder class per view or panel. The code that creates a component and
 * the code that later finds it by name can then use the same constant and stay in step. Every
 * field is a public static final String, and every class here has a private constructor. So
 * nothing is instantiated and no state is kept at run time. A few holders add static helpers that
 * build a name from a fixed prefix plus a caller-supplied string or index, for components that
 * exist once per item. Because the string fields are compile-time constants, Java copies their
 * values into each class that reads them. Changing a value therefore means recompiling those users
 * as well.
 */
package com.ixtatia.flashtactic.services.gui;

/**
 * Definitions of all Gui Names that are used in the flashtactic.
 */
public final class GuiNames {
    private GuiNames() {
        // private to prevent instantiation of class.
    }

    /**
     * Names for the parts of the online/offline choice view: its panel, the two radio buttons, a
     * select-all button, two check boxes and three nested panels. Each value is an exact string,
     * so code that searches a component tree by name must use the constant rather than retyping
     * the text.
     */
    public static final class OnlineOfflineView {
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
            // private to prevent instantiation of class.
        }
    }

    /**
     * Holds only a panel name, whose value differs from OnlineOfflineView.PANEL_NAME, so the two
     * panels can be told apart by name.
     */
    public static final class OnlineOfflineParameterView {
        public static final String PANEL_NAME = "OnlineOfflineChoicePanel";

        private OnlineOfflineParameterView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * PRECON_HINT_NAME repeats PANEL_NAME's text with "Hints" added as a separate literal, not by
     * concatenation. Renaming PANEL_NAME therefore leaves PRECON_HINT_NAME unchanged unless it is
     * edited too.
     */
    public static final class OnlineOfflinePreConPanel {
        public static final String PANEL_NAME = "OnOffPreConPanel";
        public static final String PRECON_HINT_NAME = "OnOffPreConPanelHints";
        public static final String BUTTON_REFRESH = "btnOnOffPreConRefresh";
        public static final String BUTTON_SHOW_DETAIL = "btnOnOffPreConShowDetail";

        private OnlineOfflinePreConPanel() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * Besides VIEW_NAME and PANEL_NAME, the constants fall into three groups split by blank lines:
     * six state labels, four connection-state entries including a remedy panel, and three single
     * state labels. Each value is unique within this holder.
     */
    public static final class OnlineOfflinePreConDetailView {
        public static final String VIEW_NAME = "OnOffPreConDetailView";
        public static final String PANEL_NAME = "OnOffPreConDetailPanel";
        public static final String LABEL_USER_LOGGED_IN_STATE = "lUserLoggedInState";
        public static final String LABEL_USER_ONLINE_AUTH_STATE = "lUserOnlineAuthState";
        public static final String LABEL_USER_MFA_AUTH_STATE = "lUserMfaAuthState";
        public static final String LABEL_FLASH_ACCESS_AUTH_STATE = "lFlashAccessAuthState";
        public static final String LABEL_MAINTENANCE_STOP_MESSAGE = "lMaintenanceStopMessage";
        public static final String LABEL_HINTS_READ_STATE = "lHintsReadState";

        public static final String LABEL_GLOBAL_CONNECTION_STATE = "lGlobalConnectionState";
        public static final String GLOBAL_CONNECTION_STATE_REMEDY_PANEL = "lGlobalConnectionStateRemedyPanel";
        public static final String LABEL_GLOBAL_CONNECTION_STATE_REMEDY_HEADER = "lGlobalConnectionStateRemedyHeader";
        public static final String LABEL_GLOBAL_CONNECTION_STATE_REMEDY_RETRY_CONNECTION = "lGlobalConnectionStateRemedyRetryConnection";

        public static final String LABEL_CONFIG_FOR_ONLINE_STATE = "lConfigForOnlineState";

        public static final String LABEL_SD_NET_CONTROL_STATE = "lSdNetControlState";

        public static final String LABEL_TIME_SERVER_STATE = "lTimeServerState";

        private OnlineOfflinePreConDetailView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * BUTTON_REFRESH and BUTTON_SHOW_DETAIL carry their own values, distinct from the matching
     * OnlineOfflinePreConPanel buttons such as "btnOnOffPreConRefresh". A lookup by name therefore
     * tells the two panels' buttons apart.
     */
    public static final class OnlineOfflineMaintenancePanel {
        public static final String PANEL_NAME = "OnOffMaintenancePanel";
        public static final String LABEL_STATE = "lOnOffMaintenanceState";
        public static final String BUTTON_REFRESH = "btnOnOffMaintenanceStateRefresh";
        public static final String BUTTON_SHOW_DETAIL = "btnOnOffMaintenanceShowDetail";

        private OnlineOfflineMaintenancePanel() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * BUTTON_BACK here is "btnOnOffMaintenanceDetailBack", not the shared ButtonPanel.BUTTON_BACK
     * value "btnBack". A search for one will not find the other.
     */
    public static final class OnlineOfflineMaintenanceDetailView {
        public static final String VIEW_NAME = "OnOffMaintenanceDetailView";
        public static final String PANEL_NAME = "OnOffMaintenanceDetailPanel";
        public static final String BUTTON_BACK = "btnOnOffMaintenanceDetailBack";

        private OnlineOfflineMaintenanceDetailView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * CB_HINTS_READ and LABEL_HINTS_READ differ only in their "cb" and "l" prefixes.
     * LABEL_HINTS_READ also differs from OnlineOfflinePreConDetailView.LABEL_HINTS_READ_STATE, so
     * each name resolves to its own component.
     */
    public static final class OnlineOfflineHintPanel {
        public static final String PANEL_NAME = "OnOffHintPanel";
        public static final String BUTTON_SHOW_HINTS = "btnShowHints";
        public static final String CB_HINTS_READ = "cbHintsRead";
        public static final String LABEL_HINTS_READ = "lHintsRead";

        private OnlineOfflineHintPanel() {
            // private to prevent instantiation of class.
        }
    }

    public static final class OnlineOfflineHintsView {
        public static final String VIEW_NAME = "OnOffHintsView";
        public static final String PANEL_NAME = "OnOffHintsPanel";

        private OnlineOfflineHintsView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class OnlineOfflineSpecialConfigPanel {
        public static final String PANEL_NAME = "OnOffSpecialConfigPanel";
        public static final String BUTTON_SHOW_SPECIAL_CONFIG = "btnShowSpecialConfigDetails";

        private OnlineOfflineSpecialConfigPanel() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * These values carry the full "OnOffSpecialConfig" prefix instead of the short "l" or "btn"
     * prefixes used elsewhere. BUTTON_LOAD_DEBUG_INI_COMMAND extends BUTTON_LOAD_DEBUG_INI's text
     * with "Command" as a literal, so the two must be renamed together.
     */
    public static final class OnlineOfflineSpecialConfigDetailView {
        public static final String VIEW_NAME = "OnOffSpecialConfigDetailView";
        public static final String PANEL_NAME = "OnOffSpecialConfigDetailPanel";
        public static final String LABEL_DEBUG_INI_PATH = "OnOffSpecialConfigDebugIniPathLabel";
        public static final String DEBUG_INI_PATH_VALUE = "OnOffSpecialConfigDebugIniPathValue";
        public static final String BUTTON_LOAD_DEBUG_INI = "OnOffSpecialConfigLoadDebugIni";
        public static final String BUTTON_LOAD_DEBUG_INI_COMMAND = "OnOffSpecialConfigLoadDebugIniCommand";

        private OnlineOfflineSpecialConfigDetailView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class ConnectionAvailabilityWarnView {
        public static final String VIEW_NAME = "ConnectionAvailabilityWarnView";

        private ConnectionAvailabilityWarnView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class RedocumentationWarnView {
        public static final String VIEW_NAME = "RedocumentationWarnView";

        private RedocumentationWarnView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * Its VIEW_NAME begins with RedocumentationWarnView.VIEW_NAME minus its "WarnView" ending. A
     * match on the whole string is needed; a prefix match could mix the two views up.
     */
    public static final class RedocumentationVedocEduWarnView {
        public static final String VIEW_NAME = "RedocumentationVedocEduWarnView";

        private RedocumentationVedocEduWarnView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * VpFallbackView and ScnFallbackView follow one pattern: view, panel and ECU_TABLE_NAME values
     * are each the class name plus a suffix. Fbs4FallbackView below has no table name.
     */
    public static final class VpFallbackView {
        public static final String VIEW_NAME = "VpFallbackView";
        public static final String PANEL_NAME = "VpFallbackPanel";
        public static final String ECU_TABLE_NAME = "VpFallbackPanelEcuTable";

        private VpFallbackView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class ScnFallbackView {
        public static final String VIEW_NAME = "ScnFallbackView";
        public static final String PANEL_NAME = "ScnFallbackPanel";
        public static final String ECU_TABLE_NAME = "ScnFallbackPanelEcuTable";

        private ScnFallbackView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class Fbs4FallbackView {
        public static final String VIEW_NAME = "Fbs4FallbackView";
        public static final String PANEL_NAME = "Fbs4FallbackPanel";

        private Fbs4FallbackView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class VpResultView {
        public static final String VIEW_NAME = "VpResultView";
        public static final String PANEL_NAME = "VpResultViewContent";
        public static final String PANEL_ADDON_NOTIFICATION = "VpResultViewAddonNotificationPanel";
        public static final String NEW_FLASHWARE_PANEL_NAME = "VpResultViewNewFlashwareContent";
        public static final String NO_NEW_FLASHWARE_PANEL_NAME = "VpResultViewNoNewFlashwareContent";
        public static final String ECU_PANEL_NAME = "VpResultViewEcuContent";

        private VpResultView() {
            // private to prevent instantiation of class.
        }

        /**
         * Appends the argument to "EcuPanel_". For example, "ABC" gives "EcuPanel_ABC", and an
         * empty string gives just "EcuPanel_". StringBuilder appends a null argument as the text
         * "null", so every null input maps to "EcuPanel_null". Equal arguments always give equal
         * names, so the code that builds a panel and the code that finds it must pass the same
         * string.
         */
        public static String ecuPanelFor(final String diogenesName) {
            return new StringBuilder().append("EcuPanel_").append(diogenesName).toString();
        }
    }

    /**
     * BUTTON_NEXT has the value "btnNext", the same as ButtonPanel.BUTTON_NEXT and
     * IndiaPreparationVehicleDataValidationView.BUTTON_NEXT. A lookup by this name alone cannot
     * tell those buttons apart and must be confined to the intended panel.
     */
    public static final class HardwarePartnumberManualEntryView {
        public static final String PANEL_NAME = "HwPartnumberManualEntryView";

        public static final String BUTTON_NEXT = "btnNext";
        public static final String TEXTBOX_PARTNUMBER = "txtPartnumber";

        private HardwarePartnumberManualEntryView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class IndiaPreparationVehicleDataValidationView {
        public static final String PANEL_NAME = "IndiaPreparationVehicleDataValidationView";

        public static final String BUTTON_NEXT = "btnNext";
        public static final String TEXTBOX_VIN = "txtVin";
        public static final String TEXTBOX_BAUMUSTER = "txtBaumuster";

        private IndiaPreparationVehicleDataValidationView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class FlashReasonView {

        public static final String VIEW_NAME = "FlashReasonView";
        public static final String PANEL_NAME = "FlashReasonContentPanel";

        public static final String TEXTFIELD_PROGRAMMING_REASON = "txtProgrammingReason";
        public static final String RADIOBUTTON_INPUTFIELD = "radioBtnInputField";

        private FlashReasonView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * PANEL_CONTENT is the generic value "panelContent". Most other panel names in this file
     * include their view's name instead.
     */
    public static final class JobDocumentationView {
        public static final String VIEW_NAME = "JobDocumentationView";
        public static final String PANEL_CONTENT = "panelContent";

        public static final String TEXTBOX_GLOBAL_RESULT = "textboxJobDocuGlobalResult";
        public static final String TEXTBOX_PING_INFOS = "textboxJobDocuGlobalPingInfos";
        public static final String TEXTBOX_REPAIR_ORDER_ID = "textboxRepairOrderId";
        public static final String TEXTBOX_WORKSHOP_ID = "textboxWorkshopId";
        public static final String TEXTBOX_AUTHOR_PRESENTER = "textboxAuthorPresenter";

        public static final String GLOBAL_RESULT_TABLE_PANEL_NAME = "JobDocumentationViewGlobalResultTablePanel";
        public static final String GLOBAL_RESULT_TABLE_NAME = "JobDocumentationViewGlobalResultTable";
        public static final String GLOBAL_RESULT_TABLE_CELL = "JobDocumentationViewGlobalResultTableCell";

        private JobDocumentationView() {
            // private to prevent instantiation of class.
        }

        /**
         * Appends the argument to "hyperlinkRepairOrder_". For example, "4711" gives
         * "hyperlinkRepairOrder_4711". A null argument gives "hyperlinkRepairOrder_null". Distinct
         * order numbers give distinct names only when their string forms differ.
         */
        public static String hyperlinkFor(final String repairOrderNumber) {
            return new StringBuilder().append("hyperlinkRepairOrder_").append(repairOrderNumber).toString();
        }
    }

    /**
     * Names the view's table, remaining-time panel, two progress components and an icon label.
     * PANEL_NAME equals the class name.
     */
    public static final class FlashProgrammingView {
        public static final String PANEL_NAME = "FlashProgrammingView";

        public static final String TABLE_TRIES = "tblTries";
        public static final String PANEL_REMAINING_TIME = "pnlRemainingTime";
        public static final String PROGRESS_TOTAL = "progressTotal";
        public static final String PROGRESS_CURRENT_BLOCK = "progressCurrentBlock";

        public static final String LABEL_ICON_ATTENTION_BATTERY_TOO_LOW = "lblIconAttentionBatteryTooLow";

        private FlashProgrammingView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * Because the class is marked deprecated, Java reports a deprecation warning wherever
     * IsScnErrorView or its constant is used. The constant still resolves to the same string.
     */
    @Deprecated
    public static final class IsScnErrorView {
        public static final String PANEL_NAME = "IsScnErrorView";

        private IsScnErrorView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class SupportView {
        public static final String VIEW_NAME = "SupportView";
        public static final String PANEL_NAME = "SupportViewContentPanel";

        private SupportView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class OnlineOfflineUserInfoPanel {
        public static final String PANEL_NAME = "OnlineOfflineUserInfoPanel";
        public static final String BUTTON_LOGIN = "btnLogin";
        public static final String LABEL_LOGIN_STATE = "lLoginState";

        private OnlineOfflineUserInfoPanel() {
            // private to prevent instantiation of class.
        }
    }

    public static final class PreConResultView {
        public static final String VIEW_NAME = "PreConResultView";
        public static final String PANEL_NAME = "PreConResultPanel";
        public static final String MESSAGE_PANEL_PREFIX = "PreConResultPanelPrefix";
        public static final String MESSAGE_RESULT_PANEL_PREFIX = "PreConCheckResultPanelPrefix";
        public static final String INFO_PANEL_NAME = "PreConResultInfoPanel";
        public static final String HEADER_TABLE = "PreConResultHeaderTable";
        public static final String TABLE = "PreConResultTable";
        public static final String BUTTON_EXPAND_COLLAPSE = "btnExpandCollapse";
        public static final String BUTTON_EXPAND_COLLAPSE_ALL = "btnExpandCollapseAll";

        private PreConResultView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * Short, shared button names such as "btnNext" and "btnBack". Other holders reuse these same
     * strings; for example, Fbs4KeytrackTactic.BUTTON_REFRESH is also "btnRefresh". Any lookup by
     * one of these values has to be scoped to the panel that holds the button.
     */
    public static final class ButtonPanel {
        public static final String PANEL_NAME = "ButtonPanel";
        public static final String BUTTON_EXIT = "btnExit";
        public static final String BUTTON_CANCEL = "btnCancel";
        public static final String BUTTON_BACK = "btnBack";
        public static final String BUTTON_EVENT_LOG = "btnEventLog";
        public static final String BUTTON_SUPPORT = "btnSupport";
        public static final String BUTTON_NO = "btnNo";
        public static final String BUTTON_YES = "btnYes";
        public static final String BUTTON_SUPPORT_DATA = "btnSupportData";
        public static final String BUTTON_RETRY = "btnRetry";
        public static final String BUTTON_REFRESH = "btnRefresh";
        public static final String BUTTON_LOAD = "btnLoad";
        public static final String BUTTON_SAVE = "btnSave";
        public static final String BUTTON_NEXT = "btnNext";
        public static final String BUTTON_PASSWORD = "btnPassword";

        private ButtonPanel() {
            // private to prevent instantiation of class.
        }
    }

    public static final class IbNewErrorMessageMapperErrorView {
        /**
         * The value contains a space and puts "New" first, so it does not match the class name. It
         * must be used as this exact string, not derived from the class name.
         */
        public static final String PANEL_NAME = "New IbErrorMessageMapperErrorView";

        private IbNewErrorMessageMapperErrorView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class ErrorMessageContentPanel {
        public static final String PANEL_NAME = "ErrorMessageContentPanel";

        private ErrorMessageContentPanel() {
            // private to prevent instantiation of class.
        }

        /**
         * Option keys for the error message panel. Their values ("RepeatProcess",
         * "ContinueProcess", "SupportUHD") do not spell out the constant names, so callers should
         * refer to the constants rather than the texts.
         */
        public static final class ErrorPanelOptions {
            public static final String OPTION_RETRY = "RepeatProcess";
            public static final String OPTION_CONTINUE = "ContinueProcess";
            public static final String OPTION_SUPPORT = "SupportUHD";

            private ErrorPanelOptions() {
                // private to prevent instantiation of class.
            }
        }

        /**
         * Appends the grid row index in decimal, with no padding or range check. For example, 0
         * gives "lblErrorMsg0", 3 gives "lblErrorMsg3" and -1 gives "lblErrorMsg-1". Each int maps
         * to exactly one name, so creation and lookup must use the same index.
         */
        public static String errorMessageLabelName(final int gridyIndex) {
            return new StringBuilder().append("lblErrorMsg").append(gridyIndex).toString();
        }
    }

    public static final class ExchangedEcuView {
        public static final String PANEL_NAME = "ExchangedEcuView";

        private ExchangedEcuView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class Fbs4FallbackResponseValidationViewContent {
        public static final String PANEL_NAME = "Fbs4FallbackResponseValidationViewContent";

        public static final String LABEL_FIN_FROM_VEHICLE_SUBHEADER = "lblFinFromVehicleSubheader";
        public static final String LABEL_FIN_FROM_VEHICLE = "lblFinFromVehicle";
        public static final String LABEL_RESULT_SUBHEADER = "lblResultSubheader";
        public static final String LABEL_RESULT = "lblResult";
        public static final String LABEL_FILENAME = "lblFilename";

        private Fbs4FallbackResponseValidationViewContent() {
            // private to prevent instantiation of class.
        }
    }

    public static final class FlashErrorView {
        public static final String PANEL_NAME = "FlashErrorView";

        private FlashErrorView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class FlashDoipActivationErrorView {
        public static final String PANEL_NAME = "FlashDoipActivationErrorView";

        private FlashDoipActivationErrorView() {
            // private to prevent instantiation of class.
        }
    }

    /**
     * Unlike most holders, this one has no PANEL_NAME, only a table name and three buttons. Its
     * BUTTON_REFRESH shares the value "btnRefresh" with ButtonPanel.
     */
    public static final class Fbs4KeytrackTactic {
        public static final String TABLE = "fbs4KeytrackTable";
        public static final String BUTTON_REFRESH = "btnRefresh";
        public static final String BUTTON_CONTINUE = "btnContinue";
        public static final String BUTTON_ABORT = "btnAbort";

        private Fbs4KeytrackTactic() {
            // private to prevent instantiation of class.
        }
    }

    public static final class MaintenanceMainView {
        public static final String PANEL_NAME = "MaintenanceMainView";
        /**
         * "maintenanceMessagePanel" is the leading text of every other MESSAGE_PANEL_* value in
         * this holder. A startsWith test on MESSAGE_PANEL_PREFIX therefore also matches names
         * built from the longer prefixes, which need to be tested first.
         */
        public static final String MESSAGE_PANEL_PREFIX = "maintenanceMessagePanel";
        public static final String MESSAGE_PANEL_TOGGLE_BAR_PREFIX = "maintenanceMessagePanelToggleBarPrefix";
        public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_PREFIX = "maintenanceMessagePanelToggleMessagePrefix";
        public static final String MESSAGE_PANEL_TOGGLE_MESSAGE_ID_PREFIX = "maintenanceMessagePanelToggleMessageIdPrefix";
        public static final String MESSAGE_PANEL_TOGGLE_DATE_PREFIX = "maintenanceMessagePanelToggleDatePrefix";
        public static final String MESSAGE_PANEL_TOGGLE_ICON_PREFIX = "maintenanceMessagePanelToggleIconPrefix";
        public static final String MESSAGE_PANEL_TOGGLE_READ_ICON_PREFIX = "maintenanceMessagePanelToggleReadIconPrefix";

        public static final String MESSAGE_PANEL_CONTENT_PREFIX = "maintenanceMessagePanelContent";
        public static final String MESSAGE_PANEL_IS_READ_BUTTON_PREFIX = "maintenanceMessagePanelIsReadButton";
        public static final String MESSAGE_PANEL_IS_READ_TEXT_PREFIX = "maintenanceMessagePanelIsReadText";
        public static final String MESSAGE_PANEL_IS_READ_PREFIX = "maintenanceMessagePanelIsReadPrefix";
        public static final String MESSAGE_PANEL_DATE_HINT_PREFIX = "maintenanceMessagePanelDateHintPrefix";
        public static final String MESSAGE_PANEL_FUNCTIONS_PREFIX = "maintenanceMessagePanelFunctionsPrefix";
        public static final String MESSAGE_PANEL_ADD_INFO_PREFIX = "maintenanceMessagePanelAddInfoPrefix";

        private MaintenanceMainView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class ProgressView {
        /**
         * PANEL_NAME_EXTENDED and PANEL_NAME_SEARCH repeat PANEL_NAME's text as literals with
         * suffixes. As a result, a prefix match on "ProgressView" hits all three names.
         */
        public static final String PANEL_NAME = "ProgressView";
        public static final String PANEL_NAME_EXTENDED = "ProgressViewExtended";
        public static final String PANEL_NAME_SEARCH = "ProgressViewSearch";

        private ProgressView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class SymptomVpEcuView {
        public static final String PANEL_NAME = "SymptomVpEcuView";

        private SymptomVpEcuView() {
            // private to prevent instantiation of class.
        }

        /**
         * Appends the type name to "lblHyperlink_". For example, "Foo" gives "lblHyperlink_Foo",
         * and null gives "lblHyperlink_null".
         */
        public static String labelNameHyperlinkFor(final String typeName) {
            return new StringBuilder().append("lblHyperlink_").append(typeName).toString();
        }
    }

    public static final class PreFlashSaveCodingView {

        public static final String VIEW_NAME = "PreFlashSaveCodingView";
        public static final String PANEL_NAME = "PreFlashSaveCodingPanel";
        /**
         * Built by concatenating PANEL_NAME, giving "PreFlashSaveCodingPanelAttentionLabelIcon".
         * Both operands are constants, so the result is still a compile-time constant and follows
         * any change to PANEL_NAME.
         */
        public static final String ATTENTION_ICON_LABEL_NAME = PANEL_NAME + "AttentionLabelIcon";

        private PreFlashSaveCodingView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class ZkbTacticOfflineGui {
        public static final String PANEL_NAME = "ZkbTacticOfflineGui";

        public static final String TEXTFIELD_KEY = "txtFieldKey";
        public static final String TEXTFIELD_KEYCHECKSUM = "txtFieldKeyChecksum";
        public static final String TEXTFIELD_SEED = "txtFieldSeed";

        private ZkbTacticOfflineGui() {
            // private to prevent instantiation of class.
        }
    }

    public static final class OperationSequenceViewLayout {
        public static final String PANEL_NAME = "OperationSequenceViewLayoutSplitPane";
        public static final String PANEL_TITLE_LABEL = "IbActionStepsTitleLabel";
        /**
         * Derived from PANEL_NAME, giving "OperationSequenceViewLayoutSplitPaneLeft".
         * PANEL_NAME_RIGHT is built the same way with "Right", so both follow a rename of
         * PANEL_NAME.
         */
        public static final String PANEL_NAME_LEFT = PANEL_NAME + "Left";
        public static final String STEPS_PANEL_NAME_PREFIX = "IbActionStepPanelPrefix";
        public static final String STEPS_ICON_LABEL_NAME_PREFIX = "IbActionStepIconLabelPrefix";
        public static final String PANEL_NAME_RIGHT = PANEL_NAME + "Right";
        public static final String LABEL_PROCESS_TITLE = "IbActionStepProcessTitleLabel";

        private OperationSequenceViewLayout() {
            // private to prevent instantiation of class.
        }
    }

    public static final class SimpleTextView {
        public static final String NO_SHORTTEST_DATA = "NoShorttestData";
        public static final String NO_ECUS_FOUND = "NoEcusFound";

        private SimpleTextView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class SymptomVpStatusBar {
        public static final String PANEL_NAME = "symptomVpStatusBar";

        private SymptomVpStatusBar() {
            // private to prevent instantiation of class.
        }
    }

    public static final class IbTaskPresenter {
        public static final String PANEL_NAME = "IbTaskPresenter";

        private IbTaskPresenter() {
            // private to prevent instantiation of class.
        }
    }

    public static final class DebugIniSelectionView {

        // Debug ini selection view
        public static final String VIEW = "debuginiselection.view";
        /**
         * These values use a dotted "debuginiselection." prefix rather than the camel-case style
         * found elsewhere in this file.
         */
        public static final String PANEL = "debuginiselection.panel";
        public static final String HEADER = "debuginiselection.header";
        public static final String SUB_HEADER = "debuginiselection.subheader";
        public static final String NO_FILE_RADIOBTN = "debuginiselection.nofileselection";
        public static final String IS_MISSOUT_PHYSICAL_PROGRAMMING = "debuginiselection.isMissoutActualProgramming";

        /**
         * Appends the radio button title to "debuginiselection.fileselection_". For example,
         * "a.ini" gives "debuginiselection.fileselection_a.ini". The result can never equal
         * NO_FILE_RADIOBTN, because the text after the dot starts with "fileselection_" here and
         * with "nofileselection" there.
         */
        public static String labelNameForFileSelectionButton(final String radioBtnTitle) {
            return new StringBuilder().append("debuginiselection.fileselection_").append(radioBtnTitle).toString();
        }

        /**
         * Takes no argument and always returns IS_MISSOUT_PHYSICAL_PROGRAMMING, whose value is
         * "debuginiselection.isMissoutActualProgramming". Every call therefore yields that one
         * name.
         */
        public static String labelNameForParameterSelectionButton() {
            return IS_MISSOUT_PHYSICAL_PROGRAMMING;
        }

        private DebugIniSelectionView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class NrcMaskeView {
        public static final String VIEW_NAME = "NrcMaskeGlobalView";
        /**
         * This value is the same string as NrcMaskeViewContentPanel.PANEL_NAME, so a lookup by
         * "NrcMaskeGlobalContentPanel" matches either panel.
         */
        public static final String PANEL_NAME = "NrcMaskeGlobalContentPanel";

        private NrcMaskeView() {
            // private to prevent instantiation of class.
        }
    }

    public static final class NrcMaskeViewContentPanel {
        public static final String PANEL_NAME = "NrcMaskeGlobalContentPanel";
        public static final String INPUT_TEXTFIELD_PLUS = "NrcMaskeInputTextFieldPlus";
        public static final String INPUT_TEXTFIELD_MINUS = "NrcMaskeInputTextFieldMinus";

        private NrcMaskeViewContentPanel() {
            // private to prevent instantiation of class.
        }
    }

    public static final class NrcMaskeButtonPanel {
        /**
         * The value is "NrcMaskeContentPanel", which lacks the "Global" found in the other two Nrc
         * panel names. It is therefore not matched by a search for those names.
         */
        public static final String PANEL_NAME = "NrcMaskeContentPanel";
        public static final String BUTTON_QUESTIONMARK = "NrcMaskeButtonQuestionmark";
        public static final String BUTTON_LUPE = "NrcMaskeButtonLupe";

        private NrcMaskeButtonPanel() {
            // private to prevent instantiation of class.
        }
    }
}
