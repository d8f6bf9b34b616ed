/* Stand-in for the Xentry integration frame (not available here): the SD connect toolkit could not answer. */
package com.dcx.indiaes.service.interfaces.sdconnect;

public class SDConnectServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDConnectServiceException(String message) {
		super(message);
	}
}
