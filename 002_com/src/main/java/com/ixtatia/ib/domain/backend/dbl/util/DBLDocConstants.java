/*
 * A catalogue of the string names used by the DBL document format: the schema file, operation
 * names, redoc data types, object type names, simple-data keys, parameter names and status values.
 * The private constructor blocks instances. Several constants share the same text under different
 * names. Code that maps a received string back to a constant cannot tell those apart and must
 * decide by context.
 */
package com.ixtatia.ib.domain.backend.dbl.util;

public final class DBLDocConstants {

    /**
     * No instances: every member is a static constant.
     */
    private DBLDocConstants() {

    }

    /**
     * The file name of the XML Schema for version 10 of the format, given as a bare name with no
     * directory part.
     */
    public static final String COBRA_SCHEMA_V10 = "cobra_meta_dbl_v10.xsd";

    /**
     * Most DBL_ values start with get, set, update, delete or do, followed by the subject in camel
     * case. String.equals needs the exact spelling and case.
     */
    public static final String DBL_GET_CVD_PARAMSLIST = "getCvdParamsList";
    public static final String DBL_GET_CVD_ECU_PARAMS = "getCvdEcuParams";
    /**
     * Cache operations come in groups per subject, such as set, get, update and delete for
     * exchange data. Not every subject has all four; the CVD ECU params cache has only set and
     * delete.
     */
    public static final String DBL_SET_CACHE_CVD_ECU_PARAMS = "setCacheCvdEcuParams";
    public static final String DBL_DELETE_CACHE_CVD_ECU_PARAMS = "deleteCacheCvdEcuParams";
    public static final String DBL_GET_EVO_LIST = "getEvoList";
    public static final String DBL_GET_EVO_DATA = "getEvoData";
    public static final String DBL_DO_EVO = "doEvo";
    public static final String DBL_DO_LOGOUT = "doLogout";
    /**
     * Deletes for the NRC, CVN, SCN and flash caches are grouped here, apart from their get, set
     * and update partners further down.
     */
    public static final String DBL_DELETE_CACHE_NRC = "deleteCacheNrc";
    public static final String DBL_DELETE_CACHE_CVN = "deleteCacheCvn";
    public static final String DBL_DELETE_CACHE_SCN = "deleteCacheScn";
    public static final String DBL_DELETE_CACHE_FLASH = "deleteCacheFlash";
    public static final String DBL_SET_CACHE_EXCHANGE = "setCacheExchange";
    public static final String DBL_GET_CACHE_EXCHANGE = "getCacheExchange";
    public static final String DBL_DELETE_CACHE_EXCHANGE = "deleteCacheExchange";
    public static final String DBL_UPDATE_CACHE_EXCHANGE = "updateCacheExchange";
    public static final String DBL_SET_CACHE_VEHICLE = "setCacheVehicle";
    public static final String DBL_GET_CACHE_VEHICLE = "getCacheVehicle";
    public static final String DBL_DELETE_CACHE_VEHICLE = "deleteCacheVehicle";
    public static final String DBL_UPDATE_CACHE_VEHICLE = "updateCacheVehicle";
    public static final String DBL_SET_CACHE_EVO_VEHICLE = "setCacheEvoVehicle";
    public static final String DBL_GET_CACHE_EVO_VEHICLE = "getCacheEvoVehicle";
    public static final String DBL_DELETE_CACHE_EVO_VEHICLE = "deleteCacheEvoVehicle";
    public static final String DBL_CACHE_EVO_VEHICLE = "updateCacheEvoVehicle";
    public static final String DBL_SET_CACHE_EVO_ECU = "setCacheEvoEcu";
    public static final String DBL_GET_CACHE_EVO_ECU = "getCacheEvoEcu";
    public static final String DBL_DELETE_CACHE_EVO_ECU = "deleteCacheEvoEcu";
    public static final String DBL_UPDATE_CACHE_EVO_ECU = "updateCacheEvoEcu";
    public static final String DBL_GET_CACHE_SIZE = "getCacheSize";
    public static final String DBL_GET_FDOK = "getFdok";
    public static final String DBL_GET_VEHICLEDOCU = "getVehicleDocumentation";
    public static final String DBL_GET_SCN = "getScn";
    public static final String DBL_GET_USER_DATA = "getUserData";
    public static final String DBL_GET_MAINTENANCE_DATA = "getMaintenanceData";
    public static final String DBL_SET_MAINTENANCE_CHECK = "setMaintenanceCheck";
    public static final String DBL_GET_CACHE_CVN = "getCacheCvn";
    public static final String DBL_SET_CACHE_CVN = "setCacheCvn";
    public static final String DBL_UPDATE_CACHE_CVN = "updateCacheCvn";
    public static final String DBL_GET_CACHE_NRC = "getCacheNrc";
    public static final String DBL_SET_CACHE_NRC = "setCacheNrc";
    public static final String DBL_UPDATE_CACHE_NRC = "updateCacheNrc";
    public static final String DBL_GET_CACHE_SCN = "getCacheScn";
    public static final String DBL_SET_CACHE_SCN = "setCacheScn";
    public static final String DBL_UPDATE_CACHE_SCN = "updateCacheScn";
    public static final String DBL_GET_CACHE_FLASH = "getCacheFlash";
    public static final String DBL_SET_CACHE_FLASH = "setCacheFlash";
    public static final String DBL_UPDATE_CACHE_FLASH = "updateCacheFlash";
    public static final String DBL_GET_CACHE_SERIENNUMMER = "getCacheSeriennummer";
    public static final String DBL_SET_CACHE_SERIENNUMMER = "setCacheSeriennummer";
    public static final String DBL_UPDATE_CACHE_SERIENNUMMER = "updateCacheSeriennummer";
    public static final String DBL_DELETE_CACHE_SERIENNUMMER = "deleteCacheSeriennummer";
    /**
     * Its text, setCache, is also the value of DBL_NAVI_LICENSE_INTERN, so a received setCache
     * matches both constants.
     */
    public static final String DBL_SET_CACHE = "setCache";
    /**
     * Redoc has separate synchronous and asynchronous values, plus a plain doRedocEvo without
     * either suffix.
     */
    public static final String DBL_DO_REDOC_BUSINESS_CASE_SYNCHRON = "doRedocSynchron";
    public static final String DBL_DO_REDOC_BUSINESS_CASE_ASYNCHRON = "doRedocAsynchron";
    public static final String DBL_DO_REDOC_EVO_BUSINESS_CASE = "doRedocEvo";
    public static final String DBL_DO_REDOC_EVO_BUSINESS_CASE_SYNCHRON = "doRedocEvoSynchron";
    public static final String DBL_DO_REDOC_EVO_BUSINESS_CASE_ASYNCHRON = "doRedocEvoAsynchron";
    /**
     * NaviLicense starts with an upper-case letter, unlike every other DBL_ value, so a lower-case
     * spelling will not match.
     */
    public static final String DBL_NAVI_LICENSE = "NaviLicense";
    public static final String DBL_NAVI_LICENSE_INTERN = "setCache";

