/* Stand-in for the Xentry integration frame (not available here): the user could not be authenticated. */
package com.dcx.indiaes.iframe.auth.exceptions;

public class AuthenticationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthenticationFailedException(String message) {
		super(message);
	}
}
