package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;

/** Disk size limits used by the copy module. */
public final class CopyModuleSizeConstants {

    // One decimal gigabyte (10^9 bytes).
    public static final long MIN_FREE_SPACE_ON_DISK = 1000000000L;

    /**
     * Set once at class load from the platform flash limit, e.g. a limit of 500 gives 500,000,000
     * bytes.
     */
    public static final long MAX_DISK_USAGE_FOR_FBV;

    private CopyModuleSizeConstants() {

    }

    static {
        // The configured flash limit is given in decimal megabytes.
        MAX_DISK_USAGE_FOR_FBV = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getFlashLimitXentry()
            * 1000L * 1000L;
    }

}
