/*
 * Loads the current user's maintenance messages from the backend, writes read-flag changes back,
 * and hands out UI helpers from the global business layer service. getMaintenanceDataList runs the
 * GetMaintenance use case for the user id taken from the global service. It turns the caught
 * backend, user-info and unsupported-operation failures into an empty list. saveMaintenanceData
 * compares each message's read flag with the model's initial read state. Only for changed messages
 * does it store a read message or remove an unread one, through the backend business layer
 * service. Each service is looked up from the ServiceRegistry singleton on every call, with
 * nothing cached.
 */
package com.ixtatia.ib.domain.backend.maintenance;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.GetMaintenance;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// CHECKSTYLE:OFF
/**
 * Data service for accessing maintenance data.
 */
// CHECKSTYLE:ON
public class MaintenanceDataService {

    private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceDataService.class);

    /**
     * Executes the use case to load the maintenance data list.
     *
     * @return The list with the maintenance information.
     */
    // CHECKSTYLE:OFF
    public List<MaintenanceInformation> getMaintenanceDataList() {
        List<MaintenanceInformation> data;
        try {
            // Any of the three caught exception types ends the load; other runtime exceptions pass
            // on to the caller.
            MaintenanceResponse response = executeBackendUsecase();

            data = response.getMaintenanceData();
        } catch (IbBackendException | UnsupportedOperationException | UserInformationException e) {
            logger.warn(e.getLocalizedMessage(), e);
            // Collections.emptyList is immutable, so callers get an empty list they must not add
            // to; for example, a failed user-id lookup yields size zero and the caller sees no
            // messages.
            data = Collections.emptyList();
        }
        return data;
    }

    /**
     * Executes the backend use-case.
     *
     * @return The response object.
     * @throws UserInformationException
     *             Thrown if an user info error occurs.
     * @throws IbBackendException
     *             Thrown if an backend error occurs.
     */
    private MaintenanceResponse executeBackendUsecase() throws UserInformationException, IbBackendException {
        String userId = getGlobalBlService().getUserInformationServiceAccess().getId();
        // A new use case object is built for each load, bound to the user id read just before it.
        final GetMaintenance backendUsecase = new GetMaintenance(userId);
        return backendUsecase.execute();
    }

    /**
     * Saves the given maintenance data.
     *
     * @param maintenanceDataModel The data to save.
     */
    public void saveMaintenanceData(final MaintenanceDataModel maintenanceDataModel) {
        Map<String, Boolean> initialReadState = maintenanceDataModel.getInitialReadState();
        List<MaintenanceInformation> maintenanceData = maintenanceDataModel.getMaintenanceData();
        for (MaintenanceInformation data : maintenanceData) {
            String ident = data.getMaintenanceId();
            // Only messages whose read flag changed since loading are sent; for example, initially
            // false and now true means a save, while an unchanged flag costs no backend call.
            if (shouldBeHandled(initialReadState, data)) {
                try {
                    // The user id is read from the registry's UserInformationServiceAccess once
                    // per changed message, not through the global business layer service used when
                    // loading.
                    String userId = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class).getId();
                    if (data.isRead()) {
                        // A message now marked read is stored; one set back to unread has its
                        // stored entry removed under the same user id and maintenance id.
                        getAsccBlService().saveMaintenanceData(data, userId, ident);
                    } else {
                        getAsccBlService().removeMaintenanceMessage(userId, ident);
                    }
                } catch (BackendException e) {
                    // A failure is logged and the loop goes on, so one failed message does not
                    // stop the others from being handled.
                    logger.warn("Couldn't get user id because of: " + e.getMessage()
                            + ". Read flag of maintenance data will not be stored.", e);
                } catch (UserInformationException e) {
                    logger.warn("Couldn't get user id because of: " + e.getMessage()
                            + ". User information not available.", e);
                }
            }
        }
    }

    // true if the read flag differs from the initially loaded one
    boolean shouldBeHandled(Map<String, Boolean> initialReadState, MaintenanceInformation data) {
        // A message missing from the initial state is never handled; it is only logged.
        if (initialReadState.containsKey(data.getMaintenanceId())) {
            // The Boolean from the map is unboxed here, so this compares flag values, not object
            // identity.
            if (initialReadState.get(data.getMaintenanceId()) != data.isRead()) {
                return true;
            }
        } else {
            logger.warn("inconsistent maintenance massage read state");
        }
        return false;
    }
    // CHECKSTYLE:ON

    /**
     * Returns the component factory.
     *
     * @return The component factory.
     */
    public ComponentFactory getComponentFactory() {
        return getGlobalBlService().getComponentFactory();
    }

    /**
     * Returns the text block mapper.
     *
     * @return The text block mapper.
     */
    public ITextBlockMapper getTextBlockMapper() {
        return getGlobalBlService().getTextBlockMapper();
    }

    private BackendBusinessLayerService getAsccBlService() {
        // Resolved through the global service on every call.
        return getGlobalBlService().getBackendBlService();
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
