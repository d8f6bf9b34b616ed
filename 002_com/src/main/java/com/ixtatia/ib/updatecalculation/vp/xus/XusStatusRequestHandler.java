/*
 * Starts XUS downloads for catalogue entries, with one batch targeting FBV and one targeting RDS.
 * It then polls the state of every download until each has either finished or failed in a way that
 * is not retried, and sends progress to an optional presenter. Finished RDS downloads become
 * FlashInfoJson.ID values, which are grouped by Diogenes name and written as JSON through the copy
 * information model. Failures other than 429 are returned to the caller as unavailable downloads.
 * Download time is measured with a Stopwatch and is skipped when a web service or API exception
 * occurs.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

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
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashInfoJson;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusStatusRequestException;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

class XusStatusRequestHandler {

    private static final int _200 = 200;
    /**
     * Normalized overall progress at which a polling pass no longer sleeps before the next one.
     */
    private static final int PROGRESS_COMPLETE = 100;
    private static final int _3000 = 3000;
    /**
     * A download state with this code counts as throttling: the entry stays queued and the pause
     * between status requests grows.
     */
    private static final int HTTP_TOO_MANY_REQUESTS = 429;
    /**
     * Together with _3, this is one of the two download states that the loop treats as failed.
     */
    private static final int _4 = 4;
    private static final int _3 = 3;
    private static final int _5 = 5;

    private static final IBProtocol logger = IBProtocol.getLogger(XusStatusRequestHandler.class);
    private final XusWS xus;
    private final IIbAbortSupporter ibAbortSupporter;
    /**
     * Optional and not final; it stays null until addProgressListener is called, and every use
     * checks for null.
     */
    private IXusDownloadProgressPresenter downloadProgressPresenter;
    private final CopyInformationModel copyInformationModel;

    /**
     * The service passed as rds is the one used for all requests, state queries and JSON creation.
     */
    XusStatusRequestHandler(
            final XusWS rds,
            final IIbAbortSupporter ibAbortSupporter,
            final CopyInformationModel copyInformationModel) {
        this.xus = rds;
        this.ibAbortSupporter = ibAbortSupporter;
        this.copyInformationModel = copyInformationModel;
    }

    /**
     * Only one presenter is held, so a second call replaces the first.
     */
    @SuppressWarnings("unused")
    void addProgressListener(final IXusDownloadProgressPresenter listener) {
        this.downloadProgressPresenter = listener;
    }

    /**
     * Returns the unavailable FBV and RDS downloads as a tuple, which is empty on both sides when
     * everything finished. Both request calls receive the same list of files that have RDS as
     * their target.
     */
    Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> requestDownloadUrlsAndStartDownloads(final Collection<CatalogueEntry> catalogueEntries,
            final File downloadDir) throws XusWebServiceException, ControlFlowException, DataAccessException, CopyModuleException {
        // The view is shown before any request and removed in the finally block on every path.
        if (downloadProgressPresenter != null) {
            downloadProgressPresenter.showView();
        }

        // Starts at zero, so no pause follows each status request until a 429 is seen. It is
        // passed by value, so increments inside downloadLoop stay there.
        long waitTimeInMilliseconds = 0;
        // This id is skipped in the catch blocks and stopped in finally, so the KPI is recorded
        // only when no web service or API exception occurred.
        final long id = Stopwatch.start("XusService", "kpiDownloadDuration");

        try {
            final Collection<DownloadInfo> unavailable = Lists.newArrayList();
            final Collection<DownloadInfoRds> unavailableRds = Lists.newArrayList();

            /* 1. Request downloads with FBV as target */
            final List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesFbv = xus
                    .requestWithFbvAsTarget(catalogueEntries, copyInformationModel.getFilesWithRdsAsTarget(), downloadDir);

            /* 2. Request downloads with RDS as target */
            final List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesRds = xus
                    .requestWithRdsAsTarget(catalogueEntries, copyInformationModel.getFilesWithRdsAsTarget());

            logger.debug("Received XUS responses for the requested downloads to FBV: " +
                    StringUtils.removeLineBreaks(downloadFileWithRssidResponsesFbv));
            logger.debug("[JSON] "+ "Received XUS responses for the requested downloads to RDS: " +
                    StringUtils.removeLineBreaks(downloadFileWithRssidResponsesRds));

            /*-
             * Copy of all download responses (FBV and RDS). An entry is removed once its download has
             * finished or failed; the download loop runs until this list is empty.
             */
            final List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> shadowQueryList = Lists.newArrayList();
            // The loop walks the original FBV and RDS lists but removes only from this combined
            // list. Finished entries are therefore still visited on every pass, and their states
            // come from the cache.
            shadowQueryList.addAll(downloadFileWithRssidResponsesFbv);
            shadowQueryList.addAll(downloadFileWithRssidResponsesRds);

            // downloadedToFbv is only counted for the log below, while downloadedToXus feeds
            // writeJsonToIndia.
            final Set<DownloadInfo> downloadedToFbv = Sets.newHashSet();
            final Set<FlashInfoJson.ID> downloadedToXus = Sets.newHashSet();

            logger.debug("[JUPYTER] Number of DownloadID's: " +shadowQueryList.size());
            
            // Joins rssid and file name in per-file report entries, so rssid R1 with a.bin gives
            // "R1_a.bin".
            final String rssidFilenameSeparator = "_";

            final boolean errorWhileDownloading = downloadLoop(waitTimeInMilliseconds, unavailable, unavailableRds, 
                    downloadFileWithRssidResponsesFbv, downloadFileWithRssidResponsesRds, shadowQueryList, 
                    downloadedToFbv, downloadedToXus, rssidFilenameSeparator);

            // NOK is reported if any download ever reached state 3 or 4, including 429 responses
            // that were later retried successfully.
            if (errorWhileDownloading) {
                AquaReport.logXusDownloadOverall(AquaReport.Prefix.NOK);
            } else {
                AquaReport.logXusDownloadOverall(AquaReport.Prefix.OK);
            }

            logger.debug(String.format("[JSON] Files downloaded to FBV: %d / " +
                            "Files downloaded to XUS: %d",
                    downloadedToFbv.size(), downloadedToXus.size()));

            // This runs only after polling ends without an exception. A XusWebServiceException
            // from here is converted below like the others, while CopyModuleException and
            // DataAccessException pass through unchanged.
            writeJsonToIndia(downloadedToXus);

            return new Tuple<>(unavailable, unavailableRds);

        } catch (final XusWebServiceException e) {
            Stopwatch.skip(id);
            logger.warn("No logging of download time 'KPI_DOWNLOAD_DURATION' because an exception occurred.");
            final Collection<String> fileNames = catalogueEntries.stream()
                    .map(CatalogueEntry::getFlashFileEdlsName)
                    .collect(Collectors.toSet());
            throw new XusStatusRequestException(e.getMessage(), e, e.getGuessedReason(), fileNames);
        } catch (final ApiException e) {
            Stopwatch.skip(id);
            logger.warn("No logging of download time 'KPI_DOWNLOAD_DURATION' because an exception occurred.");
            final Collection<String> fileNames = catalogueEntries.stream()
                    .map(CatalogueEntry::getFlashFileEdlsName)
                    .collect(Collectors.toSet());
            throw new XusStatusRequestException(e.getMessage(), e,
                    XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR, fileNames);
        } finally {
            if (downloadProgressPresenter != null) {
                downloadProgressPresenter.removeView();
            }
            Stopwatch.stop(id);
        }
    }

    /**
     * Polls until the shadow list is empty and returns true if any state 3 or 4 was seen. It
     * clears the two unavailable collections and refills them at the end.
     */
    private boolean downloadLoop(long waitTimeInMilliseconds, final Collection<DownloadInfo> unavailable, 
            final Collection<DownloadInfoRds> unavailableRds, 
            List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesFbv,
            List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> downloadFileWithRssidResponsesRds,
            final List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> shadowQueryList, final Set<DownloadInfo> downloadedToFbv,
            final Set<FlashInfoJson.ID> downloadedToXus, String rssidFilenameSeparator) throws ControlFlowException, ApiException {
        boolean errorWhileDownloading = false;

        /* unavailable downloads and caches for the states of finished downloads */
        Map<Long, DownloadInfo> unavailableByDownloadId = new LinkedHashMap<>();
        Map<Long, DownloadInfoRds> unavailableRdsByDownloadId = new LinkedHashMap<>();
        // Only finished states are cached. Because every pass visits all responses, finished
        // downloads are read from here instead of being requested again. An entry expires only if
        // it goes unread for 5 minutes.
        Cache<Long, DownloadInfo> fbvDownloadStateCache = CacheBuilder.newBuilder()
                .expireAfterAccess(5, TimeUnit.MINUTES).build();
        Cache<Long, DownloadInfoRds> rdsDownloadStateCache = CacheBuilder.newBuilder()
                .expireAfterAccess(5, TimeUnit.MINUTES).build();
        // Ensures each download id is reported once, although it is visited on every pass. One set
        // serves both targets.
        final Set<Long> alreadyLogged = new HashSet<>();

        /* 3. Repeatedly request download status until all files are either downloaded or there was an error */
        while (!shadowQueryList.isEmpty()) {

            // Throws a ControlFlowException when an abort is pending, so each pass is the point
            // where a user abort takes effect.
            ibAbortSupporter.throwAbortExceptionIfNecessary(
                    this, "aborted requestDownloadUrlsAndStartDownloads");

            // request status for all files to FBV (and add to unavailable files or downloaded files)
            final List<DownloadInfo> downloadInfosFbv = Lists.newArrayList();
            final List<DownloadInfoRds> downloadInfosRds = Lists.newArrayList();

            for (final Tuple<FileIdentifier, DownloadFileWithRssid200Response> toFbvDownloadResponse : downloadFileWithRssidResponsesFbv) {
                Long downloadid = toFbvDownloadResponse.get_2().getDownloadid();

                DownloadInfo downloadInfo = fbvDownloadStateCache.getIfPresent(downloadid);
                if (downloadInfo == null) {
                    downloadInfo = xus.requestDownloadStateForFbvAsTarget(downloadid);
                } else {
                    logger.debug(String.format("[CACHE] hit: DownloadInfo for ID %d: %s", downloadid, StringUtils.removeLineBreaks(downloadInfo)));
                }

                downloadInfosFbv.add(downloadInfo);
                if (downloadInfo.getState() == 2) {/* 2 == finished */
                    if (!alreadyLogged.contains(downloadid)) {
                        AquaReport.logXusDownloadFile(downloadInfo.getRssid() + rssidFilenameSeparator + toFbvDownloadResponse.get_1().getNameWithExtension(), AquaReport.Prefix.OK);
                        alreadyLogged.add(downloadid);
                    }
                    // The remove has no effect on later passes, where the entry is already gone.
                    shadowQueryList.remove(toFbvDownloadResponse);
                    downloadedToFbv.add(downloadInfo);
                    fbvDownloadStateCache.put(downloadid, downloadInfo);
                }
                // The error flag is set even for 429. A 429 entry is not removed, so it is polled
                // again; after two such responses each later status request is followed by a 400
                // ms pause.
                if (downloadInfo.getState() == _3 || downloadInfo.getState() == _4) {
                    if (!alreadyLogged.contains(downloadid)) {
                        AquaReport.logXusDownloadFile(downloadInfo.getRssid() + rssidFilenameSeparator + toFbvDownloadResponse.get_1().getNameWithExtension(), AquaReport.Prefix.NOK);
                        alreadyLogged.add(downloadid);
                    }
                    errorWhileDownloading = true;
                    if (downloadInfo.getCode() == HTTP_TOO_MANY_REQUESTS) {
                        waitTimeInMilliseconds = incrementWaitTime(waitTimeInMilliseconds);
                    } else {
                        // A failed download is not cached, so its state is requested again on
                        // every later pass, but putIfAbsent keeps the first one.
                        unavailableByDownloadId.putIfAbsent(downloadid, downloadInfo);
                        removeFromShadowQueryList(shadowQueryList, toFbvDownloadResponse, downloadInfo.getState());
                    }
                }
             
                // Once any 429 was seen, every further status request in both loops is followed by
                // this pause, which is never reset.
                if (waitTimeInMilliseconds > 0) {
                    waitUntilNextRequest(waitTimeInMilliseconds);
                }
            }

            // request status for all files to RDS (and add to unavailable files or downloaded files)
            for (final Tuple<FileIdentifier, DownloadFileWithRssid200Response> toRdsDownloadResponse : downloadFileWithRssidResponsesRds) {
                Long downloadid = toRdsDownloadResponse.get_2().getDownloadid();
                logger.debug("[JSON] requesting download state for: " + toRdsDownloadResponse);
                DownloadInfoRds downloadInfo = rdsDownloadStateCache.getIfPresent(downloadid);

                if (downloadInfo == null) {
                    downloadInfo = xus.requestDownloadStateForRdsAsTarget(downloadid);
                } else {
                    logger.debug(String.format("[CACHE] hit: DownloadInfo for ID %d: %s", downloadid, StringUtils.removeLineBreaks(downloadInfo)));
                }
                downloadInfosRds.add(downloadInfo);
                if (downloadInfo.getState() == 2) {/* 2 == finished */
                    if (!alreadyLogged.contains(downloadid)) {
                        AquaReport.logXusDownloadFile(downloadInfo.getRssid() + rssidFilenameSeparator + toRdsDownloadResponse.get_1().getNameWithExtension(), AquaReport.Prefix.OK);
                        alreadyLogged.add(downloadid);
                    }

                    logger.debug("[JSON] downloas state was 2 (finished).");
                    shadowQueryList.remove(toRdsDownloadResponse);
                    
                    final String diogenesName = toRdsDownloadResponse.get_1().getDiogenesName();
                    downloadedToXus.add(new FlashInfoJson.ID(downloadInfo.getFilesize(), downloadInfo.getPath(), 
                            toRdsDownloadResponse.get_1().getNameWithExtension(), diogenesName));
                    
                    rdsDownloadStateCache.put(downloadid, downloadInfo);
                }
                if (downloadInfo.getState() == _3 || downloadInfo.getState() == _4) {
                    if (!alreadyLogged.contains(downloadid)) {
                        AquaReport.logXusDownloadFile(downloadInfo.getRssid() + rssidFilenameSeparator + toRdsDownloadResponse.get_1().getNameWithExtension(), AquaReport.Prefix.NOK);
                        alreadyLogged.add(downloadid);
                    }
                    errorWhileDownloading = true;
                    if (downloadInfo.getCode() == HTTP_TOO_MANY_REQUESTS) {
                        waitTimeInMilliseconds = incrementWaitTime(waitTimeInMilliseconds);
                    } else {
                        logger.debug("[JSON] downloas state was >2 (error).");
                        unavailableRdsByDownloadId.putIfAbsent(downloadid, downloadInfo);
                        removeFromShadowQueryList(shadowQueryList, toRdsDownloadResponse, downloadInfo.getState());
                    }
                }
                if (waitTimeInMilliseconds > 0) {
                    waitUntilNextRequest(waitTimeInMilliseconds);
                }
            }

            // Built from this pass's states. When progress is not yet 100, the loop sleeps 3 s
            // before polling again.
            final IOverallState overallState = new OverallXusDownloadState(downloadInfosFbv, downloadInfosRds);
            sendProgressEvent(overallState);
            if (overallState.getOverallProgressNormalized() != PROGRESS_COMPLETE) {
            	/* Xus or Rds still downloading. Start new request after sleeping for a few seconds */
            	final long sleepTime = 3000;/* 3s */
            	sleepUntilNextRequest(Duration.ofMillis(sleepTime));
            }
            /* AL Measurement - Files loaded to client size */
            if (shadowQueryList.isEmpty()) {
                AquaReport.logXusTotalSizeOfFilesLoadedToClient(overallState.getOverallFilesizeInBytes());
            }
        }
        // Clears the caller's collections and then fills them from the maps.
        unavailable.clear();
        unavailable.addAll(unavailableByDownloadId.values());
        unavailableRds.clear();
        unavailableRds.addAll(unavailableRdsByDownloadId.values());

        return errorWhileDownloading;
    }

    /**
     * Groups the finished RDS downloads by Diogenes name and, for each name, builds JSON from that
     * group with the XUS service and writes it through the copy information model. An empty set
     * writes nothing. A RuntimeException is logged and turned into a CopyModuleException with
     * UNKNOWN_ERROR, while checked exceptions pass through.
     */
    private void writeJsonToIndia(Set<FlashInfoJson.ID> downloadedToXus) 
            throws XusWebServiceException, ControlFlowException, DataAccessException, CopyModuleException {
        final Set<String> dioNames = downloadedToXus.stream().map(com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashInfoJson.ID::getDiogenesName)
                .collect(Collectors.toSet());
        
        for (String dioName : dioNames) {
            final Set<FlashInfoJson.ID> idsForDioName = downloadedToXus.stream()
                    .filter(id -> id.getDiogenesName().equals(dioName))
                    .collect(Collectors.toSet());
            
            // If JSON creation fails, the error message still shows this placeholder; if writing
            // fails, the message shows the built JSON.
            String json = "not initialized";
            try {
                json = new FlashInfoJson().createXusJsonFrom(idsForDioName, xus);
                logger.debug(String.format("[JSON] Writing to InDia ecu '%s' with JSON: %s", dioName, json));
                
                copyInformationModel.writeJsonToIndia(dioName, json);
                
            } catch (RuntimeException e) {
                logger.error(e.getMessage(), e);
                throw new CopyModuleException(String.format("[JSON] Could process ecu '%s' and it's JSON: %s", dioName, json), ID.UNKNOWN_ERROR);
            }
        }
    }

    /**
     * Adds 200 ms per call, so the wait goes 0, then 200, then 400 ms.
     */
    private long incrementWaitTime(long currentWaitTimeInMilliseconds) {
        final long incrementStepInMilliseconds = 200;
        currentWaitTimeInMilliseconds += incrementStepInMilliseconds;
        logger.warn(String.format("Received 'Too Many Requests' (429). Incremented wait time to %d ms (added %d ms).",
                        currentWaitTimeInMilliseconds, incrementStepInMilliseconds));
        return currentWaitTimeInMilliseconds;
    }

    /**
     * An interruption ends the pause early and sets the interrupt flag again, so code further up
     * still sees it.
     */
    private void waitUntilNextRequest(long waitTimeInMilliseconds) {
        try {
            Thread.sleep(waitTimeInMilliseconds);
        } catch (InterruptedException e) {
            logger.error("Thread was interrupted during sleep: " + e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
    }

    private void sendProgressEvent(final IOverallState overallState) {
        if (downloadProgressPresenter != null) {
            downloadProgressPresenter.update(overallState);
        }
    }

    /**
     * Removes a failed download from the query list (if still contained) so that its state is no longer
     * awaited, and logs the received state.
     * 
     * @param queryList
     * @param response
     * @param state 
     */
    private void removeFromShadowQueryList(
            final List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> queryList,
            final Tuple<FileIdentifier, DownloadFileWithRssid200Response> response, final int state) {
        // The contains check means the warning is logged only when the entry is actually removed,
        // not on later passes that see the same failed state.
        if (queryList.contains(response)) {
            logger.warn(String.format("Got State %d for: %s", state, response));
            queryList.remove(response);
        }
    }
    
    /**
     * Sleeps for the given duration; an interruption ends the sleep early.
     * 
     * @param sleepDuration 
     */
    private void sleepUntilNextRequest(final Duration sleepDuration) {
        try {
            // getSeconds gives whole seconds, so the 3000 ms pause is logged as 3.
            logger.debug(String.format("RDS ist still downloading from Akamai. Next status request in %d seconds", sleepDuration.getSeconds()));
            Thread.sleep(sleepDuration.toMillis());
        } catch (InterruptedException e) {
            logger.warn("Thread sleep was interrupted. Sleep time could be too small. We start the new request immediately.", e);
        }
    }

}
