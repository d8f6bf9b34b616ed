/*
 * Lists string-valued nodes of a folder tree as enum constants, each tying a string id to the
 * IndiaFolder it sits in and, for a few, to an element class. Callers pick a node by constant and
 * ask for its id, its parent folder or its full path. getPath builds the path by asking the parent
 * folder for its own path and appending the id after a slash. All fields are final and set once
 * when the enum is initialized, so the constants share no mutable state.
 */
package com.ixtatia.ib.india.access;

import com.teradyne.ds.gradex.value.StringVariable;

public enum IndiaStringNode implements IndiaElement.IndiaString
{
	/**
	 * Passing StringVariable.class selects the three-argument constructor. Only this constant and
	 * ADDITIONAL_DATA_FIN, SOFTWAREUPDATE_ECUS, SCNUPDATE_ECUS and PVCS_REVISION do so, and the
	 * class they carry is read only by toString.
	 */
	AS_PARAM_DIOGENESNAME(StringVariable.class, IndiaFolder.AUTORENSCHNITT_PARAM,					"Diogenes name"					),
	/**
	 * Constants without a class go through the two-argument constructor, which leaves indiaClass
	 * null. The id string is used verbatim in the path, so editing its spelling or case changes
	 * the path every caller gets.
	 */
	AS_INFO_ASAM_DIOGENESNAME(								IndiaFolder.AUTORENSCHNITT_INFO,	"AsamDiogenesName"					),
	
	/**
	 * The id processName also appears on SCN_INFO_SEGMENTNUMBER_PROCESSNAME, so getId alone cannot
	 * tell the two apart. Their parent folders are different constants, and getPath prefixes each
	 * id with its own folder's path.
	 */
	ERRORINFO_PROCESS_NAME(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_PROCESSDATA,	"processName"						),
	ERRORINFO_FUNCTION_NAME(								IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_ERRORFUNCTION,	"errorFunctionName"					),
	ERRORINFO_SOURCE_URL(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_ERRORSOURCE,	"errorSourceUrl"					),
	/**
	 * Three exception entries share one folder, so their paths differ only in the last segment:
	 * the folder path plus "/errorExceptionMessage", "/errorExceptionClass" or
	 * "/errorExceptionArgument".
	 */
	ERRORINFO_EXCEPTION_MESSAGE(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_EXCEPTION,	"errorExceptionMessage"					),
	ERRORINFO_EXCEPTION_CLASS(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_EXCEPTION,	"errorExceptionClass"					),
	ERRORINFO_EXCEPTION_ARGUMENT(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_EXCEPTION,	"errorExceptionArgument"					),
	ERRORINFO_MCD_ERROR_CODE_DESCRIPTION(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR,	"mcdErrorCodeDescription"					),
	ERRORINFO_MCD_ERROR_VENDOR_CODE_DESCRIPTION(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_MCDERROR,	"mcdErrorVendorCodeDescription"					),
	
	ERRORINFO_FOR_AQUA(									IndiaFolder.AUTORENSCHNITT_INFO_ERRORINFO_RETURN,	"infoForAQUA"					),
	

	
	SCN_INFO_SEGMENTNUMBER_PROCESSNAME(									IndiaFolder.AUTORENSCHNITT_INFO_SCN_SEGMENTNUMBER,	"processName"					),
	
	
	INFORMATION_VP_TCDS_STR(									IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM,	"Telematik CDs"					),
	INFORMATION_VP_FITTING(									IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM,	"VP Fitting Flashware"					),
	VP_FITTING_FLASHWARE_SIZES(									IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM,	"VP Fitting Flashware Sizes"					),
	INFORMATION_VP_NEW_FLASHWARE(									IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM,	"Vp New Flashware"					),
	AS_INFO_PROGRAMMING_COPYINFORMATION(									IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM,	"CopyInformation"					),
	
	DIOGENES_NAME_FOR_REDOC(									IndiaFolder.AUTORENSCHNITT_PARAM_DIOGENESNAMES,	"DiogenesNameForRedoc"					),
	SERIALNUMBER(									IndiaFolder.AUTORENSCHNITT_PARAM,	"Serialnumber"					),
	PROGRAMMING_ACCESS_TYPE(									IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM,	"ProgrammingAccessType"					),
	/**
	 * Ids may contain spaces, as here, and non-ASCII letters such as the ü in the SCN_PRES ids.
	 * getPath inserts them without any escaping.
	 */
	FLASHKEYS_FOR_DOWNLOAD(									IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM,	"Flashkeys for Download"					),
	SCN_FLAG_TESTER_ID(									IndiaFolder.AUTORENSCHNITT_PARAM_SCN_VAR,	"str_TesterID"					),
	SCN_PRES_MBS(									IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE,	"MB Sachnummer"					),
	SCN_PRES_VIN_READ(									IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE,	"Presentation_für_VIN-ReadService"					),
	SCN_PRES_SCN(									IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE,	"Presentation_für_SCN-ReadService"					),
	SCN_PRES_CS(									IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE,	"Coding String"					),
	
