/*
 * Error definition that returns the source and code exactly as given, with a fixed business case
 * of "default".
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class IbErrorCodesAsamCebasGlobalJobs implements IIbErrorDefinition {

	private final String code;

	private final String source;

	public IbErrorCodesAsamCebasGlobalJobs(String sourceCode, String code) {
		this.source = sourceCode;
		this.code = code;
	}

	/**
	 * Uses the same string as both source and code.
	 */
	public IbErrorCodesAsamCebasGlobalJobs(String sourceCode) {
		this(sourceCode, sourceCode);
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public String getSource() {
		return this.source;
	}

	@Override
	public String getBusinessCase() {
		return "default";
	}

  /**
   * Shows only the code, not the source.
   */
  @Override
  public String toString() {
    return this.code;
  }
}
