/*
 * Looks up the MediaSourceLogger service from the registry when constructed and forwards
 * flushCacheToAqua to it, visible within the package only.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.common.copymodule.MediaSourceLogger;

public class CopyFlashFilesSPContext {

    private final MediaSourceLogger mService = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);

    void flushCacheToAqua() {
        mService.flushCacheToAqua();
    }
}
