/*
 * Accepts download requests, each carrying a URI, a declared size and a filename, and runs them on
 * a two-thread pool. Each worker streams its file over HTTP into a ".tmp" file next to the target,
 * checks the MD5 against a catalogue and then moves the file into place. Callers first call
 * download once per file and then call showAndWaitForDownloadsToFinish. That call shows the
 * progress view, starts a GUI refresh timer that fires every second and a watchdog that fires
 * every minute, and blocks on every future in submission order. Workers add to the shared byte and
 * file counters, while the timer takes a snapshot of them and hands it to the Swing event thread.
 * Any failure is rethrown as an RdsWebServiceException after all futures have been awaited.
 */
package com.ixtatia.ib.vp.rds;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.vp.common.copymodule.BandwidthGuiWarningsHandler;
import com.ixtatia.ib.vp.common.copymodule.IBandwidthWarningPresenter;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.common.copymodule.MinimumAverageBandwidthChecker;
import com.ixtatia.ib.vp.copymodulerds.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.copymodulerds.utils.MD5FileChecksum;
import com.ixtatia.ib.vp.copymodulerds.utils.SISizes;
import com.ixtatia.ib.vp.rds.service.HttpClientFactory;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Handles the download of files from RDS.
 */
class RdsDownloadHandler implements DownloadListener {
    private static final IBProtocol logger = IBProtocol.getLogger(RdsDownloadHandler.class);

    /**
     * Supplies the average bandwidth, shown in Mbit/s, and the last-added bandwidth, used for the
     * remaining-time estimate. It also backs the minimum-average checker behind the GUI bandwidth
     * warnings.
     */
    private final AverageBandwidthCalculator bandwidthCalculator;

    private final File downloadDir;
    /**
     * Holds every accepted request. It serves as the duplicate check by URI, and its size is the
     * total file count shown in the GUI. download holds this set's lock while adding to it.
     */
    private final Collection<RdsDownloadResponse> filesToDownload = Sets.newHashSet();
    private final ExecutorService executor;
    /**
     * Kept in submission order, because the wait loop blocks on each future in turn. The same list
     * is handed to the watchdog task.
     */
    private final Collection<RdsFileDownloadFuture> startedDownloadFutures;
    /**
     * Incremented once per finished or skipped file. The GUI snapshot clamps it to the total file
     * count before display.
     */
    private int numberOfProcessedFiles = 1;
    /**
     * Running total of bytes across all files. It includes the prefix of a resumed ".tmp" file and
     * is reduced again when a checksum failure deletes a temp file.
     */
    private long copiedBytesOfAllFiles;
    /**
     * Sum of the declared sizes of accepted requests. While it is zero, the GUI shows undefined
     * progress (-1).
     */
    private long sizeInBytesOfAllFiles;
    private final IRdsDownloadProgressPresenter progressPresenter;
    /**
     * Updated with the current file's running speed after every chunk and once more at the end of
     * each file. Its value is reported on success and passed to the bandwidth warning check.
     */
    private final BandwidthPersistence estimatedDownloadBandwidth;
    private Timer guiRefreshTimer;
    private final HttpClientFactory httpClientFactory;
    private final RdsDownloadStopwatch downloadStopwatch;
    private Timer downloadWatchdog;
    private static final long ONE_MINUTE = 60 * 1000;
    /**
     * Directory that holds the catalogue meta file and the zipped catalogue used to look up MD5
     * checksums.
     */
    private final File fbv;

