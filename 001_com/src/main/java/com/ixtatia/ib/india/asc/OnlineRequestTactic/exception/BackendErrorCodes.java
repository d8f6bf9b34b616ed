/*
 * Enumerates fixed backend error codes. The constructor sets the source to "IB.ASCC" and the
 * business case to "default" for every constant. Each code string already carries the "IB.ASCC_"
 * prefix, and toString returns it unchanged.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

public enum BackendErrorCodes implements IIbErrorDefinition{

	IB_ASCC_0000("IB.ASCC_0000"),
	IB_ASCC_0001("IB.ASCC_0001"),
	IB_ASCC_0002("IB.ASCC_0002");


	private final String code;
	
	private final String source;

	private final String businessCase;

	private BackendErrorCodes(final String code) {
		this.source = "IB.ASCC";
		this.code = code;
		this.businessCase = "default";
	}
	@Override
	public String getCode() {
		return code;
	}
	@Override
	public String getSource() {
		return source;
	}
	@Override
	public String getBusinessCase() {
		
		return businessCase;
	}
	
	@Override
	public String toString() {
		
		return code;
	}
	
}
