/*
 * Names the process steps used with the log, each constant holding the id that getId() returns
 * through the IAquaProcessStep interface. Several ids repeat across constants: "Preparation" for
 * SCN_PREPARATION and VP_PREPARATION, and "Download" for SCN_DOWNLOAD and FLASH_DOWNLOAD. The id
 * alone therefore does not tell which constant produced it.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;

@SuppressWarnings("JavaDoc")
public enum AquaProcessStep implements IAquaProcessStep{
    /**
     * UNDEFINED is the only constant whose id is empty.
     */
    UNDEFINED(""),
    InitEcuCheck ("InitEcuCheck"),
    ERROR_HANDLING ("Errorhandling"),
    START_IS ("Start_IS"),
    END_IS ("End_IS"),
    PROTOCOL ("Protocol"),
    DOCUMENT_VEHICLEDATA("DocumentVehicleData"),
    SCN_START("Start"),
    SCN_REQUESTDATA("RequestData"),
    SCN_OFFLINETIME("OfflineTime"),
    SCN_SOURCE("Source"),
    SCN_PREPARATION("Preparation"),
    SCN_DELTA("Delta"),
    SCN_DOWNLOAD("Download"),
    SCN_CS_CHECK("CS_CHECK"),
    SCN_DOCUMENT_CVN ("DocumentCvn"),
    SCN_WRITE ("WriteSCN"),
    SCN_RESPONSE_BACKEND ("ResponseBackend"),
    FLASH_DOWNLOAD ("Download"),
    VP_FLASH_REASON ("FlashReason"),
    FLASH_PREPARATION ("FlashPreparation"),
    VP_PREPARATION("Preparation"),
    VP_START ("Start_VP"),
    VP_RESP ("Response_VP"),
    VP_HANDLE ("VP_Handle"),
    VP_ECU_REQUEST ("VP_EcuRequest"),
    VP_END ("End_VP"),
    ASC_USE_CASE_DURATION("UseCaseDuration"),
    ASC_USE_CASE_ERROR("UseCaseError"),
    ASC_PROCESS_STEP_MAINTENANCE("MaintenanceMessage"),
    ASC_GETVEHICLEDATA("GetVehicleData"),
    PERFORMANCE_PROC_DELTA("PerformProcDelta"),
    PERFORMANCE_FUNC_DELTA("PerformFuncDelta"),
    PERFORMANCE_FUNC_SUM("PerformFuncSum"),
    PERFORMANCE_PROC_SUM("PerformProcSum"),
    PERFORMANCE_CALCULATION("PerformCalculation"),
    LINKING_FLASHFILE ("LinkingFlashfile"),
    COPYMODUL("Copymodul"),
    SECOC("SecOc"),
    GLOBALJOBRESPONSE("GlobalJobResponse"),
    ZKEREQUEST("ZkeRequest"),
    RESPONSE_DATA("ResponseData"),
    TACTIC("Tactic")
    ;

    /**
     * Final and set only by the constructor, so each step's id is fixed once the enum loads.
     */
    private final String id;

    AquaProcessStep(String identifier) {
        this.id = identifier;
    }

    @Override
    public String getId() {
        return id;
    }
}
