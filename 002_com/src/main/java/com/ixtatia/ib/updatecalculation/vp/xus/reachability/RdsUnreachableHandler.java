package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Implementations receive the details of a failed check and may throw ControlFlowException.
 */
public interface RdsUnreachableHandler {

	/**
	 * Processes a situation, where the RDS is not reachable.
	 * 
	 * @param unreachableInformation Information about the issue.
	 * 
	 * @throws ControlFlowException
	 */
	public void process(UnreachableInformation unreachableInformation) throws ControlFlowException;

}
