/*
 * Defines a fixed tree of named nodes addressed by path strings. Each constant is one of three
 * kinds: a root with a bare id, a child of another constant, or a top-level node attached to an
 * IndiaFile. getPath follows the parent chain upward to build a path. A node attached to a file is
 * prefixed with the file name and "#", and nested nodes are joined with "/". getType reports
 * CONTAINER unless a constant was given an explicit AtomType. A parent must be declared before its
 * children, because the constants pass earlier constants to the constructor.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

public enum IndiaFolder implements IndiaElement {

	/**
	 * This is a root: its path is exactly this id, and the slashes inside the id are kept as they
	 * are. For example, PROXY resolves to this id followed by "/Proxy".
	 */
	INTERN_IB("SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme"),
		PROXY(INTERN_IB, "Proxy"),
			/**
			 * The parent comes only from the first constructor argument; the tab indentation has
			 * no effect. For example, PROXY_IB resolves to the INTERN_IB id + "/Proxy/IB".
			 */
			PROXY_IB(PROXY, "IB"),
			PROXY_SG(PROXY, "SG"),
				PROXY_SG_AS(PROXY_SG, "Autoren-Schnittstelle"),
				PROXY_SG_NAMES(PROXY_SG, "Namen"),
				PROXY_SG_IDENTIFIKATION(PROXY_SG, "Identifikation"),
					PROXY_SG_AS_INFO(PROXY_SG_AS, "Information"),
						/**
						 * The spacing before the parenthesis is only alignment. The path here is
						 * ".../Autoren-Schnittstelle/Information/ErrorInformation".
						 */
						PROXY_SG_AS_INFO_ERR		(PROXY_SG_AS_INFO, "ErrorInformation"),
						PROXY_SG_AS_INFO_MBOS		(PROXY_SG_AS_INFO, "MBOS"					),
							PROXY_SG_AS_INFO_MBOS_CODING			(PROXY_SG_AS_INFO_MBOS, "Coding"),
							PROXY_SG_AS_INFO_ERR_PROCESSDATA		(PROXY_SG_AS_INFO_ERR, "ProcessData"),
							PROXY_SG_AS_INFO_ERR_ERRORFUNCTION		(PROXY_SG_AS_INFO_ERR, "ErrorFunction"),
							PROXY_SG_AS_INFO_ERR_ERRORSOURCE		(PROXY_SG_AS_INFO_ERR, "ErrorSource"),
							PROXY_SG_AS_INFO_ERR_EXCEPTION			(PROXY_SG_AS_INFO_ERR, "Exception"),
							PROXY_SG_AS_INFO_ERR_MCDERROR			(PROXY_SG_AS_INFO_ERR, "MCDError"),
							PROXY_SG_AS_INFO_ERR_RETURN				(PROXY_SG_AS_INFO_ERR, "Return"),

						// Is needed for Flashjobs
						PROXY_SG_AS_INFO_USECASE	(PROXY_SG_AS_INFO, "UseCase"),
						PROXY_SG_AS_INFO_PROG		(PROXY_SG_AS_INFO, "Programmierung"),

						PROXY_SG_AS_INFO_SCN		(PROXY_SG_AS_INFO,"SCN"),
							PROXY_SG_AS_INFO_SCN_SEGMENTNR(PROXY_SG_AS_INFO_SCN, "SegmentNumber"),

						PROXY_SG_AS_INFO_MERGECODING(PROXY_SG_AS_INFO, "Merge Coding"),

						PROXY_SG_AS_INFO_COMM		(PROXY_SG_AS_INFO, "Communication"),

						PROXY_SG_AS_INFO_ONOFFLINE	(PROXY_SG_AS_INFO, "OnlineOfflineParameter"),

						
						// Is needed for redocumentation
						PROXY_SG_AS_INFO_CBCONTEXT	(PROXY_SG_AS_INFO, "CB-Context"),
									

				AS_CALLBACKS		(PROXY_SG_AS, "Callbacks"),
					AS_CB_PROGRAMMING	(AS_CALLBACKS, "Callbacks - Programming"),
					AS_CB_SCN			(AS_CALLBACKS, "Callbacks - SCN"),
					AS_CB_MERGECODING	(AS_CALLBACKS, "Callbacks - Merge-Coding"),

				PROXY_SG_AS_PARAM	(PROXY_SG_AS, "Parameters"),
					PROXY_SG_AS_PARAM_DIOGENESNAMES(PROXY_SG_AS_PARAM, "DiogenesNames"),
					PROXY_SG_AS_PARAM_IBSTEPS	(PROXY_SG_AS_PARAM, "IbSteps"),
					PROXY_SG_AS_PARAM_PROG		(PROXY_SG_AS_PARAM, "Programming"),
						PROXY_SG_AS_PARAM_PROG_DOIP		(PROXY_SG_AS_PARAM_PROG, "DOIP"),
						///< Input is needed for Flashjobs. Can be used for iFlashjobs but not in Flashjobs. For all entries, except APM Update, just Flashjob IB Schritte will be passed to Xentry!
						PROXY_SG_AS_PARAM_PROG_VP		(PROXY_SG_AS_PARAM_PROG, "VP-Input", AtomType.SIMPLE_FOLDER),
					PROXY_SG_AS_PARAM_SCN		(PROXY_SG_AS_PARAM, "SCN"),
					/**
					 * The parent is PROXY_SG_AS_PARAM_SCN, not PROXY_SG_AS_PARAM, so the path ends
					 * in ".../Parameters/SCN/Variables".
					 */
					PROXY_SG_AS_PARAM_SCN_VAR	(PROXY_SG_AS_PARAM_SCN, "Variables"),
					PROXY_SG_AS_PARAM_SCN_SERVICE(PROXY_SG_AS_PARAM_SCN, "Services"),

					PROXY_SG_AS_PARAM_CODING	(PROXY_SG_AS_PARAM, "Coding"),

					///< Blacklist for Service SG_DATEN in SCN File. Can be passed manually
					SCN_BLACKLIST_FOLDER		(PROXY_SG_AS_PARAM_CODING, "Remove VCD from SCN"),

					AS_PARAM_CODING_DELTASHOW			(PROXY_SG_AS_PARAM_CODING, 					"Delta-Show"),
					/**
					 * This and the four DELTA_VCDDEEP constants below are all direct children of
					 * AS_PARAM_CODING_DELTASHOW, giving paths such as
					 * ".../Coding/Delta-Show/delta_show_deep_special_0".
					 */
					DELTA_HIDEFRAGMENTS					(AS_PARAM_CODING_DELTASHOW, 					"Delta_Show_Hide_Fragments"),
					DELTA_VCDDEEP_0						(AS_PARAM_CODING_DELTASHOW,						"delta_show_deep_special_0"),
					DELTA_VCDDEEP_1						(AS_PARAM_CODING_DELTASHOW,						"delta_show_deep_special_1"),
					DELTA_VCDDEEP_2						(AS_PARAM_CODING_DELTASHOW,						"delta_show_deep_special_2"),
					DELTA_VCDDEEP_3						(AS_PARAM_CODING_DELTASHOW,						"delta_show_deep_special_3"),

					PROXY_SG_AS_PARAM_FBS4		(PROXY_SG_AS_PARAM, "FBS4"),

					PROXY_SG_AS_PARAM_IMMO		(PROXY_SG_AS_PARAM, "Immobilizer"),

					PROXY_SG_AS_PARAM_MBOS		(PROXY_SG_AS_PARAM, "MBOS"),

					PROXY_SG_AS_PARAM_REDOC		(PROXY_SG_AS_PARAM, "Redocumentation"),				

				PROXY_SG_AS_PROCEDURES	(PROXY_SG_AS, "Procedures"),
					PROXY_SG_AS_PROCEDURES_CODING(PROXY_SG_AS_PROCEDURES, "Coding"),

				AS_DEPENDENCIES				(PROXY_SG_AS,        "Dependencies"),              
					/**
					 * Each of these five dependency constants is a direct child of
					 * AS_DEPENDENCIES, so the paths end in
					 * ".../Autoren-Schnittstelle/Dependencies/<id>".
					 */
					PROG_DEPENDENCIES_PREDECESSORS				(AS_DEPENDENCIES, "Programming - Predecessor ECUs"),			/// Input is needed for Flashjobs.
					PROG_DEPENDENCIES_GENERAL					(AS_DEPENDENCIES, "Programming - General dependent ECUs"),		/// Used as blacklist for flashing. Input is needed for Flashjobs. Also at whitelist folder, which the value is on ScknContainer of task.
					PROG_DEPENDENCIES_PREDECESSORS_NONSTATIC	(AS_DEPENDENCIES, "Programming - NonStaticDependent FlashPredecessor"),
					CODING_DEPENDENCIES_GENERAL					(AS_DEPENDENCIES, "Coding - General dependent ECUs"),			/// Also at whitelist folder, which the value is on ScknContainer of task.
					CODING_DEPENDENCIES_PREDECESSORS			(AS_DEPENDENCIES, "Coding - Predecessor ECUs"),					/// Also at whitelist folder, which the value is on ScknContainer of task.

				PROXY_SG_AS_DEBUG				(PROXY_SG_AS, "Debug"),								/// Contains false in debug mode, otherwise true.
				PROXY_SG_AS_INTERN				(PROXY_SG_AS, "intern"),							/// Please don't edit if free writable data are involved. 
				 
				/// General ECU Informations (Sibling of folder "parameters")
				ECUDATAFORCENTRALPROCESS (PROXY_SG_AS, "Ecu information input for central process"),
					/// Are needed for initial startup
					ECUDATAFORCENTRALPROCESS_SERIALNUMBER (ECUDATAFORCENTRALPROCESS, "Serial number"),

				/// in data = [ErrorHandlingJobNumber(string)], out data= [result(boolean)] 
				FEHLERBEHANDLUNG (PROXY_SG, "Fehlerbehandlung"),	
					
				/**
				 * This constant carries ReadFWInfo as its type. The type is not inherited, so its
				 * five children below still report CONTAINER.
				 */
				PROXY_ECUCONTEXT (PROXY_SG, "EcuContextFwInfo", AtomType.ReadFWInfo),
					PROXY_ECUCONTEXT_ECUVERSION		(PROXY_ECUCONTEXT, "ECU_Version"),
					PROXY_ECUCONTEXT_FWNUMBERS		(PROXY_ECUCONTEXT, "FW_Numbers"),
					PROXY_ECUCONTEXT_FWVERSION		(PROXY_ECUCONTEXT, "FW_Version"),
					PROXY_ECUCONTEXT_FWFINGERPRINT	(PROXY_ECUCONTEXT, "FW_Fingerprint"),
					PROXY_ECUCONTEXT_BOOLEAN		(PROXY_ECUCONTEXT, "Boolean"),
				
			/**
			 * The id holds a slash, so this node adds two segments under INTERN_IB:
			 * ".../Inbetriebnahme/Local Controller/Local ECU Tool".
			 */
			LOCAL_ECU_TOOL(INTERN_IB, "Local Controller/Local ECU Tool"),
				DEBUG	(LOCAL_ECU_TOOL,	"Debug"),				
				FLASH	(LOCAL_ECU_TOOL,	"Flash"),
				SCN		(LOCAL_ECU_TOOL,	"SCN"),

				TREES		(LOCAL_ECU_TOOL,	"Trees"),
				/**
				 * TREES_MISC and the three constants after it all name TREES as their parent, so
				 * they are siblings despite the differing indentation.
				 */
				TREES_MISC			(TREES,		"Misc"),
					TREES_AUTOIS		(TREES,	"AutoIs"),
					TREES_PROGRAMMING	(TREES,	"Programming"),
					TREES_CODING		(TREES,	"Coding"),

		CP_PRIVATE(IndiaFile.Central_Parts_BASE, "Private"),
			CP_CALLBACKS(IndiaFile.Central_Parts_BASE, "Global Callbacks"),

			CP_JOBDOCU(IndiaFile.Central_Parts_BASE, "Global JobDocumentation"),			

			CP_PRECONCHECKS(IndiaFile.Central_Parts_BASE, "Global Precondition Checks"),

			/**
			 * This is a child of PROXY whose id spans several segments, so the path is the PROXY
			 * path + "/CentralParts/Private/Central Controller/Trees". It is a plain string and
			 * not a link to the file-attached CP_ constants.
			 */
			PROXY_CENTRALPARTS_TREES(PROXY, "CentralParts/Private/Central Controller/Trees"),


			CP_CENTRALCONTROLLER(CP_PRIVATE, "Central Controller"),
				CP_INITIAL_STARTUP_TOOL(CP_CENTRALCONTROLLER, "Central initial startup tool"),
				CP_ADDITIONAL_DATA(CP_CENTRALCONTROLLER, "Additional data"),
				CP_TREES(CP_CENTRALCONTROLLER, "Trees"),

			/// Folder in Common contains variables not in Runtime. Example: Precondition checks and Redocumentation.
			CP_COMMON(CP_PRIVATE, "Common"),
				/// Variables in Runtime are not interesting for using. Example: DBL.
				CP_COMMONRUNTIME(CP_COMMON, "Runtime Data"),
					CP_COMMONRUNTIMEDBL(CP_COMMONRUNTIME, "DBL"),

					CP_ADDITIONAL_DATA_AQUA(CP_ADDITIONAL_DATA, "AQUA"),
					CP_ADDITIONAL_DATA_FDOK(CP_ADDITIONAL_DATA, "FdokData"),
					CP_ADDITIONAL_DATA_DEBUG(CP_ADDITIONAL_DATA, "Debug"),
					CP_ADDITIONAL_DATA_USECASE(CP_ADDITIONAL_DATA, "UseCase"),
					CP_ADDITIONAL_DATA_USER(CP_ADDITIONAL_DATA, "UserData"),
					CP_ADDITIONAL_DATA_VEHICLE(CP_ADDITIONAL_DATA, "VehincleData"),
					CP_ADDITIONAL_DATA_VSM(CP_ADDITIONAL_DATA, "VSM"),

			CP_SYMPFLASH(CP_PRIVATE, "SympFlash"),

				CP_CALLBACKS_PRE_FLASH_MUTE	                (CP_CALLBACKS, "Pre Flashjob Mute Handling"),
				CP_CALLBACKS_POST_FLASH_UNMUTE	                (CP_CALLBACKS, "Post Flashjob Unmute Handling"),
				CP_CALLBACKS_CLEAR_DTCS		                    (CP_CALLBACKS, "Clear DTCs"),
				CP_CALLBACKS_FLASH_REASON	                    (CP_CALLBACKS, "FlashReason"),
				CP_CALLBACKS_PRE_REDOCUMENTATION		(CP_CALLBACKS, "Pre Redocumentation"),
				CP_CALLBACKS_DTL_UPDATE		(CP_CALLBACKS, "DtlUpdate"),
					CP_CALLBACKS_FLASH_REASON_INPUTVALUES		(CP_CALLBACKS_FLASH_REASON, "InputValuesForCallback"),
					CP_CALLBACKS_FLASH_REASON_RETURNVALUES		(CP_CALLBACKS_FLASH_REASON, "ReturnValuesForCentralProcess"),
					CP_CALLBACKS_PRE_FLASH_MUTE_ALTERNATIVE		(CP_CALLBACKS_PRE_FLASH_MUTE, "Alternative Mute Handling"),
					CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT		(CP_CALLBACKS_PRE_FLASH_MUTE, "Default Mute Handling"),
						CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT_CAN	(CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT, "Pre Mute CAN"),
					CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT		(CP_CALLBACKS_POST_FLASH_UNMUTE, "Default Unmute Handling"),
						CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT_CAN	(CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT, "Post Unmute CAN"),
					CP_CALLBACKS_POST_FLASH_UNMUTE_ALTERNATIVE	(CP_CALLBACKS_POST_FLASH_UNMUTE, "Alternative Unmute Handling"),
					CP_CALLBACKS_CLEAR_DTCS_PRECLEAR			(CP_CALLBACKS_CLEAR_DTCS, "Pre Clear DTCs"),
						CP_CALLBACKS_RELEVANT_ECUS						    	(CP_CALLBACKS_FLASH_REASON_INPUTVALUES, "RelevantEcus"),
					/**
					 * This and the next constant share the id "InputValueForCallback". Their paths
					 * differ only because their parents differ, so getId alone does not identify a
					 * node.
					 */
					CP_PRE_REDOC_INPUT_VALUES				(CP_CALLBACKS_PRE_REDOCUMENTATION, "InputValueForCallback"),
					CP_DTL_UPDATE_INPUT_VALUES	(CP_CALLBACKS_DTL_UPDATE, "InputValueForCallback"),

				CP_PRECONCHECKS_WIPERSTATE (CP_PRECONCHECKS, "WiperState"),
					CP_PRECONCHECKS_WIPERSTATE_VALS		(CP_PRECONCHECKS_WIPERSTATE, "Values"),
					CP_PRECONCHECKS_WIPERSTATE_INFO		(CP_PRECONCHECKS_WIPERSTATE, "Information"),
					CP_PRECONCHECKS_WIPERSTATE_CAUSES	(CP_PRECONCHECKS_WIPERSTATE, "Causes"),
					CP_PRECONCHECKS_WIPERSTATE_REMEDIES	(CP_PRECONCHECKS_WIPERSTATE, "Remedies"),
				CP_PRECONCHECKS_BATT_VOLTAGE (CP_PRECONCHECKS, "BatteryVoltage"),
					CP_PRECONCHECKS_BATT_VOLTAGE_VALS		(CP_PRECONCHECKS_BATT_VOLTAGE, "Values"),
					CP_PRECONCHECKS_BATT_VOLTAGE_INFO		(CP_PRECONCHECKS_BATT_VOLTAGE, "Information"),
					CP_PRECONCHECKS_BATT_VOLTAGE_CAUSES		(CP_PRECONCHECKS_BATT_VOLTAGE, "Causes"),
					CP_PRECONCHECKS_BATT_VOLTAGE_REMEDIES	(CP_PRECONCHECKS_BATT_VOLTAGE, "Remedies"),
				CP_PRECONCHECKS_ENGINESTATE (CP_PRECONCHECKS, "EngineState"),
					CP_PRECONCHECKS_ENGINESTATE_VALS		(CP_PRECONCHECKS_ENGINESTATE, "Values"),
					CP_PRECONCHECKS_ENGINESTATE_INFO		(CP_PRECONCHECKS_ENGINESTATE, "Information"),
					CP_PRECONCHECKS_ENGINESTATE_CAUSES		(CP_PRECONCHECKS_ENGINESTATE, "Causes"),
					CP_PRECONCHECKS_ENGINESTATE_REMEDIES	(CP_PRECONCHECKS_ENGINESTATE, "Remedies"),
				CP_PRECONCHECKS_CONNECTIONTYPE (CP_PRECONCHECKS, "ConnectionType"),
					CP_PRECONCHECKS_CONNECTIONTYPE_VALS			(CP_PRECONCHECKS_CONNECTIONTYPE, "Values"),
					CP_PRECONCHECKS_CONNECTIONTYPE_INFO			(CP_PRECONCHECKS_CONNECTIONTYPE, "Information"),
					CP_PRECONCHECKS_CONNECTIONTYPE_CAUSES		(CP_PRECONCHECKS_CONNECTIONTYPE, "Causes"),
					CP_PRECONCHECKS_CONNECTIONTYPE_REMEDIES		(CP_PRECONCHECKS_CONNECTIONTYPE, "Remedies"),
				CP_PRECONCHECKS_HVCHARGERSTATE (CP_PRECONCHECKS, "HvChargerState"),
					CP_PRECONCHECKS_HVCHARGERSTATE_VALS		(CP_PRECONCHECKS_HVCHARGERSTATE, "Values"),
					CP_PRECONCHECKS_HVCHARGERSTATE_INFO		(CP_PRECONCHECKS_HVCHARGERSTATE, "Information"),
					CP_PRECONCHECKS_HVCHARGERSTATE_CAUSES	(CP_PRECONCHECKS_HVCHARGERSTATE, "Causes"),
					CP_PRECONCHECKS_HVCHARGERSTATE_REMEDIES	(CP_PRECONCHECKS_HVCHARGERSTATE, "Remedies"),
				CP_PRECONCHECKS_PTREADYSTATE (CP_PRECONCHECKS, "PtReadyState"),
					CP_PRECONCHECKS_PTREADYSTATE_VALS		(CP_PRECONCHECKS_PTREADYSTATE, "Values"),
					CP_PRECONCHECKS_PTREADYSTATE_INFO		(CP_PRECONCHECKS_PTREADYSTATE, "Information"),
					CP_PRECONCHECKS_PTREADYSTATE_CAUSES		(CP_PRECONCHECKS_PTREADYSTATE, "Causes"),
					CP_PRECONCHECKS_PTREADYSTATE_REMEDIES	(CP_PRECONCHECKS_PTREADYSTATE, "Remedies"),
				CP_PRECONCHECKS_EXTERNALS (CP_PRECONCHECKS, "Externals"),
					/**
					 * The child id here is lowercase "values", unlike the "Values" used by the
					 * other checks. Paths keep the exact case given.
					 */
					CP_PRECONCHECKS_EXTERNALS_VALUES (CP_PRECONCHECKS_EXTERNALS, "values"),
				CP_PRECONCHECKS_OTA_UPDATE_STATE (CP_PRECONCHECKS, "OtaUpdateState"),
					CP_PRECONCHECKS_OTA_UPDATE_STATE_VALS			(CP_PRECONCHECKS_OTA_UPDATE_STATE, "Values"),
					CP_PRECONCHECKS_OTA_UPDATE_STATE_INFO			(CP_PRECONCHECKS_OTA_UPDATE_STATE, "Information"),
					CP_PRECONCHECKS_OTA_UPDATE_STATE_CAUSES			(CP_PRECONCHECKS_OTA_UPDATE_STATE, "Causes"),
					CP_PRECONCHECKS_OTA_UPDATE_STATE_REMEDIES		(CP_PRECONCHECKS_OTA_UPDATE_STATE, "Remedies"),

				CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE (CP_PRECONCHECKS, "12V_Batterycharger_Connection_Status_for_HV_Vehicles"),
					CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_VALS			(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE, "Values"),
					CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_INFO			(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE, "Information"),
					CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_CAUSES			(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE, "Causes"),
					CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_REMEDIES			(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE, "Remedies"),

		/**
		 * These three constants are attached to a different file, so their paths take the form
		 * "<that file name>#initialStartupProcessModel".
		 */
		XentryToInitialStartup_Interface_XML_initialStartupProcessModel(IndiaFile.XentryToInitialStartup_Interface_XML, "initialStartupProcessModel"),
		XentryToInitialStartup_Interface_XML_UpdateCampainEcu(IndiaFile.XentryToInitialStartup_Interface_XML, "UpdateCampainEcu"),
		XentryToInitialStartup_Interface_XML_VersionInfo(IndiaFile.XentryToInitialStartup_Interface_XML, "Version-Info"),

		StdContext_XML_MB_PKW(IndiaFile.StdContext_XML, "MB_PKW"),
		StdContext_XML_MB_VAN(IndiaFile.StdContext_XML, "MB_VAN"),
		/**
		 * This is a child of StdContext_XML_MB_PKW, so its path is "<StdContext
		 * file>#MB_PKW/vehicleConfiguration". The VAN variant follows the same pattern.
		 */
		StdContext_XML_MB_PKW_VECHICLECONFIGURATION(StdContext_XML_MB_PKW, "vehicleConfiguration"),
		StdContext_XML_MB_VAN_VECHICLECONFIGURATION(StdContext_XML_MB_VAN, "vehicleConfiguration");

	/**
	 * The shown constructors set at most one of parentFile and parentFolder; when both are null,
	 * the constant is a root.
	 */
	private final IndiaFile parentFile;
	private final IndiaFolder parentFolder;
	private final String id;
	/**
	 * A null value means no explicit type, and getType then substitutes CONTAINER.
	 */
	private final AtomType type;

	/**
	 * All other constructors delegate here, passing null for whichever parent and type they do not
	 * take.
	 */
	private IndiaFolder(IndiaFile file, IndiaFolder parentFolder, String id, AtomType type) {
		this.parentFile = file;
		this.parentFolder = parentFolder;
		this.id = id;
		this.type = type;
	}
	/**
	 * Used for top-level nodes attached to a file; these have no parent folder.
	 */
	private IndiaFolder(IndiaFile file, String id) {
		this(file, null, id, null);
	}
	/**
	 * Used for nested nodes. The parent must be a constant declared earlier in the list.
	 */
	private IndiaFolder(IndiaFolder parentFolder, String id) {
		this(null, parentFolder, id, null);
	}
	/**
	 * This is the nested form with an explicit AtomType. In the list it is used only for
	 * SIMPLE_FOLDER and ReadFWInfo.
	 */
	private IndiaFolder(IndiaFolder parentFolder, String id, AtomType type) {
		this(null, parentFolder, id, type);
	}
	/**
	 * Used for a root such as INTERN_IB, whose path is just its id.
	 */
	private IndiaFolder(String id) {
		this(null, null, id, null);
	}

	/**
	 * Returns only the last segment and not the full path. Several constants share ids such as
	 * "Coding" or "Debug".
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getPath() {
		// A file parent takes precedence. Because the constructors never set both parents, the
		// folder branch is reached only for non-file nodes.
		if (parentFile != null) {
			return parentFile.getNameWithDefaultSuffix() + "#" + id;
		} else if (parentFolder == null) {
			return id;
		} else {
			// The recursion ends at a root or at a file-attached node. Every parent is a constant
			// declared earlier, so the chain cannot loop.
			return parentFolder.getPath() + "/" + id;
		}
	}

	/**
	 * Returns null for roots and for nodes attached directly to a file.
	 */
	@Override
	public IndiaFolder getParentFolder() {
		return parentFolder;
	}

	/**
	 * Non-null only for the top-level file-attached nodes; their descendants return null here and
	 * reach the file only through getPath.
	 */
	@Override
	public IndiaFile getParentFile() {
		return parentFile;
	}

	@Override
	public AtomType getType() {
		// The explicit type wins if one was given; otherwise every folder reports CONTAINER.
		if (type != null) {
			return type;
		}
		return AtomType.CONTAINER;
	}

	@Override
	public String toString() {
		// The message shows the own id plus either the file name or the parent's full path, not
		// this node's own full path. For example: "IndiaFolder 'IB' in parentFolder
		// '.../Inbetriebnahme/Proxy'".
		return "IndiaFolder '"+id+"'"
				+(parentFile == null ? "" : " in file '" + parentFile.getNameWithDefaultSuffix() + "'")
				+(parentFolder == null ? "" : " in parentFolder '" + parentFolder.getPath() +"'");
	}
}
