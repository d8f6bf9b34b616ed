/*
 * Looks up MediaSourceLogger once from the service registry at construction and forwards flush
 * calls to it.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceLogger;

class CopyFlashFilesSPContext {

	private final MediaSourceLogger mService;

	public CopyFlashFilesSPContext() {
		mService = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
	}

	void flushCacheToAqua() {
		mService.flushCacheToAqua();
	}
}
