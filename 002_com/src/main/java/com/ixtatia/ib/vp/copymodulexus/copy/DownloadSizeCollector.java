/*
 * Process-wide singleton that adds up sizes per string key in a concurrent map, with per-key and
 * grand totals, a snapshot copy and a reset.
 */
package com.ixtatia.ib.vp.copymodulexus.copy;

import com.ixtatia.fusoko.SuppressFBWarnings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadSizeCollector {
    
    private static final DownloadSizeCollector INSTANCE = new DownloadSizeCollector();
    private final Map<String, Long> sizeMap = new ConcurrentHashMap<>();
    
    private DownloadSizeCollector() {
    }

    @SuppressFBWarnings(value = "MS_EXPOSE_REP", justification = "The whole purpose of this class is to expose the implementation")
    public static DownloadSizeCollector getInstance() {
        return INSTANCE;
    }

    public void addSize(String key, long size) {
        // merge adds to any existing total, e.g. addSize("a", 100) then addSize("a", 50) leaves
        // 150 under "a".
        sizeMap.merge(key, size, Long::sum);
    }
    
    public long getTotalSizeFor(String key) {
        // Unknown keys give 0 rather than null.
        return sizeMap.getOrDefault(key, 0L);
    }
    
    public long getTotalSize() {
        return sizeMap.values().stream().mapToLong(Long::longValue).sum();
    }
    
    public Map<String, Long> getAllSizes() {
        // Returns a new map, so changes by callers don't reach the collector.
        return new ConcurrentHashMap<>(sizeMap);
    }
    
    public void reset() {
        sizeMap.clear();
    }
}
