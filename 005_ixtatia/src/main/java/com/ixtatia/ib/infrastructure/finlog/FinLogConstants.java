package com.ixtatia.ib.infrastructure.finlog;

/**
 *
 * Holds some constants that are specific for FINLOG handling.
 *
 */
public final class FinLogConstants {

	/**
	 * Allows to replace a literal by YES.
	 */
	public static final String VAL_YES = "YES";

	/**
	 * Allows to replace a literal by NO.
	 */
	public static final String VAL_NO = "NO";

	/**
	 * That constant is used separate the BL values from each other in the FINLOG section [ECUxx]
	 * under attribute <code>Bootloaders</code>.
	 * The '|' character must be escaped for the <code>String.split()</code> method that is using a regex.
	 */
	public static final String CONST_FW_SEPERATOR_REGEX = "\\|";

	/**
	 * Flashway value for telematics.
	 */
	public static final String CONST_FLASHWAY_TELEMATICS = "2";

	/**
	 * Prefix of all ECU sections in FINLOG.
	 */
	static final String SECTION_PREFIX_ECU = "ECU";

	/**
	 * Constructor.
	 */
	private FinLogConstants() {
	}
}
