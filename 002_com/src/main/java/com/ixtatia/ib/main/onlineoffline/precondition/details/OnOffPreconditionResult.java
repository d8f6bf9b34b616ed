package com.ixtatia.ib.main.onlineoffline.precondition.details;

/**
 * Enum to be used to represent result of the Precondition checks. UNKNOWN is used when the online configuration
 * state is undefined.
 *
 */
public enum OnOffPreconditionResult {
	/**
	 * UNKNOWN is produced only for the online configuration; the panel shows it as a question
	 * mark.
	 */
	PASSED, FAILED, UNKNOWN;
}
