package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

/**
 * Implementations return one of the three Reachability states.
 */
public interface XusRdsReachabilityCheckerService {

	/**
	 * Checks if the XUS/RDS is reachable.
	 */
	public Reachability checkReachability();

}
