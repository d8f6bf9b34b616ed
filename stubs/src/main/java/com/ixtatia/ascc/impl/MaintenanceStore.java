/* Replacement for the ASCC client library (served by no registry): keeps each user's marks on maintenance messages he has seen, each until it expires. */
package com.ixtatia.ascc.impl;

import com.ixtatia.ascc.client.IMaintenance;
import com.ixtatia.ascc.client.IMaintenanceSeen;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public class MaintenanceStore implements IMaintenance {

	private static final class Seen implements IMaintenanceSeen {
		private final Instant expiry;

		private Seen(Instant expiry) {
			this.expiry = expiry;
		}
	}

	private final Map<String, Map<String, Seen>> seenByUser = new HashMap<>();

	@Override
	public synchronized Map<String, IMaintenanceSeen> getAllSeenMaintenance(String userId) {
		Map<String, Seen> seen = seenByUser.getOrDefault(userId, new HashMap<>());
		Instant now = Instant.now();
		seen.values().removeIf(s -> s.expiry != null && s.expiry.isBefore(now));
		return new HashMap<>(seen);
	}

	@Override
	public synchronized void markMaintenanceSeen(String userId, Instant expiry, String[] messageIds) {
		Map<String, Seen> seen = seenByUser.computeIfAbsent(userId, u -> new HashMap<>());
		for (String messageId : messageIds) {
			seen.put(messageId, new Seen(expiry));
		}
	}

	@Override
	public synchronized void markMaintenanceNotSeen(String userId, String[] messageIds) {
		Map<String, Seen> seen = seenByUser.get(userId);
		if (seen != null) {
			for (String messageId : messageIds) {
				seen.remove(messageId);
			}
		}
	}
}
