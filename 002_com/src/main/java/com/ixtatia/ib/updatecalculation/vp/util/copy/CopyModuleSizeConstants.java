package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;

public final class CopyModuleSizeConstants {

	/**
	 * Minimum free disk space in bytes
	 */
	public static final long MIN_FREE_SPACE_ON_DISK = 1024 * 1024 * 1024;

	/**
	 * max disk usage in bytes for the FBV, configured in MBytes by the diagnosis platform
	 */
	public static final long MAX_DISK_USAGE_FOR_FBV = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
			.getFlashLimitXentry() * 1024L * 1024L;

	private CopyModuleSizeConstants() {
	}
}
