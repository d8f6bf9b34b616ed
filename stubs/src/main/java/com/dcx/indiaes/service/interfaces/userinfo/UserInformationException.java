/* Stand-in for the Xentry integration frame (not available here): the user information could not be read for a user. */
package com.dcx.indiaes.service.interfaces.userinfo;

public class UserInformationException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String userId;

	public UserInformationException(String userId, String message) {
		super(message);
		this.userId = userId;
	}

	@Override
	public String getMessage() {
		return "User '" + userId + "': " + super.getMessage();
	}
}
