package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.xus.AquaReport;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

/**
 * Class is not thread safe!
 */
public class MediaSourceAquaLogger implements MediaSourceLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);

    /**
     * HashMultimap keeps a set per key, so an identical count logged twice for one media type is
     * summed only once.
     */
    private final Multimap<AquaItem, Integer> mediaTypes = HashMultimap.create();

    @Override
    public void logInCache(AquaItem mediaType, int numberOfFlashwares) {
        mediaTypes.put(mediaType, numberOfFlashwares);
    }

    @Override
    public void flushCacheToAqua() {
        // log number of flashwares to aqua
        for (AquaItem key : mediaTypes.keySet()) {
            int numbers = mediaTypes.get(key).stream().mapToInt(Integer::intValue).sum();
            logger.debug(String.format("'NumberOf' AQUA logging: %s - %s", key, numbers));
            AquaReport.logUsedMediaSource(key, numbers);
        }

        // Cleared after sending, so the next flush reports only counts cached since this one.
        mediaTypes.clear();
    }
}
