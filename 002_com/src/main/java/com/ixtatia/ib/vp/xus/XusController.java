/*
 * Decides which catalogue entries to download, makes room on disk for them, starts the downloads,
 * and builds the search result. startDownloadThreads first calls requestAndStartDownloads, which
 * starts the caller's stopwatch, runs cleanUpSpaceForFiles and hands the entries to the status
 * handler. The handler returns the FBV and RDS download infos that could not be downloaded.
 * filterDownloadable uses the FBV part to count the remaining main flashfiles, and that count is
 * logged through the MediaSourceLogger service. The returned XusSearchResult holds all catalogue
 * entries except ignored latebounds, together with the not-downloadable tuple.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.vp.copymodulexus.AquaLoggingConstants;
import com.ixtatia.ib.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.vp.util.copy.CopyModuleSizeConstants;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

class XusController {

  private static final IBProtocol logger = IBProtocol.getLogger(XusController.class);

  private final XusStatusRequestHandler xusStatusRequestHandler;

  /**
   * Location whose drive's usable space is measured before downloads; if it is short, fbvCleaner
   * is asked to free the needed amount.
   */
  private final File fbv;

  private final XusCopymodule.FbvCleaner fbvCleaner;

  XusController(XusStatusRequestHandler statusHandler, File fbv, XusCopymodule.FbvCleaner fbvCleaner) {
    this.xusStatusRequestHandler = statusHandler;
    this.fbv = fbv;
    this.fbvCleaner = fbvCleaner;
  }

  public XusSearchResult startDownloadThreads(Stopwatch stopwatch,
      Collection<CatalogueEntry> availableForDownload,
      Collection<Flashfile> ignoredLatebounds,
      File downloadDir)
          throws XusWebServiceException, CopyModuleException, ControlFlowException, DataAccessException {

    // Must run first: it frees space and starts the downloads, and returns the handler's
    // not-downloadable FBV infos (first) and RDS infos (second).
    Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable =
        requestAndStartDownloads(stopwatch, availableForDownload, downloadDir);

    Collection<CatalogueEntry> downloadable =
        filterDownloadable(availableForDownload, inCatalogueButNotDownloadable);
  
    
    // The count covers main flashfiles not named among FBV failures; with 5 entries, 4 of them
    // main and 1 of those failed in FBV, RDS_NUMBER_OF_SW is logged as 3.
    MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
    mediaSourceLogger.logInCache(AquaLoggingConstants.RDS_NUMBER_OF_SW, countAvailableOnRds(downloadable));

    // ignored latebound flashfiles are not part of the search result
    Set<String> ignoredLowercaseLateboundNames = ignoredLatebounds.stream()
        .map(Flashfile::getFlashfilenameWithExtension)
        .map(String::toLowerCase)
        .collect(Collectors.toSet());

    // Built from all catalogue entries rather than the filtered downloadable set; an entry is
    // dropped only when its EDLS name matches an ignored latebound filename with extension,
    // ignoring case.
    Set<CatalogueEntry> availableForDownloadWithoutIgnoredLatebounds = availableForDownload.stream()
        .filter(ce -> !ignoredLowercaseLateboundNames.contains(ce.getFlashFileEdlsName().toLowerCase()))
        .collect(Collectors.toSet());

    return new XusSearchResult(availableForDownloadWithoutIgnoredLatebounds,
        inCatalogueButNotDownloadable);
  }

  /**
   * remove components not enabled or failed download
   */
  private Collection<CatalogueEntry> filterDownloadable(
      Collection<CatalogueEntry> availableInCatalogue,
      Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> inCatalogueButNotDownloadable) {

    // Nothing to filter, so a new empty list is returned without reading the tuple.
    if (availableInCatalogue.isEmpty()) {
      return Lists.newArrayList();
    }

    final Collection<DownloadInfo> unavailableFbv = inCatalogueButNotDownloadable.get_1();
    final Collection<DownloadInfoRds> unavailableRds = inCatalogueButNotDownloadable.get_2();

    // Each destination is reduced to its base name, so a path like dir/abc.zip yields abc for the
    // comparison below.
    final List<String> lowercaseUnavailableNamesFbv = unavailableFbv.stream()
        .map(rdsDownloadResponse -> FilenameUtils.getBaseName(rdsDownloadResponse.getDest()))
        .collect(Collectors.toList());

    final List<String> lowercaseUnavailableNamesRds = unavailableRds.stream()
        .map(r -> FilenameUtils.getBaseName(r.getPath()))
        .collect(Collectors.toList());

    final List<String> allUnavailable = Lists.newArrayList();

    allUnavailable.addAll(lowercaseUnavailableNamesFbv);
    allUnavailable.addAll(lowercaseUnavailableNamesRds);

    // Keeps main flashfiles only, then drops each one whose lowercased EDLS name appears among the
    // FBV base names.
    return availableInCatalogue.stream()
        .filter(CatalogueEntry::isMainFlashfile)
        .filter(ce -> !lowercaseUnavailableNamesFbv.contains(ce.getFlashFileEdlsName().toLowerCase()))
        .collect(Collectors.toList());
  }

  /**
   * Counts main flashfiles; on a collection already filtered by filterDownloadable this equals its
   * size.
   */
  private int countAvailableOnRds(final Collection<CatalogueEntry> availableInCatalogAndSearch) {
    return (int) availableInCatalogAndSearch.stream()
        .filter(CatalogueEntry::isMainFlashfile)
        .count();
  }

  private Tuple<Collection<DownloadInfo>,Collection<DownloadInfoRds>> requestAndStartDownloads(Stopwatch stopwatch,
      Collection<CatalogueEntry> availableCatalogueEntries, File downloadDir)
          throws XusWebServiceException, CopyModuleException, ControlFlowException, DataAccessException {

    // With no entries, the stopwatch, disk check and status handler are all left untouched and
    // both failure collections are empty.
    if (availableCatalogueEntries.isEmpty()) {
      return new Tuple<>(Lists.newArrayList(), Lists.newArrayList());
    }

    // Guava's Stopwatch.start throws on a running stopwatch, so an already running one is left as
    // it is and keeps accumulating time.
    if (!stopwatch.isRunning()) {
      stopwatch.start();
    }

    // Cleanup completes before the handler starts any download.
    cleanUpSpaceForFiles(availableCatalogueEntries);

    // start streaming
    Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>>
    unavailableForDownload = xusStatusRequestHandler.requestDownloadUrlsAndStartDownloads(availableCatalogueEntries, downloadDir);

    return unavailableForDownload;

  }

  private void cleanUpSpaceForFiles(Collection<CatalogueEntry> requestedForDownload) throws CopyModuleException{
    // The calculator is given 1 GiB (1024*1024*1024 = 1,073,741,824 bytes) and the FBV disk usage
    // limit; how they bound the usable space is decided inside DiskspaceCalculator.
    DiskspaceCalculator calc = new  DiskspaceCalculator(1024 * 1024 * 1024L, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);

    long usableSpaceOnDisk = calc.getUsableSpaceOnDrive(fbv);
    long neededSpaceForXusFiles = calculateNeededSpace(requestedForDownload);

    // Example: entries of 300 MB and 900 MB need 1.2 GB; with 1 GB usable, clean is called with
    // 1.2 GB, while equal values start no cleanup.
    if(usableSpaceOnDisk < neededSpaceForXusFiles) {
      logger.info(String.format("Needed space for XUS download & unzip: %s. We only have %s space left on disk --> CleanUp will be started.",
          SISizes.format(neededSpaceForXusFiles), SISizes.format(usableSpaceOnDisk)));
      fbvCleaner.clean(neededSpaceForXusFiles);
    }
  }

  /**
   * Sum of getFilesizeInBytes over every entry; 0 for an empty collection.
   */
  private long calculateNeededSpace(Collection<CatalogueEntry> catalogueEntries) {
    return catalogueEntries.stream()
        .mapToLong(CatalogueEntry::getFilesizeInBytes)
        .sum();
  }
}