    /**
     * Redoc data type values. Several differ in form from their constant names, such as
     * getFinFile2 or updateTicket2, which start with a verb or end in a digit. Refer to the
     * constant rather than retyping the text.
     */
    public static final String RDT_EXCHANGE_DATA = "exchangeData";
    public static final String RDT_CACHEFLASH_DATA = "flashData";
    public static final String RDT_UPDATETICKET_DATA = "updateTicket2";
    public static final String RDT_FINECUFILE_DATA = "getFinFile2";
    public static final String RDT_FINREFART_DATA = "getFinRefart2";
    public static final String RDT_TICKETLIST_DATA = "getTicketList2";
    public static final String RDT_MAPPING_DATA = "getMappingData2";
    public static final String RDT_OFFER_DATA = "getOfferData2";
    public static final String RDT_EVOFUNCTION_DATA = "getEvoFunction";
    public static final String RDT_TICKET_DATA = "getTicketData2";
    public static final String RDT_EVOPOLICY_DATA = "getEvoPolicy2";
    public static final String RDT_REQOFFER_DATA = "reqOfferData2";
    public static final String RDT_CHANGEMAPPING_DATA = "changeMappingData2";
    public static final String RDT_CVDECUPARAMS_DATA = "cvdEcuParamsData";
    public static final String RDT_PARAMSLIST_DATA = "cvdParamsListData";
    public static final String RDT_FDOK_DATA = "fdokData";
    public static final String RDT_NRC_DATA = "nrcData";
    /**
     * Same text, sparte, as SPARTE_FLAG and CATEGORY_PARAM_NAME.
     */
    public static final String RDT_NRC_SPARTE_FLAG = "sparte";
    public static final String RDT_CVN_DATA = "cvnData";
    public static final String RDT_SCN_DATA = "scnData";
    public static final String RDT_ECUSEC_DATA = "ecuSecurityData";
    public static final String RDT_USER_DATA = "userData";
    public static final String RDT_MAINTENANCE_DATA = "maintenanceData";
    public static final String RDT_SERIENNUMMER_DATA = "seriennummerData";
    public static final String RDT_VEHICLE_DATA = "vehicleData";
    public static final String RDT_EVO_VEHICLE_DATA = "evoVehicleData";
    public static final String RDT_EVO_ECU_DATA = "evoEcuData";
    public static final String RDT_EMPTY = "";

