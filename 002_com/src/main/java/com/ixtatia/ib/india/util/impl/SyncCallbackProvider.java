/*
 * Answers whether a callback tree is overridden for an ECU path. It computes the full set of
 * overridden tree ids with a new AsyncCallbackProvider, runs that through
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread with DataAccessException.class, and then
 * tests membership.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

class SyncCallbackProvider {
	private static final IBProtocol logger = IBProtocol.getLogger(SyncCallbackProvider.class);

	boolean isCallbackOverridden(IndiaFilepathProvider ecuPath, String callbackId)
			throws ControlFlowException, DataAccessException {
		// The whole set is recomputed on every call, and nothing is cached.
		Set<String> overiddenTreeIds = getOverriddenTreeIds(ecuPath);

		// The callback id is matched as an exact, case-sensitive string against the tree ids.
		boolean isOverriden = overiddenTreeIds.contains(callbackId);

		logger.debug("treeId= " + callbackId + " check overridden value=" + isOverriden);

		return isOverriden;
	}

	Set<String> getOverriddenTreeIds(IndiaFilepathProvider ecuFilepathProvider)
			throws ControlFlowException, DataAccessException {
		return ThreadUtil
				.ensureOnWorkerThreadAndBlockingCurrentThread(
						() -> new AsyncCallbackProvider().calculateTreeIds(ecuFilepathProvider),
						DataAccessException.class);
	}
}
