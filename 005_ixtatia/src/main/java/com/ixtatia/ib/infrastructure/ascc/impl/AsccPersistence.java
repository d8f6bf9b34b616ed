/*
 * Adapts the ASCC online client to the Persistence interface, keyed by user id. Reading, marking
 * and unmarking maintenance messages all go through the client's maintenance service, fetched
 * again on each call. Every ASCC failure is rethrown as a backend exception under the
 * MAINTENANCE_DATA use case. A ServiceJobsManager built from the same client at construction is
 * returned unchanged by getServiceJobManager.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IMaintenance;
import com.ixtatia.ascc.client.IMaintenanceSeen;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.ServiceJobsManager;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.IbServiceJobManager;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

public class AsccPersistence implements Persistence {

    private static final IBProtocol logger = IBProtocol.getLogger(AsccPersistence.class);

    private final IAsccOnline asccOnline;
    private final ServiceJobsManager serviceJobsManager;

    public AsccPersistence(IAsccOnline online) {
        asccOnline = online;
        serviceJobsManager = new ServiceJobsManager(online);
    }

    @Override
    public Set<String> getMaintenanceMessageIds(String userId) throws BackendException {
        try {
            logger.info(String.format("Get all maintenance message from local database for user id [%s].", userId));
            IMaintenance maintenanceService = asccOnline.getMaintenanceService();
            Map<String, IMaintenanceSeen> mainSeens = maintenanceService.getAllSeenMaintenance(userId);
            // The ids are the keys of the seen-maintenance map, and the set returned is that map's
            // key view, so an empty map yields an empty set.
            Set<String> messageIDs = mainSeens.keySet();
            messageIDs.forEach(messageKey -> logger.info("Stored maintenance message id: " + messageKey));
            return messageIDs;
        } catch (AsccException e) {
            throw AsccLayerExceptionBuilder.byThrowable(Usecase.MAINTENANCE_DATA, e).build();
        }
    }

    @Override
    public void removeMaintenanceMessage(String userId, String messageId) throws BackendException {
        try {
            logger.info(String.format("Try to remove maintenance message with id [%s].", messageId));
            IMaintenance maintenanceService = asccOnline.getMaintenanceService();
            // Removal means marking the single message as not seen for this user; the service
            // takes an array, so the one id is wrapped.
            maintenanceService.markMaintenanceNotSeen(userId, new String[]{messageId});
        } catch (AsccException e) {
            throw AsccLayerExceptionBuilder.byThrowable(Usecase.MAINTENANCE_DATA, e).build();
        }
    }

    @Override
    public void saveMaintenanceData(BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceData, String userId,
            String messageId) throws BackendException {
        try {
            String maintenanceId = maintenanceData.getMaintenanceId();
            logger.debug("save maintenance id=" + maintenanceId + " as read");

            // Seen-marks expire two days from now: a call at 09:30 on the 30th of a 30-day month
            // gives 09:30 on the 2nd of the next month, because Calendar rolls the date over.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 2);
            // create timestamp from date
            Timestamp toDate = new Timestamp(cal.getTime().getTime());
            Instant expDate = toDate.toInstant();
            IMaintenance maintenanceService = asccOnline.getMaintenanceService();
            // The message is stored under messageId; the maintenance id read above is only written
            // to the debug log.
            maintenanceService.markMaintenanceSeen(userId, expDate, new String[]{messageId});
        } catch (AsccException e) {
            // Unlike the other two maintenance calls, this one logs the failure at warn level
            // before rethrowing.
            logger.warn("Exception while saving maintenance user settings: " + e.getMessage(), e);
            throw AsccLayerExceptionBuilder.byThrowable(Usecase.MAINTENANCE_DATA, e).build();
        }
    }

    @Override
    public IbServiceJobManager getServiceJobManager() {
        return this.serviceJobsManager;
    }
}
