/*
 * Buffers per-medium flashware counts in memory and reports one summed count per medium when
 * flushed. logInCache only records a value. Nothing reaches AquaReport until flushCacheToAqua
 * runs, and that call then empties the cache so the next flush starts from nothing.
 */
package com.ixtatia.ib.vp.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.rds.AquaReport;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

public class MediaSourceAquaLogger implements MediaSourceLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);
    /**
     * An ArrayListMultimap keeps every value per key, so counts 3 and 3 logged for one item sum to
     * 6, and 3 and 4 sum to 7.
     */
    private final Multimap<AquaItem, Integer> mediaTypes;

    public MediaSourceAquaLogger() {
        this.mediaTypes = ArrayListMultimap.create();
    }

    @Override
    public void logInCache(AquaItem mediaType, int numberOfFlashwares) {
        mediaTypes.put(mediaType, numberOfFlashwares);
    }

    @Override
    public void flushCacheToAqua() {
        for(AquaItem key : mediaTypes.keySet()) {
            // Sums every value recorded for this key, so a key that was only logged with 0 still
            // reports 0.
            int numbers = mediaTypes.get(key).stream().mapToInt(Integer::intValue).sum();
            logger.debug(String.format("'NumberOf' AQUA logging: %s - %s", key, numbers));
            AquaReport.logUsedMediaSource(key, numbers);
        }
        // Clearing after the loop stops a second flush from reporting the same counts again.
        mediaTypes.clear();
    }
}
