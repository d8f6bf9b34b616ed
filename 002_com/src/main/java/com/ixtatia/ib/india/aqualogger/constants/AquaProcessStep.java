/*
 * Lists process steps as IAquaProcessStep values, each holding a string identifier returned by
 * both getId() and toString(). Identifiers are not unique: SCN_DOWNLOAD and FLASH_DOWNLOAD both
 * use "Download", and SCN_PREPARATION and VP_PREPARATION both use "Preparation". Code that
 * compares steps by identifier sees each of these pairs as one step.
 */
package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;

/**
 * Because toString() returns the identifier rather than the constant name, Enum.valueOf does not
 * round-trip. For example, valueOf("Start_VP") throws IllegalArgumentException, since that
 * constant's name is VP_START.
 */
public enum AquaProcessStep implements IAquaProcessStep {
    
	// Undefined
	UNDEFINED(""),
	InitEcuCheck("InitEcuCheck"),
	LOADING_ECU_DATA("LoadingEcuData"),
	ERROR_HANDLING("Errorhandling"),
	START_IS("Start_IS"),
	END_IS("End_IS"),
	PROTOCOL("Protocol"),
	
	//Documentation
	DOCUMENT_VEHICLEDATA("DocumentVehicleData"),
	
	PRE_ACTION_STEPS("PreActionSteps"),
	SCN_START("Start"),
	SCN_REQUESTDATA("RequestData"),
	SCN_OFFLINETIME( "OfflineTime" ),
	SCN_SOURCE("Source"),
	SCN_PREPARATION("Preparation"),
	SCN_DELTA("Delta"),
	SCN_DOWNLOAD("Download"),
	SCN_CS_CHECK("CS_CHECK"),
	SCN_DOCUMENT_CVN("DocumentCvn"),
	SCN_WRITE("WriteSCN"),
	SCN_READ_SEGMENTS("ReadSegments"),
	SCN_READ_CODING("ReadCoding"),
	SCN_RESPONSE_BACKEND("ResponseBackend"),
	FLASH_DOWNLOAD("Download"),
	VP_FLASH_REASON("FlashReason"),
	FLASH_PREPARATION("FlashPreparation"),
	FLASH_POST("PostFlash"),
	VP_PREPARATION("Preparation"),
	VP_START("Start_VP"),
	VP_RESP("Response_VP"),
	VP_HANDLE("VP_Handle"),
	VP_ECU_REQUEST("VP_EcuRequest"),
	VP_END("End_VP"),
	
	ASC_USE_CASE_DURATION("UseCaseDuration"),
	ASC_USE_CASE_ERROR("UseCaseError"),
	ASC_PROCESS_STEP_MAINTENANCE("MaintenanceMessage"),
	ASC_GETVEHICLEDATA("GetVehicleData"),
	
	//Performance Monitoring
	PERFORMANCE_PROC_DELTA("PerformProcDelta"),
	PERFORMANCE_FUNC_DELTA("PerformFuncDelta"),
	PERFORMANCE_FUNC_SUM("PerformFuncSum"),
	PERFORMANCE_PROC_SUM("PerformProcSum"),
	PERFORMANCE_CALCULATION("PerformCalculation"),	  
	
	
	LINKING_FLASHFILE("LinkingFlashfile"),
	COPYMODUL("Copymodul"),
	SECOC("SecOc"),
	GLOBALJOBRESPONSE("GlobalJobResponse"),
	ZKEREQUEST("ZkeRequest"),
	RESPONSE_DATA("ResponseData"),
	TACTIC("Tactic"),
	POST_UPDATE_REQUEST("PostUpdateRequest"),
	QUALITY_CHECK("QualityCheck"),
	
	//Redoc
	REDOC( "Redoc" ),


	UPDATE_EXECUTION( "UpdateExecution" ),
	;

	/**
	 * Identifier fixed per constant at construction and never reassigned.
	 */
	private final String id;

	/**
	 * Stores the argument as given; nothing checks that identifiers are unique.
	 */
	private AquaProcessStep( String identifier )
	{
        this.id = identifier;
    }

	/**
	 * Provides the identifier of the process step.
	 * 
	 * @return identifier of the process step
	 */
	@Override
	public String getId()
	{
	    // Returns the identifier, e.g. PERFORMANCE_FUNC_SUM.getId() gives "PerformFuncSum".
	    return this.id;
    }

	/**
	 * Returns the identifier of the process step.
	 * 
	 * @return identifier of the process step
	 */
	@Override
	public String toString()
	{
	    // Returns the same value as getId(), so string concatenation and logging show the
	    // identifier instead of the constant name.
	    return this.id;
    }
	
    
}
