/*
 * Lists backend error conditions as enum constants, each pairing a four-digit number with a
 * human-readable message. The source is "IbAscc" for every constant, and getCode joins it to the
 * number with an underscore, so E0002 reports "IbAscc_0002"; toString returns that same prefixed
 * code. IbBackendExceptionBuilderByDef reads code, source and message from these constants when it
 * builds an exception.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

public enum BackendErrorCodeDefinition implements IIbErrorDefinition {
	E0001("0001", "Invalid request."), 
	E0002("0002", "Exception in ASCC."),
	E0003("0003", "Parameter not set!"),
	E0004("0004", "ASCC-Service not initialized properly."),
	E0005("0005", "No valid UseCase set!"),
	E0006("0006", "No valid communication type set!"),
	E0007("0007", "Exception in ASCC"),
	E0008("0008", "ServiceResponse from ASCC is null!"),
	E0010("0010", "Writing to file not successful. Possibly the folder is not existent!"),
	E0012("0012", "ServiceRequest for ASCC is null!"),
	E0013("0013", "ServiceRequestBO for ASCC is null!"), 
	E0016("0016", "Reading from file not successful. Possibly the file is not existent!"),
	E0017("0017", "Transferring file content not successful. File seems empty."),

	E0023("0023","InDia element missing."),
	E0028("0028","Response data does not match request data."),
	E0029("0029","Vehicle does not exist in VeDoc."),
	E0030("0030","Invalid request parameter."),
	E0031("0031","Invalid response parameter."),
	E0033("0033","Could not create FinLogData from FlashwareCalculation ASCC response."),
	E0034("0034","File does not contain a response that matches request."),
	E0036("0036","ServiceResponse from ASCC is empty!"),

	// Target State
	E0037("0037","Conflicting metadata in TargetState Response: Flashable ECU is not hardware-compatible."),
	E0038("0038","Conflicting metadata in TargetState Response: Non-flashable ECU states flashing demand"),
	E0039("0039","Conflicting metadata in TargetState Response: Non-codeable ECU states coding demand"),
	E0040("0040","Conflicting metadata in TargetState Response: Faulty application flashware metadata");

	/**
	 * Holds the raw number only; callers get the prefixed form through getCode.
	 */
	private final String code;
	private final String message;

	private BackendErrorCodeDefinition(final String code, final String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String getCode() {
		// Builds the prefixed code anew on each call. Because "IbAscc_0002" has a non-blank part
		// before its last underscore, BackendErrorCodeFormatter keeps it unchanged as the code and
		// resolves "IbAscc" as its source.
		return new StringBuilder(getSource()).append("_").append(this.code).toString();
	}
	
	@Override
	public String getSource() {
		return "IbAscc";
	}
	
	@Override
	public String getBusinessCase() {
		return "default";
	}
	
	public String getMessage() {
		return this.message;
	}
	
	

	@Override
	public String toString() {
		return getCode();
	}
}
