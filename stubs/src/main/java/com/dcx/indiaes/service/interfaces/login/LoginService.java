/* Stand-in for the Xentry integration frame (not available here): the frame's login dialogs. */
package com.dcx.indiaes.service.interfaces.login;

import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.XentryService;

public interface LoginService extends XentryService {

	void doLogin() throws AuthenticationFailedException, UserCancelException;

	void handleBrowserLoginRedirection(String redirection, boolean withMfa);

	void doLogout();
}
