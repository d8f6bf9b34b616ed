/*
 * Holds what XusController.startDownloadThreads reports for one download attempt: the catalogue
 * entries searched for, and the ones listed but not downloaded. The constructor stores the
 * references it receives, and the getters return those same references.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;

import java.util.Collection;

class XusSearchResult {

    private final Collection<CatalogueEntry> searchedAndAvailableInCatalogue;
    /**
     * The first part holds DownloadInfo entries and the second DownloadInfoRds entries.
     * XusDownloader counts an attempt as successful only when both parts are empty.
     */
    private final Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloaded;

    XusSearchResult(Collection<CatalogueEntry> searchedAndAvailableInCatalogue,
                    Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable
    ) {
        this.searchedAndAvailableInCatalogue = searchedAndAvailableInCatalogue;
        this.inCatalogueButNotDownloaded = inCatalogueButNotDownloadable;
    }

    public Collection<CatalogueEntry> getSearchedAndAvailableInCatalogue() {
        return searchedAndAvailableInCatalogue;
    }

    public Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> getInCatalogueButNotDownloaded() {
        return inCatalogueButNotDownloaded;
    }

    @Override
    public String toString() {
        // The text is labelled RdsSearchResult, so searches of the logs must use that name.
        return "RdsSearchResult [searchedAndAvailableInCatalogue=" + searchedAndAvailableInCatalogue + ", inCatalogueButNotDownloaded=" + inCatalogueButNotDownloaded + "]";
    }
}
