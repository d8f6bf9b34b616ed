/*
 * Defines a fixed tree of named folders inside India files, where each constant holds an id and at
 * most one parent: another folder, an IndiaFile, or nothing. getPath climbs the parent-folder
 * chain to its root and joins the ids with "/". A root attached to a file is prefixed with the
 * file's name (with default suffix) and "#", while a root with no parent is just its id.
 * IndiaIntegerNode and IndiaLongNode attach their values to these constants and extend the same
 * path.
 */
package com.ixtatia.ib.india.access;

/**
 * Folders which exist as has-many / has-a relationship in IndiaFiles.
 *
 */
public enum IndiaFolder implements IndiaElement.IndiaElementWithAbsolutePath {
    /**
     * Root with no parent, built by the one-argument constructor, so its path is just
     * "Autoren-Schnittstelle"; most AUTORENSCHNITT* and AS_* constants hang below it.
     */
    AUTORENSCHNITT ("Autoren-Schnittstelle"),
    /**
     * A parent constant must be declared above its children, since a simple-name forward reference
     * to an enum constant does not compile; this ordering also keeps every chain acyclic, so the
     * recursion in getPath ends.
     */
    AUTORENSCHNITT_INFO (AUTORENSCHNITT, "Information"),
    AS_INFO_ERRORINFO (AUTORENSCHNITT_INFO, "ErrorInformation"),
    /**
     * Traced through getPath: ProcessData → ErrorInformation → Information → root, giving
     * "Autoren-Schnittstelle/Information/ErrorInformation/ProcessData".
     */
    AUTORENSCHNITT_INFO_ERRORINFO_PROCESSDATA (AS_INFO_ERRORINFO, "ProcessData"),
    AUTORENSCHNITT_INFO_ERRORINFO_ERRORFUNCTION(AS_INFO_ERRORINFO, "ErrorFunction"),
    AUTORENSCHNITT_INFO_ERRORINFO_ERRORSOURCE (AS_INFO_ERRORINFO, "ErrorSource"),
    AUTORENSCHNITT_INFO_ERRORINFO_EXCEPTION (AS_INFO_ERRORINFO, "Exception"),
    AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR (AS_INFO_ERRORINFO, "MCDError"),
    AUTORENSCHNITT_INFO_ERRORINFO_RETURN (AS_INFO_ERRORINFO, "Return"),
    AUTORENSCHNITT_INFO_USECASE (AUTORENSCHNITT_INFO, "UseCase"),
    AUTORENSCHNITT_INFO_PROGRAM (AUTORENSCHNITT_INFO, "Programmierung"),
    AUTORENSCHNITT_INFO_SCN (AUTORENSCHNITT_INFO, "SCN"),
    AUTORENSCHNITT_INFO_SCN_SEGMENTNUMBER (AUTORENSCHNITT_INFO_SCN, "SegmentNumber"),
    AUTORENSCHNITT_INFO_MERGECODING (AUTORENSCHNITT_INFO, "Merge Coding"),
    AUTORENSCHNITT_INFO_COMM (AUTORENSCHNITT_INFO, "Communication"),
    AUTORENSCHNITT_INFO_ONLINEOFFLINE (AUTORENSCHNITT_INFO, "OnlineOfflineParameter"),
    AUTORENSCHNITT_INFO_CBCONTEXT (AUTORENSCHNITT_INFO, "CB-Context"),
    AS_CALLBACKS (AUTORENSCHNITT, "Callbacks"),
    AS_CB_PROGRAMMING (AS_CALLBACKS, "Callbacks - Programming"),
    AS_CB_SCN (AS_CALLBACKS, "Callbacks - SCN"),
    AS_CB_MERGECODING (AS_CALLBACKS, "Callbacks - Merge-Coding"),
    AUTORENSCHNITT_PARAM (AUTORENSCHNITT, "Parameters"),
    AUTORENSCHNITT_PARAM_DIOGENESNAMES (AUTORENSCHNITT_PARAM, "DiogenesNames"),
    IBSTEPS_FOLDER (AUTORENSCHNITT_PARAM, "IbSteps"),
    AUTORENSCHNITT_PARAM_REDOC (AUTORENSCHNITT_PARAM, "Redocumentation"),
    AUTORENSCHNITT_PARAM_PROGRAM (AUTORENSCHNITT_PARAM, "Programming"),
    VP_INPUT (AUTORENSCHNITT_PARAM_PROGRAM, "VP-Input"),
    AUTORENSCHNITT_PARAM_PROGRAM_DOIP (AUTORENSCHNITT_PARAM_PROGRAM, "DOIP"),
    AUTORENSCHNITT_PARAM_SCN (AUTORENSCHNITT_PARAM, "SCN"),
    AUTORENSCHNITT_PARAM_SCN_VAR (AUTORENSCHNITT_PARAM_SCN, "Variables"),
    AUTORENSCHNITT_PARAM_SCN_SERVICE (AUTORENSCHNITT_PARAM_SCN, "Services"),
    AUTORENSCHNITT_PARAM_CODING (AUTORENSCHNITT_PARAM, "Coding"),
    AUTORENSCHNITT_PARAM_CODING_DELTASHOW (AUTORENSCHNITT_PARAM_CODING, "Delta-Show"),
    /**
     * Four levels deep, giving
     * "Autoren-Schnittstelle/Parameters/Coding/Delta-Show/Delta_Show_Hide_Fragments"; ids with
     * spaces or hyphens, like the next one, are copied into the path unchanged.
     */
    SCN_HIDDEN_FRAGMENTS_FOLDER (AUTORENSCHNITT_PARAM_CODING_DELTASHOW, "Delta_Show_Hide_Fragments"),
    SCN_BLACKLIST_FOLDER (AUTORENSCHNITT_PARAM_CODING, "Remove VCD from SCN"),
    AUTORENSCHNITT_PARAM_FBS4 (AUTORENSCHNITT_PARAM, "FBS4"),
    AUTORENSCHNITT_PARAM_IMMO (AUTORENSCHNITT_PARAM, "Immobilizer"),
    AUTORENSCHNITT_PARAM_MBOS (AUTORENSCHNITT_PARAM, "MBOS"),
    AS_PROCEDURES (AUTORENSCHNITT, "Procedures"),
    AUTORENSCHNITT_DEPEND (AUTORENSCHNITT, "Dependencies"),
    PROG_DEPENDENCIES_GENERAL(AUTORENSCHNITT_DEPEND, "Programming - General dependent ECUs"),
    PROG_DEPENDENCIES_PREDECESSORS(AUTORENSCHNITT_DEPEND, "Programming - Predecessor ECUs"),
    PROG_DEPENDENCIES_PREDECESSORS_NONSTATIC(AUTORENSCHNITT_DEPEND, "Programming - NonStaticDependent FlashPredecessor"),
    CODING_DEPENDENCIES_GENERAL(AUTORENSCHNITT_DEPEND, "Coding - General dependent ECUs"),
    CODING_DEPENDENCIES_PREDECESSORS(AUTORENSCHNITT_DEPEND, "Coding - Predecessor ECUs"),
    AUTORENSCHNITT_DEBUG (AUTORENSCHNITT, "Debug"),
    AUTORENSCHNITT_INTERN (AUTORENSCHNITT, "intern"),
    AS_ECUDATAFORCENTRALPROCESS (AUTORENSCHNITT, "Ecu information input for central process"),
    AS_ECUDATAFORCENTRALPROCESS_SERIALNUMBER (AS_ECUDATAFORCENTRALPROCESS, "Serial number"),
    /**
     * Further parentless roots, each path equal to its id.
     */
    NAMEN ("Namen"),
    ECU_CNTXT_INFO_ECU_VERSION ("ECU_Version"),
    ECU_CNTXT_INFO_FW_NUMBERS ("FW_Numbers"),
    ECU_CNTXT_INFO_FW_VERSION ("FW_Version"),
    ECU_CNTXT_INFO_FW_FINGERPRINT ("FW_Fingerprint"),
    ECU_CNTXT_INFO_FW_FINGERPRINT_STATUSINFO (ECU_CNTXT_INFO_FW_FINGERPRINT, "StatusInformation"),
    ECU_CNTXT_INFO_BOOLEAN ("Boolean"),
    FEHLERBEHANDLUNG ("Fehlerbehandlung"),
    /**
     * The id "Debug" also appears under AUTORENSCHNITT and CP_ADDITIONAL_DATA, so ids alone are
     * not unique and only the full path tells these folders apart.
     */
    DEBUG ("Debug"),
    FLASH ("Flash"),
    SCN ("SCN"),
    TREES ("Trees"),
    /**
     * Child of the TREES root, with path "Trees/Misc".
     */
    MISC (TREES, "Misc"),
    AUTOIS (TREES, "AutoIs"),
    PROGRAMMING (TREES, "Programming"),
    CODING (TREES, "Coding"),

