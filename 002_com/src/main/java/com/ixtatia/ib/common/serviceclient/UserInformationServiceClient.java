/*
 * Answers user information queries by forwarding each call to the user information business layer
 * service, which it obtains on every call from the global business layer service registered in
 * ServiceRegistry. It keeps no state of its own.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.UserData;

/**
 * Service client for user info data
 */
public class UserInformationServiceClient implements IUserInformationServiceClient {

    @Override
    public boolean isUserOnlineAuthenticated() {
        return getUserInformationBlService().isUserOnlineAuthenticated();
    }

    @Override
    public UserData getUserData() {
        return getUserInformationBlService().getUserData();
    }

    private IUserInformationBlService getUserInformationBlService() {
        return getGlobalBlService().getUserInformationBlService();
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
