/*
 * Classifies a failed coding check as accepted, in analysis or unconfigured. Each constant carries
 * a message template with an %ecuName% placeholder, built by the static text helpers, together
 * with the log type to report it under.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

public enum ScnCheckErrorClassification
{
	SCN_CHECK_FAILED_ERROR_IS_ACCEPTED (getHeader() + "ACCEPTED" + getConfText() + " may have errors after coding" , AquaLogType.AquaLogCsCheckNOK_Accepted),
	SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS (getHeader() + "IN ANALYSES" + getConfText() + getInProgressText(), AquaLogType.AquaLogCsCheckNOK),
	SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION (getHeader() + "UNKNOWN and NOT ACCEPTED - it is nothing configured for the ecu=%ecuName%", AquaLogType.AquaLogCsCheckNOK)
	;
	
	public enum AquaLogType 
	{
		AquaLogCsCheckOk,
		AquaLogCsCheckNOK_Accepted,
		AquaLogCsCheckNOK,
		AquaLogUsedMaskFilter
	}

	private final String description;
	
	private final AquaLogType aquaLogType;
	
	ScnCheckErrorClassification(String description, AquaLogType aquaLogType)
	{
		this.description = description;
		this.aquaLogType = aquaLogType;
	}
	
	private static String getHeader() 
	{
		return "Check coding error is "; 
	}
	
	private static String getConfText() 
	{
		return" - it is configured for the ecu=%ecuName%"; 
	}
	
	private static String getInProgressText() 
	{
		return" - is currently (analysed) if coding errors shall be accepted or not"; 
	}
	

	/**
	 * Substitutes every %ecuName% occurrence, e.g. getDescription("X") on the unconfigured
	 * constant ends with "for the ecu=X"; ecuName must not be null, because String.replace rejects
	 * null.
	 */
	public String getDescription(String ecuName)
	{
		return description.replace("%ecuName%", ecuName);
	}


	public AquaLogType getAquaLogType()
	{
		return aquaLogType;
	}
}
