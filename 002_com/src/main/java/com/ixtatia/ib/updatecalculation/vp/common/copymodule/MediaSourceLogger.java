package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Callers cache counts per media type, then flush once; flushing empties the cache.
 */
public interface MediaSourceLogger {

	/**
	 * Associates mediaType to numberOfFlashwares in a cache.
	 * 
	 * @param mediaType
	 * @param numberOfFlashwares
	 */
	void logInCache(AquaItem mediaType, int numberOfFlashwares);

	/**
	 * Writes out the cached entries and resets the cache after this.
	 */
	void flushCacheToAqua();
}