    // The following are only for central-part files:
    CP_PRIVATE (IndiaFile.Central_Parts_BASE, "Private"),
    /**
     * File-rooted folder: its path is the Central_Parts_BASE file name with default suffix, then
     * "#", then "Global Callbacks".
     */
    CP_CALLBACKS (IndiaFile.Central_Parts_BASE, "Global Callbacks"),
    CP_JOBDOCU (IndiaFile.Central_Parts_BASE, "Global JobDocumentation"),
    CP_PRECONCHECKS (IndiaFile.Central_Parts_BASE, "Global Precondition Checks"),

    CP_CENTRALCONTROLLER (CP_PRIVATE, "Central Controller"),
    CP_INITIAL_STARTUP_TOOL (CP_CENTRALCONTROLLER, "Central initial startup tool"),
    CP_ADDITIONAL_DATA (CP_CENTRALCONTROLLER, "Additional data"),
    CP_ADDITIONAL_DATA_AQUA (CP_ADDITIONAL_DATA,"AQUA"),
    CP_ADDITIONAL_DATA_FDOK (CP_ADDITIONAL_DATA,"FdokData"),
    CP_ADDITIONAL_DATA_DEBUG (CP_ADDITIONAL_DATA,"Debug"),
    CP_ADDITIONAL_DATA_USECASE (CP_ADDITIONAL_DATA,"UseCase"),
    CP_ADDITIONAL_DATA_USER (CP_ADDITIONAL_DATA,"UserData"),
    CP_ADDITIONAL_DATA_VEHICLE (CP_ADDITIONAL_DATA,"VehincleData"),
    CP_ADDITIONAL_DATA_VSM (CP_ADDITIONAL_DATA,"VSM"),

