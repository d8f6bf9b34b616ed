/*
 * Defines a fixed set of boolean entries. Each constant is identified by a string id placed under
 * a parent IndiaFolder, so callers can address a boolean value by a slash-separated path. Each
 * constant stores its folder and id once, at construction. getPath joins the folder's own path
 * with the id, while getId, getParentFolder and getType expose the parts through the IndiaElement
 * interface. The enum keeps no mutable state of its own, so its methods can be called in any
 * order.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

public enum IndiaBoolean implements IndiaElement {
	/**
	 * Constants under the same folder share a path prefix, so an id only needs to be unique within
	 * its folder. Ids are used exactly as written, including spaces, hyphens and brackets, because
	 * getPath does no escaping.
	 */
	GUELTIGKEIT_SG(IndiaFolder.PROXY_SG, "Gueltigkeit_SG"),
	PROCESS_INTERRUPTED(IndiaFolder.PROXY_SG_AS_INFO, "processInterrupted"),
	INFORMATION_UC_AIS(IndiaFolder.PROXY_SG_AS_INFO_USECASE, "Usecase Automatic Initial Startup"),
	INFORMATION_UC_MIS(IndiaFolder.PROXY_SG_AS_INFO_USECASE, "Usecase Manual Initial Startup"),
	INFORMATION_UC_PROG(IndiaFolder.PROXY_SG_AS_INFO_USECASE, "Usecase Programming"),
	INFORMATION_UC_SCN(IndiaFolder.PROXY_SG_AS_INFO_USECASE, "Usecase SCN"),
	INFORMATION_VP_TCDS(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Telematik CD needed"),
	INFORMATION_VP_PROGREC(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Programming recommended"),
	INFORMATION_VP_HWNOTDOC(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Hw not documented"),
	INFORMATION_VP_DOWNGRADE(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Downgrade detected"),
	INFORMATION_VP_HWINETX(IndiaFolder.PROXY_SG_AS_INFO_PROG, "HardwareNumberNotFoundInEtsAndEtn"),
	PROG_SUCCESSFUL(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Programming successful"),
	INFORMATION_VP_SUCCESSFUL(IndiaFolder.PROXY_SG_AS_INFO_PROG, "VP successful"),
	INFORMATION_VP_PROGPROCSUCCESS(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Programming process successful"),
	PROG_FLASH_LOOP_MODE_ACTIVE(IndiaFolder.PROXY_SG_AS_INFO_PROG, "FlashLoopModeActive"),
	INFORMATION_VP_USERDECIDEDNOTTOFLASH(IndiaFolder.PROXY_SG_AS_INFO_PROG, "UserDecidedNotToFlash"),
	INFORMATION_VP_SW_DIRECTLY_UPDATABLE(IndiaFolder.PROXY_SG_AS_INFO_PROG, "SwHasConditionForDirectUpdate"),
	USED_EXF_FALLBACK_FILE(IndiaFolder.PROXY_SG_AS_INFO_PROG, "usedFallbackFile"),
	SCN_INFO_SUC(IndiaFolder.PROXY_SG_AS_INFO_SCN, "SCN successful"),
	/**
	 * The id "successful" is generic and becomes distinct only through its parent
	 * PROXY_SG_AS_INFO_SCN_SEGMENTNR. A lookup by id alone could match other elements that use the
	 * same word.
	 */
	SCN_INFO_SEGMENTNUMBER_SUCCESSFUL(IndiaFolder.PROXY_SG_AS_INFO_SCN_SEGMENTNR, "successful"),
	IMMOBILIZER_SUCCESSFUL(IndiaFolder.PROXY_SG_AS_INFO_COMM, "ImmobilizerSuccessful"),
	FBS4_OFFLINE(IndiaFolder.PROXY_SG_AS_INFO_ONOFFLINE, "fbs4Offline"),
	IMMOBILIZER_OFFLINE(IndiaFolder.PROXY_SG_AS_INFO_ONOFFLINE, "immobilizerOffline"),
	USE_MODULAR_IS(IndiaFolder.PROXY_SG_AS_PARAM, "Use modular initial startup"),
	DO_CB_RELEARNING(IndiaFolder.PROXY_SG_AS_PARAM, "doCallbackRelearning"),
	DISABLE_IGNITION_CHECK(IndiaFolder.PROXY_SG_AS_PARAM, "disableIgnitionCheck"),
	DEACTIVATE_VUM_SUPPORT(IndiaFolder.PROXY_SG_AS_PARAM_MBOS, "deactivateVumSupport"),
	VARIANT_PROGRAMMABLE(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Variant programmable"),
	FORCE_CODING_AFTER_PROGRAMMING(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Force coding after programming"),
	FLASH_ALL_MODULES(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Flash all modules"),
	FLASH_DISABLE_NMT(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Mute CAN before flashing"),
	FLASH_DISABLE_DTC(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Disable FC memory before flashing"),
	FLASH_ALTERNATIVE_MUTE_HANDLING(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Alternative Mute Handling"),
	/**
	 * Ids may contain non-ASCII characters such as "ü". They pass unchanged into getPath and
	 * toString, so any consumer comparing paths must use the same character encoding.
	 */
	MOTOR_HINT(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "SicherheitshinweisLüfterAnzeigen"),
	DO_REDOC_SYMPTOMS(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Do Redoc Symptoms"),
	FLASH_MISS_OUT_SETACTCOMP(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"Miss out set-actual comparison after programming"),
	VP_USE_ZGS(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"useZgs"),
	DISABLE_FP_EVAL(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"DisableFingerprintEvaluation"),
	DISABLE_FLASH_DATA_KUG904_SPLIT(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"DisableFlashDataKug904Split"),
	FLASH_INDEPENDENT_MODULES(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"flashIndependentModules"),
	COPY_FLASHWARE_TO_USB(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"copyFlashwareToUsb"),
	SUPPRESS_FLASHJOBSTATE_SETTING(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"suppressFlashJobStateSetting"),
	SUPPRESS_FLASHJOB_HARDRESET(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"suppressFlashJobHardReset"),
	FILTER_LATEBOUND_FILES(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"filterLateboundFiles"),
	VP_DG_DEACTIVATION(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"DG_Deactivation"),
	USE_ETHERNET(IndiaFolder.PROXY_SG_AS_PARAM_PROG_DOIP,"useEthernet"),
	SCN_FLAG_GROUP_SCN(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "GruppenSCN"),
	SCN_FLAG_CS_READ(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "CodestringRead"),
	SCN_FLAG_START_SCN(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "StartSCN"),
	SCN_FLAG_REQ_SPEC_CS(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "Requires Special Codestring"),
	SCN_FLAG_REQ_TESTER_ID(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "Requires Tester-ID"),
	CLEAR_DTC_SCN(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "ClearDtcs"),
	ALWAYS_SCN(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "Always SCN"),
	VARIANT_USES_SCN(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "Variant uses SCN"),
	MANUAL_CODING_REQUIRED(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "Manual coding required"),
	MANUAL_CODING_REQUIRED_MIS(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "Manual coding required - Only Manual Initial Startup"),
	FORCE_CODING_FOR_DEPENDENT_ECU(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "ForceCoding [DependentEcu]"),
	MERGE_CODING_REQUIRED(IndiaFolder.PROXY_SG_AS_PARAM_CODING, "Merge coding required"),
	DELTA_SHOW_SWITCH(IndiaFolder.AS_PARAM_CODING_DELTASHOW, "Delta_Show_Switch"),
	DELTA_SHOW_BINARY(IndiaFolder.AS_PARAM_CODING_DELTASHOW, "Delta_Show_Binary"),
	DELTA_SHOW_NOTTRANSLATED(IndiaFolder.AS_PARAM_CODING_DELTASHOW, "Delta_Show_NotTranslated"),
	FBS4_RELEVANT(IndiaFolder.PROXY_SG_AS_PARAM_FBS4, "FBS4_relevant"),
	FBS4_HASLOGINBEENEXECUTED(IndiaFolder.PROXY_SG_AS_PARAM_FBS4, "hasLoginBeenExecuted"),
	IMMOBILIZER_RELEVANT(IndiaFolder.PROXY_SG_AS_PARAM_IMMO, "immobilizerRelevant"),
	SCN_FLAG_PRZ2DEBUG(IndiaFolder.PROXY_SG_AS_DEBUG, "SCNTest"),
	ECU_CNTXT_INFO_ECU_VERSION_UNKNOWN_VARIANT(IndiaFolder.PROXY_ECUCONTEXT_ECUVERSION, "UNKNOWN_VARIANT"),
	ECU_CNTXT_INFO_ECU_VERSION_BOOTLOADER(IndiaFolder.PROXY_ECUCONTEXT_ECUVERSION, "BOOTLOADER"),
	ECU_CNTXT_INFO_BOOLEAN_UDS(IndiaFolder.PROXY_ECUCONTEXT_BOOLEAN, "UDS"),
	ECU_CNTXT_INFO_BOOLEAN_KWP(IndiaFolder.PROXY_ECUCONTEXT_BOOLEAN, "KWP"),
	ECU_CNTXT_INFO_BOOLEAN_RENAULTP(IndiaFolder.PROXY_ECUCONTEXT_BOOLEAN, "RENAULTP"),
	ECU_CNTXT_INFO_BOOLEAN_NISSAN(IndiaFolder.PROXY_ECUCONTEXT_BOOLEAN, "NISSAN"),
	ITEM_MASTER_ECU(IndiaFolder.LOCAL_ECU_TOOL, "IsStartingEcu"),
	MERGEN_NICHT_NOTWENDIG(IndiaFolder.LOCAL_ECU_TOOL, "Mergen nicht notwendig"),
	/**
	 * This constant shares the PROXY_SG folder with GUELTIGKEIT_SG even though it is declared much
	 * later. Declaration position affects only ordinal() and values() order, not the path. Its id
	 * "useEthernetLink" and its folder both differ from those of USE_ETHERNET, so the two never
	 * share a path.
	 */
	PROG_DOIP_USE_ETHERNET_LINK(IndiaFolder.PROXY_SG,"useEthernetLink"),
	
	/**
	 * The path is built from the id string, never from the constant name. Renaming a constant
	 * keeps its path, but editing an id changes the path every caller sees.
	 */
	DEBUG_PROG_SIM(IndiaFolder.DEBUG, "debug_bSimProg"),
	DEBUG_PROG_SIM_SUC(IndiaFolder.DEBUG, "debug_bSimProgUnsuc"),
	DEBUG_DISABLE_COMP(IndiaFolder.DEBUG, "debug_bDisableComp"),
	
	
	CP_INITIAL_STARTUP_TOOL_FLASHSUCCESSFUL(IndiaFolder.CP_INITIAL_STARTUP_TOOL, "flashSuccessful"),
	ADDITIONAL_DATA_BUS_OFF(IndiaFolder.CP_ADDITIONAL_DATA, "busOFF"),
	ADDITIONAL_DATA_FULLDOIP_DIAG(IndiaFolder.CP_ADDITIONAL_DATA, "isFullDoipDiagnostic"),
	ADDITIONAL_DATA_IS_ODX(IndiaFolder.CP_ADDITIONAL_DATA, "isODX"),
	ADDITIONAL_DATA_ONLINE(IndiaFolder.CP_ADDITIONAL_DATA, "Online"),
	ADDITIONAL_DATA_EXTERNAL_CALL(IndiaFolder.CP_ADDITIONAL_DATA, "externalCall"),
	ADDITIONAL_DATA_CENTRAL_ENTRY(IndiaFolder.CP_ADDITIONAL_DATA, "centralEntry"),
	ADDITIONAL_DATA_DO_REDOC(IndiaFolder.CP_COMMONRUNTIMEDBL, "Rückdoku durchführen"),
	ADDITIONAL_DATA_REDOC_DESPITE_DESIGNTIME(IndiaFolder.CP_COMMONRUNTIMEDBL, "Rueckdoku trotz Erstellsystem"),
	ADDITIONAL_DATA_DEBUG_SETIINGSFOUND(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bDebugSettingsFound"),
	ADDITIONAL_DATA_DEBUG_OFFLINE(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bOfflineActivation"),
	ADDITIONAL_DATA_DEBUG_SUPERUSER(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bDebug"),
	ADDITIONAL_DATA_USECASE_AUTOIS(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase AutoIS"),
	ADDITIONAL_DATA_USECASE_MANUIS(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase ManuIS"),
	ADDITIONAL_DATA_USECASE_PROG(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase Programming"),
	ADDITIONAL_DATA_USECASE_SCN(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase SCN"),
	ADDITIONAL_DATA_VSM_HAS_CEBAS(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "hasCeBAS"),
	ADDITIONAL_DATA_VSM_IS_ECU_STATE_OK(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "isEcuStateOK"),
	ADDITIONAL_DATA_VSM_FBS_PERSONALIZED(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "FBS_is_personalized"),
	ADDITIONAL_DATA_VSM_GW_ECU_OK(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "GW_isEcuStateOK"),
	ADDITIONAL_DATA_VSM_HAS_ETM(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "hasETM"),
	CP_PRECONCHECKS_EXTERNAL_VALUE_SUCCESS(IndiaFolder.CP_PRECONCHECKS_EXTERNALS_VALUES, "extConnectionTypeCheckSuccessful"),
	CP_PRECONCHECKS_EXTERNAL_VALUE_ABORTED(IndiaFolder.CP_PRECONCHECKS_EXTERNALS_VALUES, "extConnectionTypeCheckAborted"),
	
	// Xentry to Initial Startup Values
	UPDATE_ALL_ECU(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateAllEcu"),
	UPDATE_CAMPAIN_ECU(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateCampainEcu"),
	UPDATE_SEAMLESS(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateSeamless"),
	DEFAULT(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "Default"),
	
	// Vehicle Configuration Values
	IS_MBOS_MODELSERIES_PKW(IndiaFolder.StdContext_XML_MB_PKW_VECHICLECONFIGURATION, "isMbosModelSeries"),
	/**
	 * This constant shares the id "isMbosModelSeries" with the one above it, and only the two
	 * parent folders keep their paths apart. getId alone cannot tell them apart, so any map keyed
	 * by id instead of path would hold just one of them.
	 */
	IS_MBOS_MODELSERIES_VAN(IndiaFolder.StdContext_XML_MB_VAN_VECHICLECONFIGURATION, "isMbosModelSeries"),
	/**
	 * The lone semicolon ends the constant list, and new constants go above it. Inserting a
	 * constant anywhere but the end shifts the ordinal of every constant after it.
	 */
	;

	/**
	 * Set once per constant and never reassigned. getPath and toString both check it for null and
	 * fall back to the bare id when there is no folder.
	 */
	private final IndiaFolder parentFolder;
	/**
	 * The leaf name of the element; prefixed with the folder path, it forms the full address
	 * returned by getPath.
	 */
	private final String id;

	private IndiaBoolean(final IndiaFolder parentFolder, final String id) {
		this.parentFolder = parentFolder;
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getPath() {
		// With no folder, the id alone is the path, so no leading slash is produced.
		if (parentFolder == null) {
			return id;
		}
		// Exactly one "/" is inserted, so a folder path "A/B" and id "useEthernet" give
		// "A/B/useEthernet". An id that itself contained "/" would read as an extra path level.
		return parentFolder.getPath() + "/" + id;
	}

	@Override
	public IndiaFolder getParentFolder() {
		return parentFolder;
	}

	@Override
	public IndiaFile getParentFile() {
		// Always null, because these booleans hang directly under a folder, never inside a file.
		// Callers walking up from this element get no file and need getParentFolder to find its
		// container.
		return null;
	}

	@Override
	public AtomType getType() {
		// The same value for every constant. Code handling any IndiaElement can choose boolean
		// handling from this type without checking which enum the element belongs to.
		return AtomType.BOOLEAN;
	}

	@Override
	public String toString() {
		// Shows the folder path rather than getPath. For example, a folder path "A/B" with id
		// "useEthernet" prints "IndiaBoolean 'useEthernet' in path 'A/B'", and with a null folder
		// only "IndiaBoolean 'useEthernet'" appears.
		return "IndiaBoolean '" + id + "'" + (parentFolder == null ? "" : " in path '" + parentFolder.getPath() + "'");
	}
}
