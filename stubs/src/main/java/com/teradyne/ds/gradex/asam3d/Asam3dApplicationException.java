/* Stand-in for the diagnosis host runtime (not available here): the Caesar MCD-3D server runtime reported an application error while running a service. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.exception.CommunicationException;

public class Asam3dApplicationException extends CommunicationException {

	private static final long serialVersionUID = 1L;

	public Asam3dApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
