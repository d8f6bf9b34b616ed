/*
 * Module outcome; only PASS is recorded as a successful task result.
 */
package com.ixtatia.ib.main.modules.cbafterentireprocess;

public enum CbAfterEntireProcessModuleResult {

	PASS,
	FAIL;

}
