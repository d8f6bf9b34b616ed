package com.ixtatia.ib.vp.copymodulexus;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Cache the log messages for the used {@link AquaItem}, so we do not
 * log the same with each different fwa we handle, e.g. SOP
 *
 */
public interface MediaSourceLogger {

    /**
     * Entries collect here until flushCacheToAqua reports them.
     */
    public void logInCache(final AquaItem mediaType, final int numberOfFlashwares);

    /**
     * Reports all cached entries, then empties the cache.
     */
    public void flushCacheToAqua();

}
