/* Stand-in for the Xentry integration frame (not available here): the frame has no service under the asked name. */
package com.dcx.indiaes.iframe.exception;

public class ServiceNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceNotFoundException(String message) {
		super(message);
	}
}
