/*
 * Declares a two-step contract: counts are cached per medium with logInCache and then reported
 * together by flushCacheToAqua.
 */
package com.ixtatia.ib.vp.copymodule;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public interface MediaSourceLogger {

    void logInCache(AquaItem mediaType, int numberOfFlashwares);

    void flushCacheToAqua();
}
