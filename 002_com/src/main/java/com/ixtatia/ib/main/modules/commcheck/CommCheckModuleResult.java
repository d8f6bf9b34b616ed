package com.ixtatia.ib.main.modules.commcheck;

/**
 * Result of checking communication
 */
public enum CommCheckModuleResult {
	/**
	 * PASSED only when the ignition check (or its skip) and the battery voltage check both
	 * succeed.
	 */
	PASSED, FAIL
}
