/*
 * Error definitions, each pairing a short code with a default message. getCode prefixes the code
 * with the shared source, so PRECONDITION yields "IbIndia_0001", and toString returns that
 * composed code. Every constant shares the same source and business case.
 */
package com.ixtatia.ib.india.exception;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IndiaErrorCodeDefinition implements IIbErrorDefinition {
	DEFAULT("default", "Unkonwn error."), 
	PRECONDITION("0001", "Precondition check failed."), 
	ATOMNOTFOUND("0002", "Atom not found.");
	
	private final static String SOURCE = "IbIndia";
	private final static String BUSINESSCASE = "default";

	private final String code;
	private final String message;
	
	private IndiaErrorCodeDefinition(final String code, final String message) {
		this.code = code;
		this.message = message;
	}
	@Override
	public String getCode() {
		return new StringBuilder(this.getSource()).append("_").append(code).toString();
	}

	@Override
	public String getSource() {
		return SOURCE;
	}

	@Override
	public String getBusinessCase() {
		return BUSINESSCASE;
	}

	public String getMessage() {
		return message;
	}
	
	@Override
	public String toString() {
		return getCode();
	}
}
