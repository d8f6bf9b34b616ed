/*
 * Sums byte sizes for file names looked up case-insensitively in a map that is copied at
 * construction.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Maps;

import java.util.Map;

class SizeCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(SizeCalculator.class);

    private final Map<String, Long> filesizes;

    SizeCalculator(Map<String, Long> filesizes) {
        // If two keys differ only in case, the one met later in iteration wins.
        this.filesizes = lowercaseKeys(filesizes);
    }

    private Map<String, Long> lowercaseKeys(Map<String, Long> filesizes) {
        Map<String, Long> lowercaseKeyMap = Maps.newHashMap();
        for (Map.Entry<String, Long> entry : filesizes.entrySet()) {
            lowercaseKeyMap.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        return lowercaseKeyMap;
    }

    /**
     * @param files A list with all files.
     * @return The sum of the size of all files in bytes.
     */
    long getSizesForFilenames(Iterable<String> files) {

        long size = 0;
        for (String file : files) {
            // Unknown names add nothing and log a warning, e.g. sizes {"A.bin":10} and names
            // ["a.BIN","x"] give 10.
            Long filesize = filesizes.get(file.toLowerCase());
            if (filesize != null) {
                size += filesize;
            }
            else {
                logger.warn("Unknown filesize in file: " + file);
            }
        }
        return size;
    }
}
