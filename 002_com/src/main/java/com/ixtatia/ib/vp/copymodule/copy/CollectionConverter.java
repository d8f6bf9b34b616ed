package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.vp.rds.CatalogueEntry;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;

/**
 * From a collection of catalogue entries a map is created where the key is the name and the value the md5 sum.
 * Enum approach is utilized to create an utility class.
 */
@SuppressWarnings({"PMD.OnlyOneReturn", "PMD.AvoidDuplicateLiterals"})
public enum CollectionConverter {
    // No constants are declared; the enum only serves as a non-instantiable holder for static
    // helpers.
    ;

    /**
     * Converts a {@link Collection} with class {@link CatalogueEntry} into a {@link Multimap}
     * <p>
     * The flash file edls name is used as key in lower case.
     * The flash file hash is used as value in lower case.
     *
     * @param catalogueEntries {@link Collection} of type {@link CatalogueEntry} to be converted
     * @return transformed {@link Multimap}
     */
    static Multimap<String, String> convertToMultimap(Collection<CatalogueEntry> catalogueEntries) {
        // HashMultimap keeps several hashes per name but stores a repeated name-hash pair once.
        final Multimap<String, String> md5Map = HashMultimap.create();
        // Both sides are lowercased so comparisons ignore case; a null name or hash throws
        // NullPointerException.
        catalogueEntries.forEach(e -> md5Map.put(e.getFlashFileEdlsName().toLowerCase(), e.getFlashFileHashValue().toLowerCase()));
        return md5Map;
    }
}
