/*
 * Static helpers that select FwInfo entries by Diogenes name, ignoring case and blank names. They
 * either strip the latebounds of the matching entries in place or gather all their latebound files
 * into one set.
 */
package com.ixtatia.ib.vp.copymodulexus.copy;

import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * An enum without constants cannot be instantiated, so it only holds the static methods.
 */
public enum FwInfoUtils {
    ;

    public static void removeLateboundsFromFwInfos(final Collection<FwInfo> fwInfos, final Collection<String> removeLateboundsInFwInfosWithTheseDiogenesNames) {
        // The names are lowercased once so they match getLowercaseDiogenesName regardless of case.
        // Blank names such as " " are dropped and never match anything.
        final Collection<String> lowercaseDiogenesNames = removeLateboundsInFwInfosWithTheseDiogenesNames.stream()
            .filter(name -> !name.isBlank())
            .map(String::toLowerCase)
            .collect(Collectors.toSet());

        // This changes the matching FwInfo objects themselves, while the collection keeps all its
        // entries.
        fwInfos.stream()
            .filter(fwi -> lowercaseDiogenesNames.contains(fwi.getLowercaseDiogenesName()))
            .forEach(FwInfo::removeLatebounds);
    }
    
    public static Collection<Flashfile> getIgnoredLateboundNames(final Collection<FwInfo> fwInfos, final Collection<String> ignoreLateboundsForTheseDiogenesNames) {
        final Collection<String> lowercaseDiogenesNames = ignoreLateboundsForTheseDiogenesNames.stream()
            .filter(name -> !name.isBlank())
            .map(String::toLowerCase)
            .collect(Collectors.toSet());
        
        // A hash set merges latebound files that several matching entries share, by Flashfile
        // equality.
        final Collection<Flashfile> lateboundFiles = Sets.newHashSet();

        fwInfos.stream()
            .filter(fwi -> lowercaseDiogenesNames.contains(fwi.getLowercaseDiogenesName()))
            .forEach(fwi -> lateboundFiles.addAll(fwi.getLateboundFiles()));
        
        return lateboundFiles;
    }

}
