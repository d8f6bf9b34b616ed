package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;

/**
 * Both values are bytes. The flash limit is read once, when the class loads, and scaled as MiB: 4
 * becomes 4194304. The free-space floor is 1024³, which is 1 GiB.
 */
public final class CopyModuleSizeConstants {

	private CopyModuleSizeConstants() {
	}

	/** Maximum amount of disk space the copy module may use for the FBV. */
	public static final long MAX_DISK_USAGE_FOR_FBV = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getFlashLimitXentry() * 1024L * 1024L;

	/** This amount of disk space must be free on disk to allow copy module to be run. */
	public static final long MIN_FREE_SPACE_ON_DISK = 1073741824L;
}
