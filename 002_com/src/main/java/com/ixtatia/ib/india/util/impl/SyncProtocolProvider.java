/*
 * Counterparts of the AsyncProtocolProvider flag reads. Each call builds a new
 * AsyncProtocolProvider and runs its read through
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread, then returns the flag value.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SyncProtocolProvider {

	boolean useEthernet(final ContainerAtom containerAtom) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncProtocolProvider().useEthernet(containerAtom));
	}

	boolean disableFlashDataKug904Split(final ContainerAtom containerAtom) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> new AsyncProtocolProvider().disableFlashDataKug904Split(containerAtom));
	}
}
