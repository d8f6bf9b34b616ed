/*
 * A resource context for try-with-resources whose close throws only AsamAccessException and
 * ControlFlowException.
 */
package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface AsamAccessCustomProtocolParameterContext extends AutoCloseable {
	
	@Override
	void close() throws AsamAccessException,
			ControlFlowException;
	
}
