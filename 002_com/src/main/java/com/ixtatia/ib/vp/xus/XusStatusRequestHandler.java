/*
 * Drives a batch of XUS downloads from request to completion. requestDownloadUrlsAndStartDownloads
 * asks the XusWS for download IDs twice, once with FBV and once with RDS as the target. It then
 * polls each ID's state in rounds until no entry is pending, backing off on HTTP 429, reporting
 * progress to an optional presenter and sampling bandwidth. Finished RDS downloads are grouped by
 * Diogenes name and written as JSON to InDia through the CopyInformationModel. Failed downloads
 * are returned as a tuple of FBV and RDS infos. addProgressListener must be called before the
 * request method for the presenter to see the run.
 */
package com.ixtatia.ib.vp.xus;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.FlashInfoJson;
import com.ixtatia.ib.vp.common.copymodule.ID;
import com.ixtatia.ib.vp.common.copymodule.SleepBetweenRequestsCalculator;
import com.ixtatia.ib.vp.xus.service.XusStatusRequestException;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class XusStatusRequestHandler {

  private static final IBProtocol logger = IBProtocol.getLogger(XusStatusRequestHandler.class);

  /**
   * Used for the download requests, every state poll and building the InDia JSON.
   */
  private final XusWS xus;

  private final IIbAbortSupporter ibAbortSupporter;
  /**
   * Optional; null means no progress view, and every use checks for it.
   */
  private IXusDownloadProgressPresenter downloadProgressPresenter;
  /**
   * Provides the ignored latebounds for both requests and receives the per-ECU JSON.
   */
  private final CopyInformationModel copyInformationModel;

  /**
   * Handler for the communication with XUS.
   *
   * @param rds                            Instance of the XUS webservice
   * @param sleepBetweenRequestsCalculator not used
   * @param ibAbortSupporter              the abort supporter
   * @param copyInformationModel          the copy information model
   */
  XusStatusRequestHandler(XusWS rds, SleepBetweenRequestsCalculator sleepBetweenRequestsCalculator,
      final IIbAbortSupporter ibAbortSupporter, final CopyInformationModel copyInformationModel) {
    // The calculator argument is not stored; polling uses a fixed 3000 ms pause instead.
    xus = rds;
    this.ibAbortSupporter = ibAbortSupporter;
    this.copyInformationModel = copyInformationModel;
  }

  /**
   * Reference to a class that actively informs about the progress of the download.
   *
   * @param progressListener A class implementing the interface
   */
  public void addProgressListener(IXusDownloadProgressPresenter progressListener) {
    // Replaces any earlier presenter; only one is held, and passing null turns progress reporting
    // off.
    downloadProgressPresenter = progressListener;
  }

  /**
   * Handles multiple download requests with few interactions with RDS.<br>
   * <br>
   * Does the following steps for all given download requests:
   * <ol>
   * <li>Requests a download URL for all files to download from XUS server</li>
   * <li>Starts the individual file downloads from XUS server automatically</li>
   * <li>Check for each file download periodically if it is completed</li>
   * <li>Return after all file downloads are completed</li>
   * </ol>
   * <br>
   *
   * @return A tuple with the following items:
   * <ol>
   * <li>A collection of infos about the files that are not properly downloaded to FBV</li>
   * <li>A collection of infos about the files that are not properly downloaded to RDS</li>
   * </ol>
   * @throws XusWebServiceException      In case of HTTP error codes != OK, exceptions of the
   *         framework
   * @throws ControlFlowException      in case of controlled abort
   * @throws DataAccessException       in case of a data access error
   * @throws CopyModuleException       in case the JSON could not be written to InDia
   */
  public Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> requestDownloadUrlsAndStartDownloads(
      Collection<CatalogueEntry> catalogueEntries,
      File downloadDir) throws XusWebServiceException, ControlFlowException, DataAccessException, CopyModuleException {
    // showView runs before the try block while removeView is in its finally, so the view is
    // removed on every exit once the try is entered.
    if (downloadProgressPresenter != null) {
      // notify the presenter that the download is about to start
      downloadProgressPresenter.showView();
    }

    // Shared backoff for both loops and all rounds. It only grows, by 200 ms per 429, and is never
    // reset, so after three 429 responses every later poll waits 600 ms.
    long waitTimeInMilliseconds = 0;

    // The catch blocks call skip before the finally calls stop, so no KPI duration is logged when
    // a web-service error ends the batch.
    long id = Stopwatch.start("XusService", "kpiDownloadDuration");
    try {
      AquaAverageSpeedCalculator calc = new AquaAverageSpeedCalculator();
      Collection<DownloadInfo> unavailable = Lists.newArrayList();
      Collection<DownloadInfoRds> unavailableRds = Lists.newArrayList();

      // FBV downloads get the local target directory, RDS downloads do not; both exclude the
      // ignored latebounds.
      List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesFbv =
          xus.requestWithFbvAsTarget(catalogueEntries, copyInformationModel.getAllIgnoredLatebounds(), downloadDir);
      List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesRds =
          xus.requestWithRdsAsTarget(catalogueEntries, copyInformationModel.getAllIgnoredLatebounds());
      logger.debug("Received XUS responses for the requested downloads to FBV: " +
          StringUtils.removeLineBreaks(downloadFileWithRssidResponsesFbv));

      logger.debug("[JSON] Received XUS responses for the requested downloads to RDS: " +
          StringUtils.removeLineBreaks(downloadFileWithRssidResponsesRds));

      // merge all responses into one list of pending downloads
      List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> shadowQueryList = Lists.newArrayList();
      // Serves only as the pending set: entries leave it when finished or failed, and the loop
      // ends once it is empty. The for-loops below walk the original response lists, so finished
      // IDs are visited every round and answered from the cache.
      shadowQueryList.addAll(downloadFileWithRssidResponsesFbv);
      shadowQueryList.addAll(downloadFileWithRssidResponsesRds);

      // Keeps the average bandwidth from being reported more than once.
      boolean bandwidthAlreadyLogged = false;

      // Only its size is used, in the debug summary after polling.
      Set<DownloadInfo> downloadedToFbv = Sets.newHashSet();
      // Holds the RDS successes that are later turned into InDia JSON.
      Set<FlashInfoJson.ID> downloadedToXus = Sets.newHashSet();

      logger.debug("[JUPYTER] Number of DownloadID's: " + shadowQueryList.size());
      // Final states are cached so later rounds do not query XUS again for them. Each round's
      // getIfPresent counts as an access, so with 3 s rounds the 5-minute expiry is not reached
      // while polling continues.
      Cache<Long, DownloadInfo> fbvDownloadStateCache = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES)
          .build();
      Cache<Long, DownloadInfoRds> rdsDownloadStateCache = CacheBuilder.newBuilder()
          .expireAfterAccess(5, TimeUnit.MINUTES).build();
      // Each round polls every FBV ID, then every RDS ID, reports progress and usually sleeps;
      // abort is checked once, at the start of each round.
      while (!shadowQueryList.isEmpty()) {
        ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted requestDownloadUrlsAndStartDownloads");
        List<DownloadInfo> downloadInfosFbv = Lists.newArrayList();
        List<DownloadInfoRds> downloadInfosRds = Lists.newArrayList();

        for (Tuple<FileIdentifier, DownloadFileWithRssid200Response> toFbvDownloadResponse : downloadFileWithRssidResponsesFbv) {

          Long downloadid = toFbvDownloadResponse.get_2().getDownloadid();
          DownloadInfo downloadInfo = fbvDownloadStateCache.getIfPresent(downloadid);
          if (downloadInfo == null) {
            // only finished or failed downloads are cached
              downloadInfo = xus.requestDownloadStateForFbvAsTarget(downloadid);
          } else {
            logger.debug(
                String.format("[CACHE] hit: DownloadInfo for ID %d: %s", downloadid,
                    StringUtils.removeLineBreaks(downloadInfo)));
          }

          downloadInfosFbv.add(downloadInfo);

          // State 2 means finished; on later rounds the cached entry is seen again and remove
          // finds nothing.
          if (downloadInfo.getState() == 2) {
            shadowQueryList.remove(toFbvDownloadResponse);
            downloadedToFbv.add(downloadInfo);
            fbvDownloadStateCache.put(downloadid, downloadInfo);
          }
          // States 3 and 4 are failures, except code 429. A 429 means rate limiting: the entry
          // stays pending and uncached, and it is polled again next round with a longer wait.
          if (downloadInfo.getState() == 3 || downloadInfo.getState() == 4) {
            if (downloadInfo.getCode() == 429) {
              waitTimeInMilliseconds = incrementWaitTime(waitTimeInMilliseconds);
            } else {
              // Because the cached failure is seen again every round after its entry was removed,
              // this check records each failure only once.
              if (shadowQueryList.contains(toFbvDownloadResponse)) {
                unavailable.add(downloadInfo);
              }
              fbvDownloadStateCache.put(downloadid, downloadInfo);
              removeFromShadowQueryList(shadowQueryList, toFbvDownloadResponse, downloadInfo.getState());
            }
          }

          // Once any 429 has been seen, every poll is followed by the wait. For example, at 200 ms
          // a round with 10 entries adds 2 s.
          if (waitTimeInMilliseconds > 0) {
            waitUntilNextRequest(waitTimeInMilliseconds);
          }
        }

        for (Tuple<FileIdentifier, DownloadFileWithRssid200Response> toRdsDownloadRespose : downloadFileWithRssidResponsesRds) {
          Long downloadid = toRdsDownloadRespose.get_2().getDownloadid();

          logger.debug("[JSON] requesting download state for: " + toRdsDownloadRespose);

          DownloadInfoRds downloadInfo = rdsDownloadStateCache.getIfPresent(downloadid);
          if (downloadInfo == null) {
            downloadInfo = xus.requestDownloadStateForRdsAsTarget(downloadid);
          } else {
            logger.debug(
                String.format("DownloadInfo for ID %d: %s", downloadid, StringUtils.removeLineBreaks(downloadInfo)));
          }

          downloadInfosRds.add(downloadInfo);

          if (downloadInfo.getState() == 2) {
            logger.debug("[JSON] downloas state was 2 (finished).");
            shadowQueryList.remove(toRdsDownloadRespose);

            // This name later decides which InDia JSON document the file goes into.
            String diogenesName = toRdsDownloadRespose.get_1().getDiogenesName();

            // Size and path come from the RDS state; the file name and Diogenes name come from the
            // request's FileIdentifier.
            downloadedToXus.add(new FlashInfoJson.ID(downloadInfo.getFilesize(), downloadInfo.getPath(),
                toRdsDownloadRespose.get_1().getNameWithExtension(),
                diogenesName));
            rdsDownloadStateCache.put(downloadid, downloadInfo);
          }
          // The same failure and 429 handling as in the FBV loop, applied to RDS targets.
          if (downloadInfo.getState() == 3 || downloadInfo.getState() == 4) {
            if (downloadInfo.getCode() == 429) {
              waitTimeInMilliseconds = incrementWaitTime(waitTimeInMilliseconds);
            } else {
              logger.debug("[JSON] downloas state was >2 (error).");
              if (shadowQueryList.contains(toRdsDownloadRespose)) {
                unavailableRds.add(downloadInfo);
              }
              rdsDownloadStateCache.put(downloadid, downloadInfo);
              removeFromShadowQueryList(shadowQueryList, toRdsDownloadRespose, downloadInfo.getState());
            }
          }

          if (waitTimeInMilliseconds > 0) {
            waitUntilNextRequest(waitTimeInMilliseconds);
          }
        }

        // Built from this round's states for all entries, including cached finished ones, so
        // progress reflects the whole batch.
        IOverallState overallState = new OverallXusDownloadState(downloadInfosFbv, downloadInfosRds);
        sendProgressEvent(overallState);

        // The first round at 100 percent logs the average speed and skips the sleep. Every other
        // round, including a later one at 100 percent, adds a speed sample and waits 3 s.
        if (overallState.getOverallProgressNormalized() == 100 && !bandwidthAlreadyLogged) {
          AquaReport.logBandwidthToAkamai(calc.calculateMeasurementAverage());
          bandwidthAlreadyLogged = true;
        } else {

              // Samples come only from rounds below 100 percent or after the log, so the logged
              // average excludes the round that reached 100.
              calc.addMeasurement(overallState.getOverallSpeedInBytesPerSecond());
              long sleepTime = 3000;
              sleepUntilNextRequest(Duration.ofMillis(sleepTime));
        }
      }

      logger.debug(String.format("[JSON] Files downloaded to FBV: %d / Files downloaded to XUS: %d",
          downloadedToFbv.size(), downloadedToXus.size()));
      // Runs only after polling has ended, and only for RDS downloads that finished.
      writeJsonToIndia(downloadedToXus);

      // Reached even when some downloads failed; failures show only in the returned tuple.
      AquaReport.logStatusOverallOK();
      return new Tuple<>(unavailable, unavailableRds);
    } catch (XusWebServiceException e) {
      Stopwatch.skip(id);
      logger.warn("No logging of download time 'KPI_DOWNLOAD_DURATION' because an exception occurred.");
      Collection<String> fileNames = catalogueEntries.stream().map(CatalogueEntry::getFlashFileEdlsName)
          .collect(Collectors.toSet());
      throw new XusStatusRequestException(e.getMessage(), e, e.getGuessedReason(), fileNames);
    } catch (ApiException e) {
      Stopwatch.skip(id);
      logger.warn("No logging of download time 'KPI_DOWNLOAD_DURATION' because an exception occurred.");
      Collection<String> fileNames = catalogueEntries.stream().map(CatalogueEntry::getFlashFileEdlsName)
          .collect(Collectors.toSet());
      throw new XusStatusRequestException(e.getMessage(), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR, fileNames);
    } finally {
      if (downloadProgressPresenter != null) {
        downloadProgressPresenter.removeView();
      }
      Stopwatch.stop(id);
    }
  }

  /**
   * Writes one JSON document per Diogenes name. For example, IDs for names A, A and B give two
   * writes, one for A with two IDs and one for B with one ID.
   */
  private void writeJsonToIndia(Set<FlashInfoJson.ID> downloadedToXus) throws XusWebServiceException, ControlFlowException, DataAccessException, CopyModuleException {
    // group by diogenes-name of the ECU
    Set<String> dioNames = downloadedToXus.stream().map(FlashInfoJson.ID::getDiogenesName).collect(Collectors.toSet());
    for (String dioName : dioNames) {
      Set<FlashInfoJson.ID> idsForDioName = downloadedToXus.stream().filter(id -> id.getDiogenesName().equals(dioName)).collect(Collectors.toSet());

      // Keeps the error message meaningful when createXusJsonFrom throws before json is assigned.
      String json = "not initialized";
      try {
        json = new FlashInfoJson().createXusJsonFrom(idsForDioName, xus);
        logger.debug(String.format("[JSON] Writing to InDia ecu '%s' with JSON: %s", dioName, json));
        copyInformationModel.writeJsonToIndia(dioName, json);
      } catch (RuntimeException e) {
        logger.error(e.getMessage(), e);
        throw new CopyModuleException(String.format("[JSON] Could process ecu '%s' and it's JSON: %s", dioName, json),
            ID.UNKNOWN_ERROR);
      }
    }
  }

  /**
   * Linear growth with no upper limit in this code: 0, then 200, 400, 600 ms and so on.
   */
  private long incrementWaitTime(long currentWaitTimeInMilliseconds) {
    long incrementStepInMilliseconds = 200;
    currentWaitTimeInMilliseconds += incrementStepInMilliseconds;
    logger.warn(String.format(
        "Received 'Too Many Requests' (429). Incremented wait time to %d ms (added %d ms).",
        currentWaitTimeInMilliseconds, incrementStepInMilliseconds));
    return currentWaitTimeInMilliseconds;
  }

  private void waitUntilNextRequest(long waitTimeInMilliseconds) {
    try {
      // Sleeps for the full accumulated backoff after a single poll.
      Thread.sleep(waitTimeInMilliseconds);
    } catch (InterruptedException e) {
      logger.error("Thread was interrupted during sleep: " + e.getMessage(), e);
      // Restores the interrupt flag so that code further up can still see the interrupt; the wait
      // is cut short, not retried.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Presenter updates are skipped when no listener was added.
   */
  private void sendProgressEvent(IOverallState overallState) {
    if (downloadProgressPresenter != null) {
      downloadProgressPresenter.update(overallState);
    }
  }

  private void removeFromShadowQueryList(
      List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> queryList,
      Tuple<FileIdentifier, DownloadFileWithRssid200Response> response, int state) {
    // The warning is logged only the first time an entry fails; the cached failure seen in later
    // rounds finds it already removed.
    if (queryList.contains(response)) {
      logger.warn(String.format("Got State %d for: %s", state, response));
      queryList.remove(response);
    }
  }

  /**
   * Unlike waitUntilNextRequest, this method logs and swallows an interrupt without restoring the
   * flag, and the next round starts at once.
   */
  private void sleepUntilNextRequest(Duration sleepDuration) {
    try {
      // getSeconds truncates, so the 3000 ms pause is shown as 3 seconds.
      logger.debug(String.format("RDS ist still downloading from Akamai. Next status request in %d seconds",
          sleepDuration.getSeconds()));
      Thread.sleep(sleepDuration.toMillis());
    } catch (InterruptedException e) {
      logger.warn("Thread sleep was interrupted. Sleep time could be too small. We start the new request "
          + "immediately.", e);
    }
  }

}
