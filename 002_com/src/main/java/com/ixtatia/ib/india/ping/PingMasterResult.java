package com.ixtatia.ib.india.ping;

/**
 * Represents the overall result of a master or ping test where ECUs are involved.
 */
public enum PingMasterResult {
	/** Master successful, tests performed. */
	PASSED,
	/** Master unsuccessful, tests performed. */
	FAILED;
}
