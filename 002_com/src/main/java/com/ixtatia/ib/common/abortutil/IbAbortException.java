/*
 * Control-flow exception that carries an abort cause; its message is the cause type's name, such
 * as "InternalError".
 */
package com.ixtatia.ib.common.abortutil;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class IbAbortException extends ControlFlowException {

	private static final long serialVersionUID = 1L;
	private final IIbAbortCause abortCause;
	
	public IbAbortException(final IIbAbortCause abortCause) {
		// A null cause fails here, because its type is read before the field is set.
		super(abortCause.getAbortReasonType().name());
		this.abortCause = abortCause;
	}
	
	public IIbAbortCause getAbortCause() {
		return abortCause;
	}

}
