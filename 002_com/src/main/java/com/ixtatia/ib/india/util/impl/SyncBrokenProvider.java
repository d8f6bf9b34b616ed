/*
 * Blocking wrappers around AsyncBrokenProvider. Each method passes its arguments to the matching
 * async method through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread with
 * IndiaException.class, and returns what that call yields.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SyncBrokenProvider {

	/**
	 * Both methods share this one async provider for the lifetime of the object.
	 */
	private final AsyncBrokenProvider asyncBrokenProvider = new AsyncBrokenProvider();

	ContainerAtom findBrokenAtom(ContainerAtom container, String brokenBaseUri)
			throws IndiaException, ControlFlowException {

		var brokenItem = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> asyncBrokenProvider.findBrokenAtom(container, brokenBaseUri),
				IndiaException.class);

		return brokenItem;
	}

	IndiaException handleBrokenAtom(ContainerAtom brokenAtom, DataAccessException originException)
			throws IndiaException, ControlFlowException {

		// The IndiaException is returned to the caller rather than thrown, so the caller decides
		// whether to throw it.
		var indiaException = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> asyncBrokenProvider.handleBrokenAtom(brokenAtom, originException),
				IndiaException.class);

		return indiaException;
	}
	
}
