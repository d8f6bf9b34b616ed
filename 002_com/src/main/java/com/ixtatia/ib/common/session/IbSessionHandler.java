/*
 * Keeps the active sessions in one static list ordered by creation, so the first entry is the
 * initial session and the last is the current one. Sessions are appended on creation and removed
 * by identity or all at once; lookups return the last entry, either as an Optional or by throwing
 * IbSessionException when the list is empty. The list and the worker queue logging flag are plain
 * static fields with no locking.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Optional;

public final class IbSessionHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(IbSessionHandler.class);
	private static final String ERROR_ID1 = "IbSession is null! This is not neccessarily an error, if the tactic was called outside of IB process.";
	private static final String ERROR_ID2 = "Url is null!";

	/**
	 * Insertion order gives meaning: getFirst is the initial session and getLast is the most
	 * recently added.
	 */
	private static final LinkedList<IbSession> sessions = Lists.newLinkedList();
	/**
	 * Only stored and returned here; its default is false.
	 */
	private static boolean isWorkerQueueLoggingActivated;

	/**
	 * Lists URL fragments that map to the current session; a URL containing any of them resolves
	 * to the last session.
	 */
	private enum IbUrl {
		CENTRALPARTS("Central%20Parts");
		private final String url;

		private IbUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		};
	}

	private IbSessionHandler() {

	}

	/**
	 * Logs the sessions present before the addition, then appends, so the newest session becomes
	 * the one getSessionInstance returns.
	 */
	public static void putActiveSessionInstance(IbSession ibSession) {
		logAvailableSessions();
		String message = "Adding IbSession with timestamp: " + getSessionTimestamp(ibSession);
		logger.debug(message);
		sessions.addLast(ibSession);
	}

	public static int getNumberOfActiveSessions() {
		return sessions.size();
	}

	public static boolean isSessionAvailable() {
		return !sessions.isEmpty();
	}

	public static boolean hasMultipleIbSessions() {
		if (getNumberOfActiveSessions() > 1) {
			return true;
		}
		return false;
	}

	/**
	 * If a null was added as the first entry, this returns an empty Optional instead of throwing.
	 */
	public static Optional<IbSession> getInitialIbSession() {
		return isSessionAvailable() ? Optional.ofNullable(sessions.getFirst()) : Optional.empty();
	}

	/**
	 * Unlike getOptionalSessionInstance, an empty list is reported as a checked exception.
	 */
	public static IbSession getSessionInstance() throws IbSessionException {
		boolean isSessionAvailable = isSessionAvailable();
		if (!isSessionAvailable) {
			throw new IbSessionException(ERROR_ID1);
		}

		return sessions.getLast();
	}

	public static Optional<IbSession> getOptionalSessionInstance() {
		return isSessionAvailable() ? Optional.ofNullable(sessions.getLast()) : Optional.empty();
	}

	/**
	 * A null URL is logged and gives an empty result; a URL containing "Central%20Parts" returns
	 * the latest session, and any other URL gives empty.
	 */
	public static Optional<IbSession> getOptionalSessionInstanceByUrl(String url) {
		if (url == null) {
			logger.error(ERROR_ID2);
			return Optional.empty();
		}

		for (IbUrl ibUrl : IbUrl.values()) {
			if (url.contains(ibUrl.getUrl())) {
				return getOptionalSessionInstance();
			}
		}
		return Optional.empty();
	}

	/**
	 * Removes only the first matching entry, so a session added twice stays listed once; removing
	 * an absent session leaves the list unchanged.
	 */
	public static void removeActiveSessionInstance(IbSession session) {
		logAvailableSessions();
		String message = "Removing IbSession with timestamp: " + getSessionTimestamp(session);
		logger.debug(message);
		sessions.remove(session);
	}

	public static void removeAllSessionInstances() {
		logAvailableSessions();
		sessions.clear();
	}

	public static boolean isWorkerQueueLoggingActivated() {
		return isWorkerQueueLoggingActivated;
	}

	public static void setWorkerQueueLoggingActivated(boolean isLoggingActivated) {
		IbSessionHandler.isWorkerQueueLoggingActivated = isLoggingActivated;
	}

	/**
	 * True when any registered session has not finished initializing; false for an empty list.
	 */
	public static boolean isAnySessionInitInProgress() {
		return sessions.stream().anyMatch(ibSession -> !ibSession.isInitialized());
	}

	/**
	 * Gathers each session's creation timestamp, or "null" for a null entry, and logs them in list
	 * order at debug level.
	 */
	private static void logAvailableSessions() {
		Deque<String> timestamps = Lists.newLinkedList();
		if (!sessions.isEmpty()) {
			for (IbSession session : sessions) {
				timestamps.add(getSessionTimestamp(session));
			}
		}

		logger.debug("Available sessions: " + timestamps);
	}

	private static String getSessionTimestamp(IbSession ibSession) {
		return (ibSession != null) ? ibSession.getTimestampOfSessionCreation() : "null";
	}
}
