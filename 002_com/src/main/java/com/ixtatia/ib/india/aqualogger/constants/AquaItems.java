/*
 * Defines the fixed set of item keys that logging code passes around as AquaItem values. Each
 * constant carries one string key, fixed when the constant is built, and get() returns it. The key
 * that get() yields is the string argument, not the constant's name. Keys come in several shapes:
 * plain words, upper-case tokens, dotted paths, and paths where a semicolon separates a dotted
 * step path from a further name.
 */
package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Implements AquaItem only through get(). For many constants name() and get() differ, e.g.
 * ECU_VARIANT.name() is "ECU_VARIANT" but ECU_VARIANT.get() is "ECU_VERSION", so code that needs
 * the key must call get(), not name() or toString().
 */
public enum AquaItems implements AquaItem{
	 
	ABNORMALITIES("abnormalities"),
	ACCESSMEDIUMTYPE("AccessMediumType"),
	ASAM_SERVER_TYPE_VERSION("ASAM_SERVER_TYPE_VERSION"),
	/**
	 * Shares its key "BR" with MODELRANGE, so get() returns the same string for both and the key
	 * alone cannot tell them apart.
	 */
	BR("BR"),
	CEBAS_SECOCIB_RESULT("SecOcIb_Result"),
	CEBAS_SECOCIB_DETERMINATION_REASON("SecOcIb_Determination_Deviation_Reason"),
	CEBAS_SECOCIB_DETERMINATION("SecOcIb_Determination_Deviation"),
	CEBAS_SECOCIB_RESULTOVERALL( "SecOcIb_ResultOverall" ),
	CEBAS_ETM_DOCUMENTATION("Cebas_Etm_Documentation"),
	COMPARISON("COMPARSION"),
	COMPLAINT_SELECTED("complaint_selected"),
	COMPLAINT_SELECTION_TEXT("ComplaintSelectionText"),
	COMPLAINTS_SHOWN("complaints_shown"),
	CS_CHECK_RESULT("CS_CHECK_RESULT"),
	DETAILEDERROR_ADDITIONALINFO("detailedError_additionalInfo"),
	DIAGNOSTIC_VERSION("DIAGNOSTIC_VERSION"),
	DIAGNOSTIC_SESSION_ID("Diagnostic_Session_ID"),
	DOCUMENTATION_DATA_COLLECTION("DocumentationDataCollection"),
	DIOG_NAME("DIOG_NAME"),
	DOIP_ACTIVATION_STATUS("DOIP_ACTIVATION"),
	DOIP_ACTIVATION_TRIES("DOIP_ACTIVATION_TRIES"),
	DOWNLOADERROR("DOWNLOADERROR"),
	/**
	 * The key "ECU_VERSION" differs from the constant name, so searching for the name will not
	 * find this key.
	 */
	ECU_VARIANT("ECU_VERSION"),
	EINSTIEG("EINSTIEG"),
	/**
	 * The key is "TIMELEFT" although the constant is ELAPSEDTIME; anything matching on the key
	 * must use "TIMELEFT".
	 */
	ELAPSEDTIME("TIMELEFT"),
	ENTRY_TYPE("EntryType"), 
	ERROR_SOURCE_CATEGORY("ErrorSourceCategory"),
	FBS4("FBS4"),
	FIN("FIN"),
	FIRSTERROR_SHOWN("FirstError_shown"),
	FITTING("SW_SNR_FITTINGFLASHSW"),
	FLASH("Flash"),
	FLASHSYMPTOME_DERROR("flashsymptome_derror"),
	/**
	 * The key is the short token "STATUS", not the constant name.
	 */
	FLASHTATUS("STATUS"),
	FREETXT_SELECTED("FreeText_selected"),
	FUNCTIONS_SHOWN("functions_shown"),
	GETMSCN_HWPARTNUMBER("getMscnHwPartnumber"),
	GETMSCN_SWPARTNUMBER("getMscnSwPartnumber"),
	HANDLEBYUSER("HandleByUser"),
	/**
	 * The hardware and software part number constants use keys spelled with SACHNUMMER rather than
	 * PARTNUMBER, so their key and name differ in the same way.
	 */
	HW_PARTNUMBER("HW_SACHNUMMER"),
	HW_PARTNUMBER_REDOC("HW_Partnumber_Redoc"),
	HW_VERSION("HW_VERSION"),
	HWID("HWID"),
	HWSNR("ECU_Hw_Snr"),
	IMMOBILIZER("Immobilizer"),
	INCOMPLETEDATA("INCOMPLETEDATA"),
	INITIALSTARTUP_OPERATION_MODEL("InitialStartupOperationModel"),
	MAIN_11876_DOCUMENTATION_ECUCONTEXTSTATUS("Main.11876.Documentation.EcuContextStatus"),
	MD5_Check("MD5_Check"),
	/**
	 * Same key string as BR, so any reverse lookup from key to constant finds two matches here.
	 */
	MODELRANGE("BR"),
	NEWFW("SW_SNR_NEWFLASHSW"),
	/**
	 * Semicolon key: a dotted path before the semicolon and a further name after it. The
	 * PostCoding and PostVp keys below share this shape.
	 */
	ONE_CLICK_SUPPORT_SUPPORT_PACKAGE_NAME("Main.Support;SupportPackageName"),
	ONE_CLICK_SUPPORT_XSF_TICKET_ID("Main.Support;XsfTicketId"),
	POST_CODING_CHECKSCNNUMBER_EXECUTEREADSERVICE("PostCoding.CheckScnNumber.ExecuteReadService"),
	POST_CODING_MANUALCODING_HANDLERESULT("PostCoding.ManualCoding.HandleResult"),
	POST_CODING_READECUDATA_READCVN("PostCoding.ReadEcuData.ReadCvn"),
	POST_CODING_READECUDATA_READCVN_CVN("PostCoding.ReadEcuData.ReadCvn;CVN"),
	POST_VP_PROCESSINGVPRESPONSE_LOAD_DEPENDENT_ECUS_FILTERDIOGENESNAMES("PostVp.ProcessingVpResponse.LoadDependentEcus;FilterDiogenesNames"),
	POST_VP_PROCESSINGVPRESPONSE_LOAD_HARDWARECHANGE_ECUS_FILTERDIOGENESNAMES("PostVp.ProcessingVpResponse.LoadHardwareChangeEcus;FilterDiogenesNames"),
	POST_FLASH_DOCUMENTATION_ECUCONTEXTSTATUS("PostFlash.Documentation.EcuContextStatus"),
	POST_SCN_DOCUMENTATION_ECUCONTEXTSTATUS("PostScn.Documentation.EcuContextStatus"),
	POSTMAIN_DOCUMENTATION_ECUCONTEXTSTATUS("PostMain.Documentation.EcuContextStatus"),
	POSTMAIN_CLEAR_NEW_DTCS("PostMain.ClearNewDtcs"),
	POSTMAIN_DOCUMENTATION_VEHICLECONFIG_NEWECUS("PostMain.Documentation.VehicleConfiguration;NewlyDetectedEcus"),
	POSTMAIN_DOCUMENTATION_VEHICLECONFIG_REMOVEDECUS("PostMain.Documentation.VehicleConfiguration;NoLongerDetectedEcus"),
	/**
	 * Here the dotted part comes after the semicolon, the reverse of keys such as
	 * "PostCoding.ReadEcuData.ReadCvn;CVN". Code that splits keys must not assume dots appear only
	 * before the semicolon.
	 */
	PRE_AUTHORING_HWPARTNUMBER("PreCoding;Authoring.HwPartnumber"),
	PRE_AUTHORING_SWPARTNUMBER("PreCoding;Authoring.SwPartnumber"),
	PRE_CONTEXT_HWPARTNUMBER("PreCoding;EcuContext.HwPartnumber"),
	PRE_CONTEXT_SWPARTNUMBER("PreCoding;EcuContext.SwPartnumber"),
	PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE("PreFlash.PrepareFlashjob.SetFlashjobState"),
	PRE_REQUESTCODING_ECUDATA_SCNPARTNUMBER("PreCoding.RequestCodingData;Request.EcuData.ScnPartnumber"),
	PRE_REQUESTCODING_ECUDATA_SWPARTNUMBER("PreCoding.RequestCodingData;Request.EcuData.SwPartnumber"),
	PREVENTED_SW_COMBINATION("PreventedSwCombination"),
	PROCESS("PROCESS"),
	PROCESS_COMPLETION_TYPE("ProcessCompletionType"),
	SCN("SCN"),
	SCN_NUMBER("SCN_NUMBER"),
	SCN_PRE_CONDITION_CHECK("PreCoding.PreConditionCheck"),
	SCN_PRE_ADDITIONAL_CODING_DEMAND("PreCoding.AdditionalCodingDemand"),
	SCN_WRITE_SCNNUMBER("PostCoding.WriteScnNumber.ExecuteWriteService"),
	SCN_CVEQUAL("CVEQUAL"),
	SCN_ACTUAL_TARGETCOMPARISON_RESULT("ActualTargetComparisonResult"),
	SERVERDATE("PreMain.Initialize;SystemData.ServerDate"),
	ECU_SERIALNUMBER("PreMain.Initialize.Ecu;CompareSerialNumber.Result"),
	SIGNIFICANT_ERROR("SignificantError"),
	SPECIFIC_CONFIGURATION_FOR_PROCESS("SpecificConfigurationForProcess"),
	START_BUSINESSCASE("Start_Businesscase"),
	STATIC_ECU_CHECK("Static_Ecu_Check"),
	SUCCESSFULLY_PROCESSED_ECUS("SuccessfullyProcessedEcus"),
	UNSUCCESSFULLY_PROCESSED_ECUS("UnsuccessfullyProcessedEcus"),
	SUPPORT_PACKAGE_NAME("SupportPackageName"),
	SUPPORTVIEW_BUTTON("SupportView_ButtonSupportTool"),
	SUPPORTVIEW_GUI("SupportView_GUI"),
	SW_FLASHKEY_NOTWRITTEN("SW_FLASHKEY_NOTWRITTEN"),
	SW_FLASHKEY_WRITTEN("SW_FLASHKEY_WRITTEN"),
	SW_ORIGINAL("SW_SACHNUMMER_ORIGINAL"),
	SW_PARTNUMBER("SW_SACHNUMMER"),
	SW_PARTNUMBER_REDOC("SW_Partnumber_Redoc"),
	SW_PARTNUMBER_NOTWRITTEN("SW_SACHNUMMER_NOTWRITTEN"),
	SW_PARTNUMBER_WRITTEN("SW_SACHNUMMER_WRITTEN"),
	SW_PRESENT("SW_SACHNUMMER_PRESENT"),
	SW_VERSION("SW_VERSION"),
	SYMP_SELECTED("symptom_selected"),
	SYMPTOMS_SHOWN("symptoms_shown"),
	SYSTEMDATE("PreMain.Initialize;SystemData.SystemDate"),
	TARGET_COMPARISON_RESULT_UPDATE_INSTRUCTION("TargetComparisonResult_UpdateInstruction"),
	TIPSSYMP_SELECTED("tipssymptom_selected"),
	TIPSSYPMTOMS_SHOWN("tipssymptoms_shown"),
	TOTAL_UPDATEDURATION_INSECONDS_TARGETSTATE("TotalUpdateDurationInSeconds_TargetState"),
	TOTAL_UPDATEDURATION_INSECONDS_CALCULATED("TotalUpdateDurationInSeconds_CalculatedByInitialStartupProcess"),
	TRIES("TRIES"),
	TYPBYTE("TYPBYTE"),
	UNKNOWN("UNKNOWN"),
	USER_LOGIN("IB.Initialization.UserLogin"),
	VOLTAGE("VOLTAGE"),
	VP_CONTACT_TYPE("VP_ContactType"),
	VP_RESPONSE_STATUS("VP_ResponseStatus"),
	VP_STATUS("VP_STATUS"),
	VP_ERR_MSG("VP_ERR_MSG"),
	WORKAROUNDS("workarounds"),
	WRONGDATA("WRONGDATA"),
	CVN_MANDATORY_DEVIATION("CvnMandatoryDeviation"),
	SYSTEM_NUMBER("SystemNumber"),
	RDS_XUS_MODE("XUS_Mode"),
	RDS_XUS_VERSION("RDS_XUSVersion"),
	CVN_MANDATORY_MODIFICATION("CvnMandatoryModification"),
	AVAILABLE_BUT_NOT_DOCUMENTED_ECUS("PostMain.Documentation.VehicleDocumentation;AvailableButNotDocumentedEcus"),
	AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS("PostMain.Documentation.VehicleDocumentation;AvailableAndNewlyDocumentedEcus"),
	DOCUMENTED_BUT_NOT_AVAILABLE_ECUS("PostMain.Documentation.VehicleDocumentation;DocumentedButNotAvailableEcus"),
	PROGRAMMING_ACCESS_TYPE("ProgrammingAccessType"),
	POSTUPDATEREQUEST_PROCESSINGRESPONSE_ADDPARTNUMBERSTOUPDATE("PostUpdateRequest.ProcessingResponse.AddPartnumbersToUpdate"),
	/**
	 * This key contains a space, unlike the surrounding keys, which use underscores or no
	 * separator.
	 */
	SEAMLESS_UPDATE("Seamless Update"),
	XD2IB_ProcessMode("XD2IB_ProcessMode"),
	PREMAIN_RECURSIVE_SESSION_START("PreMain.Initialize.Process;RecursiveEntry.SessionIdOfParent"),
	DOWNLOAD_SIZE_TO_FBV("DownloadSizeToFbv"),
	CAR_PACKAGE_RELEASE_ID_VEDOC("CarPackageReleaseId_VeDoc"),
	CAR_PACKAGE_RELEASE_VERSION_VEDOC("CarPackageReleaseReleaseVersion_VeDoc"),
	CAR_PACKAGE_RELEASE_ID_TARGETSTATE("CarPackageReleaseId_TargetState"),
	CAR_PACKAGE_RELEASE_VERSION_TARGETSTATE("CarPackageReleaseReleaseVersion_TargetState"),
	DOWNLOAD_SIZE_TO_VEHICLE("DownloadSizeToVehicle"),
	TARGETSTATE_RESPONSE_UPDATE_NECESSITY_TOTAL("TargetStateResponse;UpdateNecessary_Overall"),
	TARGETSTATE_RESPONSE_UPDATE_NECESSITY_FLASH("TargetStateResponse;UpdateNecessary_Flashing"),
	TARGETSTATE_RESPONSE_UPDATE_NECESSITY_CODING("TargetStateResponse;UpdateNecessary_Coding"),
	TARGETSTATE_RESPONSE_ECUS_MISSING_IN_REQUEST("TargetStateResponse;EcusMissingInRequestButAvailableInResponse"),
	TARGETSTATE_RESPONSE_ECUS_MISSING_IN_RESPONSE("TargetStateResponse;EcusMissingInResponseButAvailableInRequest"),
	/**
	 * Last constant. The semicolon after it ends the constant list, so new constants go before it
	 * or the semicolon moves with them.
	 */
	SYSTEM_ID("SystemId");
	
	/**
	 * Set once in the constructor and final, so each constant's key stays the same for as long as
	 * the enum is loaded.
	 */
	private final String value;

	/**
	 * Enum constructors are private by rule, so only the constants above can exist. Each argument
	 * is stored as given, with no validation or uniqueness check.
	 */
	private AquaItems(String value) {
		this.value = value;
	}
	
	@Override
	public String get() {
		return this.value;
	}
}
