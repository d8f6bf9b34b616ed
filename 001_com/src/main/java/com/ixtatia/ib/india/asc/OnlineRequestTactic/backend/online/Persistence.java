package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import java.util.Set;

public interface Persistence {
	
	/**
	 * Get maintenance info from ASCC
	 */
	Set<String> getMaintenanceMessageIds(String userId) throws IbBackendException;

	/**
	 * Called per message id for the given user.
	 */
	void removeMaintenanceMessage(String userId, String messageId) throws IbBackendException;
	
	/**
	 * Add maintenance info to ASCC
	 */
	void saveMaintenanceData(BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceData, String userId, String messageId) throws IbBackendException;
	
	/**
	 * Manager for IB-periodic tasks and, especially, our ASCC `serviceJob`s.
	 * 
	 */
	IbServiceJobManager getServiceJobManager();
	
}
