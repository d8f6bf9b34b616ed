package com.ixtatia.ib.vp.copymodulerds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.rds.AquaReport;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * Keeps all different logging types in memory before they are logged to AQUA. Numbers collected
 * for the same type are summed up when the cache is flushed.
 */
public class MediaSourceAquaLogger implements MediaSourceLogger {

    /** Reference to the IBProtocol for the module */
    private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);

    /**
     * Collects items for logging
     */
    private final Multimap<AquaItem, Integer> mediaTypes = ArrayListMultimap.create();

    @Override
    public void logInCache(AquaItem mediaType, int numberOfFlashwares) {
        // Only stores the count. Nothing reaches AQUA until the cache is flushed.
        mediaTypes.put(mediaType, numberOfFlashwares);
    }

    @Override
    public void flushCacheToAqua() {
        for (AquaItem key : mediaTypes.keySet()) {
            // For example, counts 2 and 3 cached for one type are reported as 5.
            final int numbers = mediaTypes.get(key).stream().mapToInt(Integer::intValue).sum();
            logger.debug(String.format("'NumberOf' AQUA logging: %s - %s", key, numbers));
            AquaReport.logUsedMediaSource(key, numbers);
        }
        // Clearing after reporting means the next flush sends only counts cached since this one.
        // Flushing an empty cache reports nothing.
        mediaTypes.clear();
    }
}
