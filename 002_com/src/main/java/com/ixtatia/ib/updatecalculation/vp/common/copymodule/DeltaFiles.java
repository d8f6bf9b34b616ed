/*
 * Stateless helpers over collections of FwInfo: one gathers the distinct delta data of a batch,
 * the other picks the flash file extension for it.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * An enum with no constants cannot be instantiated, so it serves only as a holder for static
 * methods.
 */
public enum DeltaFiles {
    ;

    /**
     * Null entries and entries without delta data are skipped; the set drops duplicates by
     * DeltaData.equals and guarantees no order.
     */
    public static Collection<DeltaData> convertToDeltaData(Collection<FwInfo> stillUnresolved) {
        return stillUnresolved.stream()
            .filter(Objects::nonNull)
            .map(FwInfo::getDeltaData)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .collect(Collectors.toSet());
        
    }
    
    /**
     * Only the first element decides; an empty input yields CFF.
     */
    public static FlashfileExtension getDeltafileExtension(Iterable<FwInfo> unresolved) {
        Iterator<FwInfo> iterator = unresolved.iterator();
        if (iterator.hasNext()) {
            return iterator.next().getExtension();
        } else {
            return FlashfileExtension.CFF; // fallback
        }
    }

}
