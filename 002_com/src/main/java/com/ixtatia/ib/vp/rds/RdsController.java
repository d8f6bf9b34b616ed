/*
 * Runs one RDS download round. It frees disk space on the FBV drive if needed, asks the status
 * request handler for download URLs and to start the downloads, then splits the catalogue entries
 * into downloadable and not downloadable. It logs the number of downloadable main flash files to
 * the MediaSourceLogger taken from the ServiceRegistry. It returns the entries without the ignored
 * latebounds, together with the responses that could not be downloaded. Progress and download
 * listeners are passed straight through to the same handler.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.vp.copymodulerds.AquaLoggingConstants;
import com.ixtatia.ib.vp.copymodulerds.copy.RdsCopymodule;
import com.ixtatia.ib.vp.copymodulerds.utils.SISizes;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.util.copy.CopyModuleSizeConstants;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Controls the whole RDS interaction containing interfaces like requesting the RDS status and starting the file
 * downloads.
 */
class RdsController {

  private static final IBProtocol logger = IBProtocol.getLogger(RdsController.class);

  private final RdsStatusRequestHandler rdsStatusRequestHandler;
  private final File fbv;
  private final RdsCopymodule.FbvCleaner fbvCleaner;

  RdsController(RdsStatusRequestHandler statusHandler, File fbv, RdsCopymodule.FbvCleaner fbvCleaner) {
    this.rdsStatusRequestHandler = statusHandler;
    this.fbv = fbv;
    this.fbvCleaner = fbvCleaner;
  }

  /**
   * Searches all given {@link CatalogueEntry catalog entries} on RDS and starts the downloads for all available files.
   *
   * @param stopwatch
   *          started before the downloads are requested, if it is not running yet.
   * @param availableForDownload
   *          all CatalogueEntries that should be searched for on RDS and downloaded, if available.
   * @param ignoredLatebounds
   *          latebounds that are left out of the returned catalogue entries.
   *
   * @return an {@link RdsSearchResult} containing the catalogue entries without the ignored latebounds and the files
   *         that are not downloadable.
   */
  public RdsSearchResult searchAndStartDownloadThreads(Stopwatch stopwatch, Collection<CatalogueEntry> availableForDownload, Collection<Flashfile> ignoredLatebounds)
      throws RdsWebServiceException, RdsAbortException, CopyModuleException, ControlFlowException, DataAccessException {
    // This call must come first, because its list of responses without a download URL is the input
    // to filterDownloadable. By the time it returns, the handler has already been asked to request
    // URLs and start downloads for the entries.
    Collection<RdsDownloadResponse> inCatalogueButNotDownloadable = requestAndStartDownloads(stopwatch, availableForDownload, ignoredLatebounds);
    Collection<CatalogueEntry> downloadable = filterDownloadable(availableForDownload, inCatalogueButNotDownloadable);

    MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
    // The count covers only main flash files that are not listed as unavailable.
    mediaSourceLogger.logInCache(AquaLoggingConstants.RDS_NUMBER_OF_SW, countAvailableOnRds(downloadable));
    Set<String> ignoredLowercaseLateboundNames =
        ignoredLatebounds.stream().map(Flashfile::getFlashfilenameWithExtension).map(String::toLowerCase).collect(Collectors.toSet());

    // Names are compared in lower case, so "A.ZIP" in the ignored list drops an entry named
    // "a.zip". The result still includes entries that were unavailable on RDS; those are reported
    // separately in the second argument. Collecting into a set also merges entries that
    // CatalogueEntry equality treats as the same.
    Set<CatalogueEntry> availableForDownloadWithoutIgnoredLatebounds = availableForDownload.stream().filter(
        catalogueEntry -> !ignoredLowercaseLateboundNames.contains(catalogueEntry.getFlashFileEdlsName().toLowerCase())).collect(Collectors.toSet());
    return new RdsSearchResult(availableForDownloadWithoutIgnoredLatebounds, inCatalogueButNotDownloadable);
  }

