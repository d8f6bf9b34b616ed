package com.ixtatia.ib.ping;

import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Defines the definition to control ping.
 * @see PingExecutionPurpose
 */
interface IPingExecutionController {
	
	/**
	 * Runs a ping for the given purpose and returns its result; failures surface as exceptions.
	 */
	PingResult controlStartPingFor( PingExecutionPurpose scope) throws ControlFlowException, PingException;
	
}