    /**
     * The fixed pool of two threads means at most two files stream at the same time, and the
     * others wait in the executor queue. The single stopwatch created here is shared by every
     * callable.
     */
    RdsDownloadHandler(IRdsDownloadProgressPresenter progressPresenter, File fbv, File downloadDir, BandwidthPersistence estimatedDownloadBandwidth, AverageBandwidthCalculator bandwidthCalculator, HttpClientFactory httpClientFactory,
            String stopwatchLabel) {
        this.progressPresenter = progressPresenter;
        this.fbv = fbv;
        this.downloadDir = downloadDir;
        this.executor = Executors.newFixedThreadPool(2);
        this.startedDownloadFutures = Lists.newArrayList();
        this.estimatedDownloadBandwidth = estimatedDownloadBandwidth;
        this.httpClientFactory = httpClientFactory;
        this.downloadStopwatch = new RdsDownloadStopwatch(stopwatchLabel);
        this.bandwidthCalculator = bandwidthCalculator;
    }

    @Override
    public void download(RdsDownloadResponse rdsDownloadResponse) {
        logEvent(rdsDownloadResponse);
        synchronized (this.filesToDownload) {
            submitDownload(rdsDownloadResponse);
        }
    }

    /**
     * Must be called with the filesToDownload lock held. A request whose URI is already present is
     * dropped, so its size is not counted twice. Otherwise its size is added to the total before
     * the task is submitted, so the GUI total already includes it. The future handed to the
     * executor is also recorded, and the wait loop later calls get() on it.
     */
    private void submitDownload(RdsDownloadResponse rdsDownloadResponse) {
        if (isAlreadyAddedForDownload(rdsDownloadResponse)) {
            logger.warn(String.format("File was already added for download and will not be added for download again: %s", rdsDownloadResponse.getUri()));
        } else {
            AquaReport.logFilesize(rdsDownloadResponse);
            sizeInBytesOfAllFiles += rdsDownloadResponse.getSizeInByte();
            filesToDownload.add(rdsDownloadResponse);
            RdsFileDownloadCallable callable = new RdsFileDownloadCallable(rdsDownloadResponse, downloadStopwatch);
            RdsFileDownloadFuture newDownload = new RdsFileDownloadFuture(rdsDownloadResponse, callable);
            executor.submit(newDownload);
            startedDownloadFutures.add(newDownload);
        }
    }

    /**
     * Duplicates are decided by URI equality alone, scanning the whole set. Two requests with the
     * same URI but different sizes or filenames count as the same file.
     */
    private boolean isAlreadyAddedForDownload(RdsDownloadResponse rdsDownloadResponse) {
        Collection<RdsDownloadResponse> alreadyAddedToDownload = this.filesToDownload.stream().filter(rdr -> rdr.getUri().equals(rdsDownloadResponse.getUri())).collect(Collectors.toList());
        return !alreadyAddedToDownload.isEmpty();
    }

    @Override
    public void showAndWaitForDownloadsToFinish(String hostname) throws RdsWebServiceException {
        try {
            this.progressPresenter.showView();
            startGuiRefreshTimerTask();
            startDownloadWatchdog(hostname);
            RdsWebServiceException rdsWebserviceException = getDownloadFutureResults();
            processPossibleException(rdsWebserviceException);
            logger.debug("All available files from RDS have been downloaded to this device.");
            AquaReport.logDownloadSizeOfAllFiles(startedDownloadFutures);
        } finally {
            executor.shutdown();
            stopDownloadWatchdog();
            stopGuiRefreshTimerTask();
            this.progressPresenter.removeView();
        }
    }

    /**
     * A daemon timer, so it does not keep the JVM alive. It runs at once and then every 1000 ms.
     * The null check means a second call does not start a second timer.
     */
    private void startGuiRefreshTimerTask() {
        if (guiRefreshTimer == null) {
            guiRefreshTimer = new Timer("RDS --> Device GUI Refresh Timer", true);
            long delayInMs = 0;
            long periodInMs = 1000;
            guiRefreshTimer.scheduleAtFixedRate(new UpdateGuiTimerTask(progressPresenter), delayInMs, periodInMs);
        }
    }

    private void logEvent(RdsDownloadResponse rdsDownloadResponse) {
        logger.info(String.format("Received URL for download: %s", rdsDownloadResponse.getUri()));
    }

