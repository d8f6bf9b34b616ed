/*
 * Pairs a fixed error code with a message that may be set later; the message is null until
 * setErrorMsg is called.
 */
package com.ixtatia.ib.updatecalculation.vp.results;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * The error of a module result: its error code and the message that describes it.
 */
public class ModuleError {

	private final IIbErrorDefinition errorCode;
	private String errorMsg;

	public ModuleError(IIbErrorDefinition errorCode) {
		this.errorCode = errorCode;
	}

	public IIbErrorDefinition getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
