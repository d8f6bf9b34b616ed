package com.ixtatia.ib.common.abortutil;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * The cause is a {@link ControlFlowException} that was not wrapped by the IB.<br>
 * Typically the AbortException thrown from within atoms.<br>
 */
public class IbAbortCauseAbort implements IIbAbortCause {

	/**
	 * This is the throwable returned by getThrowable.
	 */
	private final ControlFlowException controlFlowException;

	/**
	 * A null argument is accepted here, but getThrowable then throws, because Optional.of rejects
	 * null.
	 */
	public IbAbortCauseAbort(final ControlFlowException controlFlowException) {
		super();
		this.controlFlowException = controlFlowException;
	}

	@Override
	public IbAbortCauseType getAbortReasonType() {
		return IbAbortCauseType.AbortException;
	}

	@Override
	public Optional<Throwable> getThrowable() {
		return Optional.of(controlFlowException);
	}

	/**
	 * Overriden to avoid printing the stacktrace. <br>
	 * Only the URL of the aborting atom is extracted.
	 * 
	 * @return Info to URL string
	 */
	@Override
	public String toString() {
		
		// The text falls back to the generic message when the source is not a GrAtom or its URL is
		// null.
		String info;
		if (controlFlowException instanceof AbortException) {
			final AbortException abortException = (AbortException) controlFlowException;
			info = "AbortException occured!"; //default info text
			
			final Object source = abortException.getSource();
			if (source instanceof GrAtom) {
				final GrAtom atom = (GrAtom) source;
				if (atom.getUrlString() != null) {
					info = "AbortException occured at " + atom.getUrlString(); //concat info text
				}
			}
		}
		else {
			info = "ControlFlowException occured!";
		}
		
		return info;
	}

}
