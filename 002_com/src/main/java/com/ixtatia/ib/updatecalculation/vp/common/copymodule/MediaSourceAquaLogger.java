package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * Cached counts are only written out by flushCacheToAqua. ArrayListMultimap keeps every count, so
 * logging 3 twice for one type sums to 6.
 */
public class MediaSourceAquaLogger implements MediaSourceLogger {
	private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);

	private final Multimap<AquaItem, Integer> mediaTypes = ArrayListMultimap.create();

	@Override
	public void logInCache(final AquaItem mediaType, final int numberOfFlashwares) {
		mediaTypes.put(mediaType, numberOfFlashwares);
	}

	@Override
	public void flushCacheToAqua() {
		for (final AquaItem key : mediaTypes.keySet()) {

			final int numbers = mediaTypes.get(key).stream().mapToInt(Integer::intValue).sum();
			logger.debug(String.format("'NumberOf' AQUA logging: %s - %s", key, numbers));
		}

		// Clearing after the loop starts the next flush from an empty cache.
		mediaTypes.clear();
	}

}