    // Redoc Type to set navilicense
    public static final String DBL_NAVI_LICENSE_DATA = "naviLicenseData";
    // REQUEST_DATA_OBJECT
    public static final String POSITIVE_LIST_OBJECT_TYPE = "positiveListLink";
    public static final String DUMP_FILE_OBJECT_TYPE = "dumpFile";

    // RESPONSE_DATA_OBJECT
    public static final String ERROR_OBJECT_TYPE = "error";
    public static final String STATISTICS_OBJECT_TYPE = "statistics";
    public static final String HEADER_OBJECT_TYPE = "header";
    public static final String AUTHENTICATION_OBJECT_TYPE = "authentication";

    /**
     * Request and response each have a wrapper name and a separate Data name, so the two levels
     * are told apart only by that suffix.
     */
    public static final String REQUEST_OBJECT_TYPE = "request";
    public static final String REQUEST_DATA_OBJECT_TYPE = "requestData";

    public static final String RESPONSE_OBJECT_TYPE = "response";
    public static final String RESPONSE_DATA_OBJECT_TYPE = "responseData";
    /**
     * Same text, status, as STATE_PARAM_NAME, so one string serves both as an object type and as a
     * parameter name.
     */
    public static final String STATUS_OBJECT_TYPE = "status";
    public static final String ERROR_RESPONSE_DATA_OBJECT_TYPE = "errorResponseData";
    public static final String ERROR_POINTER_OBJECT_DATA = "errorPointer";

    public static final String USER_OBJECT_DATA = "user";

    // SIMPLE DATA
    public static final String ONLINE_FLAG = "onlineFlag";

    /**
     * Simple-data keys mix camel case (hwPlatform, localTimestamp) with all lower case (tbecodes,
     * theftflag), so String.equals needs the exact case.
     */
    public static final String BUSINESS_TYPE = "businessType";
    public static final String HARDWARE_PLATFORM = "hwPlatform";
    public static final String VERSION_FLAG = "version";
    public static final String SPARTE_FLAG = "sparte";
    public static final String ADDON_FLAG = "addons";
    public static final String BAUREIHE_FLAG = "baureihe";
    public static final String BAUMUSTER_FLAG = "baumuster";
    public static final String TIMESTAMP_FLAG = "localTimestamp";
    public static final String TIMEZONE_FLAG = "localTimezone";
    /**
     * Same text, vin, as VIN_PARAM_NAME.
     */
    public static final String VIN = "vin";
    public static final String TTZ = "ttz";
    public static final String TBECODES = "tbecodes";
    public static final String THEFTFLAG = "theftflag";
    /**
     * DblHelper.isScnNumberTag accepts this text in any case, for example SCN or Scn.
     */
    public static final String SCN = "scn";
    public static final String REFC = "refc";
    public static final String CODESTRING = "codestring";
    public static final String SHOWMAINTENANCEDATA = "showMaintenanceData";

