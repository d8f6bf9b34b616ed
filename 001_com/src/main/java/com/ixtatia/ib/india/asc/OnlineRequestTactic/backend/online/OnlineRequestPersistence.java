/*
 * Implements Persistence on top of the ASCC client's maintenance service. It can read which
 * maintenance messages a user has seen, mark one message as not seen, or mark one as seen with an
 * expiry two days ahead. Each method fetches the maintenance service from the client again, and
 * each turns an AsccException into an IbBackendException tagged with
 * Usecase.DOCUMENT_AGGREGATE_INFO. One ServiceJobsManager is built from the same client in the
 * constructor and handed out unchanged. Because the interface declares IbServiceJobManager as the
 * return type, that manager has to be a subtype of it.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IMaintenance;
import com.ixtatia.ascc.client.IMaintenanceSeen;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestPersistence implements Persistence {
	
	private static final Logger logger = LogManager.getLogger(OnlineRequestPersistence.class);
	private final IAsccOnline asccOnline;
	private final ServiceJobsManager serviceJobsManager;
	
	public OnlineRequestPersistence(IAsccOnline online) {
		this.asccOnline = online;
		this.serviceJobsManager = new ServiceJobsManager(online);
	}
	
	
	/**
	 * [{@inheritDoc})
	 */
	@Override
	public Set<String> getMaintenanceMessageIds(String userId) throws IbBackendException {
		try {
			logger.info(String.format("Get all maintenance message from local database for user id [%s].", userId));
			IMaintenance maintenanceService = this.asccOnline.getMaintenanceService();
			Map<String, IMaintenanceSeen> mainSeens = maintenanceService.getAllSeenMaintenance(userId);
			// The returned ids are the keys of the map the service returned. Each id is logged
			// before the set is handed back.
			Set<String> messageIDs = mainSeens.keySet();
			messageIDs.forEach(messageKey -> logger.info(new StringBuilder("Stored maintenance message id: ").append(messageKey).toString()));
			return messageIDs;
		} catch (AsccException e) {
			throw IbBackendExceptionBuilder.byThrowable(Usecase.DOCUMENT_AGGREGATE_INFO, e).build();
		}
	}
	
	
	/**
	 * [{@inheritDoc})
	 */
	@Override
	public void removeMaintenanceMessage(String userId, String messageId) throws IbBackendException {
		try {
			logger.info(String.format("Try to remove maintenance message with id [%s].", messageId));
			IMaintenance maintenanceService = this.asccOnline.getMaintenanceService();
			// Removing a message means marking that single message as not seen for the user;
			// nothing is deleted by this call.
			maintenanceService.markMaintenanceNotSeen(userId, new String[] { messageId });
		} catch (AsccException e) {
			throw IbBackendExceptionBuilder.byThrowable(Usecase.DOCUMENT_AGGREGATE_INFO, e).build();
		}
	}

	
	/**
	 * [{@inheritDoc})
	 */
	@Override
	public void saveMaintenanceData(BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceData, String userId, String messageId) throws IbBackendException {
		try {
			// maintenanceId is used only for the log line below; the id marked as seen is the
			// messageId parameter.
			String maintenanceId = maintenanceData.getMaintenanceId();
			// save maintenance message id with fixed expiration
			logger.debug(new StringBuilder("save maintenance id=").append(maintenanceId).append(" as read").toString());
			Calendar cal = Calendar.getInstance();
			// Expiry is now plus two days in the default time zone. Adding to DAY_OF_MONTH rolls
			// over into the next month, so the 30th of a 30-day month becomes the 2nd of the
			// following month.
			cal.add(Calendar.DAY_OF_MONTH, 2);
			Timestamp toDate = new Timestamp(cal.getTime().getTime());
			// Goes through Timestamp only to reach the Instant that markMaintenanceSeen expects.
			Instant expDate = toDate.toInstant();
			IMaintenance maintenanceService = this.asccOnline.getMaintenanceService();
			maintenanceService.markMaintenanceSeen(userId, expDate, new String[] { messageId });
		} catch (AsccException e) {
			// Of the three methods, only this one logs a warning before rethrowing.
			logger.warn(new StringBuilder("Exception while saving maintenance user settings: ").append(e.getMessage()).toString(), e);
			throw IbBackendExceptionBuilder.byThrowable(Usecase.DOCUMENT_AGGREGATE_INFO, e).build();
		}
	}
	
	
	@Override
	public ServiceJobsManager getServiceJobManager() {
		// Returns the same instance on every call, the one created in the constructor.
		return this.serviceJobsManager;
	}

}
