/* Stand-in for the Xentry integration frame (not available here): the user cancelled the login. */
package com.dcx.indiaes.service.interfaces.login;

public class UserCancelException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserCancelException(String message) {
		super(message);
	}
}
