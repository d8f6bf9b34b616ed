/* Replacement for the maker's diagnosis exceptions library (served by no registry): an ECU behind a gateway could not be reached. */
package com.ixtatia.exception;

import com.teradyne.ds.gradex.exception.CommunicationException;

public class Asam3dODXBadGatewayException extends CommunicationException {

	private static final long serialVersionUID = 1L;

	public Asam3dODXBadGatewayException(String message) {
		super(message);
	}
}
