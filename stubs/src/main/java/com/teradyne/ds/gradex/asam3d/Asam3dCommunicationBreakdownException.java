/* Stand-in for the diagnosis host runtime (not available here): the communication with an ECU through the Caesar MCD-3D server runtime broke down. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.exception.CommunicationException;

public class Asam3dCommunicationBreakdownException extends CommunicationException {

	private static final long serialVersionUID = 1L;

	public Asam3dCommunicationBreakdownException(String message, Throwable cause) {
		super(message, cause);
	}
}
