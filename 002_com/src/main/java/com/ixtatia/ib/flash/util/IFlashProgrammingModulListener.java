package com.ixtatia.ib.flash.util;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Callback for the end of flash programming. An abort arrives as a ControlFlowException through
 * its own method.
 */
public interface IFlashProgrammingModulListener {
	
	/**
	 * Is called when the flash programming finished.
	 */
	void flashProgrammingModulFinished();
	/**
	 * Is called if a flash programming failed with an exception.
	 * @param e the exception that failed
	 */
	void flashProgrammingModulException(Exception e);
	
	/**
	 * Is called when an {@link ControlFlowException} occurs.
	 * @param abortException the abort exception
	 */
	void flashProgrammingModulAborted(ControlFlowException abortException);
}
