package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

/**
 * Represents the status of the reachability of the service.
 *
 */
public enum Reachability {
	/**
	 * Status of the service is unreachable.
	 */
	UNREACHABLE,

	/**
	 * Status of the service is reachable.
	 */
	REACHABLE,

	/**
	 * Status of the service is not evaluated.
	 */
	NOT_IN_USE,

}
