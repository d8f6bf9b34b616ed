/*
 * Defines the maintenance-data use case. It fetches the user's maintenance notifications directly
 * from the online client and wraps them in a service response with total state 0. It then drops
 * entries whose type or status is missing, and marks as read every entry whose id the persistence
 * service has already stored for the user. Stored ids that no longer appear in the current
 * response are deleted from persistence. The request data supplies the user id for the fetch, the
 * read flags and the cleanup.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IBaseConvenience;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceStatusType;
import com.ixtatia.ascc.xmlBind.asservice.EnumMaintenanceType;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceInformationType;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceRequestBO;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceResponseBO;
import com.ixtatia.ascc.xmlBind.asservice.MaintenanceResponseInnerType;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.response.MaintenanceResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Definition class implementation for {@link Usecase#MAINTENANCE_DATA} usecase.
 */
public final class MaintenanceDefinition
        extends BaseUsecaseDescription<MaintenanceRequestBO, MaintenanceResponseBO, MaintenanceResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceDefinition.class);

    private static final Usecase usecase = Usecase.MAINTENANCE_DATA;

    /**
     * The user id from here is used three times: for the fetch, for loading stored message ids,
     * and for deleting obsolete ids.
     */
    private final BackendRequestData.MaintenanceRequestData requestData;

    private final Persistence persistence;

    /**
     * Initializes a new Definition object for usecase
     * {@link Usecase#MAINTENANCE_DATA}.
     * 
     * @param requestData
     *            current request data
     * @param persistence
     *            persistence service
     */
    public MaintenanceDefinition(final BackendRequestData.MaintenanceRequestData requestData, Persistence persistence) {
        super(usecase, requestData);
        this.requestData = requestData;
        this.persistence = persistence;
    }

    @Override
    public MaintenanceRequestBO createRqBusinessObject() {
        return new MaintenanceRequestBO();
    }

    @Override
    public ServiceResponse<MaintenanceResponseBO> executeServiceCallOnline(
            ServiceRequest<? extends IServiceFunction> asccRequest, IAsccOnline asccOnline) throws BackendException {
        // The passed asccRequest is not read; the data comes from the convenience API, keyed only
        // by the user id.
        String userId = this.requestData.getUserId();
        logger.debug("User requesting MaintenanceData: " + userId);
        try {
            IBaseConvenience baseConvenience = asccOnline.getBaseConvenience();
            MaintenanceResponseBO maintenanceResponseBO = baseConvenience.getMaintenanceData(false, userId);
            ServiceResponse<MaintenanceResponseBO> serviceResponse = new ServiceResponse<>();
            serviceResponse.setServiceResponseBO(maintenanceResponseBO);
            // State 0 is set by hand because the response is built locally rather than returned by
            // a generic service call.
            ResponseState responseState = new ResponseState();
            responseState.setState(0);
            serviceResponse.setTotalState(responseState);
            return serviceResponse;
        } catch (AsccException e) {
            // The service-layer exception becomes a BackendException carrying this use case, so
            // callers only deal with backend exceptions.
            throw AsccLayerExceptionBuilder.byThrowable(usecase, e).build();
        }
    }

    @Override
    public MaintenanceResponseImpl transferResponseData(ServiceResponse<MaintenanceResponseBO> asccSideResponse) {
        // If the response has no notifications, this empty response is returned, and no read flags
        // are set and no stored ids are cleaned up.
        MaintenanceResponseImpl response = new MaintenanceResponseImpl();
        MaintenanceResponseInnerType maintenanceNotifications = asccSideResponse.getServiceResponseBO()
                .getMaintenanceNotifications();
        if (maintenanceNotifications != null) {
            List<MaintenanceInformationType> maintenanceInformation = maintenanceNotifications
                    .getMaintenanceInformation();
            // Filtering comes before the response is built, so invalid entries never reach the
            // read-flag or cleanup steps.
            removeInvalidMaintenanceInfos(maintenanceInformation);
            response = new MaintenanceResponseImpl(maintenanceInformation);
            // Read flags are set on the converted response objects, not on the raw service
            // objects.
            setIsReadFlagOfMaintenanceData(this.requestData.getUserId(), response.getMaintenanceData());
        }
        logger.debug(String.format("MaintenanceResponse transferred from ASCC: %s.", response));
        return response;
    }

    /**
     * Removes entries in place from the given list, so that list must be mutable. An entry is
     * dropped when its type or status is null or not in the full set of enum constants.
     */
    static void removeInvalidMaintenanceInfos(List<MaintenanceInformationType> maintenanceInformations) {
        Set<EnumMaintenanceType> maintenanceTypes = EnumSet.allOf(EnumMaintenanceType.class);
        Set<EnumMaintenanceStatusType> maintenanceStatuss = EnumSet.allOf(EnumMaintenanceStatusType.class);

        // Iterating from the end keeps removal by index correct. For example, with three entries
        // where index 1 is invalid, remove(1) shifts only index 2, which has already been visited,
        // and i=0 is still checked.
        for (int i = maintenanceInformations.size() - 1; i >= 0; i--) {
            MaintenanceInformationType m = maintenanceInformations.get(i);

            boolean isInvalidType = m.getType() == null || !maintenanceTypes.contains(m.getType());
            boolean isInvalidStatusType = m.getMaintenanceStatus() == null
                    || !maintenanceStatuss.contains(m.getMaintenanceStatus());

            if (isInvalidType || isInvalidStatusType) {
                logger.error("Found MaintenanceInformationType with invalid metadata! Object will be ignored. Type: '"
                        + m.getType() + "', StatusType: '" + m.getMaintenanceStatus() + "'");
                // The int argument selects List.remove(int index), not remove(Object).
                maintenanceInformations.remove(i);
            }
        }
    }

    /**
     * Loads the ids the user has already seen and flags matching entries as read. For example,
     * with stored {a, b} and response ids {b, c}, only b is marked read. If loading the ids
     * throws, the exception is logged at debug level, no flags are set, and the cleanup is
     * skipped.
     */
    private void setIsReadFlagOfMaintenanceData(String userId,
            List<BackendResponseData.MaintenanceResponse.MaintenanceInformation> maintenanceDataList) {
        try {
            Set<String> storedMessages = persistence.getMaintenanceMessageIds(userId);
            logger.info("Setting maintenance data that was already read.");
            for (BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceData : maintenanceDataList) {
                String maintenanceID = maintenanceData.getMaintenanceId();
                if (storedMessages.contains(maintenanceID)) {
                    maintenanceData.setRead(true);
                }
            }
            // Cleanup runs only after the stored ids loaded successfully, because it needs that
            // set.
            cleanUpMaintenanceMessages(storedMessages, maintenanceDataList);
        } catch (BackendException e) {
            logger.debug(String.format("Could not set read flag of each maintenance data for user id %s.", userId), e);
        }
    }

    /**
     * Deletes stored ids that are absent from the current response. For stored {a, b} and response
     * ids {b, c}, only a is removed.
     */
    private void cleanUpMaintenanceMessages(Set<String> storedMessageIds,
            List<BackendResponseData.MaintenanceResponse.MaintenanceInformation> maintenanceDataList) {
        logger.debug("Clean up maintenance messages that have been stored, but are no longer relevant");
        // messages that have been stored, but are no longer relevant (means
        // that they are not part of the actual response)
        Collection<String> obsoleteMessageIds = storedMessageIds.stream().filter(daoKey -> {
            for (BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceInformation : maintenanceDataList) {
                if (maintenanceInformation.getMaintenanceId().equals(daoKey)) {
                    return false; // not obsolete
                }
            }
            return true; // obsolete
        }).collect(Collectors.toList());
        String userId = this.requestData.getUserId();
        for (String obsoleteMessageId : obsoleteMessageIds) {
            logger.info("remove not longer relevant maintenance message with id: " + obsoleteMessageId);
            // Each removal is wrapped on its own, so one failing id is logged and the remaining
            // ids are still processed.
            try {
                persistence.removeMaintenanceMessage(userId, obsoleteMessageId);
            } catch (BackendException e) {
                logger.debug(String.format(
                        "Could not clean up maintenance messages that have been stored, but are no longer relevant (means that they are not part of the actual response for obsolete message id %s and user id %s.",
                        obsoleteMessageId, userId), e);
            }
        }
    }
}
