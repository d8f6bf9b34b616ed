/* Stand-in for the Xentry integration frame (not available here): is told when the logged-in user changes. */
package com.dcx.indiaes.service.interfaces.userinfo;

public interface UserInformationListener {

	void onUserInfoChangingEvent(UserInformationEvent event);
}