    /**
     * Some parameter names below have a twin with the same text: DIOGENESNAME and DIOGENES_NAME
     * both give diogenesName, and PARTNO and PART_NUMBER both give partNo.
     */
    public static final String DASNAME_PARAM_NAME = "dasName";
    public static final String VPDIDENT_PARAM_NAME = "vpdident";
    public static final String CVN_PARAM_NAME = "cvn";
    public static final String MULTIPLEXERNO_PARAM_NAME = "multiplexerNo";
    public static final String MUXNR_PARAM_NAME = "muxNr";
    public static final String DIOGENESNAME_PARAM_NAME = "diogenesName";
    public static final String PARTNO_PARAM_NAME = "partNo";
    /**
     * Same text as the swNo prefix in DblHelper, so isSoftwarePartNumberTag accepts it and
     * anything that starts with it, such as swNo2.
     */
    public static final String SWNO_PARAM_NAME = "swNo";
    /**
     * DblHelper.isHardwarePartNumberTag accepts this exact text in any case, for example HWSNR,
     * but not zgs_hwSnr.
     */
    public static final String HWSNR_PARAM_NAME = "hwSnr";
    /**
     * Its text equals Const.CONST_FW_SNR_UNDERSCORE, so isSoftwarePartNumberTag matches fwSnr_01
     * and fwSnr_02 by prefix. That check is case-sensitive, so FWSNR_01 does not match.
     */
    public static final String FWSNRROOT_PARAM_NAME = "fwSnr_";
    public static final String FWSNR1_PARAM_NAME = "fwSnr_01";
    /**
     * The zgs_ variants start with neither fwSnr_ nor swNo, so isSoftwarePartNumberTag returns
     * false for zgs_fwSnr_01 and zgs_fwSnr_02.
     */
    public static final String ZGSFWSNRROOT_PARAM_NAME = "zgs_fwSnr_";
    public static final String ZGSFWSNR1_PARAM_NAME = "zgs_fwSnr_01";
    public static final String FWSNR2_PARAM_NAME = "fwSnr_02";
    public static final String ZGSFWSNR2_PARAM_NAME = "zgs_fwSnr_02";
    public static final String REPORTED_PARAM_NAME = "reported";
    public static final String ZGSHWSNR_PARAM_NAME = "zgs_hwSnr";
    /**
     * User contact fields. The texts phone, fax and email carry no user prefix, unlike userName.
     */
    public static final String USER_NAME_PARAM_NAME = "userName";
    public static final String USER_PHONE_PARAM_NAME = "phone";
    public static final String USER_FAX_PARAM_NAME = "fax";
    public static final String USER_EMAIL_PARAM_NAME = "email";
    public static final String MAJORNUMBERS_PARAM_NAME = "majorNumbers";
    public static final String ESTANDSWID_PARAM_NAME = "estand_swid";
    public static final String HERSTELLER_NR_PARAM_NAME = "hersteller_nr";
    public static final String HERSTELL_DATUM_PARAM_NAME = "herstell_datum";

    /**
     * Attribute names for the id and type that the obj classes pass to the AbstractData
     * constructor.
     */
    public static final String ID_ATTR_NAME = "id";
    public static final String TYPE_ATTR_NAME = "type";

    public static final String FIN_PARAM_NAME = "fin";

    /**
     * Same text as VIN above. FIN_PARAM_NAME just before it is a separate key.
     */
    public static final String VIN_PARAM_NAME = "vin";
    public static final String STATE_PARAM_NAME = "status";
    /**
     * Same text as DIOGENESNAME_PARAM_NAME.
     */
    public static final String DIOGENES_NAME_PARAM_NAME = "diogenesName";
    /**
     * Same text as PARTNO_PARAM_NAME.
     */
    public static final String PART_NUMBER_PARAM_NAME = "partNo";
    public static final String MAINTENANCE_TYPE_PARAM_NAME = "maintenanceType";
    public static final String MAINTENANCE_ID_PARAM_NAME = "maintenanceID";
    public static final String FILE_PATH_PARAM_NAME = "path";
    public static final String FORMAT_PARAM_NAME = "format";
    public static final String NRC_PLUS_PARAM_NAME = "nrcPlus";
    public static final String NRC_MINUS_PARAM_NAME = "nrcMinus";
    /**
     * Same text, sparte, as SPARTE_FLAG and RDT_NRC_SPARTE_FLAG.
     */
    public static final String CATEGORY_PARAM_NAME = "sparte";
    public static final String CACHESIZE_PARAM_NAME = "size";
    /**
     * Same text as the message, messageCode and messageSource fields of ErrorResponseData.
     */
    public static final String MESSAGE_PARAM_NAME = "message";
    public static final String MESSAGE_CODE_PARAM_NAME = "messageCode";
    public static final String MESSAGE_SOURCE_PARAM_NAME = "messageSource";
    public static final String SERIENNR_PARAM_NAME = "serienNr";
    public static final String PIN_PARAM_NAME = "pin";

    /**
     * Status values in upper case, unlike the camel-case names elsewhere in this class.
     */
    public static final String STATUS_INFO = "INFO";
    public static final String STATUS_ALL = "ALL";
    public static final String STATUS_DOCWRITTEN = "DOCWRITTEN";

    /**
     * A single upper-case letter; under String.equals the lower-case letter does not equal it.
     */
    public static final String THEFT_FLAG_VEHICLE_IS_STOLEN = "J";

}
