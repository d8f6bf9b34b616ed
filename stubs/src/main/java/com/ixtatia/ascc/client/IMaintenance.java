/* Replacement for the ASCC client library (served by no registry): a user's marks on maintenance messages he has seen. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;

import java.time.Instant;
import java.util.Map;

public interface IMaintenance {

	/** The user's marks that have not expired, by message id. */
	Map<String, IMaintenanceSeen> getAllSeenMaintenance(String userId) throws AsccException;

	void markMaintenanceSeen(String userId, Instant expiry, String[] messageIds) throws AsccException;

	void markMaintenanceNotSeen(String userId, String[] messageIds) throws AsccException;
}
