/*
 * Merges the file-size maps of several FwInfos into one new map; when two share a file name, the
 * size from the later FwInfo wins.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Utility class for FwInfo
 */
final class FwInfos {

    private FwInfos() {
    }

    public static Map<String, Long> createFileSizeMap(Iterable<FwInfo> fwInfosToCopy) {
        Map<String, Long> map = Maps.newHashMap();
        for (FwInfo fwInfo : fwInfosToCopy) {
            map.putAll(fwInfo.getFilesizesOfFilesToCopy());
        }

        return map;
    }
}
