package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;

import java.util.Collection;

/**
 * Holds what the catalogue search found, and which of those entries the download could not
 * deliver.
 */
public class XusSearchResult {
  private final Collection<CatalogueEntry> searchedAndAvailableInCatalogue;
  private final Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloaded;

  /**
   * XusDownloader treats any entry on either side of the second argument as a failed pass.
   */
  public XusSearchResult(Collection<CatalogueEntry> searchedAndAvailableInCatalogue,
      Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable) {
    this.searchedAndAvailableInCatalogue = searchedAndAvailableInCatalogue;
    this.inCatalogueButNotDownloaded = inCatalogueButNotDownloadable;
  }

  /**
   * @return the set of flashfiles that have been found in the XUS catalog and that even could have been downloaded successfully
   */
  public Collection<CatalogueEntry> getSearchedAndAvailableInCatalogue() {
    return searchedAndAvailableInCatalogue;
  }

  /**
   * Get the tuple that says which of the requested flash files HAVE been found in the XUS Catalog, but that could NOT be downloaded successfully.
   * @return Tuple.get_1 = list of regular DownloadInfo and Tuple.get_2 = list of RDS DownloadInfo
   */
  public Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> getInCatalogueButNotDownloaded() {
    return inCatalogueButNotDownloaded;
  }

  @Override
  public String toString() {
    return "RdsSearchResult [searchedAndAvailableInCatalogue="
        + searchedAndAvailableInCatalogue + ", inCatalogueButNotDownloaded="
        + inCatalogueButNotDownloaded + "]";
  }
}
