/*
 * Hands an IndiaHelperAsync lookup to ThreadUtil to run on the worker thread while the caller
 * waits, and lets IndiaException through to the caller; isDesignTime asks a new SyncTimeProvider
 * directly.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Static facade for callers off the India worker thread: each call runs its India lookup on the
 * worker thread and blocks the caller until it is done.
 */
public final class IndiaHelperSync {

	private IndiaHelperSync() {
		/* Don't instantiate this class. It's a utility class. */
	}

	public static String getValueFromStringEnabled(ContainerAtom containerAtom, String propertyName)
			throws IndiaException, ControlFlowException {
		// The IndiaException class is handed to ThreadUtil together with the task, matching the
		// exception this method declares.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> IndiaHelperAsync.getValueFromStringEnabled(containerAtom, propertyName), IndiaException.class);
	}

	/**
	 * True when the current user is an author tester (formerly called design time).
	 */
	public static boolean isDesignTime() {
		return new SyncTimeProvider().isDesignTime();
	}
}
