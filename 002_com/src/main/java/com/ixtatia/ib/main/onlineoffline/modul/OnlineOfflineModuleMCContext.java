/*
 * Gathers everything the online / offline module needs at start. It keeps the view manager, the
 * online / offline data access and the maintenance service passed in. It builds the controller and
 * result handler from them, and fills a new data model by reading each data source in turn. The
 * user information service is looked up in the service registry on each call rather than kept as a
 * field, both when reading user data and when adding or removing a user change listener. A handler
 * registered here is removed later by passing the same instance to the unregister method.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.LoginStateResolver;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineRepairOrderDataService;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineSpecialConfigDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Holds the dependencies of the online / offline module and creates its
 * controllers and data model.
 */
class OnlineOfflineModuleMCContext {

private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineModuleMCContext.class);

private static final int LOGIN_STATE_RETRY_COUNT = 5;

private static final int DELAY = 1000;

private final IViewManager viewManager;

private final OnlineOfflineDataAccess dataAccess;

private final MaintenanceDataService maintenanceDataService;

OnlineOfflineModuleMCContext(IViewManager viewManager, OnlineOfflineDataAccess dataAccess,
                       MaintenanceDataService maintenanceDataService) {
    	
        this.viewManager = viewManager;
        this.dataAccess = dataAccess;
        this.maintenanceDataService = maintenanceDataService;
}

/**
 * Each controller gets its own new connection data service, while the view manager and maintenance
 * service are shared with the rest of this context.
 */
OnlineOfflineMainViewControllerMC createOnlineOfflineMainViewControllerMC(OnlineOfflineDataModel onlineOfflineDataModel) {
    return new OnlineOfflineMainViewControllerMC(viewManager, onlineOfflineDataModel,
    		new OnlineOfflineConnectionDataService(), maintenanceDataService);
}

/**
 * The handler is tied to the given controller, so the controller must be created first.
 */
OnlineOfflineEventResultHandler createOnlineOfflineEventResultHandler(OnlineOfflineMainViewControllerMC mainViewController) {
    return new OnlineOfflineEventResultHandler(viewManager, mainViewController);
}

/**
 * Fills the model step by step: user data and the online-authenticated flag from the user
 * information service, then the online / offline data, connection data, maintenance list, special
 * configuration and repair order data. An exception from any of these calls stops the build, and
 * no model is returned.
 */
OnlineOfflineDataModel createOnlineOfflineModelByDataAccess() throws ControlFlowException  {

    OnlineOfflineDataModel retDataModel = new OnlineOfflineDataModel();
    
    UserInformationServiceAccess uis = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    
    // -- get User Info
    UserData userData = new UserInformationServiceConvenience().getUserData(uis);
    retDataModel.setUserData(userData);
    
    retDataModel.setOnlineAuthenticated(isUserOnlineAuthenticated(uis));
    
    // -- get OnlineOffline Data
    OnlineOfflineData onlineOfflineData = dataAccess.readOnlineOfflineData();
    retDataModel.setOnlineOfflineData(onlineOfflineData);

    // -- get connection Data
    OnlineOfflineConnectionData connectionData = new OnlineOfflineConnectionDataService().getConnectionData();
    retDataModel.setConnectionData(connectionData);

    // -- get Maintenance Data
    List<BackendResponseData.MaintenanceResponse.MaintenanceInformation> maintenanceDataList = maintenanceDataService.getMaintenanceDataList();
    retDataModel.getMaintenanceDataModel().setMaintenanceData(maintenanceDataList);

    OnlineOfflineSpecialConfigData configData = new OnlineOfflineSpecialConfigDataService().getConfigData(dataAccess);
    retDataModel.setSpecialConfigData(configData);

    // Process settings are not read from any source; the model starts with a newly created
    // instance.
    OnlineOfflineProcessSettingsData processSettingsData = new OnlineOfflineProcessSettingsData();
    retDataModel.setProcessSettingsData(processSettingsData);

    OnlineOfflineRepairOrderData repairOrderData = new OnlineOfflineRepairOrderDataService().getRepairOrderData(dataAccess);
    retDataModel.setRepairOrderData(repairOrderData);

    return retDataModel;
}

/**
 * Asks a new LoginStateResolver for the flag on each call, so the value reflects the service state
 * at that moment.
 */
private boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInformationService) {
	LoginStateResolver resolver = new LoginStateResolver(userInformationService);
    return resolver.isOnlineAuthenticated();
}

/**
 * The handler then receives the service's user change notifications until the same instance is
 * unregistered.
 */
public void registerUserInfoServiceListener(UserChangeHandler userChangeHandler) {
    UserInformationServiceAccess userInfoServiceAccess = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    logger.debug("Register listener to UIS");
    userInfoServiceAccess.registerListener(userChangeHandler);
}

public void unregisterUserInfoServiceListener(UserChangeHandler userChangeHandler) {
    UserInformationServiceAccess userInfoServiceAccess = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    logger.debug("Unregister listener from UIS");
    userInfoServiceAccess.unregisterListener(userChangeHandler);
}

}
