package com.ixtatia.ib.vp.xus.reachability;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This service should be used by clients to check whether the system is
 * reachable via RDS or not
 *
 */
public interface XusRdsReachabilityCheckerService {

	/**
	 * checks, if RDS is reachable or not
	 * 
	 * @param errorViewHandler the handler which should be called if the system is not reachable.
	 * this can be used to show the error view to customer
	 * @param aquaLoggignHandler the handler which should be called if the system is not reachable.
	 * this can be used to write information to the AQUA log
	 * @return whether the system is reachable or not
	 * @throws ControlFlowException thrown by the handlers
	 */
	public Reachability checkReachability(RdsUnreachableHandler errorViewHandler, RdsUnreachableHandler aquaLoggignHandler) throws ControlFlowException;

	/**
	 * checks whether RDS is reachable
	 * @return enum value to represent whether the system is reachable or not 
	 */
	public Reachability checkReachability();
	
}