  private Collection<CatalogueEntry> filterDownloadable(Collection<CatalogueEntry> availableInCatalogue, Collection<RdsDownloadResponse> unavailableFiles) {
    if (availableInCatalogue.isEmpty()) {
      return Lists.newArrayList();
    }
    // Keeps only main flash files whose lower-case name is not among the unavailable responses, so
    // entries that are not main flash files are dropped even when they are available.
    List<String> lowercaseUnavailableNames = unavailableFiles.stream().map(rdsDownloadResponse -> rdsDownloadResponse.getFilename().toLowerCase())
        .collect(Collectors.toList());
    return availableInCatalogue.stream().filter(CatalogueEntry::isMainFlashfile)
        .filter( ce -> !lowercaseUnavailableNames.contains(ce.getFlashFileEdlsName().toLowerCase())).collect(Collectors.toList());
  }

  private int countAvailableOnRds(Collection<CatalogueEntry> availableInCatalogAndSearch)  {
    return (int) availableInCatalogAndSearch.stream().filter(CatalogueEntry::isMainFlashfile).count();
  }

  private Collection<RdsDownloadResponse> requestAndStartDownloads(Stopwatch stopwatch, Collection<CatalogueEntry> requestForDownload, Collection<Flashfile> ignoredLatebounds)
      throws RdsWebServiceException, RdsAbortException, CopyModuleException, ControlFlowException, DataAccessException {

    // An empty request returns before the stopwatch is started or any disk cleanup runs.
    if (requestForDownload.isEmpty()) {
      return Lists.newArrayList();
    }

    // Guava's Stopwatch.start throws IllegalStateException when the stopwatch is already running,
    // so this check lets callers pass in a stopwatch that is still running.
    if(!stopwatch.isRunning()) {
      stopwatch.start();
    }

    // Cleanup runs before the URLs are requested, so space is freed before any download starts.
    cleanUpSpaceForFiles(requestForDownload);

    Collection<RdsDownloadResponse> unavailableForDownload =
        rdsStatusRequestHandler.requestDownloadUrlsAndStartDownloads(requestForDownload, ignoredLatebounds);

    logger.info(String.format("RDS provided the URLs for all available ZIP files. Unavailable URLs for download: %d", unavailableForDownload.size()));

    return unavailableForDownload;
  }

  private void cleanUpSpaceForFiles(Collection<CatalogueEntry> requestForDownload) throws CopyModuleException {
    DiskspaceCalculator calc = new DiskspaceCalculator(1073741824L, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
    long usableSpaceOnDisk = calc.getUsableSpaceOnDrive(fbv);
    long neededSpaceForRdsFiles = calculateNeededSpace(requestForDownload);

    // The cleaner is asked for the full needed amount, not the shortfall: with 5 GB usable and 7
    // GB needed, it receives 7 GB. No cleanup runs when usable space equals or exceeds the need.
    if (usableSpaceOnDisk < neededSpaceForRdsFiles) {
      logger.info(
          String.format("Needed space for RDS download & unzip: %s. We only have %s space left on disk --> CleanUp will be started.", SISizes.format(neededSpaceForRdsFiles), SISizes.format((usableSpaceOnDisk))));
      fbvCleaner.clean(neededSpaceForRdsFiles);
    }
  }

  private long calculateNeededSpace(Collection<CatalogueEntry> catalogueEntries) {
    // Each entry needs room for both its zip and the unpacked file; for example, a 300 MB file
    // with a 100 MB zip adds 400 MB.
    return catalogueEntries.stream().mapToLong(ce -> ce.getFilesize() + ce.getZipFilesize()).sum();
  }

  public void addAkamaiToRdsProgressListener(RdsProgressListener rdsProgressListener) {
    // A null listener is ignored rather than passed to the handler.
    if (rdsProgressListener != null) {
      rdsStatusRequestHandler.addProgressListener(rdsProgressListener);
    }
  }

  public void addAvailableDownloadListener(DownloadListener listener) {
    if (listener != null) {
      rdsStatusRequestHandler.addAvailableDownloadListener(listener);
    }
  }
}