	ECU_CNTXT_INFO_ECU_VERSION_MBNUMBER(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "MBNUMBER"),
	ECU_CNTXT_INFO_ECU_VERSION_DIOVAR(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "DIOVAR"),
	ECU_CNTXT_INFO_ECU_VERSION_DIAGVARIANTE(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "DIAGVERSION"),
	ECU_CNTXT_INFO_ECU_VERSION_HW(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "HW"),
	ECU_CNTXT_INFO_ECU_VERSION_SW(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "SW"),
	ECU_CNTXT_INFO_ECU_VERSION_HW_YYWWPP(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "HW_YYWWPP"),
	ECU_CNTXT_INFO_ECU_VERSION_SW_YYWWPP(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "SW_YYWWPP"),
	ECU_CNTXT_INFO_ECU_VERSION_SUPPLIER(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "SUPPLIER"),
	ECU_CNTXT_INFO_ECU_VERSION_ECU_NAME(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "ECU_NAME"),
	ECU_CNTXT_INFO_ECU_VERSION_CBF_VERSION(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "CBF_VERSION"),
	ECU_CNTXT_INFO_ECU_VERSION_SMRD_VERSION(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "SMRD_VERSION"),
	ECU_CNTXT_INFO_ECU_VERSION_PROTOCOL(IndiaFolder.ECU_CNTXT_INFO_ECU_VERSION, "PROTOCOL"),
	
	SCN_NUMBER(IndiaFolder.SCN, "scnNumber"),
	SCN_TESTERID(IndiaFolder.SCN, "testerId"),
	
	ADDITIONAL_DATA_FIN(StringVariable.class,IndiaFolder.CP_ADDITIONAL_DATA,						"fin"		),
	
