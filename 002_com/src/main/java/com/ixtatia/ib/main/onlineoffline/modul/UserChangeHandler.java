/*
 * Keeps a shared online / offline data model current when the user changes: each user information
 * event refreshes the user data, the online-authenticated flag and the connection data. Other
 * parts of the model, such as the online / offline data or maintenance data, are left as they are.
 * The handler has no effect until it is registered as a listener with the user information
 * service.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationEvent;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;

class UserChangeHandler implements UserInformationListener {

    private static final IBProtocol logger = IBProtocol.getLogger(UserChangeHandler.class);

    private final OnlineOfflineDataModel dataModel;

    UserChangeHandler(OnlineOfflineDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Public so it can also be called directly; it repeats the user-related steps of the module
     * context's initial model build.
     */
    public void updateDataModel() {
        logger.debug("Update data model with new user information");
        UserInformationServiceAccess uis = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);

        // -- get User Info
        UserData userData = new UserInformationServiceConvenience().getUserData(uis);
        dataModel.setUserData(userData);

        dataModel.setOnlineAuthenticated(isUserOnlineAuthenticated(uis));

        // -- get connection Data
        OnlineOfflineConnectionData connectionData = new OnlineOfflineConnectionDataService().getConnectionData();
        dataModel.setConnectionData(connectionData);
    }

    /**
     * A new resolver per call, so each refresh reads the current login state.
     */
    private boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInformationService) {
    	LoginStateResolver resolver = new LoginStateResolver(userInformationService);
        return resolver.isOnlineAuthenticated();
    }

    @Override
    public void onUserInfoChangingEvent(UserInformationEvent userInformationEvent) {
        logger.debug("UserInformationService user info changed notification received. User: "
                + userInformationEvent.getUserId());
        updateDataModel();
    }
}
