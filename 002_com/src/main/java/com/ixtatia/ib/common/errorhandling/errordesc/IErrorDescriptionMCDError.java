package com.ixtatia.ib.common.errorhandling.errordesc;

/**
 * Codes and severity use 0 for "not filled", so a genuine value of 0 cannot be told apart from a
 * missing one.
 */
public interface IErrorDescriptionMCDError {

	/**
	 * MCD code.<br>
	 * values should always be 0 or greater<br>
	 * 0 indicates: not filled
	 */
	int getMCDCode();

	/**
	 * MCD code description.<br>
	 * can be empty
	 */
	String getMCDCodeDescription();

	/**
	 * MCD severity.<br>
	 * values should always be 0 or greater<br>
	 * 0 indicates: not filled
	 */
	int getMCDSeverity();

	/**
	 * MCD vendor code.<br>
	 * values should always be 0 or greater<br>
	 * 0 indicates: not filled
	 */
	int getMCDVendorCode();

	/**
	 * MCD vendor code description.<br>
	 * can be empty
	 */
	String getMCDVendorCodeDescription();

}
