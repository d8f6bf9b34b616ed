/*
 * Null-object MCD error: every numeric field reads 0, meaning "not filled", and both descriptions
 * are empty strings.
 */
package com.ixtatia.ib.common.errorhandling.errordesc;

/**
 * class does not hold any information about MCDError
 */
public class EmptyErrorDescriptionMCDError implements IErrorDescriptionMCDError {

	@Override
	public int getMCDCode() {
		return 0;
	}

	@Override
	public String getMCDCodeDescription() {
		return "";
	}

	@Override
	public int getMCDSeverity() {
		return 0;
	}

	@Override
	public int getMCDVendorCode() {
		return 0;
	}

	@Override
	public String getMCDVendorCodeDescription() {
		return "";
	}

}
