/* Stand-in for the Xentry integration frame (not available here): the user information service the frame hands out. The user is the one
 * logged in to the workstation (Java's user.name), authenticated offline, and online where the workstation says it signed in online (the
 * system property frame.user.onlineAuthenticated=true; not signed in online if it is not set), with no companies. Its roles are the
 * ones the workstation grants it: the comma-separated names of the system property frame.user.roles (none if it is not set). */
package com.dcx.indiaes.iframe;

import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class WorkstationUserInformation implements UserInformationService {

	private final String userId = System.getProperty("user.name");

	private final List<UserInformationListener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public String getId() {
		return userId;
	}

	@Override
	public String getName() {
		return userId;
	}

	@Override
	public String getFirstName() {
		return "";
	}

	@Override
	public String getTelNo() {
		return "";
	}

	@Override
	public String getFaxNo() {
		return "";
	}

	@Override
	public String getEMail() {
		return "";
	}

	@Override
	public String getUserData() {
		return userId;
	}

	@Override
	public List<CompanyInfo> getCompanyInfo() {
		return Collections.emptyList();
	}

	@Override
	public boolean isUserInRole(String roleName) {
		return Arrays.asList(System.getProperty("frame.user.roles", "").split("\\s*,\\s*")).contains(roleName);
	}

	@Override
	public boolean isUserLoggedIn() {
		return true;
	}

	@Override
	public boolean isOnlineAuhtenticated() {
		return Boolean.getBoolean("frame.user.onlineAuthenticated");
	}

	@Override
	public boolean isOfflineAuhtenticated() {
		return true;
	}

	@Override
	public void register(UserInformationListener listener) {
		listeners.add(listener);
	}

	@Override
	public void unregister(UserInformationListener listener) {
		listeners.remove(listener);
	}

	/** The workstation's user does not change while the program runs: nothing to refresh. */
	@Override
	public void refresh() {
	}
}
