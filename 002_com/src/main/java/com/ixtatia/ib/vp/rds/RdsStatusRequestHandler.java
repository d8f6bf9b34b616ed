/*
 * Polls an RDS web service in rounds until every requested zip name has either received a download
 * URI or been dropped for an UNKNOWN or ERROR status. requestDownloadUrlsAndStartDownloads seeds
 * requestedZipNames and loops; each round asks the service about the remaining names and removes
 * failed ones. It then moves URI-bearing responses into availableUrls, builds a Progress for the
 * listener, writes JSON for ignored files to copyInformationModel, and hands ready files to the
 * download listeners. The round then sleeps for a computed interval unless progress is complete.
 * requestedZipNames shrinks round by round, availableUrls grows, and unavailableUrls holds only
 * the latest round; listeners must be registered before the polling call to receive any events.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.SleepBetweenRequestsCalculator;
import com.ixtatia.ib.vp.rds.service.RdsStatusRequestException;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class RdsStatusRequestHandler {

    /**
     * Per-file share of the maximum progress: createProgressObject sets the maximum to file count
     * times 100, so two files give a maximum of 200.
     */
    private static final int ONE_HUNDRED = 100;

    /**
     * Milliseconds per second, used to turn the estimated seconds into a wall-clock finish time
     * for the debug log.
     */
    private static final long ONE_THOUSAND = 1000L;

    private static final IBProtocol logger = IBProtocol.getLogger(RdsStatusRequestHandler.class);

    /**
     * Zip names still awaiting a URI or a failure status; each round sends this set and the loop
     * ends only when it is empty.
     */
    private final Set<String> requestedZipNames;
    /**
     * Count of distinct zip names at the start of a polling run; progress compares the remaining
     * set size against it.
     */
    private int numberOfAllRequestedFiles;

    /**
     * Responses that carried a URI, accumulated over every round; nothing in this class clears it.
     */
    private final List<RdsDownloadResponse> availableUrls;

    /**
     * Replaced each round with that round's responses lacking a URI, so it never mixes rounds.
     */
    private List<RdsDownloadResponse> unavailableUrls;
    /**
     * Only one progress listener is held; addProgressListener replaces any earlier one.
     */
    private RdsProgressListener rdsProgressListener;

    private final RdsWS rds;

    private final Set<DownloadListener> availableDownloadListeners;

    private final SleepBetweenRequestsCalculator sleepBetweenRequestsCalculator;
    /**
     * Checked at the start of each round, so a cancel during a sleep takes effect only when the
     * next round begins.
     */
    private boolean cancelled;

    /**
     * Bandwidth used as divisor when estimating RDS-to-device time; getEstimatedBandwidth
     * substitutes 1 for a stored 0.
     */
    private final BandwidthPersistence estimatedDownloadBandwidth;

    private final IIbAbortSupporter ibAbortSupporter;
    private final CopyInformationModel copyInformationModel;

    /**
     * All mutable collections start empty; the collaborators are used for every round of every
     * polling run.
     */
    RdsStatusRequestHandler(final RdsWS rds, final SleepBetweenRequestsCalculator sleepBetweenRequestsCalculator,
            final BandwidthPersistence estimatedDownloadBandwidth, final IIbAbortSupporter ibAbortSupporter,
            final CopyInformationModel copyInformationModel) {
        this.rds = rds;
        this.sleepBetweenRequestsCalculator = sleepBetweenRequestsCalculator;
        this.ibAbortSupporter = ibAbortSupporter;
        requestedZipNames = Sets.newHashSet();
        availableUrls = Lists.newArrayList();
        availableDownloadListeners = Sets.newHashSet();
        this.estimatedDownloadBandwidth = estimatedDownloadBandwidth;
        unavailableUrls = Lists.newArrayList();
        this.copyInformationModel = copyInformationModel;
    }

    /**
     * The running loop notices the flag at its next round and throws RdsAbortException; the
     * listener is told immediately.
     */
    public void cancel() {
        cancelled = true;

        if (rdsProgressListener != null) {
            rdsProgressListener.cancel();
        }
    }

    public void addProgressListener(final RdsProgressListener listener) {
        rdsProgressListener = listener;
    }

    /**
     * Listeners are kept in a set, so adding an equal listener twice yields one notification per
     * download.
     */
    public void addAvailableDownloadListener(final DownloadListener listener) {
        availableDownloadListeners.add(listener);
    }

    /**
     * Returns every response dropped for an UNKNOWN or ERROR status across all rounds. A
     * web-service failure is rethrown as RdsStatusRequestException listing all input zip names.
     * The progress view is shown for the duration and removed in every outcome.
     */
    public Collection<RdsDownloadResponse> requestDownloadUrlsAndStartDownloads(
            final Collection<CatalogueEntry> catalogueEntries, final Collection<Flashfile> ignoredLatebounds)
            throws RdsWebServiceException, RdsAbortException, ControlFlowException, DataAccessException {

        // Duplicates collapse here: three entries sharing two zip names give 2 files and a
        // progress maximum of 200.
        numberOfAllRequestedFiles = catalogueEntries.stream().map(CatalogueEntry::getZipFilename)
                .collect(Collectors.toSet()).size();
        try {
            // Resets requestedZipNames so names left from an earlier run are not polled again.
            storeZipFileNames(catalogueEntries);

            if (rdsProgressListener != null) {
                rdsProgressListener.showProgressView();
            }

            final AquaAverageSpeedCalculator calc = new AquaAverageSpeedCalculator();
            final Stopwatch stopwatch = Stopwatch.createStarted();
            final Collection<RdsDownloadResponse> unavailable = Lists.newArrayList();
            // Each round removes names that got a URI or a failure status; a name that keeps
            // neither is polled indefinitely until abort or cancel.
            while (!requestedZipNames.isEmpty()) {
                // Abort check once per round, before contacting the service.
                ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted requestDownloadUrlsAndStartDownloads");
                final Response response = requestDownloadUrlsAndStartDownloadsButWithoutIgnoredLatebounds(
                        requestedZipNames, ignoredLatebounds);
                unavailable.addAll(response.getUnavailable());
                final Progress progress = response.getProgress();
                // Equal when the summed per-file progress reaches files × 100, e.g. two files at
                // 100 each give 200 == 200; then no sleep follows, and any remaining names are
                // polled again at once.
                if (progress.getCurrentProgress() == progress.getMaxProgress()) {
                    // Reports the average of the bandwidth measurements added in earlier,
                    // incomplete rounds.
                    AquaReport.logBandwidthToAkamai(calc.calculateMeasurementAverage());
                } else {
                    calc.addMeasurement(progress.getBandwidthInBytesPerSecond());
                    // The wait is derived from the estimated remaining seconds of this round's
                    // progress.
                    final long sleepTime = sleepBetweenRequestsCalculator
                            .calculateMillisToSleep(progress.getEstimatedTime().getEstimatedTimeInSeconds());
                    sleepUntilNextRequest(Duration.ofMillis(sleepTime));
                }
            }
            stopwatch.stop();
            AquaReport.logDurationForStatusQueries(stopwatch.elapsed(TimeUnit.SECONDS));
            AquaReport.logStatusOverallOK();
            return unavailable;
        } catch (final RdsWebServiceException e) {
            final Collection<String> zipfileNames = catalogueEntries.stream().map(CatalogueEntry::getZipFilename)
                    .collect(Collectors.toSet());
            throw new RdsStatusRequestException(e.getMessage(), e, e.getGuessedReason(), zipfileNames);
        } finally {
            if (rdsProgressListener != null) {
                rdsProgressListener.removeProgressView();
            }
        }

    }

    /**
     * One polling round. Removals from requestedZipNames must happen before createProgressObject,
     * because the finished-file count is derived from the set's size.
     */
    private Response requestDownloadUrlsAndStartDownloadsButWithoutIgnoredLatebounds(
            final Iterable<String> requestedFiles, final Collection<Flashfile> ignoredLatebounds)
            throws RdsAbortException, RdsWebServiceException, ControlFlowException, DataAccessException {

        if (cancelled) {
            throw new RdsAbortException("User does not want to wait for Akamai->Rds process to finish.");
        }
        final List<RdsDownloadResponse> rdsDownloadResponses = rds.request(requestedFiles);

        logger.debug("Received RDS response for 'flashwareStateRequest': " + rdsDownloadResponses);

        // Drops UNKNOWN and ERROR files from requestedZipNames and collects them for the caller's
        // result.
        final Collection<RdsDownloadResponse> unavailable = removeUnavailableFilesFromNextRequest(rdsDownloadResponses);

        // Drops URI-bearing files from requestedZipNames and updates availableUrls and
        // unavailableUrls, which the progress sums read.
        handleRdsDownloadResponses(rdsDownloadResponses);

        // First positive speed reported by any response, or 0 if none is positive.
        final long downloadBandwidthInBytesPerSecond = extractEstimatedDownloadBandwidthInBytePerSecond(
                rdsDownloadResponses);

        final Progress progress = createProgressObject(downloadBandwidthInBytesPerSecond);
        sendProgressEvent(progress);

        logger.info("RdsDownloadResponse before removing ignored Latebounds: " + rdsDownloadResponses);
        // Names are lower-cased on both sides, so the ignore match is case-insensitive.
        final Set<String> lowercaseIgnoredLateboundNames = ignoredLatebounds.stream()
                .map(Flashfile::getFlashfilenameWithExtension).map(String::toLowerCase).collect(Collectors.toSet());

        // Collected into a set, so responses equal to each other collapse and the list order is
        // lost.
        final Set<RdsDownloadResponse> readyToBeDownloaded = rdsDownloadResponses.stream().filter(
                dr -> !lowercaseIgnoredLateboundNames.contains(dr.getFilename().toLowerCase()))
                .collect(Collectors.toSet());

        logger.info("RdsDownloadResponse after removing ignored Latebounds: " + readyToBeDownloaded);

        // Ignored flashwares and latebounds from the model are merged into one list; duplicates
        // between them are kept, which does not affect the contains test below.
        final Collection<String> allIgnoredFlashwares = copyInformationModel.getAllIgnoredFlashwares().stream()
                .map(Flashfile::getFlashfilenameWithExtension).map(String::toLowerCase).collect(Collectors.toSet());

        final Collection<String> allIgnoredLatebounds = copyInformationModel.getAllIgnoredLatebounds().stream()
                .map(Flashfile::getFlashfilenameWithExtension).map(String::toLowerCase).collect(Collectors.toSet());

        final Collection<String> allIgnored = Lists.newArrayList();
        allIgnored.addAll(allIgnoredFlashwares);
        allIgnored.addAll(allIgnoredLatebounds);

        logger.debug(String.format("[JSON] Starting to filter allIgnored: %s", allIgnored));
        // Unlike readyToBeDownloaded, this selects the responses that are ignored; only these go
        // into the JSON.
        final Collection<RdsDownloadResponse> ignoredDownloadResponses = rdsDownloadResponses.stream()
                .filter(rdsDownloadResponse -> {
                    final boolean match = allIgnored.contains(rdsDownloadResponse.getFilename().toLowerCase());
                    logger.debug(String.format("[JSON] searching for %s in %s -> match: %b",
                            rdsDownloadResponse.getFilename().toLowerCase(), allIgnored, match));
                    return match; })
                .collect(Collectors.toSet());
        logger.debug(String.format("[JSON] Filtered allIgnored: %s", ignoredDownloadResponses));

        final String json = new FlashInfoJson().createRdsJsonFrom(ignoredDownloadResponses);
        logger.info("JSON String for InDia variable 'CopyInformation': " + json);
        final String diogenesName = "";
        // Written every round from that round's responses.
        copyInformationModel.writeJsonToIndia(diogenesName, json);

        // Only files with a URI are announced; sendDownloadEvent filters again.
        sendDownloadEvent(readyToBeDownloaded);
        return new Response(unavailable, progress);
    }

    /**
     * Each URI-bearing response goes to each registered listener: two responses and three
     * listeners give six download calls.
     */
    private void sendDownloadEvent(final Collection<RdsDownloadResponse> rdsDownloadResponses) {

        logger.info("Sending download event (RDS -> XD) for: " + rdsDownloadResponses);

        final Collection<RdsDownloadResponse> downloadResponses = getAvailableUrls(rdsDownloadResponses);
        logStatusForFileOK(downloadResponses);
        downloadResponses.forEach(downloadResponse -> availableDownloadListeners
                .forEach(downloadListener -> downloadListener.download(downloadResponse)));
    }

    /**
     * Returns the first positive estimated speed found, or 0 when none is present.
     */
    private long extractEstimatedDownloadBandwidthInBytePerSecond(
            final Collection<RdsDownloadResponse> rdsDownloadResponses) {
        final Optional<RdsDownloadResponse> optionalBandwidth = extractBandwidth(rdsDownloadResponses);

        if (optionalBandwidth.isPresent()) {
            logger.debug("Download speed from RDS Web Service response (byte/sec): "
                    + optionalBandwidth.get().getEstimatedDownloadSpeedInBytePerSecond());
            final RdsDownloadResponse bandwidth = optionalBandwidth.get();
            return bandwidth.getEstimatedDownloadSpeedInBytePerSecond();
        }
        logger.debug("Download speed from RDS Web Service response was not present - we use 0 as default.");
        return 0;
    }

    private Optional<RdsDownloadResponse> extractBandwidth(
            final Collection<RdsDownloadResponse> rdsDownloadResponses) {
        return rdsDownloadResponses.stream()
                .filter(response -> response.getEstimatedDownloadSpeedInBytePerSecond() > 0).findFirst();
    }

    /**
     * Clears before adding, so the set holds exactly the distinct zip names of this call's
     * entries.
     */
    private void storeZipFileNames(final Collection<CatalogueEntry> catalogueEntries) {

        if (!requestedZipNames.isEmpty()) {
            requestedZipNames.clear();
        }
        requestedZipNames
                .addAll(catalogueEntries.stream().map(CatalogueEntry::getZipFilename).collect(Collectors.toSet()));
    }

    /**
     * Responses without a status are skipped. The rest are dispatched to the delegate for their
     * status, which for UNKNOWN or ERROR adds them to the returned list and removes the name from
     * the next request.
     */
    private Collection<RdsDownloadResponse> removeUnavailableFilesFromNextRequest(
            final Iterable<RdsDownloadResponse> rdsDownloadResponses) {

        final List<RdsDownloadResponse> unavailableRdsFiles = Lists.newArrayList();
        for (final RdsDownloadResponse rdsDownloadResponse : rdsDownloadResponses) {
            if (rdsDownloadResponse.getStatus().isEmpty()) {
                continue;
            }

            final Status currentState = rdsDownloadResponse.getStatus().get();
            final StateDelegate stateDelegate = getStateDelegate(currentState);
            stateDelegate.removeUnavailableFilesFromNextRequest(unavailableRdsFiles, rdsDownloadResponse, this);
        }
        return unavailableRdsFiles;
    }

    /**
     * Called only from StateDelegate.handleDownloadResponse; the name is no longer polled and the
     * failure is reported per file.
     */
    private void removeFromRequest(final RdsDownloadResponse rdsDownloadResponse) {
        requestedZipNames.remove(rdsDownloadResponse.getFilename());
        AquaReport.logStatusForFileNOKServer(rdsDownloadResponse.getFilename());
    }

    /**
     * An interruption ends the sleep early; it is logged and the next request follows at once.
     */
    private void sleepUntilNextRequest(final Duration sleepDuration) {
        try {
            logger.debug(
                    String.format("RDS ist still downloading from Akamai. Next status request in %d seconds",
                            sleepDuration.getSeconds()));
            Thread.sleep(sleepDuration.toMillis());
        } catch (final InterruptedException e) {
            logger.warn("Thread sleep was interrupted. Sleep time could be too small. "
                    + "We start the new request immediately.", e);
        }
    }

    private void sendProgressEvent(final Progress currentProgress) {
        if (rdsProgressListener != null) {
            rdsProgressListener.rdsProcessEvent(currentProgress);
        }
    }

    private void logStatusForFileOK(final Collection<RdsDownloadResponse> downloads) {
        downloads.forEach(AquaReport::logStatusForFileOK);
    }

    /**
     * The filename of each URI-bearing response is removed from requestedZipNames, so a file is
     * not requested again once it has a URI.
     */
    private void handleRdsDownloadResponses(final Iterable<RdsDownloadResponse> rdsDownloadResponses) {
        availableUrls.addAll(getAvailableUrls(rdsDownloadResponses));
        unavailableUrls = getUnavailableUrls(rdsDownloadResponses, getAvailableUrls(rdsDownloadResponses));

        final Set<String> filenamesWithUrls = getAvailableUrls(rdsDownloadResponses).stream()
                .map(RdsDownloadResponse::getFilename).collect(Collectors.toSet());
        requestedZipNames.removeAll(filenamesWithUrls);
    }

    /**
     * removeAll relies on RdsDownloadResponse equality to subtract the available responses.
     */
    private List<RdsDownloadResponse> getUnavailableUrls(final Iterable<RdsDownloadResponse> rdsDownloadResponses,
            final Collection<RdsDownloadResponse> availableUrls) {
        final List<RdsDownloadResponse> unavailableResponses = Lists.newArrayList(rdsDownloadResponses);
        unavailableResponses.removeAll(availableUrls);
        return unavailableResponses;
    }

    /**
     * A non-null URI is the sole test for a file being ready to download.
     */
    private List<RdsDownloadResponse> getAvailableUrls(final Iterable<RdsDownloadResponse> rdsDownloadResponses) {
        return Lists.newArrayList(rdsDownloadResponses).stream()
                .filter(rdsDownloadResponse -> rdsDownloadResponse.getUri() != null).collect(Collectors.toList());
    }

    /**
     * Example: 4 files with 1 name still requested gives 3 finished of 4, a maximum of 400 and the
     * current value summed from the responses.
     */
    private Progress createProgressObject(final long bandwidthInBytesPerSecond) {
        final long currentTimeInMillis = System.currentTimeMillis();
        logger.debug("Estimated time for finish: " + DateUtils.toDateString(
                currentTimeInMillis + (new EstimatedTime(calculateTotalEstimatedTime()).getEstimatedTimeInSeconds()
                        * ONE_THOUSAND)));

        return new Progress(calculateProgressOfAllFiles(), numberOfAllRequestedFiles * ONE_HUNDRED,
                new EstimatedTime(calculateTotalEstimatedTime()),
                numberOfAllRequestedFiles - requestedZipNames.size(), numberOfAllRequestedFiles,
                bandwidthInBytesPerSecond);
    }

    /**
     * Sums per-response progress over all accumulated available responses plus only the latest
     * round's unavailable ones.
     */
    private int calculateProgressOfAllFiles() {
        return getAllResponses().stream().mapToInt(RdsDownloadResponse::getProgress).sum();
    }

    private List<RdsDownloadResponse> getAllResponses() {
        final List<RdsDownloadResponse> allResponses = Lists.newArrayList();
        allResponses.addAll(availableUrls);
        allResponses.addAll(unavailableUrls);
        return allResponses;
    }

    /**
     * Total time is the longest Akamai-to-RDS estimate plus the RDS-to-device time. If no
     * error-free response exists, the longest estimate stays Long.MIN_VALUE, becomes
     * Long.MAX_VALUE, and that is returned unchanged.
     */
    private long calculateTotalEstimatedTime() {
        final long highestEstimatedTime = getLongestEstimateFromResponse();
        final long estimatedAkamaiToRdsTimeInSec = validateEstimateTime(highestEstimatedTime);
        if (estimatedAkamaiToRdsTimeInSec < Long.MAX_VALUE) {
            return calculateTotalTimeForDownload(estimatedAkamaiToRdsTimeInSec);
        }

        return Long.MAX_VALUE;
    }

    private long calculateTotalTimeForDownload(final long estimatedAkamaiToRdsTimeInSec) {
        final long estimatedRdsToDeviceTimeInSec = getEstimatedRdsToDeviceTimeInSec();
        return estimatedAkamaiToRdsTimeInSec + estimatedRdsToDeviceTimeInSec;
    }

    /**
     * The byte count divided by a double bandwidth is added through compound assignment, which
     * truncates to long on each step: 5,000,000 bytes at 2,000,000 B/s adds 2, not 2.5.
     */
    private long getEstimatedRdsToDeviceTimeInSec() {
        long estimatedRdsToDeviceTimeInSec = 0;
        for (final RdsDownloadResponse rdsDownloadResponse : getAllResponses()) {
            if (!rdsDownloadResponse.isDownloaded()) {
                estimatedRdsToDeviceTimeInSec += rdsDownloadResponse.getSizeInByte() / getEstimatedBandwidth();
            }
        }
        return estimatedRdsToDeviceTimeInSec;
    }

    /**
     * A negative value, including the Long.MIN_VALUE left when no response qualified, is mapped to
     * Long.MAX_VALUE.
     */
    private long validateEstimateTime(final long highestEstimatedTime) {
        if (highestEstimatedTime >= 0) {
            return highestEstimatedTime;
        } else {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Responses with an error state are excluded; with none left, the result is Long.MIN_VALUE.
     */
    private long getLongestEstimateFromResponse() {
        long highestEstimatedTime = Long.MIN_VALUE;
        for (final RdsDownloadResponse rdsDownloadResponse : getAllResponses()) {
            if (rdsDownloadResponse.getErrorState().isEmpty()) {
                final long currentEstimatedTime = rdsDownloadResponse.getEstimatedTimeInSeconds();
                highestEstimatedTime = Math.max(highestEstimatedTime, currentEstimatedTime);
            }
        }
        return highestEstimatedTime;
    }

    /**
     * Replacing 0 with 1 keeps the division in getEstimatedRdsToDeviceTimeInSec from dividing by
     * zero.
     */
    private double getEstimatedBandwidth() {
        return estimatedDownloadBandwidth.getBandwidth() == 0d ? 1d : estimatedDownloadBandwidth.getBandwidth();
    }

    /**
     * UNKNOWN and ERROR drop the file; every other status maps to NullStatus, which leaves it in
     * the request. A new delegate is created per call.
     */
    private StateDelegate getStateDelegate(final Status state) {
        switch (state) {
        case UNKNOWN:
            return new UnknownStatus();
        case ERROR:
            return new ErrorStatus();
        default:
            return new NullStatus();
        }
    }

    /**
     * Logs a warning, then applies the shared drop handling for UNKNOWN files.
     */
    private static class UnknownStatus extends StateDelegate {

        @Override
        public void removeUnavailableFilesFromNextRequest(final List<RdsDownloadResponse> unavailableRdsFiles,
                final RdsDownloadResponse rdsDownloadResponse, final RdsStatusRequestHandler rdsStatusRequestHandler) {

            logger.warn(String.format(
                    "RdsFile %s can't be downloaded, because it is UNKNOWN. It is removed from the RDS download queue.",
                    rdsDownloadResponse));
            handleDownloadResponse(unavailableRdsFiles, rdsDownloadResponse, rdsStatusRequestHandler);
        }
    }

    /**
     * Per-status strategy for a response; handleDownloadResponse records the response as
     * unavailable and removes its name via removeFromRequest.
     */
    private abstract static class StateDelegate {
        public abstract void removeUnavailableFilesFromNextRequest(final List<RdsDownloadResponse> unavailableRdsFiles,
                final RdsDownloadResponse rdsDownloadResponse, final RdsStatusRequestHandler rdsStatusRequestHandler);

        protected void handleDownloadResponse(final List<RdsDownloadResponse> unavailableRdsFiles,
                final RdsDownloadResponse rdsDownloadResponse, final RdsStatusRequestHandler rdsStatusRequestHandler) {
            unavailableRdsFiles.add(rdsDownloadResponse);
            rdsStatusRequestHandler.removeFromRequest(rdsDownloadResponse);
        }
    }

    /**
     * Result of one round: that round's dropped responses plus the progress computed from it.
     */
    private static final class Response {
        private final Collection<RdsDownloadResponse> unavailable;
        private final Progress progress;

        private Response(final Collection<RdsDownloadResponse> unavailable, final Progress progress) {
            this.unavailable = unavailable;
            this.progress = progress;
        }

        Collection<RdsDownloadResponse> getUnavailable() {
            return unavailable;
        }

        Progress getProgress() {
            return progress;
        }

        @Override
        public String toString() {
            return "Response [unavailable=" + unavailable + ", progress=" + progress + "]";
        }
    }

    /**
     * No-op: the file stays in requestedZipNames and is polled again next round.
     */
    private static class NullStatus extends StateDelegate {
        @Override
        public void removeUnavailableFilesFromNextRequest(final List<RdsDownloadResponse> unavailableRdsFiles,
                final RdsDownloadResponse rdsDownloadResponse, final RdsStatusRequestHandler rdsStatusRequestHandler) {

        }
    }

    /**
     * Logs a warning, then applies the shared drop handling for files with an ERROR status.
     */
    private static class ErrorStatus extends StateDelegate {
        @Override
        public void removeUnavailableFilesFromNextRequest(final List<RdsDownloadResponse> unavailableRdsFiles,
                final RdsDownloadResponse rdsDownloadResponse, final RdsStatusRequestHandler rdsStatusRequestHandler) {

            logger.warn(String.format(
                    "RdsFile %s can't be downloaded, because it has an ERROR. It is removed from the RDS download queue.",
                    rdsDownloadResponse));
            handleDownloadResponse(unavailableRdsFiles, rdsDownloadResponse, rdsStatusRequestHandler);
        }
    }

}
