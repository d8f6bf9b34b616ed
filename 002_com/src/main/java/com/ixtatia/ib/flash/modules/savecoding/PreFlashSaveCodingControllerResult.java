/*
 * Outcomes of the pre-flash save coding step, carried in each module result.
 */
package com.ixtatia.ib.flash.modules.savecoding;

public enum PreFlashSaveCodingControllerResult {
	CONTINUE,
	DEFAULT,
	PASSED,
	FAILED,
	FAILED_USER_ABORT,
}
