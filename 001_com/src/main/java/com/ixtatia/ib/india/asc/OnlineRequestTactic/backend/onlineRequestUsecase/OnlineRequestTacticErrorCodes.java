/*
 * Defines the online request tactic's error codes as enum constants, each carrying a code, a
 * source and a business case. The two-argument constructor fills the business case with "DEFAULT",
 * and toString returns only the code.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum OnlineRequestTacticErrorCodes implements IIbErrorDefinition {
	
	/**
	 * Goes through the two-argument constructor, so code, source and business case all end up as
	 * "DEFAULT".
	 */
	UNKNOWN_ERROR("DEFAULT", "DEFAULT");

	private final String code;
	private final String source;
	private final String businessCase;

	private OnlineRequestTacticErrorCodes(final String code, final String source, final String businessCase) {
		this.code = code;
		this.source = source;
		this.businessCase = businessCase;
	}
	
	private OnlineRequestTacticErrorCodes(final String code, final String source) {
		this(code, source, "DEFAULT");
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public String getBusinessCase() {
		return this.businessCase;
	}
	
	@Override
	public String toString() {
		return this.code;
	}

}