    CP_CALLBACKS_PRE_FLASH_MUTE (CP_CALLBACKS, "Pre Flashjob Mute Handling"),
    CP_CALLBACKS_POST_FLASH_UNMUTE (CP_CALLBACKS, "Post Flashjob Unmute Handling"),
    CP_CALLBACKS_CLEAR_DTCS (CP_CALLBACKS, "Clear DTCs"),
    CP_CALLBACKS_FLASH_REASON (CP_CALLBACKS, "FlashReason"),
    CP_CALLBACKS_FLASH_REASON_INPUTVALUES (CP_CALLBACKS_FLASH_REASON, "InputValuesForCallback"),
    CP_CALLBACKS_FLASH_REASON_RETURNVALUES (CP_CALLBACKS_FLASH_REASON, "ReturnValuesForCentralProcess"),

    CP_CALLBACKS_PRE_FLASH_MUTE_ALTERNATIVE (CP_CALLBACKS_PRE_FLASH_MUTE, "Alternative Mute Handling"),
    CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT (CP_CALLBACKS_PRE_FLASH_MUTE, "Default Mute Handling"),
    CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT_CAN (CP_CALLBACKS_PRE_FLASH_MUTE_DEFAULT, "Pre Mute CAN"),

    CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT (CP_CALLBACKS_POST_FLASH_UNMUTE, "Default Unmute Handling"),
    CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT_CAN (CP_CALLBACKS_POST_FLASH_UNMUTE_DEFAULT, "Post Unmute CAN"),
    CP_CALLBACKS_POST_FLASH_UNMUTE_ALTERNATIVE (CP_CALLBACKS_POST_FLASH_UNMUTE, "Alternative Unmute Handling"),

