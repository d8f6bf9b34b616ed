package com.ixtatia.ib.vp.copymodulexus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.rds.AquaReport;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * Cache the log messages for the used {@link AquaItem}, so we do not
 * log the same for each different fwa we handle, e.g. SOP
 *
 */
public class MediaSourceAquaLogger implements MediaSourceLogger {

    /**
     * Logs only the per-item totals; the detail lines go to the AQUA report instead.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(MediaSourceAquaLogger.class);

    /**
     * ArrayListMultimap keeps every (item, count) pair, so putting the same pair twice adds it to
     * the sum twice.
     */
    private final Multimap<AquaItem, Integer> mediaTypes = ArrayListMultimap.create();

    @Override
    public void logInCache(final AquaItem mediaType, final int numberOfFlashwares) {
        this.mediaTypes.put(mediaType, numberOfFlashwares);
    }

    @Override
    public void flushCacheToAqua() {
        for (final AquaItem key : this.mediaTypes.keySet()) {
            // Sums all counts cached for one item, e.g. 3 and 5 give 8.
            final int numbers = this.mediaTypes.get(key).stream().mapToInt(Integer::intValue).sum();
            logger.debug(String.format("'NumberOf' AQUA logging: %s - %s", key, numbers));
            AquaReport.logUsedMediaSource(key, numbers);
        }
        // Clearing after the loop means a second flush without new entries reports nothing.
        this.mediaTypes.clear();
    }
}
