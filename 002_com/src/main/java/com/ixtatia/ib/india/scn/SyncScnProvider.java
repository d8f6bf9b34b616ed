/*
 * Gives blocking, synchronous counterparts of the AsyncScnProvider readers. Each method creates a
 * new AsyncScnProvider, hands the call to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread
 * and returns its result. IndiaHelperScnSync creates a fresh instance of this class for each of
 * its static calls, so no state is kept between calls.
 */
package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class SyncScnProvider {
	int loadScnDiffFlagShowDeep(SimpleInternalFolder deltaShowFolder) throws IndiaException, ControlFlowException {
		// This is the only method that passes an exception class to ThreadUtil and declares
		// IndiaException, even though the wrapped reader catches IndiaException itself.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncScnProvider().loadScnDiffFlagShowDeep(deltaShowFolder), IndiaException.class);
	}

	boolean loadScnDiffShowNotTranslated(SimpleInternalFolder deltaShowFolder) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncScnProvider().loadScnDiffShowNotTranslated(deltaShowFolder));
	}

	boolean loadScnDiffDeltaShowBinary(SimpleInternalFolder deltaShowFolder) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncScnProvider().loadScnDiffDeltaShowBinary(deltaShowFolder));
	}

	List<String> loadHiddenFragments(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting)
			throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncScnProvider().loadHiddenFragments(deltaShowFolder, cFolder, isSofting));
	}

	List<String> loadVcdDeepFolder(SimpleInternalFolder deltaShowFolder, Class<?> cFolder, boolean isSofting)
			throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncScnProvider().loadVcdDeepFolder(deltaShowFolder, cFolder, isSofting));
	}
}
