/* Stand-in for the Xentry integration frame (not available here): tells the listeners that the logged-in user changed. */
package com.dcx.indiaes.service.interfaces.userinfo;

import java.util.EventObject;

public class UserInformationEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final String userId;

	public UserInformationEvent(Object source, String userId) {
		super(source);
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
