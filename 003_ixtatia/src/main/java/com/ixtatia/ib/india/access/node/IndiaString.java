/*
 * Names each string-typed value the program reads or writes as a fixed constant that pairs a
 * parent IndiaFolder with an id. A caller uses a constant as an IndiaElement. getPath joins the
 * folder's path and the id with a slash, getType reports AtomType.STRING, and getParentFile
 * returns null, so these strings hang directly off folders rather than files. The set is fixed at
 * compile time and holds no mutable state; the folder constants come from IndiaFolder through the
 * static import. Ids repeat across folders, so only the full path tells such constants apart.
 */
package com.ixtatia.ib.india.access.node;

import static com.ixtatia.ib.india.access.node.IndiaFolder.*;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * Each constant's arguments are its parent folder and its id. The bracketed comments above each
 * group show the folder the group's constants pass, but the constructor argument alone decides the
 * path.
 */
public enum IndiaString implements IndiaElement {

  // [PROXY]/SG_AS/Info
  AS_INFO_ASAM_DIOGENESNAME(PROXY_SG_AS_INFO, "AsamDiogenesName"),

  // [PROXY]/SG_AS/Info/Err_ProcessData
  ERRORINFO_PROCESS_NAME(PROXY_SG_AS_INFO_ERR_PROCESSDATA, "processName"),
  // [PROXY]/SG_AS/Info/Err_ErrorFunction
  ERRORINFO_FUNCTION_NAME(PROXY_SG_AS_INFO_ERR_ERRORFUNCTION, "errorFunctionName"),
  // [PROXY]/SG_AS/Info/Err_ErrorSource
  ERRORINFO_SOURCE_URL(PROXY_SG_AS_INFO_ERR_ERRORSOURCE, "errorSourceUrl"),
  // [PROXY]/SG_AS/Info/Err_Exception
  ERRORINFO_EXCEPTION_MESSAGE(PROXY_SG_AS_INFO_ERR_EXCEPTION, "errorExceptionMessage"),
  /**
   * Several constants share PROXY_SG_AS_INFO_ERR_EXCEPTION and differ only by id. Within one
   * folder the ids must stay distinct, or two constants would produce the same path.
   */
  ERRORINFO_EXCEPTION_CLASS(PROXY_SG_AS_INFO_ERR_EXCEPTION, "errorExceptionClass"),
  ERRORINFO_EXCEPTION_ARGUMENT(PROXY_SG_AS_INFO_ERR_EXCEPTION, "errorExceptionArgument"),
  // [PROXY]/SG_AS/Info/Err_MCDError
  ERRORINFO_MCD_ERROR_CODE_DESCRIPTION(PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorCodeDescription"),
  ERRORINFO_MCD_ERROR_VENDOR_CODE_DESCRIPTION(PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorVendorCodeDescription"),
  // [PROXY]/SG_AS/Info/Err_Return
  ERRORINFO_FOR_AQUA(PROXY_SG_AS_INFO_ERR_RETURN, "infoForAQUA"),

  // [PROXY]/SG_AS/Info/MBOS
  INFO_MBOS_TARGET_SOFTWARE(PROXY_SG_AS_INFO_MBOS, "Target softwares"),
  /**
   * Ids may contain spaces. They go into the path unchanged, so a lookup must match "Target
   * softwares" exactly, spaces and case included.
   */
  INFO_MBOS_TARGET_SW_SIZES(PROXY_SG_AS_INFO_MBOS, "Target softwares sizes"),
  INFO_MBOS_SW_TO_UPDATE(PROXY_SG_AS_INFO_MBOS, "Softwares to update"),

  // [PROXY]/SG_AS/Info/MBOS/Coding
  CODING_REFERENCE_ID(PROXY_SG_AS_INFO_MBOS_CODING, "CodingReferenceID"),

  // [PROXY]/SG_AS/Info/Scn_SegmentNumber
  SCN_INFO_SEGMENTNUMBER_PROCESSNAME(PROXY_SG_AS_INFO_SCN_SEGMENTNR, "processName"),

  // [PROXY]/SG_AS/Info/Programming
  INFORMATION_VP_TCDS_STR(PROXY_SG_AS_INFO_PROG, "Telematik CDs"),
  INFORMATION_VP_FITTING(PROXY_SG_AS_INFO_PROG, "VP Fitting Flashware"),
  VP_FITTING_FLASHWARE_SIZES(PROXY_SG_AS_INFO_PROG, "VP Fitting Flashware Sizes"),
  INFORMATION_VP_NEW_FLASHWARE(PROXY_SG_AS_INFO_PROG, "Vp New Flashware"),
  AS_INFO_PROGRAMMING_COPYINFORMATION(PROXY_SG_AS_INFO_PROG, "CopyInformation"),


  // [PROXY]/SG_AS/Param
  AS_PARAM_DIOGENESNAME(PROXY_SG_AS_PARAM, "Diogenes name"),
  SERIALNUMBER(PROXY_SG_AS_PARAM, "Serialnumber"),

  // [PROXY]/SG_AS/Param/DiogenesNames
  DIOGENES_NAME_FOR_REDOC(PROXY_SG_AS_PARAM_DIOGENESNAMES, "DiogenesNameForRedoc"),

  // [PROXY]/SG_AS/Param/Programming
  PROGRAMMING_ACCESS_TYPE(PROXY_SG_AS_PARAM_PROG, "ProgrammingAccessType"),
  /**
   * Spaces stay in the path here too, so the segment reads "Flashkeys for Download" exactly as
   * written.
   */
  FLASHKEYS_FOR_DOWNLOAD(PROXY_SG_AS_PARAM_PROG, "Flashkeys for Download"),

  // [PROXY]/SG_AS/Param/SCN_Variables
  SCN_FLAG_TESTER_ID(PROXY_SG_AS_PARAM_SCN_VAR, "str_TesterID"),

  // [PROXY]/SG_AS/Param/SCN_Services
  SCN_PRES_MBS(PROXY_SG_AS_PARAM_SCN_SERVICE, "MB Sachnummer"),
  SCN_PRES_VIN_READ(PROXY_SG_AS_PARAM_SCN_SERVICE, "Presentation_f\u00fcr_VIN-ReadService"),
  SCN_PRES_SCN(PROXY_SG_AS_PARAM_SCN_SERVICE, "Presentation_f\u00fcr_SCN-ReadService"),
  /**
   * "Coding String" shares the SCN services folder with the other Presentation ids, so all four
   * paths differ only in their last segment.
   */
  SCN_PRES_CS(PROXY_SG_AS_PARAM_SCN_SERVICE, "Coding String"),

  // [PROXY]/EcuContext/EcuVersion
  ECU_CNTXT_INFO_ECU_VERSION_MBNUMBER(PROXY_ECUCONTEXT_ECUVERSION, "MBNUMBER"),

  ECU_CNTXT_INFO_ECU_VERSION_DIOVAR(PROXY_ECUCONTEXT_ECUVERSION, "DIOVAR"),
  ECU_CNTXT_INFO_ECU_VERSION_DIAGVARIANTE(PROXY_ECUCONTEXT_ECUVERSION, "DIAGVERSION"),

  ECU_CNTXT_INFO_ECU_VERSION_HW(PROXY_ECUCONTEXT_ECUVERSION, "HW"),
  ECU_CNTXT_INFO_ECU_VERSION_HW_YYWWPP(PROXY_ECUCONTEXT_ECUVERSION, "HW_YYWWPP"),

  ECU_CNTXT_INFO_ECU_VERSION_SW(PROXY_ECUCONTEXT_ECUVERSION, "SW"),
  ECU_CNTXT_INFO_ECU_VERSION_SW_YYWWPP(PROXY_ECUCONTEXT_ECUVERSION, "SW_YYWWPP"),

  ECU_CNTXT_INFO_ECU_VERSION_SUPPLIER(PROXY_ECUCONTEXT_ECUVERSION, "SUPPLIER"),
  ECU_CNTXT_INFO_ECU_VERSION_ECU_NAME(PROXY_ECUCONTEXT_ECUVERSION, "ECU_NAME"),

  ECU_CNTXT_INFO_ECU_VERSION_CBF_VERSION(PROXY_ECUCONTEXT_ECUVERSION, "CBF_VERSION"),

  ECU_CNTXT_INFO_ECU_VERSION_SMRD_VERSION(PROXY_ECUCONTEXT_ECUVERSION, "SMRD_VERSION"),

  ECU_CNTXT_INFO_ECU_VERSION_PROTOCOL(PROXY_ECUCONTEXT_ECUVERSION, "PROTOCOL"),

  // [PROXY]/SCN_REDOC
  SCN_TESTERID(SCN, "testerId"),
  /**
   * This id is distinct from SCN_TESTERID's within the same SCN folder, which keeps the two paths
   * apart.
   */
  SCN_NUMBER(SCN, "scnNumber"),

  // [CPA]/AdditionalData/AQUA
  ADDITIONAL_DATA_AQUA_TIMESTAMP(CP_ADDITIONAL_DATA_AQUA, "AquaTimeStamp"),

  // [CPA]/AdditionalData/FDOK
  ADDITIONAL_DATA_FDOK_FIN_INTERNAL(CP_ADDITIONAL_DATA_FDOK, "FIN_Internal"),
  ADDITIONAL_DATA_FDOK_DIEBKZ(CP_ADDITIONAL_DATA_FDOK, "DIEBKZ"),
  ADDITIONAL_DATA_FDOK_TTZ(CP_ADDITIONAL_DATA_FDOK, "TTZ"),
  ADDITIONAL_DATA_FDOK_CODELEISTE(CP_ADDITIONAL_DATA_FDOK, "CodeLeiste"),
  ADDITIONAL_DATA_FDOK_VCODES(CP_ADDITIONAL_DATA_FDOK, "VCODES"),

  // [CPA]/PreconChecks/WiperStateValues
  GLOBAL_PRECONCHECK_WIPERSTATE_VAL_EXPECTED(CP_PRECONCHECKS_WIPERSTATE_VALS, "wiperStateExpected"),
  GLOBAL_PRECONCHECK_WIPERSTATE_VAL_ACTUAL(CP_PRECONCHECKS_WIPERSTATE_VALS, "wiperStateActual"),

  // [CPA]/PreconChecks/BatteryStateValues
  GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_EXPECTED(CP_PRECONCHECKS_BATT_VOLTAGE_VALS, "batteryVoltageExpected"),
  GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_ACTUAL(CP_PRECONCHECKS_BATT_VOLTAGE_VALS, "batteryVoltageActual"),

  // [CPA]/PreconChecks/EngineStateValues
  GLOBAL_PRECONCHECK_ENGINESTATE_VAL_EXPECTED(CP_PRECONCHECKS_ENGINESTATE_VALS, "engineStateExpected"),
  GLOBAL_PRECONCHECK_ENGINESTATE_VAL_ACTUAL(CP_PRECONCHECKS_ENGINESTATE_VALS, "engineStateActual"),

  // [CPA]/PreconChecks/ConnectionTypeValues
  GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_EXPECTED(CP_PRECONCHECKS_CONNECTIONTYPE_VALS, "connectionTypeExpected"),
  GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_ACTUAL(CP_PRECONCHECKS_CONNECTIONTYPE_VALS, "connectionTypeActual"),

  // [CPA]/PreconChecks/HvChargerStateValues
  GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_EXPECTED(CP_PRECONCHECKS_HVCHARGERSTATE_VALS, "hvChargerStateExpected"),
  GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_ACTUAL(CP_PRECONCHECKS_HVCHARGERSTATE_VALS, "hvChargerStateActual"),

  // [CPA]/PreconChecks/PtReadyStateValues
  GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_EXPECTED(CP_PRECONCHECKS_PTREADYSTATE_VALS, "ptReadyStateExpected"),
  GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_ACTUAL(CP_PRECONCHECKS_PTREADYSTATE_VALS, "ptReadyStateActual"),

  // [CPA]/PreconChecks/OTA Update
  GLOBAL_PRECONCHECK_OTA_UPDATE_VAL_EXPECTED(CP_PRECONCHECKS_OTA_UPDATE_STATE_VALS, "otaUpdateStateExpected"),
  GLOBAL_PRECONCHECK_OTA_UPDATE_VAL_ACTUAL(CP_PRECONCHECKS_OTA_UPDATE_STATE_VALS, "otaUpdateStateActual"),

  // [CPA]/PreconChecks/12V_Charger_Connection_STATE
  GLOBAL_PRECONCHECK_12V_CHARGER_CONNECTION_VAL_EXPECTED(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_VALS, "12VChargerStateExpected"),
  GLOBAL_PRECONCHECK_12V_CHARGER_CONNECTION_VAL_ACTUAL(CP_PRECONCHECKS_12V_CHARGER_CONNECTION_STATE_VALS, "12VChargerStateActual"),


  // [CPA]/AdditionalData/User
  ADDITIONAL_DATA_USER_ID(CP_ADDITIONAL_DATA_USER, "PAI Useraccount"),
  ADDITIONAL_DATA_USER_NAME(CP_ADDITIONAL_DATA_USER, "Name"),
  ADDITIONAL_DATA_USER_PHONE(CP_ADDITIONAL_DATA_USER, "Telefon"),
  ADDITIONAL_DATA_USER_FAX(CP_ADDITIONAL_DATA_USER, "Fax"),
  ADDITIONAL_DATA_USER_EMAIL(CP_ADDITIONAL_DATA_USER, "email"),
  ADDITIONAL_DATA_USER_REPAIR_ORDER_NUMBER(CP_ADDITIONAL_DATA_USER, "Reparaturauftragsnummer"),

  // [CPA]/AdditionalData/Vehicle
  ADDITIONAL_DATA_VEHICLE_VIN(CP_ADDITIONAL_DATA_VEHICLE, "VIN"),
  ADDITIONAL_DATA_VEHICLE_MODELLIST(CP_ADDITIONAL_DATA_VEHICLE, "ModelList"),
  ADDITIONAL_DATA_VEHICLE_MODEL(CP_ADDITIONAL_DATA_VEHICLE, "Baureihe"),
  ADDITIONAL_DATA_VEHICLE_BRANCH(CP_ADDITIONAL_DATA_VEHICLE, "Sparte"),
  ADDITIONAL_DATA_VEHICLE_INDIA_CD_RELEASE(CP_ADDITIONAL_DATA_VEHICLE, "InDia-CD-Release"),
  ADDITIONAL_DATA_VEHICLE_ADDONS(CP_ADDITIONAL_DATA_VEHICLE, "AddOns"),
  ADDITIONAL_DATA_VEHICLE_SD_SYSNUMMER(CP_ADDITIONAL_DATA_VEHICLE, "SD-SysNummer"),
  /**
   * The whole text is one id, including the brackets and both spaces, and it becomes the last path
   * segment verbatim. No part of it is treated as a format pattern.
   */
  ADDITIONAL_DATA_VEHICLE_INDIA_RELEASE_TS(CP_ADDITIONAL_DATA_VEHICLE, "InDia-Release-Datum [yyyy-MM-dd]  [String]"),

  // [CPA]/AdditionalData/VSM
  ADDITIONAL_DATA_VSM_DIOGENESNAME(CP_ADDITIONAL_DATA_VSM, "diogenesname"),
  ADDITIONAL_DATA_VSM_GW_ECUNAME(CP_ADDITIONAL_DATA_VSM, "GW_EcuName"),

  // [CPA]/Callbacks FlashReason ReturnValues
  GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_JOBDOCU(CP_CALLBACKS_FLASH_REASON_RETURNVALUES, "ValueForJobDocumentation"),
  GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_STATISTICS(CP_CALLBACKS_FLASH_REASON_RETURNVALUES, "ValueForStatisticLogging"),

  // [CPA]/Pre-ReDoc Input Values
  INFO_MBOS_RELEASE(CP_PRE_REDOC_INPUT_VALUES, "MbosRelease"),

  // [CPA]/DTL_Update Input Values
  DTL_INPUT_DIRECTORY(CP_DTL_UPDATE_INPUT_VALUES, "DtlInputDirectory"),
  // [CPA]/ XentryToInitialStartup_Interface_XML_UpdateCampainEcu
  SOFTWAREUPDATE_ECUS(XentryToInitialStartup_Interface_XML_UpdateCampainEcu, "SoftwareUpdate_Ecus"),
  SCNUPDATE_ECUS(XentryToInitialStartup_Interface_XML_UpdateCampainEcu, "ScnUpdate_ECUs"),

  //[PROXY]/SG_AS/Param/ReDocumentation
  REDOCUMENTATION_PRES_HERSTELLERNUMMER(PROXY_SG_AS_PARAM_REDOC, "Pres_HerstellerNr"),
  REDOCUMENTATION_PRES_HERSTELLDATUM(PROXY_SG_AS_PARAM_REDOC, "Pres_HerstellDatum"),
  REDOCUMENTATION_PRES_REFC(PROXY_SG_AS_PARAM_REDOC, "Pres_Refc"),

  // ECUDataForCentralProcess
  ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READVALUE(ECUDATAFORCENTRALPROCESS_SERIALNUMBER, "SerialNumber");

  /**
   * This is the folder the id hangs under. It may be null, and getPath and toString handle that by
   * leaving the folder out.
   */
  private final IndiaFolder parentFolder;
  /**
   * This is the name of the value inside its folder. It is used verbatim as the last path segment
   * and is not unique across the enum.
   */
  private final String id;

  /**
   * The enum constructor runs once per constant when the class initialises, and it stores both
   * arguments without checking them.
   */
  IndiaString(IndiaFolder parentFolder, String id) {
    this.parentFolder = parentFolder;
    this.id = id;
  }

  /**
   * Returns only the last segment. For example, "processName" is returned by both
   * ERRORINFO_PROCESS_NAME and SCN_INFO_SEGMENTNUMBER_PROCESSNAME, so use getPath when a unique
   * key is needed.
   */
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getPath() {
    // With no parent the path is the bare id, with no leading slash.
    if (parentFolder == null) {
      return id;
    }
    // The folder path is recomputed on every call. For a folder whose path is P,
    // ERRORINFO_EXCEPTION_CLASS yields "P/errorExceptionClass".
    return parentFolder.getPath() + "/" + id;
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  @Override
  public IndiaFile getParentFile() {
    // String values sit directly in folders, so no constant here belongs to a file.
    return null;
  }

  @Override
  public AtomType getType() {
    // Every constant reports the same atom type, which marks it as a string value regardless of
    // folder.
    return AtomType.STRING;
  }

  @Override
  public String toString() {
    // The text shows the parent folder's path separately from the id, not the joined path. For a
    // folder with path P, ERRORINFO_EXCEPTION_CLASS prints "IndiaString 'errorExceptionClass' in
    // path 'P'", and the " in path" part is dropped when there is no folder.
    return "IndiaString '" + id + "'"
               + (parentFolder == null ?
                      "" :
                      " in path '" + parentFolder.getPath() + "'");
  }
}
