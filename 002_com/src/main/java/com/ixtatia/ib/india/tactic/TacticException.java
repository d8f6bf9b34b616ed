package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

/**
* Exception raised when the execution of a sub-tactic causes an exception.
*
*/
@SuppressWarnings("javadoc")
public class TacticException extends Exception {

	private static final long serialVersionUID = 1L;

    public TacticException() {}

	public TacticException(Exception e) {
		super(e);
	}

    public TacticException(ExceptionEvent ee) {
        // Only the event's exception is kept as the cause; the event itself is not retained.
        super(ee.getException());
    }
}
