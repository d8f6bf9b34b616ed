package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.xus.AquaReport;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * Class is not thread safe!
 */
public class MediaSourceAquaLogger implements MediaSourceLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);

    /**
     * ArrayListMultimap keeps a list per key, so every count logged for one media type is
     * summed, identical ones included.
     */
    private final Multimap<AquaItem, Integer> mediaTypes = ArrayListMultimap.create();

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