    /**
     * A null argument means no future ended with an ExecutionException or a CancellationException.
     * An interrupted wait alone does not make the batch fail.
     */
    private void processPossibleException(RdsWebServiceException rdsWebserviceException) throws RdsWebServiceException {
        if (wasDownloadSuccessful(rdsWebserviceException)) {
            logDownloadSuccess();
        } else {
            logger.warn("At least one file could not be downloaded from RDS to this device.");
            throw rdsWebserviceException;
        }
    }

    /**
     * Looks up the commsen Stopwatch report by the shared stopwatch's group and label and rounds
     * its millisecond total to whole seconds. For example, 12,499 ms gives 12 s and 12,500 ms
     * gives 13 s. Without a report, only the duration is skipped; the overall OK and the bandwidth
     * are still reported.
     */
    private void logDownloadSuccess() {
        Report downloadStopwatchReport = Stopwatch.getSingleReport(downloadStopwatch.getGroup(), downloadStopwatch.getLabel());
        if (downloadStopwatchReport != null) {
            int overallDownloadTimeInSeconds = (int) Math.round(downloadStopwatchReport.getTotalTime() / (double) 1000);
            logger.info("Time the app was actually downloading: " + overallDownloadTimeInSeconds + " sec");
            AquaReport.logOverallDownloadDuration(overallDownloadTimeInSeconds);
        } else {
            logger.warn("We have no Stopwatch Report -> no logging to AQUA for 'Overall Download Duration'.");
        }

        AquaReport.logDownloadOverallOK();
        AquaReport.logBandwidthToClient(estimatedDownloadBandwidth.getBandwidth());
    }

    private void stopGuiRefreshTimerTask() {
        if (guiRefreshTimer != null) {
            guiRefreshTimer.cancel();
        }
    }