    CP_CALLBACKS_CLEAR_DTCS_PRECLEAR (CP_CALLBACKS_CLEAR_DTCS, "Pre Clear DTCs"),

    CP_CALLBACKS_RELEVANT_ECUS (CP_CALLBACKS_FLASH_REASON_INPUTVALUES, "RelevantEcus"),

    /**
     * Each of the six check groups from here down reuses the child ids Values, Information, Causes
     * and Remedies, which stay apart only through the differing parent path.
     */
    CP_PRECONCHECKS_WIPERSTATE (CP_PRECONCHECKS, "WiperState"),
    CP_PRECONCHECKS_WIPERSTATE_VALS (CP_PRECONCHECKS_WIPERSTATE, "Values"),
    CP_PRECONCHECKS_WIPERSTATE_INFO (CP_PRECONCHECKS_WIPERSTATE, "Information"),
    CP_PRECONCHECKS_WIPERSTATE_CAUSES (CP_PRECONCHECKS_WIPERSTATE, "Causes"),
    CP_PRECONCHECKS_WIPERSTATE_REMEDIES (CP_PRECONCHECKS_WIPERSTATE, "Remedies"),

    CP_PRECONCHECKS_BATT_VOLTAGE (CP_PRECONCHECKS, "BatteryVoltage"),
    CP_PRECONCHECKS_BATT_VOLTAGE_VALS (CP_PRECONCHECKS_BATT_VOLTAGE, "Values"),
    CP_PRECONCHECKS_BATT_VOLTAGE_INFO (CP_PRECONCHECKS_BATT_VOLTAGE, "Information"),
    CP_PRECONCHECKS_BATT_VOLTAGE_CAUSES (CP_PRECONCHECKS_BATT_VOLTAGE, "Causes"),
    CP_PRECONCHECKS_BATT_VOLTAGE_REMEDIES (CP_PRECONCHECKS_BATT_VOLTAGE, "Remedies"),

    CP_PRECONCHECKS_ENGINESTATE (CP_PRECONCHECKS, "EngineState"),
    CP_PRECONCHECKS_ENGINESTATE_VALS (CP_PRECONCHECKS_ENGINESTATE, "Values"),
    CP_PRECONCHECKS_ENGINESTATE_INFO (CP_PRECONCHECKS_ENGINESTATE, "Information"),
    CP_PRECONCHECKS_ENGINESTATE_CAUSES (CP_PRECONCHECKS_ENGINESTATE, "Causes"),
    CP_PRECONCHECKS_ENGINESTATE_REMEDIES (CP_PRECONCHECKS_ENGINESTATE, "Remedies"),

    CP_PRECONCHECKS_CONNECTIONTYPE (CP_PRECONCHECKS, "ConnectionType"),
    CP_PRECONCHECKS_CONNECTIONTYPE_VALS (CP_PRECONCHECKS_CONNECTIONTYPE, "Values"),
    CP_PRECONCHECKS_CONNECTIONTYPE_INFO (CP_PRECONCHECKS_CONNECTIONTYPE, "Information"),
    CP_PRECONCHECKS_CONNECTIONTYPE_CAUSES (CP_PRECONCHECKS_CONNECTIONTYPE, "Causes"),
    CP_PRECONCHECKS_CONNECTIONTYPE_REMEDIES (CP_PRECONCHECKS_CONNECTIONTYPE, "Remedies"),

