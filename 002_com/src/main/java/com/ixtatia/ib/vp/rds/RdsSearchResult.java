/*
 * Immutable holder pairing the catalogue entries a search found available with the responses for
 * files that are in the catalogue but were not downloaded. The constructor stores both collection
 * references as given, without copying, and the getters return those same references.
 */
package com.ixtatia.ib.vp.rds;

import java.util.Collection;

public class RdsSearchResult {
    private final Collection<CatalogueEntry> searchedAndAvailableInCatalogue;
    private final Collection<RdsDownloadResponse> inCatalogueButNotDownloaded;

    public RdsSearchResult(final Collection<CatalogueEntry> searchedAndAvailableInCatalogue,
            final Collection<RdsDownloadResponse> inCatalogueButNotDownloaded) {
        this.searchedAndAvailableInCatalogue = searchedAndAvailableInCatalogue;
        this.inCatalogueButNotDownloaded = inCatalogueButNotDownloaded;
    }

    public Collection<CatalogueEntry> getSearchedAndAvailableInCatalogue() {
        return searchedAndAvailableInCatalogue;
    }

    public Collection<RdsDownloadResponse> getInCatalogueButNotDownloaded() {
        return inCatalogueButNotDownloaded;
    }

    @Override
    public String toString() {
        return "RdsSearchResult [searchedAndAvailableInCatalogue=" + searchedAndAvailableInCatalogue
                + ", inCatalogueButNotDownloaded=" + inCatalogueButNotDownloaded + "]";
    }
}
