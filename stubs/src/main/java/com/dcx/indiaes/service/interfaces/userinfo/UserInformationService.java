/* Stand-in for the Xentry integration frame (not available here): the logged-in user's data, roles and companies. */
package com.dcx.indiaes.service.interfaces.userinfo;

import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.XentryService;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.List;

public interface UserInformationService extends XentryService {

	String getId();

	String getName();

	String getFirstName();

	String getTelNo();

	String getFaxNo();

	String getEMail();

	String getUserData() throws UserInformationException, AuthenticationFailedException;

	List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException;

	boolean isUserInRole(String roleName) throws UserInformationException;

	boolean isUserLoggedIn() throws UserInformationException;

	boolean isOnlineAuhtenticated();

	boolean isOfflineAuhtenticated();

	void register(UserInformationListener listener);

	void unregister(UserInformationListener listener);

	void refresh() throws UserInformationException, AuthenticationFailedException;
}
