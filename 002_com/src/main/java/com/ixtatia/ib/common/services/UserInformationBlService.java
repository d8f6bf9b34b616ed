/*
 * Answers questions about the user for the business layer. On each call it looks up
 * GlobalBusinessLayerService in ServiceRegistry and takes its UserInformationServiceAccess. It
 * then hands that object to a new LoginStateResolver or UserInformationServiceConvenience, or
 * calls refresh on it. No state is kept between calls, so every call uses whichever access object
 * the registry yields at that moment.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

class UserInformationBlService implements IUserInformationBlService {

    @Override
    public boolean isUserOnlineAuthenticated() {
        return new LoginStateResolver(getUserInformationServiceAccess()).isOnlineAuthenticated();
    }

    @Override
    public UserData getUserData() {
        return new UserInformationServiceConvenience().getUserData(getUserInformationServiceAccess());
    }

    @Override
    public boolean hasUserRole(UserData userData, UserRoleName userRoleName) {
        // Unlike the other methods, this one does not fetch the access object and passes on only
        // the caller's UserData and role name.
        return new UserInformationServiceConvenience().hasUserRole(userData, userRoleName);
    }

    private UserInformationServiceAccess getUserInformationServiceAccess() {
        return getGlobalBlService().getUserInformationServiceAccess();
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    @Override
    public void refresh() throws UserInformationException, AuthenticationFailedException {
        getUserInformationServiceAccess().refresh();
    }
}
