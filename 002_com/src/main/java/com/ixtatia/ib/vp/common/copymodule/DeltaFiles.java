/*
 * Static helpers that turn unresolved FwInfos into delta data and choose the extension for delta
 * files.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public enum DeltaFiles {

    ;
    /**
     * Drops null FwInfos and those without delta data. Collecting into a set merges entries that
     * are equal under DeltaData.equals. A null collection throws NullPointerException.
     */
    public static Collection<DeltaData> convertToDeltaData(Collection<FwInfo> stillUnresolved) {
        return stillUnresolved.stream().filter(Objects::nonNull).map(FwInfo::getDeltaData).filter(Optional::isPresent)
                .map(Optional::get).collect(Collectors.toSet());
    }

    /**
     * Only the first element in iteration order decides; the rest are not inspected.
     */
    public static FlashfileExtension getDeltafileExtension(Iterable<FwInfo> unresolved) {
        Iterator<FwInfo> iterator = unresolved.iterator();
        if (iterator.hasNext()) {
            return iterator.next().getExtension();
        }
        // no unresolved FwInfo given: default to CFF
        return FlashfileExtension.CFF;
    }
}
