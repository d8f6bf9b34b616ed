/*
 * Holds the two flash service clients and passes them on. getFlashManager reads the manager
 * through the flash service client. buildModuleContext wraps both clients, with the callback fixed
 * to CB_PROGRAMMING_RESET_AFTER_PROGRAMMING, into a new PostFlashCbSingleResetModuleContext.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.manager.FlashManager;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashSingleResetEcuModuleContext {

	private final IFlashServiceClient flashServiceClient;
	private final IFlashEcuServiceClient flashEcuServiceClient;

	public PostFlashSingleResetEcuModuleContext(final IFlashServiceClient flashServiceClient, final IFlashEcuServiceClient flashEcuServiceClient) {
		this.flashServiceClient = flashServiceClient;
		this.flashEcuServiceClient = flashEcuServiceClient;
	}
	
	/**
	 * Delegates on every call rather than caching, so it returns whatever the flash service client
	 * returns at that moment.
	 */
	public FlashManager getFlashManager() {
		return flashServiceClient.getFlashManager();
	}

	/**
	 * Each call creates a new context object. The callback constant is hard-wired, so a different
	 * reset callback needs another method.
	 */
	public PostFlashCbSingleResetModuleContext buildModuleContext() {
		return new PostFlashCbSingleResetModuleContext(flashServiceClient, flashEcuServiceClient, IsLocalCallbacks.CB_PROGRAMMING_RESET_AFTER_PROGRAMMING);
	}
}