	ADDITIONAL_DATA_AQUA_TIMESTAMP(										IndiaFolder.CP_ADDITIONAL_DATA_AQUA,	"AquaTimeStamp"					),
	
	
	ADDITIONAL_DATA_FDOK_FIN_INTERNAL(									IndiaFolder.CP_ADDITIONAL_DATA_FDOK,	"FIN_Internal"					),
	ADDITIONAL_DATA_FDOK_DIEBKZ(										IndiaFolder.CP_ADDITIONAL_DATA_FDOK,	"DIEBKZ"					),
	ADDITIONAL_DATA_FDOK_TTZ(										IndiaFolder.CP_ADDITIONAL_DATA_FDOK,	"TTZ"					),
	ADDITIONAL_DATA_FDOK_CODELEISTE(										IndiaFolder.CP_ADDITIONAL_DATA_FDOK,	"CodeLeiste"					),
	ADDITIONAL_DATA_FDOK_VCODES(										IndiaFolder.CP_ADDITIONAL_DATA_FDOK,	"VCODES"					),

	
	GLOBAL_PRECONCHECK_WIPERSTATE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_WIPERSTATE_VALS,	"wiperStateExpected"					),
	GLOBAL_PRECONCHECK_WIPERSTATE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_WIPERSTATE_VALS,	"wiperStateActual"					),
	GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE_VALS,	"batteryVoltageExpected"					),
	GLOBAL_PRECONCHECK_BATT_VOLTAGE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE_VALS,	"batteryVoltageActual"					),
	GLOBAL_PRECONCHECK_ENGINESTATE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_ENGINESTATE_VALS,	"engineStateExpected"					),
	GLOBAL_PRECONCHECK_ENGINESTATE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_ENGINESTATE_VALS,	"engineStateActual"					),
	GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE_VALS,	"connectionTypeExpected"					),
	GLOBAL_PRECONCHECK_CONNECTIONTYPE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE_VALS,	"connectionTypeActual"					),
	GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE_VALS,	"hvChargerStateExpected"					),
	GLOBAL_PRECONCHECK_HVCHARGERSTATE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE_VALS,	"hvChargerStateActual"					),
	GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_EXPECTED(											IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE_VALS,	"ptReadyStateExpected"					),
	GLOBAL_PRECONCHECK_PTREADYSTATE_VAL_ACTUAL(											IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE_VALS,	"ptReadyStateActual"					),
	
	ADDITIONAL_DATA_USER_ID(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"PAI Useraccount"					),
	ADDITIONAL_DATA_USER_NAME(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"Name"					),
	ADDITIONAL_DATA_USER_PHONE(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"Telefon"					),
	ADDITIONAL_DATA_USER_FAX(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"Fax"					),
	ADDITIONAL_DATA_USER_EMAIL(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"email"					),
	ADDITIONAL_DATA_USER_REPAIR_ORDER_NUMBER(										IndiaFolder.CP_ADDITIONAL_DATA_USER,	"Reparaturauftragsnummer"					),
	
	ADDITIONAL_DATA_VEHICLE_VIN(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"VIN"					),
	ADDITIONAL_DATA_VEHICLE_MODELLIST(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"ModelList"					),
	ADDITIONAL_DATA_VEHICLE_STEERINGVARIANT(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"Lenkvariante"					),
	ADDITIONAL_DATA_VEHICLE_MODEL(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"Baureihe"					),
	ADDITIONAL_DATA_VEHICLE_BRANCH(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"Sparte"				),
	ADDITIONAL_DATA_VEHICLE_MODEL_TEMP(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"Baureihe_Temp"					),
	ADDITIONAL_DATA_VEHICLE_INDIA_CD_RELEASE(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"InDia-CD-Release"					),
	ADDITIONAL_DATA_VEHICLE_ADDONS(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"AddOns"					),
	ADDITIONAL_DATA_VEHICLE_SD_SYSNUMMER(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"SD-SysNummer"					),
	/**
	 * This id holds brackets and two spaces in a row. All of it, spaces included, becomes the last
	 * path segment unchanged.
	 */
	ADDITIONAL_DATA_VEHICLE_INDIA_RELEASE_TS(										IndiaFolder.CP_ADDITIONAL_DATA_VEHICLE,	"InDia-Release-Datum [yyyy-MM-dd]  [String]"					),
	
	ADDITIONAL_DATA_VSM_DIOGENESNAME(									IndiaFolder.CP_ADDITIONAL_DATA_VSM,	"diogenesname"					),
	ADDITIONAL_DATA_VSM_GW_ECUNAME(										IndiaFolder.CP_ADDITIONAL_DATA_VSM,	"GW_EcuName"					),
	
	GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_JOBDOCU(											IndiaFolder.CP_CALLBACKS_FLASH_REASON_RETURNVALUES,	"ValueForJobDocumentation"					),
	GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_STATISTICS(											IndiaFolder.CP_CALLBACKS_FLASH_REASON_RETURNVALUES,	"ValueForStatisticLogging"					),
	
	
	
	
	/**
	 * Only the id enters the path, not the constant name. This id is SoftwareUpdate_Ecus, while
	 * the next one is ScnUpdate_ECUs with different casing.
	 */
	SOFTWAREUPDATE_ECUS(StringVariable.class,IndiaFolder.XentryToInitialStartup_Interface_XML_UpdateCampainEcu,"SoftwareUpdate_Ecus"),
	SCNUPDATE_ECUS(StringVariable.class,IndiaFolder.XentryToInitialStartup_Interface_XML_UpdateCampainEcu,"ScnUpdate_ECUs"),
	PVCS_REVISION(StringVariable.class,IndiaFolder.XentryToInitialStartup_Interface_XML_VersionInfo,"pvcsRevision"),
	/**
	 * The lone semicolon ends the constant list. Java accepts the trailing comma before it, so new
	 * constants can be added above it without editing the previous entry.
	 */
	;
	
	
	
	/**
	 * Optional element type, null for every constant built with the two-argument constructor; read
	 * only by toString.
	 */
	private final Class<?> indiaClass;
    /**
     * Folder the node belongs to. getParentFolder returns it as is, and getPath and toString read
     * its path.
     */
    private final IndiaFolder parentFolder;
    /**
     * Last path segment and the value of getId. It is not unique across constants, so the full
     * path is the distinguishing key.
     */
    private final String id;

    /**
     * Enum constructors run once per constant while the enum class initializes, so these
     * assignments happen exactly once.
     */
    IndiaStringNode(Class<?> indiaClass, IndiaFolder parentFolder, String id)
    {
    	this.indiaClass    = indiaClass;
        this.parentFolder = parentFolder;
        this.id = id;
    }

    IndiaStringNode(IndiaFolder parentFolder, String id)
    {
    	// Delegating keeps a single constructor that assigns the fields, with indiaClass fixed to
    	// null.
    	this(null, parentFolder, id);
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public String getPath()
    {
        // Without a folder the bare id would be the whole path, with no leading slash. Every
        // constant listed passes a folder constant.
        if (parentFolder == null)
        {
            return id;
        }
        
        // The prefix comes from the folder. For SCN_NUMBER the result is the path of
        // IndiaFolder.SCN followed by "/scnNumber".
        return parentFolder.getPath() + "/" + id;
    }

    @Override
    public IndiaFolder getParentFolder()
    {
        return parentFolder;
    }

    @Override
    public IndiaFile getParentFile()
    {
        // Always null for every constant. The folder returned by getParentFolder is the only
        // parent link a string node offers.
        return null;
    }
    
    @Override
    public String toString()
    {
        // Reads parentFolder.getPath() rather than getPath(), so the path shown excludes the id
        // itself. For SCN_NUMBER this gives "IndiaString 'scnNumber' in path '" plus the SCN
        // folder path plus "'". The suffix relies on Class.toString, giving " (type: class
        // com.teradyne.ds.gradex.value.StringVariable)" for the five typed constants and nothing
        // for the rest.
        return "IndiaString '"+this.id+"' in path '"+this.parentFolder.getPath() + "'"+(this.indiaClass==null?"":" (type: "+this.indiaClass+")");
    }
}
