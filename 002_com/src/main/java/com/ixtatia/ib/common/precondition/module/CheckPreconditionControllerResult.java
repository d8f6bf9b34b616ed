/*
 * Outcomes a precondition check module run can report to its caller.
 */
package com.ixtatia.ib.common.precondition.module;

public enum CheckPreconditionControllerResult {
	PASSED,
	FAILED,
	CANCEL,
	IGNORE,
	RETRY,
	ABNORMALITY
}
