/*
 * Sums the sizes of named files using a map given at construction. Names match case-insensitively
 * because both the map keys and the looked-up names are lowercased.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.google.common.collect.Maps;

import java.util.Map;

class SizeCalculator {

    private final Map<String,Long> filesizes;

    SizeCalculator(Map<String, Long> filesizes) {
        this.filesizes = lowercaseKeys(filesizes);
    }

    private Map<String,Long> lowercaseKeys(Map<String, Long> filesizes) {
        Map<String,Long> lowercaseKeyMap = Maps.newHashMap();
        // If two keys differ only by case, the entry that comes later in the given map's iteration
        // order wins.
        for(Map.Entry<String, Long> entry : filesizes.entrySet()) {
            lowercaseKeyMap.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        return lowercaseKeyMap;
    }

    long getSizesForFilenames(Iterable<String> files) {
        long size = 0;
        for(String file : files) {
            Long filesize = this.filesizes.get(file.toLowerCase());
            // Unknown names add nothing and are only logged. For example, {"A.bin"=10} with files
            // ["a.BIN", "x"] gives 10.
            if(filesize != null) {
                size = size + filesize;
            }
            else {
                CopyProgressTracker.logger.warn("Unknown filesize in file: " + file);
            }
        }
        return size;
    }
}
