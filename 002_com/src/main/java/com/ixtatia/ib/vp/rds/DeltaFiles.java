/*
 * Static helpers over FwInfo collections: one gathers the delta data of entries that have it, the
 * other picks a flash file extension from the first entry.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.vp.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.copymodule.copy.DeltaData;
import com.ixtatia.ib.vp.copymodule.copy.FwInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * An enum without constants cannot be instantiated, so only the static methods are usable.
 */
public enum DeltaFiles {
    ;

    public static Collection<DeltaData> convertToDeltaData(Collection<FwInfo> stillUnresolved) {
        // Null entries and entries without delta data are skipped; the Set drops equal DeltaData,
        // and empty input gives an empty set.
        Set<DeltaData> deltaDatas = stillUnresolved.stream()
                .filter(Objects::nonNull)
                .map(FwInfo::getDeltaData)
                .filter(Optional::isPresent) // only those with delta file
                .map(Optional::get)
                .collect(Collectors.toSet());
        return deltaDatas;
    }

    /**
     * Uses the first element in iteration order, so for unordered collections any element may be
     * chosen; empty input yields CFF.
     */
    public static FlashfileExtension getDeltafileExtension(Iterable<FwInfo> unresolved) {
        final Iterator<FwInfo> iterator = unresolved.iterator();
        if (iterator.hasNext()){
            return iterator.next().getExtension();
        }
        return FlashfileExtension.CFF; // fallback
    }
}
