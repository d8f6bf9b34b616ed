package com.ixtatia.ib.vp.copymodulerds;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Counts are cached first and sent to AQUA only on flush.
 */
public interface MediaSourceLogger {

    /**
     * Collects items for logging
     */
    void logInCache(AquaItem mediaType, int numberOfFlashwares);

    /**
     * sends data to aqua and flushes the cache map
     */
    void flushCacheToAqua();

}
