package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Unlike IRootSkIdReader, this offers only the string form of the SK id.
 */
public interface IBackendSkIdReader {

	/**
	 * @return the SK id read from the backend
	 */
	public String read() throws ControlFlowException, AsamAccessException;

}