    /**
     * Waits for every future, even after a failure, so every file ends before the batch is judged.
     * An interrupted wait only logs the file and reports it as not OK. Each later failure
     * overwrites the earlier one, so the returned exception describes the last failing future in
     * list order.
     */
    private RdsWebServiceException getDownloadFutureResults() {
        RdsWebServiceException rdsWebserviceException = null;
        for (RdsFileDownloadFuture downloadFuture : startedDownloadFutures) {
            URI uri = downloadFuture.getRdsDownloadResponse().getUri();
            try {
                downloadFuture.get();
            } catch (InterruptedException e) {
                String message = "Could not download " + uri;
                AquaReport.logDownloadForFileNOKFile(downloadFuture.getRdsDownloadResponse().getFilename());
                logger.warn(message, e);
            } catch (ExecutionException e) {
                // Returns XusError with Info to user to start a new transfer

                String message = "Could not download " + uri + " because of an error. The user may retry the download.";
                AquaReport.logDownloadForFileNOKFile(downloadFuture.getRdsDownloadResponse().getFilename());
                logger.warn(message, e);
                RdsDownloadFailedException exceptionForAqua = new RdsDownloadFailedException(e.getMessage(), e.getCause(), downloadFuture.getRdsDownloadResponse().getFilename(), AquaValue.NOK_SERVER);

                // The cause is the exception thrown from the callable's call. A checksum mismatch
                // gets its own error code, and any other failure maps to the internal-server-error
                // code.
                if (e.getCause() instanceof InvalidChecksumException) {
                    rdsWebserviceException = new RdsWebServiceException(message, exceptionForAqua, XusErrorCode.RDS_0005_CHECKSUM_MISMATCH);
                } else {
                    rdsWebserviceException = new RdsWebServiceException(message, exceptionForAqua, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
                }
            } catch (CancellationException e) {
                // A cancelled future produces only the exception, with the default code. Nothing
                // is logged for the file and it is not reported as not OK.
                String message = "Future task was cancelled.";
                RdsDownloadFailedException exceptionForAqua = new RdsDownloadFailedException(e.getMessage(), e.getCause(), downloadFuture.getRdsDownloadResponse().getFilename(), AquaValue.NOK_SERVER);
                rdsWebserviceException = new RdsWebServiceException(message, exceptionForAqua, XusErrorCode.RDS_0001_DEFAULT);
            }
        }
        return rdsWebserviceException;
    }

    private boolean wasDownloadSuccessful(RdsWebServiceException rdsWebserviceException) {
        return (rdsWebserviceException == null);
    }

    /**
     * Cancels any earlier watchdog before replacing it. The task first runs one minute after start
     * and then every minute, and it receives its own timer, the shared futures list and the host.
     */
    private void startDownloadWatchdog(String host) {
        if (downloadWatchdog != null) {
            downloadWatchdog.cancel();
        }
        downloadWatchdog = new Timer("RDS --> Device GUI Refresh Timer", true);
        downloadWatchdog.scheduleAtFixedRate(new RdsDeviceDownloadWatchdogTimerTask(downloadWatchdog, startedDownloadFutures, host), ONE_MINUTE, ONE_MINUTE);
    }

    private void stopDownloadWatchdog() {
        if (downloadWatchdog != null) {
            downloadWatchdog.cancel();
            // Cleared so that a later start does not cancel a timer that is already stopped.
            downloadWatchdog = null;
        }
    }

    /**
     * Runs on the timer thread and reads the outer counters without locking. The warnings handler
     * is built once per task, around a minimum-average checker over the shared calculator.
     */
    private final class UpdateGuiTimerTask extends TimerTask {
        private final BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;

        public UpdateGuiTimerTask(IBandwidthWarningPresenter bandWidthWarningPresenter) {
            super();
            this.bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(bandWidthWarningPresenter, new MinimumAverageBandwidthChecker(bandwidthCalculator));
        }

        @Override
        public void run() {
            refreshGui();
        }

        private void refreshGui() {
            // The snapshot is taken on the timer thread when the task fires. Anything that changes
            // afterwards shows up on the next tick, one second later.
            SwingUtilities.invokeLater(new RefreshGuiRunnable(copiedBytesOfAllFiles, sizeInBytesOfAllFiles, numberOfProcessedFiles, filesToDownload.size()));
        }

        private class RefreshGuiRunnable implements Runnable {
            private final long alreadyCopied;
            private final long totalAmount;
            private final int numberOfProcessedFiles;
            private final int numberOfAllFiles;

            RefreshGuiRunnable(long alreadyCopied, long totalAmount, int numberOfProcessedFiles, int numberOfAllFiles) {
                this.alreadyCopied = alreadyCopied;
                this.totalAmount = totalAmount;
                // Keeps the shown count from exceeding the total. For example, a counter of 4 with
                // 3 files displays 3.
                this.numberOfProcessedFiles = Math.min(numberOfProcessedFiles, numberOfAllFiles);
                this.numberOfAllFiles = numberOfAllFiles;
            }

            /**
             * Returns the live outer counter, not the snapshot, so the percentage can be slightly
             * newer than the byte count shown.
             */
            private synchronized long getCopiedBytesOfAllFiles() {
                return copiedBytesOfAllFiles;
            }

            @Override
            public void run() {
                // This only logs a warning; the update still goes ahead on whatever thread runs
                // it.
                if (!SwingUtilities.isEventDispatchThread()) {
                    logger.warn("The following calls should run in the EDT. The usual use of SwingUtilities.invokeLater() does not seem to work.");
                }
                OverallState overallState = new OverallState();
                overallState.setRemainingTimeInSeconds(calcRemainingTimeInSeconds());
                overallState.setNumberOfProcessedFiles(this.numberOfProcessedFiles);
                overallState.setNumberOfAllFiles(this.numberOfAllFiles);
                overallState.setSizeOfProcessedFiles(this.alreadyCopied);
                overallState.setSizeOfAllFiles(this.totalAmount);
                overallState.setBandwidth(BandwidthConverter.bytesSecToMbitSec(bandwidthCalculator.getAverageBandwidthInBytesPerSec()));
                // Reads the live total. The total is zero when no file has been accepted or every
                // declared size is zero. The early return prevents a division by zero and also
                // skips the bandwidth warning check.
                if (sizeInBytesOfAllFiles == 0) {
                    // no files to copy, loading progress is undefined
                    overallState.setCurrentProgress(-1);
                    progressPresenter.update(overallState);
                    return;
                }
                // Integer percentage, truncated. For example, 2,500,000 of 10,000,000 gives 25,
                // and 9,999,999 of 10,000,000 gives 99.
                long currentProgress = getCopiedBytesOfAllFiles() * 100 / sizeInBytesOfAllFiles;
                overallState.setCurrentProgress(currentProgress);
                progressPresenter.update(overallState);
                bandwidthGuiWarningsHandler.checkBandwidthCheckInBytesPerSecond(estimatedDownloadBandwidth.getBandwidth());
            }

            /**
             * Uses the last-added bandwidth rather than the average. For example, 10,000,000 total
             * minus 4,000,000 copied at 500,000 B/s gives 12 s. A bandwidth of 0 becomes 1, so the
             * result equals the remaining byte count.
             */
            private long calcRemainingTimeInSeconds() {
                double bw = bandwidthCalculator.getLastAddedBandwidthInBytesPerSec();

                /*
                 * we do not want a
                 * division by 0
                 * this should not
                 * happen, but for it
                 * does no harm we are
                 * as close to 0 as
                 * possible
                 */
                if (bw == 0) {
                    bw = 1;
                }
                return Math.round((this.totalAmount - this.alreadyCopied) / bw);
            }

        }
    }

    /**
     * One instance per accepted file, run on a pool thread. Its status goes WAITING, then
     * PROCESSING on start, then PROCESSED once the checksum passes. A file that is skipped as
     * already present stays PROCESSING.
     */
    final class RdsFileDownloadCallable implements Callable<Void> {

        private static final int CHUNK_SIZE = 1024 * 100; // 100 kb;
        private final RdsDownloadResponse rdsDownloadResponse;
        /**
         * -1 until streaming starts. It is reset to 0 on each attempt, so it counts only that
         * attempt's bytes and never the resumed prefix.
         */
        private long copiedBytes = -1;
        private DownloadStatus downloadStatus = DownloadStatus.WAITING;
        private final RdsDownloadStopwatch downloadStopwatch;

        private RdsFileDownloadCallable(RdsDownloadResponse rdsDownloadResponse, RdsDownloadStopwatch downloadStopwatch) {
            this.rdsDownloadResponse = rdsDownloadResponse;
            this.downloadStopwatch = downloadStopwatch;
        }

        @Override
        public Void call() throws RdsDownloadFailedException, RdsServerException, InvalidChecksumException, MalformedURLException {
            URI optionalUri = rdsDownloadResponse.getUri();
            downloadFile(optionalUri, rdsDownloadResponse);
            return null;
        }

        /**
         * A final file that already has the declared size is counted as processed, without any
         * bytes being added and without a checksum. toURL throws MalformedURLException for a URI
         * that is not absolute or has an unknown protocol. Any IOException, including one from
         * creating or closing the client, is wrapped with NOK_URL. The stopwatch is stopped
         * whatever the outcome once the client is being set up.
         */
        private void downloadFile(URI uri, RdsDownloadResponse rdsDownloadResponse)
                throws RdsDownloadFailedException, RdsServerException, InvalidChecksumException, MalformedURLException {
            this.downloadStatus = DownloadStatus.PROCESSING;
            File targetFile = new File(downloadDir, UrlDownloader.getFilename(uri));
            logger.debug("Download target for URL: " + targetFile + " <- " + uri);
            if (isAlreadDownloaded(rdsDownloadResponse, targetFile)) {
                logger.info(targetFile.getName() + " already downloaded.");
                incrementNumberOfCopiedFiles();
                return;
            }
            String host = uri.getHost();
            int port = uri.getPort();
            String protocol = uri.toURL().getProtocol();
            try (CloseableHttpClient httpClient = httpClientFactory.createCloseableHttpClient(host, port, protocol);) {
                handleDownload(uri, rdsDownloadResponse, rdsDownloadResponse.getSizeInByte(), targetFile, httpClient);
            } catch (IOException e) {
                throw new RdsDownloadFailedException(e.getMessage(), e, rdsDownloadResponse.getFilename(), AquaValue.NOK_URL);
            } finally {
                downloadStopwatch.stop();
            }
        }

        /**
         * Compares sizes only, so a file of the same length but different content is accepted.
         */
        private boolean isAlreadDownloaded(RdsDownloadResponse rdsDownloadResponse, File targetFile) {
            return (targetFile.exists() && (targetFile.length() == rdsDownloadResponse.getSizeInByte()));
        }

        /**
         * The temp path is always the target path plus ".tmp". Each pass of the loop sends the
         * request, checks the status and streams the body. On success, download calls
         * stopAttempting and the loop ends. A checksum failure deletes the temp file, drops the
         * Range header and turns resume off, so the next attempt starts from byte zero. A status
         * error or an IOException leaves the loop at once.
         */
        private void handleDownload(URI url, RdsDownloadResponse rdsDownloadResponse, long fileSizeOnServer, File targetFile, CloseableHttpClient httpClient)
                throws IOException, RdsServerException, InvalidChecksumException {
            HttpUriRequest httpget = new HttpGet(url);
            boolean resumeDownload = resumeDownload(httpget, fileSizeOnServer, new File(targetFile.getAbsolutePath() + ".tmp"));
            if (resumeDownload) {
                logger.info("Resuming file download from URL: " + url);
            } else {
                logger.info("Starting to download file from URL: " + url);
            }

            ExecuteAndRetryStrategy retryStrategy = new ExecuteAndRetryStrategy(2, 0);
            while (retryStrategy.shouldAttempt()) {
                // Execute the request
                HttpResponse response = httpClient.execute(httpget);
                // Any status outside 2xx throws and ends the file. 206 Partial Content, the reply
                // to a Range request, passes.
                checkStatusCode(response, "Server error while downloading file: " + url);

                HttpEntity entity = response.getEntity();
                File tempTargetFile = new File(targetFile.getAbsolutePath() + ".tmp");
                logger.debug(String.format("Working on temp file %s", tempTargetFile));
                if (entity != null) {
                    // Append mode when resuming puts new bytes after the existing prefix.
                    // Otherwise the temp file is truncated.
                    try (BufferedInputStream bis = new BufferedInputStream(entity.getContent()); //
                            FileOutputStream fileOutputStream = new FileOutputStream(tempTargetFile, resumeDownload); //
                            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);) {
                        download(rdsDownloadResponse, tempTargetFile, retryStrategy, bis, bos);
                        logger.debug(String.format("Moving file %s to %s", tempTargetFile, targetFile));
                        // Reached only after the MD5 check passed, since download throws before
                        // returning on a mismatch. REPLACE_EXISTING overwrites a final file of the
                        // wrong size left from before.
                        Files.move(tempTargetFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (InvalidChecksumException e) {
                        logger.warn("Downloaded file has MD5 error.", e);
                        resumeDownload = false;
                        httpget.removeHeaders("Range");
                        // The length is read before the delete because the retry callback needs it
                        // to take the bytes back out of the total.
                        final long downloadedFilesize = tempTargetFile.length();
                        Files.delete(tempTargetFile.toPath());
                        retryStrategy.errorOccured(e, () -> {
                            copiedBytesOfAllFiles -= downloadedFilesize; // discount currently already downloaded bytes
                            decrementNumberOfCopiedFiles();
                        });

                    }
                } else {
                    logger.warn("No entity to download from for URL: " + url);
                    AquaReport.logDownloadForFileNOKFile(rdsDownloadResponse.getFilename());
                }
            }

        }

        /**
         * Reads until EOF, counting each chunk in the global total before writing it. Bandwidth is
         * this attempt's running average; for example, 1,000,000 bytes after 2,000 ms gives
         * 500,000 B/s. The file counter is incremented before the MD5 check, which is why the
         * checksum-failure callback decrements it. Only after the check passes is the response
         * marked successful and the retry loop told to stop.
         */
        private void download(RdsDownloadResponse rdsDownloadResponse, File tempTargetFile, ExecuteAndRetryStrategy retryStrategy, BufferedInputStream bis, BufferedOutputStream bos)
                throws IOException, InvalidChecksumException {
            // Started on every attempt; downloadFile's finally block stops it.
            downloadStopwatch.start();
            byte[] data = new byte[CHUNK_SIZE];
            copiedBytes = 0;
            com.google.common.base.Stopwatch stopwatch = com.google.common.base.Stopwatch.createStarted();
            int count;
            while ((count = bis.read(data, 0, CHUNK_SIZE)) != -1) {
                copiedBytes += count;
                incrementCopiedBytesOfAllFiles(count);
                bos.write(data, 0, count);

                // elapsed time is in milliseconds, converted to bytes/sec
                estimatedDownloadBandwidth.update(getSpeedInBytesPerSecond(copiedBytes, stopwatch.elapsed(TimeUnit.MILLISECONDS)));
            }
            // Flushes buffered bytes to disk before the checksum is computed. Without this, the
            // hash could cover a truncated file.
            bos.close();
            stopwatch.stop();
            long speedInBytesPerSecond = getSpeedInBytesPerSecond(copiedBytes, stopwatch.elapsed(TimeUnit.MILLISECONDS));
            logger.info(String.format("Download finished. Download speed for %s = %d bytes/sec", rdsDownloadResponse.getFilename(), speedInBytesPerSecond));
            estimatedDownloadBandwidth.update(speedInBytesPerSecond);
            incrementNumberOfCopiedFiles();
            checkMd5(rdsDownloadResponse, tempTargetFile);
            rdsDownloadResponse.downloadSuccessful();
            this.downloadStatus = DownloadStatus.PROCESSED;
            AquaReport.logDownloadForFileOK(rdsDownloadResponse.getFilename());
            retryStrategy.stopAttempting();
        }

        /**
         * Resumes only when a temp file exists and is shorter than the declared size. For example,
         * a 300,000-byte temp file of 1,000,000 sends "bytes=300000-" and adds 300,000 to the
         * total, because those bytes will not be streamed again. A temp file of equal or greater
         * length is not resumed and is overwritten.
         */
        private boolean resumeDownload(HttpUriRequest httpget, long fileSizeOnServer, File tempTargetFile) {
            boolean resumeDownload = false;
            if (tempTargetFile.exists() && (tempTargetFile.length() < fileSizeOnServer)) {
                logger.debug(String.format("Already downloaded part of %s: %s --> configuring HTTP 'Range' header for resuming download.", tempTargetFile, SISizes.format(tempTargetFile.length())));
                httpget.addHeader("Range", "bytes=" + tempTargetFile.length() + "-");
                copiedBytesOfAllFiles += tempTargetFile.length();
                resumeDownload = true;
            }
            return resumeDownload;
        }

        /**
         * Only a definite mismatch throws. A missing catalogue name, a filename with no checksum
         * entry, or an IOException or NoSuchAlgorithmException while reading or hashing all leave
         * the file accepted. The comparison is a case-sensitive string match against the catalogue
         * value.
         */
        private void checkMd5(RdsDownloadResponse rdsDownloadResponse, File tempTargetFile) throws InvalidChecksumException {
            try {
                String tempTargetFileChecksum = MD5FileChecksum.calculate(tempTargetFile);
                logger.debug(String.format("Checking MD5 checksum with parameters: RdsDownloadResponse=%s, DownloadedFile=%s, Checksum=%s", rdsDownloadResponse, tempTargetFile, tempTargetFileChecksum));
                CatalogMetaFile catalogueMetaFile = new CatalogMetaFile(fbv);
                Optional<String> optionalCatalogueName = catalogueMetaFile.getZippedCatalogueName();
                if (optionalCatalogueName.isEmpty()) {
                    return;
                }
                String catalogueName = optionalCatalogueName.get();
                SaxCatalogueProcessor catalogueProcessor = new SaxCatalogueProcessor(new File(fbv, catalogueName));
                Optional<String> checksumForFilename = catalogueProcessor.getMd5ChecksumsFor(rdsDownloadResponse.getFilename());
                if (checksumForFilename.isEmpty()) {
                    // checksum not available in catalog
                    // -> no checking for wrong checksum possible, the file is accepted
                    logger.info(String.format("No MD5 checksum available for: %s", rdsDownloadResponse.getFilename()));
                    return;
                }
                if (!tempTargetFileChecksum.equals(checksumForFilename.get())) {
                    throw new InvalidChecksumException(String.format("%s is corrupt. Expected checksum is %s but the file has the checksum %s", tempTargetFile, checksumForFilename.get(), tempTargetFileChecksum),
                            tempTargetFile.getName());

                }
                logger.info(String.format("MD5 check of %s was ok", tempTargetFile));

                // Reached only when the checksums match.
                catalogueProcessor.cleanUpTempFile();
            } catch (IOException e) {
                logger.warn("Could not check MD5 checksum with catalogue.", e);
            } catch (NoSuchAlgorithmException e) {
                logger.warn("MD5 check could not be executed.", e);
            }
        }

        /**
         * The error message is built from the status code and the caller's text. The thrown
         * RdsServerException stops the retry loop and the file.
         */
        private void checkStatusCode(HttpResponse httpResponse, String errorMessage) throws RdsServerException {
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (isStatusCodeOK(statusCode)) {
                logger.debug("Received status code: " + statusCode);
                return;
            }
            String message = String.format("Received http status code: %d -> %s", Integer.valueOf(statusCode), errorMessage);
            logger.warn(message);
            throw new RdsServerException(message);
        }

        private boolean isStatusCodeOK(int statusCode) {
            if (statusCode >= 200 && statusCode < 300) {
                return true;// successful (other codes we consider illegal for now)
            }
            return false;
        }

        /**
         * Multiplies before dividing to keep integer precision; for example, 1,500 bytes over
         * 2,000 ms gives 750. A duration of 0 ms divides by 1, so 102,400 bytes at 0 ms gives
         * 102,400,000 B/s.
         */
        private long getSpeedInBytesPerSecond(long copiedBytes, long durationInMilliseconds) {
            return copiedBytes * 1000 / (durationInMilliseconds == 0 ? 1 : durationInMilliseconds);
        }

        /**
         * Called once per chunk with the number of bytes just read.
         */
        private synchronized void incrementCopiedBytesOfAllFiles(int count) {
            copiedBytesOfAllFiles += count;
        }

        /**
         * Called when a file is skipped as already present, and after a stream completes but
         * before its MD5 check.
         */
        private synchronized void incrementNumberOfCopiedFiles() {
            numberOfProcessedFiles++;
        }

        /**
         * Called only from the checksum-failure callback, undoing the increment made before the
         * check.
         */
        private synchronized void decrementNumberOfCopiedFiles() {
            numberOfProcessedFiles--;
        }

        public DownloadStatus getDownloadStatus() {
            return this.downloadStatus;
        }

        /**
         * Bytes of the current or last attempt, not counting a resumed prefix; -1 before any
         * streaming.
         */
        public long getCopiedBytes() {
            return this.copiedBytes;
        }
    }

}
