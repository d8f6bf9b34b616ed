package com.ixtatia.ib.vp.xus.reachability;

import com.ixtatia.ib.updatecalculation.vp.xus.reachability.UnreachableInformation;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Called after a failed check. A ControlFlowException thrown here is passed on unchanged by the
 * checker.
 */
public interface RdsUnreachableHandler {

	/**
	 * 
	 * @param unreachableInformation
	 *            information about the failed reachability check
	 * @throws ControlFlowException
	 */
	void process(UnreachableInformation unreachableInformation) throws ControlFlowException;

}
