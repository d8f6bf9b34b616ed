/*
 * Creates the tidy-up shutdown hook by building a fresh context on each call and picking the
 * parallel or sequential hook class by a flag. The private constructor blocks instances, so only
 * the static create method is used.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.flash.util.FlashTidyUpShutdownHookContext;
import com.ixtatia.ib.flash.util.FlashTidyUpShutdownHookContextBuilder;
import com.ixtatia.ib.flash.util.FlashTidyUpShutdownHookParallel;
import com.ixtatia.ib.flash.util.FlashTidyUpShutdownHookSequential;

final class FlashTidyUpShutdownHookFactory {

	private FlashTidyUpShutdownHookFactory() {
	}

	/**
	 * Both branches receive the same kind of newly built context, so the flag decides only which
	 * implementation wraps it.
	 */
	static IShutdownHook create(boolean isParallelMode) {
		final FlashTidyUpShutdownHookContext flashTidyUpShutdownHookContext = new FlashTidyUpShutdownHookContextBuilder()
				.build();

		final IShutdownHook shutdownHook;
		if (isParallelMode) {
			shutdownHook = new FlashTidyUpShutdownHookParallel(flashTidyUpShutdownHookContext);
		} else {
			shutdownHook = new FlashTidyUpShutdownHookSequential(flashTidyUpShutdownHookContext);
		}
		return shutdownHook;
	}

}
