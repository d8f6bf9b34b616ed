/*
 * Holds the fixed set of log item keys. Each constant carries one string that callers read through
 * the AquaItem get() method, so code names a value by its constant while the written key is that
 * string. The strings come in several styles, from plain words to dotted paths that may hold a
 * part after a semicolon. They are kept exactly as given because a constant's name does not always
 * match its key. A main method prints every key for inspection.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

@SuppressWarnings("JavaDoc")
public enum AquaItems implements AquaItem {
    /**
     * The string in parentheses, not the constant name, is what get() returns; renaming a constant
     * leaves the logged key unchanged, while editing the string changes it.
     */
    ABNORMALITIES ("abnormalities"),
    ACCESSMEDIUMTYPE("AccessMediumType"),
    ASAM_SERVER_TYPE_VERSION("ASAM_SERVER_TYPE_VERSION"),
    BR ("BR"),
    CEBAS_SECOCIB_RESULT ("SecOcIb_Result"),
    CEBAS_SECOCIB_DETERMINATION_REASON ("SecOcIb_Determination_Deviation_Reason"),
    CEBAS_SECOCIB_DETERMINATION ("SecOcIb_Determination_Deviation"),
    CEBAS_SECOCIB_RESULTOVERALL ("SecOcIb_ResultOverall"),
    COMPARISON ("COMPARSION"),
    COMPLAINT_SELECTED ("complaint_selected"),
    COMPLAINTS_SHOWN ("complaints_shown"),
    CS_CHECK_RESULT("CS_CHECK_RESULT"),
    DETAILEDERROR_ADDITIONALINFO ("detailedError_additionalInfo"),
    DIAGNOSTIC_VERSION("DIAGNOSTIC_VERSION"),
    DIOG_NAME ("DIOG_NAME"),
    DOIP_ACTIVATION_STATUS ("DOIP_ACTIVATION"),
    DOIP_ACTIVATION_TRIES ("DOIP_ACTIVATION_TRIES"),
    DOWNLOADERROR ("DOWNLOADERROR"),
    /**
     * Here the key differs from the name: ECU_VARIANT.get() returns "ECU_VERSION", and ELAPSEDTIME
     * below returns "TIMELEFT", so search output by the string, not the constant.
     */
    ECU_VARIANT ("ECU_VERSION"),
    EINSTIEG ("EINSTIEG"),
    ELAPSEDTIME ("TIMELEFT"),
    ERROR_SOURCE_CATEGORY ("ErrorSourceCategory"),
    FBS4 ("FBS4"),
    FIN ("FIN"),
    FIRSTERROR_SHOWN ("FirstError_shown"),
    FITTING("SW_SNR_FITTINGFLASHSW"),
    FLASH("Flash"),
    FLASHDATAVERSION("FlashDataVersion"),
    FLASHSYMPTOME_DERROR ("flashsymptome_derror"),
    FLASHTATUS ("STATUS"),
    FREETXT_SELECTED ("FreeText_selected"),
    FUNCTIONS_SHOWN ("functions_shown"),
    GETMSCN_HWPARTNUMBER ("getMscnHwPartnumber"),
    GETMSCN_SWPARTNUMBER ("getMscnSwPartnumber"),
    HANDLEBYUSER ("HandleByUser"),
    HW_PARTNUMBER ("HW_SACHNUMMER"),
    HW_VERSION ("HW_VERSION"),
    HWID ("HWID"),
    HWSNR ("ECU_Hw_Snr"),
    IMMOBILIZER("Immobilizer"),
    INCOMPLETEDATA ("INCOMPLETEDATA"),
    MD5_Check("MD5_Check"),
    MODELRANGE ("BR"), // todo duplicate BR
    NEWFW("SW_SNR_NEWFLASHSW"),
    /**
     * Keys in this style join dotted segments and set off a trailing part with a semicolon, for
     * example "Main.Support;SupportPackageName"; both separators belong to the key, so changing
     * either gives a different key.
     */
    ONE_CLICK_SUPPORT_SUPPORT_PACKAGE_NAME("Main.Support;SupportPackageName"),
    ONE_CLICK_SUPPORT_XSF_TICKET_ID("Main.Support;XsfTicketId"),
    POST_CODING_CHECKSCNNUMBER_EXECUTEREADSERVICE("PostCoding.CheckScnNumber.ExecuteReadService"),
    POST_CODING_CHECKSCNNUMBER_SCNNUMBERFROMECU("PostCoding.CheckScnNumber;ScnNumberFromEcu"),
    POST_CODING_MANUALCODING_HANDLERESULT ("PostCoding.ManualCoding.HandleResult"),
    POST_CODING_READECUDATA_READCVN("PostCoding.ReadEcuData.ReadCvn"),
    POST_CODING_READECUDATA_READCVN_CVN("PostCoding.ReadEcuData.ReadCvn;CVN"),
    POST_VP_PROCESSINGVPRESPONSE_LOAD_DEPENDENT_ECUS_FILTERDIOGENESNAMES("PostVp.ProcessingVpResponse.LoadDependentEcus;FilterDiogenesNames"),
    POST_VP_PROCESSINGVPRESPONSE_LOAD_HARDWARECHANGE_ECUS_FILTERDIOGENESNAMES("PostVp.ProcessingVpResponse.LoadHardwareChangeEcus;FilterDiogenesNames"),
    POST_FLASH_DOCUMENTATION_ECUCONTEXTSTATUS("PostFlash.Documentation.EcuContextStatus"),
    POST_SCN_DOCUMENTATION_ECUCONTEXTSTATUS("PostScn.Documentation.EcuContextStatus"),
    POSTMAIN_DOCUMENTATION_ECUCONTEXTSTATUS("PostMain.Documentation.EcuContextStatus"),
    POSTMAIN_CLEAR_NEW_DTCS ("PostMain.ClearNewDtcs"),
    POSTMAIN_DOCUMENTATION_VEHICLECONFIG_NEWECUS("PostMain.Documentation.VehicleConfiguration;NewlyDetectedEcus"),
    POSTMAIN_DOCUMENTATION_VEHICLECONFIG_REMOVEDECUS("PostMain.Documentation.VehicleConfiguration;NoLongerDetectedEcus"),
    /**
     * The semicolon sits right after the first segment in "PreCoding;Authoring.HwPartnumber",
     * unlike the PostCoding keys above where it comes before the last part, so its position is not
     * uniform across keys.
     */
    PRE_AUTHORING_HWPARTNUMBER ("PreCoding;Authoring.HwPartnumber"),
    PRE_AUTHORING_SWPARTNUMBER ("PreCoding;Authoring.SwPartnumber"),
    PRE_CODING_CHECKSCNNUMBER_SCNNUMBERFROMECU ("PreCoding.CheckScnNumber;ScnNumberFromEcu"),
    PRE_CONTEXT_HWPARTNUMBER ("PreCoding;EcuContext.HwPartnumber"),
    PRE_CONTEXT_SWPARTNUMBER ("PreCoding;EcuContext.SwPartnumber"),
    PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE ("PreFlash.PrepareFlashjob.SetFlashjobState"),
    PRE_REQUESTCODING_ECUDATA_SCNPARTNUMBER("PreCoding.RequestCodingData;Request.EcuData.ScnPartnumber"),
    PRE_REQUESTCODING_ECUDATA_SWPARTNUMBER("PreCoding.RequestCodingData;Request.EcuData.SwPartnumber"),
    PREVENTED_SW_COMBINATION ("PreventedSwCombination"),
    PROCESS("PROCESS"),
    PROCESS_COMPLETION_TYPE("ProcessCompletionType"),
    SCN ("SCN"),
    SCN_NUMBER ("SCN_NUMBER"),
    SCN_PRE_CONDITION_CHECK ("PreCoding.PreConditionCheck"),
    SCN_PRE_ADDITIONAL_CODING_DEMAND("PreCoding.AdditionalCodingDemand"),
    SCN_WRITE_SCNNUMBER("PostCoding.WriteScnNumber.ExecuteWriteService"),
    SCN_CVEQUAL ("CVEQUAL"),
    SCN_ACTUAL_TARGETCOMPARISON_RESULT("ActualTargetComparisonResult"),
    SERVERDATE ("PreMain.Initialize;SystemData.ServerDate"),
    ECU_SERIALNUMBER ("PreMain.Initialize.Ecu;CompareSerialNumber.Result"),
    SIGNIFICANT_ERROR ("SignificantError"),
    START_BUSINESSCASE ("Start_Businesscase"),
    STATIC_ECU_CHECK("Static_Ecu_Check"),
    /**
     * This plain key equals only the trailing part of ONE_CLICK_SUPPORT_SUPPORT_PACKAGE_NAME, so
     * the two constants still produce distinct keys.
     */
    SUPPORT_PACKAGE_NAME ("SupportPackageName"),
    SUPPORTVIEW_BUTTON ("SupportView_ButtonSupportTool"),
    SUPPORTVIEW_GUI ("SupportView_GUI"),
    SW_FLASHKEY_NOTWRITTEN ("SW_FLASHKEY_NOTWRITTEN"),
    SW_FLASHKEY_WRITTEN ("SW_FLASHKEY_WRITTEN"),
    SW_ORIGINAL ("SW_SACHNUMMER_ORIGINAL"),
    SW_PARTNUMBER ("SW_SACHNUMMER"),
    SW_PARTNUMBER_NOTWRITTEN ("SW_SACHNUMMER_NOTWRITTEN"),
    SW_PARTNUMBER_WRITTEN("SW_SACHNUMMER_WRITTEN"),
    SW_PRESENT ("SW_SACHNUMMER_PRESENT"),
    SW_VERSION("SW_VERSION"),
    SYMP_SELECTED ("symptom_selected"),
    SYMPTOMS_SHOWN ("symptoms_shown"),
    SYSTEMDATE ("PreMain.Initialize;SystemData.SystemDate"),
    TIPSSYMP_SELECTED ("tipssymptom_selected"),
    TIPSSYPMTOMS_SHOWN ("tipssymptoms_shown"),
    TRIES("TRIES"),
    TYPBYTE("TYPBYTE"),
    UNKNOWN("UNKNOWN"),
    USER_LOGIN ("IB.Initialization.UserLogin"),
    VOLTAGE("VOLTAGE"),
    VP_CONTACT_TYPE("VP_ContactType"),
    VP_RESPONSE_STATUS("VP_ResponseStatus"),
    VP_STATUS("VP_STATUS"),
    WORKAROUNDS ("workarounds"),
    WRONGDATA("WRONGDATA"),
    /**
     * Constants from here on fall outside the alphabetical order used above; this affects only the
     * order values() and main list them in.
     */
    CVN_MANDATORY_DEVIATION("CvnMandatoryDeviation"),
    RDS_SYSTEM_NUMBER("RDS_SystemNumber"),
    RDS_XUS_MODE("XUS_Mode"),
    RDS_XUS_VERSION("RDS_XUSVersion"),
    CVN_MANDATORY_MODIFICATION("CvnMandatoryModification"),
    AVAILABLE_BUT_NOT_DOCUMENTED_ECUS("PostMain.Documentation.VehicleDocumentation;AvailableButNotDocumentedEcus"),
    AVAILABLE_AND_NEWLY_DOCUMENTED_ECUS("PostMain.Documentation.VehicleDocumentation;AvailableAndNewlyDocumentedEcus"),
    DOCUMENTED_BUT_NOT_AVAILABLE_ECUS("PostMain.Documentation.VehicleDocumentation;DocumentedButNotAvailableEcus"),

    /**
     * The last constant ends with a semicolon, so a new constant goes before it with a trailing
     * comma, or the semicolon must move.
     */
    PROGRAMMING_ACCESS_TYPE("ProgrammingAccessType");



    /**
     * Set once per constant by the constructor and never reassigned in this enum, so each key is
     * fixed for the life of the program.
     */
    private String value;

    AquaItems(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }

    /**
     * Prints each key on its own line in declaration order, giving a quick listing of every string
     * this enum can return.
     */
    public static void main(String[] args){
        for(AquaItem item : AquaItems.values()){
            System.out.println( item.get());
        }
    }
}
