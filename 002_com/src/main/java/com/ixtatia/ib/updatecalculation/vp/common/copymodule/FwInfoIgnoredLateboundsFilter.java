/*
 * Works out which unresolved firmware entries stay unresolved once the folder resolutions are
 * applied. A folder resolution that uses any ignored latebound file does not count. The ignored
 * latebound files of all unresolved entries are pooled by lowercase file name, and folder entries
 * sharing any such name are dropped. The folder entries that remain are then subtracted from the
 * unresolved ones. File names match regardless of case, and entries match through FwInfo equality
 * in hash sets.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * Tool for updating FwInfo collections (especially unresolved ones): filters out the ones that are connected to
 * ignored latebounds.
 */
public class FwInfoIgnoredLateboundsFilter {

    private static final IBProtocol logger = IBProtocol.getLogger(FwInfoIgnoredLateboundsFilter.class);

    /**
     * Filters the given resolved FwInfo objects against the ignored latebounds of the
     * unresolved FwInfo objects. Returns the adapted unresolved FwInfo objects, for which the ignored latebounds are
     * considered to be resolved.
     *
     * @param unresolved         Original unresolved FwInfo objects, with all their ignored latebounds
     * @param resolvedInFolders  (possibly manual) resolutions in the folders from which to copy
     * @return adapted unresolved FwInfo objects
     */
    public Collection<FwInfo> filter(Collection<FwInfo> unresolved, Collection<FwInfo> resolvedInFolders) {

        // The ignored files are pooled across every unresolved entry, so a file ignored by one
        // entry excludes a folder resolution for any entry.
        Collection<Flashfile> ignoredLatebounds = unresolved.stream()
                .map(FwInfo::getIgnoredLatebounds)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        Collection<String> lowercaseIgnoredLatebounds = extractLowercaseFilenames(ignoredLatebounds);
        logger.debug("[IGNORED-LATEBOUNDS] lowercaseIgnoredLatebounds: " + lowercaseIgnoredLatebounds);
        // For example, a folder entry with latebounds {a.bin, B.BIN} is dropped when the ignored
        // names are {b.bin}, because B.BIN is lowercased to b.bin before comparing.
        Collection<FwInfo> resolvedInFoldersFiltered = resolvedInFolders.stream()
                .filter(fwInfo -> shouldBeKept(fwInfo, lowercaseIgnoredLatebounds))
                .collect(Collectors.toSet());

        return getStillUnresolved(unresolved, resolvedInFoldersFiltered);
    }

    private Collection<String> extractLowercaseFilenames(Collection<Flashfile> files) {
        return files.stream()
                .map(Flashfile::getFlashfilenameWithExtension)
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
    }

    private boolean shouldBeKept(FwInfo fwInfo, Collection<String> ignoredLateboundNames) {
        Collection<String> lateboundNames = extractLowercaseFilenames(fwInfo.getLateboundFiles());
        // An entry with no latebound files is always kept, since an empty set is disjoint from
        // every set.
        return Collections.disjoint(lateboundNames, ignoredLateboundNames);
    }

    private Collection<FwInfo> getStillUnresolved(Collection<FwInfo> unresolved, Collection<FwInfo> resolved) {
        // Both sides are copied into hash sets, so duplicate unresolved entries collapse and the
        // order of the returned list is unspecified. An unresolved entry is removed only if an
        // equal FwInfo survived the filter.
        return Lists.newArrayList(Sets.difference(Sets.newHashSet(unresolved), Sets.newHashSet(resolved)));
    }
}
