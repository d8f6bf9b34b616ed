/*
 * Gives the current user's data and online authentication state. hasUserRole checks a role against
 * whichever UserData is passed in, and refresh declares user-information and authentication
 * failures.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

public interface IUserInformationBlService {
	
    boolean isUserOnlineAuthenticated();
    UserData getUserData();
   
    boolean hasUserRole(final UserData userData, final UserRoleName userRoleName);
    /**
     * Not supported for offline authenticated user.
     * */
    void refresh()  throws UserInformationException, AuthenticationFailedException;

}
