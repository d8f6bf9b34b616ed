/*
 * Names boolean entries of the access layer; each constant holds a parent folder, an id string and
 * optionally a value class. getPath joins the folder's own path and the id with a slash, or
 * returns the bare id for root entries whose folder is null, and toString renders the same data
 * for messages. Because the enum implements IndiaElement.IndiaBoolean, its constants are what
 * IndiaAccess.readBoolean and writeBoolean accept as the name argument. All fields are final and
 * set once by the constructor, so the constants carry no mutable state.
 */
package com.ixtatia.ib.india.access;

import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.variant.terms.Expression;
import com.teradyne.ds.gradex.variant.terms.Or;

/**
 * Implementing IndiaElement.IndiaBoolean is what lets these constants be passed as the name to
 * IndiaAccess.readBoolean and writeBoolean, and, as IndiaElement values, to readItemEnabled.
 */
public enum IndiaBooleanNode implements IndiaElement.IndiaBoolean {

	//----------------------------------------------------------------
	//IndiaBoolean

	//----------- File: Autorenschnitt ---
	//-----------Ordner : Info/Programming ----
	//------------------------
	INFORMATION_VP_TCDS(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Telematik CD needed"),
	/**
	 * The id string becomes the last path segment, so with this folder getPath yields the folder's
	 * path followed by "/Programming recommended"; renaming the string changes the path, while
	 * renaming the constant does not.
	 */
	INFORMATION_VP_PROGREC(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Programming recommended"),
	INFORMATION_VP_HWNOTDOC(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Hw not documented"),
	INFORMATION_VP_DOWNGRADE(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Downgrade detected"),
	INFORMATION_VP_HWINETX(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "HardwareNumberNotFoundInEtsAndEtn"),
	PROG_SUCCESSFULL(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Programming successful"),
	INFORMATION_VP_SUCCESSFUL(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "VP successful"),
	INFORMATION_VP_PROGPROCSUCCESS(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Programming process successful"),
	PROG_FLASH_LOOP_MODE_ACTIVE(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "FlashLoopModeActive"),
	INFORMATION_VP_USERDECIDEDNOTTOFLASH(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "UserDecidedNotToFlash"),
	INFORMATION_VP_SW_DIRECTLY_UPDATABLE(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "SwHasConditionForDirectUpdate"),

	//-----------Ordner : Info/Usecase ----
	//------------------------
	INFORMATION_UC_AIS(IndiaFolder.AUTORENSCHNITT_INFO_USECASE, "Usecase Automatic Initial Startup"),
	/**
	 * Ids may contain spaces, as here, and they are copied into the path unchanged with no
	 * escaping.
	 */
	INFORMATION_UC_MIS(IndiaFolder.AUTORENSCHNITT_INFO_USECASE, "Usecase Manual Initial Startup"),
	INFORMATION_UC_PROG(IndiaFolder.AUTORENSCHNITT_INFO_USECASE, "Usecase Programming"),
	INFORMATION_UC_SCN(IndiaFolder.AUTORENSCHNITT_INFO_USECASE, "Usecase SCN"),

	//-----------Ordner : Info/SCN ----
	//------------------------
	SCN_INFO_SUC(IndiaFolder.AUTORENSCHNITT_INFO_SCN, "SCN successful"),

	//-----------Ordner : Info/SCN/SegemntNumber ----
	//------------------------
	SCN_INFO_SEGMENTNUMBER_SUCCESSFUL(IndiaFolder.AUTORENSCHNITT_INFO_SCN_SEGMENTNUMBER, "successful"),

	//-----------Ordner : Info/Communication ----
	//------------------------
	IMMOBILIZER_SUCCESSFUL(IndiaFolder.AUTORENSCHNITT_INFO_COMM, "ImmobilizerSuccessful"),
	
	//-----------Ordner : Info/OnlineOffline ----
	//------------------------
	FBS4_OFFLINE(IndiaFolder.AUTORENSCHNITT_INFO_ONLINEOFFLINE, "fbs4Offline"),
	/**
	 * Constants that share a folder differ only in their id, so two constants with the same folder
	 * and id would produce identical paths.
	 */
	IMMOBILIZER_OFFLINE(IndiaFolder.AUTORENSCHNITT_INFO_ONLINEOFFLINE, "immobilizerOffline"),
	
	//-----------Ordner : Parameter/Allgmein----
	//------------------------
	USE_MODULAR_IS(IndiaFolder.AUTORENSCHNITT_PARAM, "Use modular initial startup"),
	/**
	 * Constants built with two arguments get a null value class, so their toString has no type
	 * suffix.
	 */
	DO_CB_RELEARNING(IndiaFolder.AUTORENSCHNITT_PARAM, "doCallbackRelearning"),
	DISABLE_IGNITION_CHECK(IndiaFolder.AUTORENSCHNITT_PARAM, "disableIgnitionCheck"),
	
	//-----------Ordner : Parameter/MBOS ----
	//------------------------
	DEACTIVATE_VUM_SUPPORT(IndiaFolder.AUTORENSCHNITT_PARAM_MBOS, "deactivateVumSupport"),
	
	//-----------Ordner : Parameter/Programming----
	//------------------------
	VARIANT_PROGRAMMABLE(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Variant programmable"),
	FORCE_CODING_AFTER_PROGRAMMING(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Force coding after programming"),
	FLASH_ALL_MODULES(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Flash all modules"),
	FLASH_DISABLE_NMT(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Mute CAN before flashing"),
    FLASH_DISABLE_DTC(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Disable FC memory before flashing"),
    FLASH_ALTERNATIVE_MUTE_HANDLING(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Alternative Mute Handling"),
    MOTOR_HINT(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "SicherheitshinweisL\u00fcfterAnzeigen"),
	DO_REDOC_SYMPTOMS(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Do Redoc Symptoms"),
	FLASH_MISS_OUT_SETACTCOMP(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "Miss out set-actual comparison after programming"),
	VP_USE_ZGS(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "useZgs"),
	DISABLE_FP_EVAL(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "DisableFingerprintEvaluation"),
	FLASH_INDEPENDENT_MODULES(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "flashIndependentModules"),
	COPY_FLASHWARE_TO_USB(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "copyFlashwareToUsb"),
	SUPPRESS_FLASHJOBSTATE_SETTING(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "suppressFlashJobStateSetting"),
	FILTER_LATEBOUND_FILES(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "filterLateboundFiles"),
	VP_DG_DEACTIVATION(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "DG_Deactivation"),
	
	//-----------Ordner : Parameter/Scn/Variantenmerkmale----
	//--------------------------------
	SCN_FLAG_GROUP_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "GruppenSCN"),
	SCN_FLAG_CS_READ(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "CodestringRead"),
	SCN_FLAG_START_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "StartSCN"),
	SCN_FLAG_REQ_SPEC_CS(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "Requires Special Codestring"),
	SCN_FLAG_REQ_TESTER_ID(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "Requires Tester-ID"),
	CLEAR_DTC_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR, "ClearDtcs"),
	
	//-----------Ordner : Parameter/Coding ----
	//--------------------------------
	ALWAYS_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "Always SCN"),
	/**
	 * Constant order in this enum only fixes ordinal values; getPath and toString depend on folder
	 * and id alone.
	 */
	VARIANT_USES_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "Variant uses SCN"),
	MANUAL_CODING_REQUIRED(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "Manual coding required"),
	MANUAL_CODING_REQUIRED_MIS(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "Manual coding required - Only Manual Initial Startup"),
	FORCE_CODING_FOR_DEPENDENT_ECU(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "ForceCoding [DependentEcu]"),

	MERGE_CODING_REQUIRED(IndiaFolder.AUTORENSCHNITT_PARAM_CODING, "Merge coding required"),
	
	
	//-----------Ordner : Parameter/Fbs4 ----
	//--------------------------------
	FBS4_RELEVANT(IndiaFolder.AUTORENSCHNITT_PARAM_FBS4, "FBS4_relevant"),
	FBS4_HASLOGINBEENEXECUTED(IndiaFolder.AUTORENSCHNITT_PARAM_FBS4, "hasLoginBeenExecuted"),
	
	//-----------Ordner : Parameter/Immobilizer ----
	//--------------------------------
	IMMOBILIZER_RELEVANT(IndiaFolder.AUTORENSCHNITT_PARAM_IMMO, "immobilizerRelevant"),
	
	//-----------Ordner : Debug ----
	//--------------------------------
	SCN_FLAG_PRZ2DEBUG(IndiaFolder.AUTORENSCHNITT_DEBUG, "SCNTest"),
	
	//-----------Ordner : __ROOT__ ----
	//--------------------------------
	ITEM_MASTER_ECU(null, "IsStartingEcu"),
	
	/**
	 * A null folder marks a root entry, so getPath returns just "Mergen nicht notwendig" and
	 * toString shows an empty path.
	 */
	MERGEN_NICHT_NOTWENDIG(null, "Mergen nicht notwendig"),
	GUELTIGKEIT_SG(null, "Gueltigkeit_SG"),
	

	//File: EcuCntxtInfo
	
	//Folder: EcuVersion
	ECU_CNTXT_INFO_ECU_VERSION_UNKNOWN_VARIANT(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "UNKNOWN_VARIANT"),
	ECU_CNTXT_INFO_ECU_VERSION_BOOTLOADER(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "BOOTLOADER"),
	
	//Folder: Boolean
	ECU_CNTXT_INFO_BOOLEAN_UDS(IndiaFolder.ECU_CNTXT_INFO_BOOLEAN, "UDS"),
	/**
	 * These constants share a folder, so each path differs only in its last segment, for example
	 * the folder path followed by "/KWP".
	 */
	ECU_CNTXT_INFO_BOOLEAN_KWP(IndiaFolder.ECU_CNTXT_INFO_BOOLEAN, "KWP"),
	ECU_CNTXT_INFO_BOOLEAN_RENAULTP(IndiaFolder.ECU_CNTXT_INFO_BOOLEAN, "RENAULTP"),
	ECU_CNTXT_INFO_BOOLEAN_NISSAN(IndiaFolder.ECU_CNTXT_INFO_BOOLEAN, "NISSAN"),
	
	//--------------------------------
	//-----------Ordner : flash ----
	//--------------------------------
	PROG_DOIP_USE_ETHERNET_LINK(IndiaFolder.FLASH, "useEthernetLink"),
	

	//--------------------------------
	//-----------Ordner : Debug ----
	//--------------------------------
	DEBUG_PROG_SIM(IndiaFolder.DEBUG, "debug_bSimProg"),
	DEBUG_PROG_SIM_SUC(IndiaFolder.DEBUG, "debug_bSimProgUnsuc"),
	DEBUG_DISABLE_COMP(IndiaFolder.DEBUG, "debug_bDisableComp"),
	//Ordner : CPInitialStatupTool -----------
	//--------------------------------
	CP_INITIAL_STARTUP_TOOL_FLASHSUCCESSFUL(IndiaFolder.CP_INITIAL_STARTUP_TOOL, "flashSuccessful", BooleanVariable.class),
	
	//Ordner : CPAdditionalData --------------
	//--------------------------------
	ADDITIONAL_DATA_BUS_OFF(IndiaFolder.CP_ADDITIONAL_DATA,"busOFF"),
	/**
	 * Without a third argument, the constant's value class stays null.
	 */
	ADDITIONAL_DATA_FULLDOIP_DIAG(IndiaFolder.CP_ADDITIONAL_DATA,"isFullDoipDiagnostic"),
	ADDITIONAL_DATA_IS_ODX(IndiaFolder.CP_ADDITIONAL_DATA,"isODX"),
	ADDITIONAL_DATA_ONLINE(IndiaFolder.CP_ADDITIONAL_DATA,"Online"),
	ADDITIONAL_DATA_REDOC_DESPITE_DESIGNTIME(IndiaFolder.CP_ADDITIONAL_DATA,"Rueckdoku trotz Erstellsystem"),
	/**
	 * The third argument records the value class; for this constant toString ends with " (type:
	 * BooleanVariable)".
	 */
	ADDITIONAL_DATA_EXTERNAL_CALL(IndiaFolder.CP_ADDITIONAL_DATA, "externalCall", BooleanVariable.class),
	ADDITIONAL_DATA_CENTRAL_ENTRY(IndiaFolder.CP_ADDITIONAL_DATA, "centralEntry", BooleanVariable.class),
	/**
	 * The parameter type Class<? extends BooleanValue> means Or must be a subtype of BooleanValue,
	 * otherwise this line would not compile.
	 */
	ADDITIONAL_DATA_DO_REDOC(IndiaFolder.CP_ADDITIONAL_DATA, "DoRedoc", Or.class),
	

	// Ordner: CPAdditionalData/DebugInfo ---------
	//--------------------------------
	ADDITIONAL_DATA_DEBUG_SETIINGSFOUND(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bDebugSettingsFound"),
	ADDITIONAL_DATA_DEBUG_OFFLINE(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bOfflineActivation"),
	ADDITIONAL_DATA_DEBUG_SUPERUSER(IndiaFolder.CP_ADDITIONAL_DATA_DEBUG, "debug_bDebug"),
	 
	//Ordner : CPAdditionalData/UseCase ------
	//--------------------------------
	ADDITIONAL_DATA_USECASE_AUTOIS(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase AutoIS"),
	ADDITIONAL_DATA_USECASE_MANUIS(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase ManuIS"),
	ADDITIONAL_DATA_USECASE_PROG(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase Programming"),
	ADDITIONAL_DATA_USECASE_SCN(IndiaFolder.CP_ADDITIONAL_DATA_USECASE, "UseCase SCN"),
	
	//Ordner: CPAdditionalData/VSM ------
	//--------------------------------
	ADDITIONAL_DATA_VSM_HAS_CEBAS(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "hasCeBAS", Expression.class),
	/**
	 * Expression is likewise accepted only as a BooleanValue subtype, and toString ends with "
	 * (type: Expression)".
	 */
	ADDITIONAL_DATA_VSM_IS_ECU_STATE_OK(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "isEcuStateOK", Expression.class),
	ADDITIONAL_DATA_VSM_FBS_PERSONALIZED(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "FBS_is_personalized"),
	ADDITIONAL_DATA_VSM_GW_ECU_OK(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "GW_isEcuStateOK", Expression.class),
	ADDITIONAL_DATA_VSM_HAS_ETM(IndiaFolder.CP_ADDITIONAL_DATA_VSM, "hasETM"),
	
	

	//Ordner : CP_Preconchecks/ExternalValues -------------
	//--------------------------------
	CP_PRECONCHECKS_EXTERNAL_VALUE_SUCCESS(IndiaFolder.CP_PRECONCHECKS_EXTERNALS_VALUES,"extConnectionTypeCheckSuccessful"),
	CP_PRECONCHECKS_EXTERNAL_VALUE_ABORTED(IndiaFolder.CP_PRECONCHECKS_EXTERNALS_VALUES,"extConnectionTypeCheckAborted"),
	
	
	//File: XentryToInitialStartup_Interface
	//Ordner : XML---------------------------
	//initialStartupProcessModel--------------------
	UPDATE_ALL_ECU(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateAllEcu", BooleanVariable.class),
	/**
	 * Each constant in this folder passes BooleanVariable.class as its value class.
	 */
	UPDATE_CAMPAIN_ECU(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateCampainEcu", BooleanVariable.class),
	UPDATE_SEAMLESS(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "UpdateSeamless", BooleanVariable.class),
	DEFAULT(IndiaFolder.XentryToInitialStartup_Interface_XML_initialStartupProcessModel, "Default", BooleanVariable.class),
	/**
	 * The semicolon ends the constant list, and Java accepts the trailing comma after the last
	 * constant.
	 */
	;

	/**
	 * Null for root entries, and both getPath and toString branch on that case.
	 */
	private final IndiaFolder parentFolder;
	
	/**
	 * Returned as is by getId and used as the final segment of getPath.
	 */
	private final String id;
	/**
	 * Null when the two-argument constructor was used; toString is the method here that reads it.
	 */
	private final Class <? extends BooleanValue> indiaClass;

	/**
	 * Enum constructors are implicitly private, so the constants above are the only instances.
	 */
	IndiaBooleanNode(final IndiaFolder folder, final String id, final Class <? extends BooleanValue> indiaClass) {
		this.parentFolder = folder;
		this.id = id;
		this.indiaClass = indiaClass;
	}
	
	/**
	 * Delegates with a null value class.
	 */
	IndiaBooleanNode(final IndiaFolder folder, final String id) {
		this(folder, id, null);
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getPath() {
		// This branch avoids calling getPath on a null folder, which would throw, and also avoids
		// a leading slash for root entries.
		if (this.parentFolder == null) {
			return this.id;
		}
		// The folder supplies its own full path, so for a folder whose path is P the result is P +
		// "/" + id.
		return this.parentFolder.getPath() + "/" + this.id;
	}

	@Override
	public IndiaFolder getParentFolder() {
		return this.parentFolder;
	}

	/**
	 * Returns null for every constant, which is why the IndiaAccess methods take the IndiaFile as
	 * a separate argument.
	 */
	@Override
	public IndiaFile getParentFile() {
		return null;
	}

	/**
	 * For CP_INITIAL_STARTUP_TOOL_FLASHSUCCESSFUL the result is "IndiaBoolean 'flashSuccessful' in
	 * path '" + folder path + "' (type: BooleanVariable)"; for ITEM_MASTER_ECU it is "IndiaBoolean
	 * 'IsStartingEcu' in path ''".
	 */
	@Override
	public String toString() {
		// nodes in the root have no parent folder
		return "IndiaBoolean '" + this.id + "' in path '" + (this.parentFolder == null ? "" : this.parentFolder.getPath()) + "'" 
				+ (this.indiaClass == null ? "" : " (type: " + this.indiaClass.getSimpleName() + ")");
	}
}
