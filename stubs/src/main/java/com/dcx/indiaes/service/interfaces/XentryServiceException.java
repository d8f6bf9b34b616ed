/* Stand-in for the Xentry integration frame (not available here): a frame service failed to start. */
package com.dcx.indiaes.service.interfaces;

public class XentryServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public XentryServiceException(String message) {
		super(message);
	}
}
