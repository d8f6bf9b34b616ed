package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Nothing reaches AQUA until flushCacheToAqua is called; logInCache only caches.
 */
public interface MediaSourceLogger {

    /**
     * Method caches all given media types on counting number of downloaded files. Later, caches are flushed to AQUA
     * with method {@link #flushCacheToAqua}.
     *
     * @param imediaType
     *            the aquaItem which serves as key when caching to sum up the numberOfFlashwares to this call
     * @param numberOfFlashwares
     *            amount of Flashwares, to be cached for later logging to AQUA.
     */
    void logInCache(AquaItem imediaType, int numberOfFlashwares);

    /**
     * Method flushes cached list of Flashwares to be logged to AQUA and clears the cache.
     */
    void flushCacheToAqua();

}