    CP_PRECONCHECKS_HVCHARGERSTATE (CP_PRECONCHECKS, "HvChargerState"),
    CP_PRECONCHECKS_HVCHARGERSTATE_VALS (CP_PRECONCHECKS_HVCHARGERSTATE, "Values"),
    CP_PRECONCHECKS_HVCHARGERSTATE_INFO (CP_PRECONCHECKS_HVCHARGERSTATE, "Information"),
    CP_PRECONCHECKS_HVCHARGERSTATE_CAUSES (CP_PRECONCHECKS_HVCHARGERSTATE, "Causes"),
    CP_PRECONCHECKS_HVCHARGERSTATE_REMEDIES (CP_PRECONCHECKS_HVCHARGERSTATE, "Remedies"),

    CP_PRECONCHECKS_PTREADYSTATE (CP_PRECONCHECKS, "PtReadyState"),
    CP_PRECONCHECKS_PTREADYSTATE_VALS (CP_PRECONCHECKS_PTREADYSTATE, "Values"),
    CP_PRECONCHECKS_PTREADYSTATE_INFO (CP_PRECONCHECKS_PTREADYSTATE, "Information"),
    CP_PRECONCHECKS_PTREADYSTATE_CAUSES (CP_PRECONCHECKS_PTREADYSTATE, "Causes"),
    CP_PRECONCHECKS_PTREADYSTATE_REMEDIES (CP_PRECONCHECKS_PTREADYSTATE, "Remedies"),

    CP_PRECONCHECKS_EXTERNALS(CP_PRECONCHECKS, "Externals"),
    CP_PRECONCHECKS_EXTERNALS_VALUES(CP_PRECONCHECKS_EXTERNALS, "values"),

    /**
     * These last three roots attach to a different IndiaFile, so their paths start with that
     * file's name and "#".
     */
    XentryToInitialStartup_Interface_XML_initialStartupProcessModel (IndiaFile.XentryToInitialStartup_Interface_XML, "initialStartupProcessModel"),
    XentryToInitialStartup_Interface_XML_UpdateCampainEcu (IndiaFile.XentryToInitialStartup_Interface_XML, "UpdateCampainEcu"),
    XentryToInitialStartup_Interface_XML_VersionInfo (IndiaFile.XentryToInitialStartup_Interface_XML, "Version-Info");

    /**
     * Constructors set at most one of parentFile and parentFolder, never both; id is always set.
     */
    private final IndiaFile parentFile;
    private final IndiaFolder parentFolder;
    private final String id;
    /**
     * Makes a folder that sits directly in a file, which getPath renders with the "#" separator.
     */
    private IndiaFolder(IndiaFile file, String id) {
        parentFile = file;
        parentFolder = null;
        this.id = id;
    }
    /**
     * Makes a nested folder; passing null here would leave both parents null and turn the constant
     * into a root whose path is its id.
     */
    private IndiaFolder(IndiaFolder parentFolder, String id) {
        parentFile = null;
        this.parentFolder = parentFolder;
        this.id = id;
    }
    /**
     * Makes a root that belongs to no file or folder.
     */
    private IndiaFolder(String id) {
        parentFile = null;
        parentFolder = null;
        this.id = id;
    }
    @Override public String getId() { return id; }
    @Override public String getPath() {
        if (parentFile != null)
            return parentFile.getNameWithDefaultSuffix() + "#" + id;
        else if(null == parentFolder) 
    		return id;
        else return parentFolder.getPath() + "/" + id;
    }
    @Override public IndiaFolder getParentFolder() { return parentFolder; }
    /**
     * Returns only a directly attached file; nested folders return null, so finding the owning
     * file means walking getParentFolder up to a file-rooted ancestor.
     */
    @Override public IndiaFile getParentFile() { return parentFile; }
    /**
     * Shows the parent's path rather than this folder's own path; a bare root such as NAMEN prints
     * only "IndiaFolder 'Namen'".
     */
    @Override public String toString() {
        return "IndiaFolder '" + id + "'" +
                (parentFile == null ? "" : " in file '" + parentFile.getNameWithDefaultSuffix() + "'") +
                (parentFolder == null ? "" : " in parentFolder '" + parentFolder.getPath() + "'") ;
    }
}
