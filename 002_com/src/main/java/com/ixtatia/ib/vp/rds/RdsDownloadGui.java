/*
 * Downloads the files announced through the DownloadListener callbacks, at most two at a time on a
 * fixed thread pool, and shows their progress in a pushed view. Each download() call drops a
 * repeated URI, adds the file's size to a running total and submits an RdsFileDownloadFuture that
 * wraps an RdsFileDownloadCallable. showAndWaitForDownloadsToFinish then shows the view, starts a
 * one-second GUI refresh timer and a one-minute watchdog, and blocks on every future in submission
 * order; its finally block tears all of this down. Each callable streams its file into a ".tmp"
 * sibling, resumes with an HTTP Range header when a shorter partial file exists, checks MD5
 * against a catalogue if one is available, and then renames the file. The byte and file counters
 * on the outer instance are written by the worker threads and copied by the refresh timer for the
 * Swing thread.
 */
package com.ixtatia.ib.vp.rds;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.progress.ProgressBarView;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.copymodule.utils.MD5FileChecksum;
import com.ixtatia.ib.vp.copymodule.utils.SISizes;
import com.ixtatia.ib.vp.rds.service.HttpClientFactory;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceExceptionReason;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.awt.Color;
import java.awt.GridBagLayout;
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
import java.util.Iterator;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Work starts as soon as download() submits a file, so transfers can already be running before
 * showAndWaitForDownloadsToFinish pushes the view.
 */
public class RdsDownloadGui implements DownloadListener {
   private static final IBProtocol logger = IBProtocol.getLogger(RdsDownloadGui.class);
   private final AverageBandwidthCalculator bandwidthCalculator;
   private final File downloadDir;
   /**
    * Holds every accepted response, and its size is the "Y" in the file X of Y label. Duplicates
    * are rejected by URI in isAlreadyAddedForDownload rather than by set equality, and download()
    * synchronizes on this set so the check and the add happen together.
    */
   private final Collection<RdsDownloadResponse> filesToDownload = Sets.newHashSet();
   private final ExecutorService executor;
   /**
    * Kept in submission order. getDownloadFutureResults waits on the futures in this order, and
    * the same list is handed to the watchdog task.
    */
   private final Collection<RdsFileDownloadFuture> startedDownloadFutures;
   private final IViewManager viewManager;
   /**
    * Starts at 1. It goes up once per file that finishes or is skipped as already present, and
    * down when a checksum failure is compensated; the display clamps it to the file count.
    */
   private int numberOfProcessedFiles = 1;
   /**
    * The sum of the bytes written by all workers plus the length of any resumed partial files,
    * minus the bytes of temp files deleted after a checksum failure. The refresh timer reads it
    * every second.
    */
   private long copiedBytesOfAllFiles;
   /**
    * The sum of the declared sizes of all accepted files, used as the denominator of the progress
    * percentage.
    */
   private long sizeInBytesOfAllFiles;
   private final ProgressBarView progressView;
   private final BandwidthPersistence estimatedDownloadBandwidth;
   private JLabel fileXofY;
   private JLabel xMegabyteOfY;
   private JLabel bandwidthLabel;
   private PanelView panelView;
   private Timer guiRefreshTimer;
   private final HttpClientFactory httpClientFactory;
   private final RdsDownloadStopwatch downloadStopwatch;
   private Timer downloadWatchdog;
   private JTextArea bandwidthWarning;
   private static final long ONE_MINUTE = 60000L;
   /**
    * The directory that CatalogMetaFile reads and that contains the catalogue file used for MD5
    * lookups in checkMd5.
    */
   private final File fbv;

   public RdsDownloadGui(File fbv, File downloadDir, IViewManager viewManager, BandwidthPersistence estimatedDownloadBandwidth, AverageBandwidthCalculator bandwidthCalculator, HttpClientFactory httpClientFactory, String stopwatchLabel) {
      this.fbv = fbv;
      this.downloadDir = downloadDir;
      this.viewManager = viewManager;
      // Two worker threads, so at most two files transfer at once and later submissions wait in
      // the pool's queue.
      this.executor = Executors.newFixedThreadPool(2);
      this.startedDownloadFutures = Lists.newArrayList();
      ComponentFactory componentFactory = (ComponentFactory)ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getComponentFactory();
      ITextBlockMapper textBlockMapper = ((GlobalBusinessLayerService)ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)).getTextBlockMapper();
      this.progressView = new ProgressBarView(textBlockMapper, componentFactory);
      this.estimatedDownloadBandwidth = estimatedDownloadBandwidth;
      this.httpClientFactory = httpClientFactory;
      // One stopwatch is shared by all callables. It is started at the beginning of each transfer
      // attempt and stopped in downloadFile's finally block, and logDownloadSuccess reads its
      // accumulated report.
      this.downloadStopwatch = new RdsDownloadStopwatch(stopwatchLabel);
      this.bandwidthCalculator = bandwidthCalculator;
   }

   @Override
   public void download(RdsDownloadResponse rdsDownloadResponse) {
      // Logged before the lock is taken, so duplicates are logged as received too.
      this.logEvent(rdsDownloadResponse);
      // Serializes concurrent callers so that two responses with the same URI cannot both pass the
      // duplicate check.
      synchronized(this.filesToDownload) {
         this.submitDownload(rdsDownloadResponse);
      }
   }

   /**
    * The size is added and the response recorded before the task is submitted, so the progress
    * total and the file count already include the file when its first bytes arrive. A duplicate
    * only logs a warning and changes no counter.
    */
   private void submitDownload(RdsDownloadResponse rdsDownloadResponse) {
      if (this.isAlreadyAddedForDownload(rdsDownloadResponse)) {
         logger.warn(String.format("File was already added for download and will not be added for download again: %s", rdsDownloadResponse.getUri()));
      } else {
         AquaReport.logFilesize(rdsDownloadResponse);
         this.sizeInBytesOfAllFiles += rdsDownloadResponse.getSizeInByte();
         this.filesToDownload.add(rdsDownloadResponse);
         RdsFileDownloadCallable callable = new RdsFileDownloadCallable(rdsDownloadResponse, this.downloadStopwatch);
         RdsFileDownloadFuture newDownload = new RdsFileDownloadFuture(rdsDownloadResponse, callable);
         // The wrapper itself is what runs and what is kept, so its get() is what
         // showAndWaitForDownloadsToFinish later blocks on.
         this.executor.submit(newDownload);
         this.startedDownloadFutures.add(newDownload);
      }
   }

   /**
    * Compares URIs with equals over the whole set, so two responses with the same URI count as
    * duplicates even if their sizes differ.
    */
   private boolean isAlreadyAddedForDownload(final RdsDownloadResponse rdsDownloadResponse) {
      Collection<RdsDownloadResponse> alreadyAddedToDownload = (Collection)this.filesToDownload.stream().filter(new Predicate<RdsDownloadResponse>() {
         public boolean test(RdsDownloadResponse rdr) {
            return rdr.getUri().equals(rdsDownloadResponse.getUri());
         }
      }).collect(Collectors.toList());
      return !alreadyAddedToDownload.isEmpty();
   }

   @Override
   public void showAndWaitForDownloadsToFinish(String hostname) throws RdsWebServiceException {
      try {
         this.showView();
         // The refresh task must start after showView, because its constructor captures
         // bandwidthLabel and bandwidthWarning, which showView creates.
         this.startGuiRefreshTimerTask();
         this.startDownloadWatchdog(hostname);
         // Returns null only if no future failed or was cancelled. When several fail, the one
         // checked last in submission order is the one thrown.
         RdsWebServiceException rdsWebserviceException = this.getDownloadFutureResults();
         this.processPossibleException(rdsWebserviceException);
         logger.debug("All available files from RDS have been downloaded to this device.");
         // Reached only after processPossibleException has returned without throwing.
         AquaReport.logDownloadSizeOfAllFiles(this.startedDownloadFutures);
      } finally {
         this.executor.shutdown();
         this.stopDownloadWatchdog();
         this.stopGuiRefreshTimerTask();
         if (this.panelView != null) {
            this.viewManager.removeView(this.panelView);
         }

      }

   }

   private void startGuiRefreshTimerTask() {
      // The null check keeps a second call from starting a second timer. The timer thread is a
      // daemon, and the task runs immediately and then every 1000 ms at a fixed rate.
      if (this.guiRefreshTimer == null) {
         this.guiRefreshTimer = new Timer("RDS --> Device GUI Refresh Timer", true);
         long delayInMs = 0L;
         long periodInMs = 1000L;
         this.guiRefreshTimer.scheduleAtFixedRate(new RdsDownloadGui.UpdateGuiTimerTask(), delayInMs, periodInMs);
      }

   }

   private void logEvent(RdsDownloadResponse rdsDownloadResponse) {
      logger.info(String.format("Received URL for download: %s", rdsDownloadResponse.getUri()));
   }

   /**
    * A non-null argument is rethrown unchanged after the warning. Success logging and the AQUA
    * success reports happen only on the null path.
    */
   private void processPossibleException(RdsWebServiceException rdsWebserviceException) throws RdsWebServiceException {
      if (this.wasDownloadSuccessful(rdsWebserviceException)) {
         this.logDownloadSuccess();
      } else {
         logger.warn("At least one file could not be downloaded from RDS to this device.");
         throw rdsWebserviceException;
      }
   }

   /**
    * Builds the view and pushes it. The progress bar starts indeterminate and the three labels
    * start empty until the first refresh runnable fills them; the bandwidth warning area starts
    * hidden.
    */
   private void showView() {
      ComponentFactory componentFactory = ((GuiComponentService)ServiceRegistry.INSTANCE.getService(GuiComponentService.class)).getComponentFactory();
      String usecase = this.getUsecaseDescription();
      ITextBlockMapper textBlockMapper = ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper();
      String waiting = textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
      this.progressView.setMax(100);
      this.progressView.setIndeterminate(true);
      this.progressView.setText(String.format("%s %s", usecase, waiting));
      this.fileXofY = componentFactory.createLabel("");
      this.xMegabyteOfY = componentFactory.createLabel("");
      this.bandwidthLabel = componentFactory.createLabel("");
      this.bandwidthWarning = componentFactory.createTextArea("", true);
      this.bandwidthWarning.setVisible(false);
      JPanel additionalInfoPanel = new JPanel();
      additionalInfoPanel.setLayout(new GridBagLayout());
      additionalInfoPanel.setBackground(Color.WHITE);
      additionalInfoPanel.add(this.fileXofY, (new ExtGridBagConstraints(0, 0)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      additionalInfoPanel.add(this.xMegabyteOfY, (new ExtGridBagConstraints(0, 1)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      additionalInfoPanel.add(this.bandwidthLabel, (new ExtGridBagConstraints(0, 2)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      additionalInfoPanel.add(this.bandwidthWarning, (new ExtGridBagConstraints(0, 3)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      JPanel progressAndInfoPanel = new JPanel();
      progressAndInfoPanel.setLayout(new GridBagLayout());
      progressAndInfoPanel.setBackground(Color.WHITE);
      JPanel progressBarPanel = this.progressView.getMainPanel();
      progressAndInfoPanel.add(progressBarPanel, (new ExtGridBagConstraints(0, 0)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      progressAndInfoPanel.add(additionalInfoPanel, (new ExtGridBagConstraints(0, 1)).setFill(2).setWeight(1.0D, 0.0D).setInsets(0, 0, 10, 0));
      JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
      thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
      // This filler row is the only cell with vertical weight 1.0, so GridBagLayout gives it all
      // the spare height and the progress and info rows stay at the top.
      progressAndInfoPanel.add(thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected, (new ExtGridBagConstraints(0, 2)).setFill(1).setWeight(1.0D, 1.0D).setInsets(0, 0, 10, 0));
      // Kept in a field so that the finally block of showAndWaitForDownloadsToFinish can remove
      // exactly this view.
      this.panelView = new PanelView(progressAndInfoPanel);
      this.viewManager.pushView(this.panelView);
   }

   /**
    * Reports the stopwatch's total time in whole seconds, rounded to the nearest second; for
    * example, 12 500 ms becomes 12.5 and rounds to 13. If no report exists for the stopwatch's
    * group and label, only the duration report is skipped and the overall OK and bandwidth reports
    * are still sent.
    */
   private void logDownloadSuccess() {
      Report downloadStopwatchReport = Stopwatch.getSingleReport(this.downloadStopwatch.getGroup(), this.downloadStopwatch.getLabel());
      if (downloadStopwatchReport != null) {
         int overallDownloadTimeInSeconds = (int)Math.round((double)downloadStopwatchReport.getTotalTime() / 1000.0D);
         logger.info("Time the app was actually downloading: " + overallDownloadTimeInSeconds + " sec");
         AquaReport.logOverallDownloadDuration(overallDownloadTimeInSeconds);
      } else {
         logger.warn("We have no Stopwatch Report -> no logging to AQUA for 'Overall Download Duration'.");
      }

      AquaReport.logDownloadOverallOK();
      AquaReport.logBandwidthToClient(this.estimatedDownloadBandwidth.getBandwidth());
   }

   /**
    * Cancelling stops further runs, but a refresh runnable already queued on the event dispatch
    * thread may still execute once.
    */
   private void stopGuiRefreshTimerTask() {
      if (this.guiRefreshTimer != null) {
         this.guiRefreshTimer.cancel();
      }

   }

   /**
    * Waits on each future in turn and keeps going after a failure, so every download is awaited
    * before the method returns. The outer loop runs exactly once.
    */
   private RdsWebServiceException getDownloadFutureResults() {
      RdsWebServiceException rdsWebserviceException = null;
      Iterator iterator = this.startedDownloadFutures.iterator();

      while(true) {
         while(iterator.hasNext()) {
            RdsFileDownloadFuture downloadFuture = (RdsFileDownloadFuture)iterator.next();
            URI uri = downloadFuture.getRdsDownloadResponse().getUri();

            try {
               downloadFuture.get();
            } catch (InterruptedException e) {
               String message = "Could not download " + uri;
               AquaReport.logDownloadForFileNOKFile(downloadFuture.getRdsDownloadResponse().getFilename());
               logger.warn(message, e);
            } catch (ExecutionException e) {
               String message = "Could not download " + uri + " because of an error. The user may retry the download.";
               AquaReport.logDownloadForFileNOKFile(downloadFuture.getRdsDownloadResponse().getFilename());
               logger.warn(message, e);
               RdsDownloadFailedException exceptionForAqua = new RdsDownloadFailedException(e.getMessage(), e.getCause(), downloadFuture.getRdsDownloadResponse().getFilename(), AquaValue.NOK_SERVER);
               // A cause of type InvalidChecksumException maps to CHECKSUM_MISMATCH. Any other
               // cause, such as an RdsServerException from a non-2xx status or the
               // RdsDownloadFailedException that wraps an IOException, maps to
               // INTERNAL_SERVER_ERROR.
               rdsWebserviceException = e.getCause() instanceof InvalidChecksumException ? new RdsWebServiceException(message, exceptionForAqua, RdsWebServiceExceptionReason.CHECKSUM_MISMATCH) : new RdsWebServiceException(message, exceptionForAqua, RdsWebServiceExceptionReason.INTERNAL_SERVER_ERROR);
            } catch (CancellationException e) {
               String message = "Future task was cancelled.";
               RdsDownloadFailedException exceptionForAqua = new RdsDownloadFailedException(e.getMessage(), e.getCause(), downloadFuture.getRdsDownloadResponse().getFilename(), AquaValue.NOK_SERVER);
               rdsWebserviceException = new RdsWebServiceException(message, exceptionForAqua, RdsWebServiceExceptionReason.DEFAULT);
            }
         }

         return rdsWebserviceException;
      }
   }

   private boolean wasDownloadSuccessful(RdsWebServiceException rdsWebserviceException) {
      if (rdsWebserviceException == null) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Cancels any earlier watchdog before creating a new one. The task first runs one minute after
    * start and then every minute, and it receives its own timer along with the shared futures
    * list.
    */
   private void startDownloadWatchdog(String host) {
      if (this.downloadWatchdog != null) {
         this.downloadWatchdog.cancel();
      }

      this.downloadWatchdog = new Timer("RDS --> Device GUI Refresh Timer", true);
      this.downloadWatchdog.scheduleAtFixedRate(new RdsDeviceDownloadWatchdogTimerTask(this.downloadWatchdog, this.startedDownloadFutures, host), 60000L, 60000L);
   }

   private void stopDownloadWatchdog() {
      if (this.downloadWatchdog != null) {
         this.downloadWatchdog.cancel();
         // Clearing the field makes a second stop call do nothing.
         this.downloadWatchdog = null;
      }

   }

   /**
    * The mapper is fetched from the registry on every call, including once per second from the
    * refresh runnable.
    */
   private String getUsecaseDescription() {
      ITextBlockMapper textBlockMapper = ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper();
      return textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY);
   }

   /**
    * A single file's transfer. downloadStatus moves from WAITING to PROCESSING and, after a passed
    * or skipped checksum check, to PROCESSED. copiedBytes stays -1 until the first transfer
    * attempt and afterwards holds that attempt's byte count.
    */
   final class RdsFileDownloadCallable implements Callable<Void> {
      private static final int CHUNK_SIZE = 102400;
      private final RdsDownloadResponse rdsDownloadResponse;
      private long copiedBytes = -1L;
      private DownloadStatus downloadStatus;
      private final RdsDownloadStopwatch downloadStopwatch;

      private RdsFileDownloadCallable(RdsDownloadResponse rdsDownloadResponse, RdsDownloadStopwatch downloadStopwatch) {
         this.downloadStatus = DownloadStatus.WAITING;
         this.rdsDownloadResponse = rdsDownloadResponse;
         this.downloadStopwatch = downloadStopwatch;
      }

      @Override
      public Void call() throws RdsDownloadFailedException, RdsServerException, InvalidChecksumException, MalformedURLException {
         URI optionalUri = this.rdsDownloadResponse.getUri();
         this.downloadFile(optionalUri, this.rdsDownloadResponse);
         return null;
      }

      /**
       * A target that already exists with exactly the declared size is skipped: the file counter
       * goes up by one, but no bytes are added to copiedBytesOfAllFiles and no HTTP client is
       * created.
       */
      private void downloadFile(URI uri, RdsDownloadResponse rdsDownloadResponse) throws RdsDownloadFailedException, RdsServerException, InvalidChecksumException, MalformedURLException {
         this.downloadStatus = DownloadStatus.PROCESSING;
         File targetFile = new File(RdsDownloadGui.this.downloadDir, UrlDownloader.getFilename(uri));
         RdsDownloadGui.logger.debug("Download target for URL: " + targetFile + " <- " + uri);
         if (this.isAlreadDownloaded(rdsDownloadResponse, targetFile)) {
            RdsDownloadGui.logger.info(targetFile.getName() + " already downloaded.");
            this.incrementNumberOfCopiedFiles();
         } else {
            String host = uri.getHost();
            int port = uri.getPort();
            // URI.getPort returns -1 when the URI has no port. toURL throws MalformedURLException
            // for a URI that is not absolute or whose scheme has no handler.
            String protocol = uri.toURL().getProtocol();

            // The client is closed when handleDownload returns or throws. Any IOException,
            // including one raised while closing, becomes an RdsDownloadFailedException tagged
            // NOK_URL, and the shared stopwatch is stopped on every exit path.
            try (CloseableHttpClient httpClient = RdsDownloadGui.this.httpClientFactory.createCloseableHttpClient(host, port, protocol)) {
               this.handleDownload(uri, rdsDownloadResponse, rdsDownloadResponse.getSizeInByte(), targetFile, httpClient);
            } catch (IOException e) {
               throw new RdsDownloadFailedException(e.getMessage(), e, rdsDownloadResponse.getFilename(), AquaValue.NOK_URL);
            } finally {
               this.downloadStopwatch.stop();
            }
         }

      }

      private boolean isAlreadDownloaded(RdsDownloadResponse rdsDownloadResponse, File targetFile) {
         // Compares only the length with the declared size; no checksum is computed for a skipped
         // file.
         return targetFile.exists() && targetFile.length() == rdsDownloadResponse.getSizeInByte();
      }

      /**
       * Reuses one GET request for every attempt. The loop continues while the strategy allows:
       * download() calls stopAttempting after a good transfer, a checksum failure reports the
       * error to the strategy, and a non-2xx status throws straight out of the loop.
       */
      private void handleDownload(URI url, RdsDownloadResponse rdsDownloadResponse, long fileSizeOnServer, File targetFile, CloseableHttpClient httpClient) throws IOException, RdsServerException, InvalidChecksumException {
         HttpUriRequest httpget = new HttpGet(url);
         // The partial file checked here is the same ".tmp" path that is written below, so a
         // transfer interrupted earlier can continue where it stopped.
         boolean resumeDownload = this.resumeDownload((HttpUriRequest)httpget, fileSizeOnServer, new File(targetFile.getAbsolutePath() + ".tmp"));
         if (resumeDownload) {
            RdsDownloadGui.logger.info("Resuming file download from URL: " + url);
         } else {
            RdsDownloadGui.logger.info("Starting to download file from URL: " + url);
         }

         final ExecuteAndRetryStrategy retryStrategy = new ExecuteAndRetryStrategy(2, 0L);

         while(retryStrategy.shouldAttempt()) {
            HttpResponse httpResponse = httpClient.execute((HttpUriRequest)httpget);
            this.checkStatusCode(httpResponse, "Server error while downloading file: " + url);
            HttpEntity entity = httpResponse.getEntity();
            File tempTargetFile = new File(targetFile.getAbsolutePath() + ".tmp");
            if (entity != null) {
               // In append mode when resuming, the ranged response body follows the bytes already
               // on disk; otherwise the temp file is truncated and rewritten.
               try (BufferedInputStream bis = new BufferedInputStream(entity.getContent());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempTargetFile, resumeDownload);
                    BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
                  this.download(rdsDownloadResponse, tempTargetFile, retryStrategy, bis, bos);
                  // Runs only when download() returned normally, which means the checksum matched
                  // or could not be checked. REPLACE_EXISTING overwrites a target left behind with
                  // the wrong length.
                  Files.move(tempTargetFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
               } catch (InvalidChecksumException e) {
                  RdsDownloadGui.logger.warn("Downloaded file has MD5 error.", e);
                  resumeDownload = false;
                  httpget.removeHeaders("Range");
                  // Read before the delete, because the length is no longer available afterwards.
                  long downloadedFilesize = tempTargetFile.length();
                  Files.delete(tempTargetFile.toPath());
                  retryStrategy.errorOccured(e, () -> {
                     RdsDownloadGui.this.copiedBytesOfAllFiles -= downloadedFilesize;
                     RdsFileDownloadCallable.this.decrementNumberOfCopiedFiles();
                  });
               }
            } else {
               // In this branch the strategy is not told about the outcome.
               RdsDownloadGui.logger.warn("No entity to download from for URL: " + url);
               AquaReport.logDownloadForFileNOKFile(rdsDownloadResponse.getFilename());
            }
         }

      }

      /**
       * Copies the stream in chunks of 102 400 bytes. After every chunk it updates the per-attempt
       * and global counters and feeds the running speed into the bandwidth estimate; for example,
       * 5 000 000 bytes after 2000 ms gives 5 000 000 × 1000 / 2000 = 2 500 000 bytes per second.
       */
      private void download(final RdsDownloadResponse rdsDownloadResponse, final File tempTargetFile, ExecuteAndRetryStrategy retryStrategy, BufferedInputStream bis, BufferedOutputStream bos) throws IOException, InvalidChecksumException {
         this.downloadStopwatch.start();
         byte[] data = new byte[102400];
         this.copiedBytes = 0L;
         com.google.common.base.Stopwatch stopwatch = com.google.common.base.Stopwatch.createStarted();

         int count;
         while((count = bis.read(data, 0, 102400)) != -1) {
            this.copiedBytes += (long)count;
            this.incrementCopiedBytesOfAllFiles(count);
            bos.write(data, 0, count);
            RdsDownloadGui.this.estimatedDownloadBandwidth.update(this.getSpeedInBytesPerSecond(this.copiedBytes, stopwatch.elapsed(TimeUnit.MILLISECONDS)));
         }

         // Closed here so that all buffered bytes are on disk before checkMd5 reads the temp file.
         bos.close();
         stopwatch.stop();
         long speedInBytesPerSecond = this.getSpeedInBytesPerSecond(this.copiedBytes, stopwatch.elapsed(TimeUnit.MILLISECONDS));
         RdsDownloadGui.logger.info(String.format("Download finished. Download speed for %s = %d bytes/sec", rdsDownloadResponse.getFilename(), speedInBytesPerSecond));
         RdsDownloadGui.this.estimatedDownloadBandwidth.update(speedInBytesPerSecond);
         // Counted before the checksum check. If the check throws, the compensating action in
         // handleDownload takes this increment back.
         this.incrementNumberOfCopiedFiles();
         this.checkMd5(rdsDownloadResponse, tempTargetFile);
         // Reached only when checkMd5 has not thrown.
         rdsDownloadResponse.downloadSuccessful();
         this.downloadStatus = DownloadStatus.PROCESSED;
         AquaReport.logDownloadForFileOK(rdsDownloadResponse.getFilename());
         // Tells the strategy that this attempt succeeded, which ends the loop in handleDownload.
         retryStrategy.stopAttempting();
      }

      /**
       * Resumes only when the partial file is strictly shorter than the server's size; an equal or
       * longer file leads to a full download that overwrites it. For example, 40 000 bytes on disk
       * out of 100 000 adds "Range: bytes=40000-" and credits 40 000 bytes to the global counter,
       * so progress counts what is already on disk.
       */
      private boolean resumeDownload(HttpUriRequest httpget, long fileSizeOnServer, File targetFile) {
         boolean resumeDownload = false;
         if (targetFile.exists() && targetFile.length() < fileSizeOnServer) {
            RdsDownloadGui.logger.debug(String.format("Already downloaded part of %s: %s --> configuring HTTP 'Range' header for resuming download.", targetFile, SISizes.format(targetFile.length())));
            httpget.addHeader("Range", "bytes=" + targetFile.length() + '-');
            RdsDownloadGui.this.copiedBytesOfAllFiles += targetFile.length();
            resumeDownload = true;
         }

         return resumeDownload;
      }

      /**
       * Checks the file only if the meta file names a catalogue and the catalogue holds a checksum
       * for this file name; otherwise it returns quietly, with a log line for a missing entry. I/O
       * and algorithm errors during the check are logged and swallowed, so the download still
       * counts as good. The catalogue processor's temp file is cleaned up only after a match.
       */
      private void checkMd5(RdsDownloadResponse rdsDownloadResponse, File tempTargetFile) throws InvalidChecksumException, IOException {
         try {
            String tempTargetFileChecksum = MD5FileChecksum.calculate(tempTargetFile);
            RdsDownloadGui.logger.debug(String.format("Checking MD5 checksum with parameters: RdsDownloadResponse=%s, DownloadedFile=%s, Checksum=%s", rdsDownloadResponse, tempTargetFile, tempTargetFileChecksum));
            CatalogMetaFile catalogueMetaFile = new CatalogMetaFile(RdsDownloadGui.this.fbv);
            Optional<String> optionalCatalogueName = catalogueMetaFile.getZippedCatalogueName();
            if (optionalCatalogueName.isEmpty()) {
               return;
            }

            String catalogueName = (String)optionalCatalogueName.get();
            SaxCatalogueProcessor catalogueProcessor = new SaxCatalogueProcessor(new File(RdsDownloadGui.this.fbv, catalogueName));
            Optional<String> checksumForFilename = catalogueProcessor.getMd5ChecksumsFor(rdsDownloadResponse.getFilename());
            if (checksumForFilename.isEmpty()) {
               RdsDownloadGui.logger.info(String.format("No MD5 checksum available for: %s", rdsDownloadResponse.getFilename()));
            } else if (!tempTargetFileChecksum.equals(checksumForFilename.get())) {
               throw new InvalidChecksumException(String.format("%s is corrupt. Expected checksum is %s but the file has the checksum %s", tempTargetFile, checksumForFilename.get(), tempTargetFileChecksum), tempTargetFile.getName());
            } else {
               RdsDownloadGui.logger.info(String.format("MD5 check of %s was ok", tempTargetFile));
               catalogueProcessor.cleanUpTempFile();
            }
         } catch (IOException e) {
            RdsDownloadGui.logger.warn("Could not check MD5 checksum with catalogue.", e);
         } catch (NoSuchAlgorithmException e) {
            RdsDownloadGui.logger.warn("MD5 check could not be executed.", e);
         }

      }

      /**
       * Any 2xx status passes, which includes 206 for ranged responses. Any other status throws
       * RdsServerException, and that exception leaves the retry loop.
       */
      private void checkStatusCode(HttpResponse httpResponse, String errorMessage) throws RdsServerException {
         int statusCode = httpResponse.getStatusLine().getStatusCode();
         if (this.isStatusCodeOK(statusCode)) {
            RdsDownloadGui.logger.debug("Received status code: " + statusCode);
         } else {
            String message = String.format("Received http status code: %d -> %s", statusCode, errorMessage);
            RdsDownloadGui.logger.warn(message);
            throw new RdsServerException(message);
         }
      }

      private boolean isStatusCodeOK(int statusCode) {
         if (statusCode >= 200 && statusCode < 300) {
            return true;
         } else {
            return false;
         }
      }

      private long getSpeedInBytesPerSecond(long copiedBytes, long durationInMilliseconds) {
         // A duration of 0 ms is treated as 1 ms to avoid dividing by zero; for example, 102 400
         // bytes in 0 ms gives 102 400 000 bytes per second.
         return copiedBytes * 1000L / (durationInMilliseconds == 0L ? 1L : durationInMilliseconds);
      }

      private synchronized void incrementCopiedBytesOfAllFiles(int count) {
         RdsDownloadGui.this.copiedBytesOfAllFiles += (long)count;
      }

      private synchronized void incrementNumberOfCopiedFiles() {
         // This counter drives the X in the file X of Y label.
         RdsDownloadGui.this.numberOfProcessedFiles++;
      }

      private synchronized void decrementNumberOfCopiedFiles() {
         RdsDownloadGui.this.numberOfProcessedFiles--;
      }

      public DownloadStatus getDownloadStatus() {
         return this.downloadStatus;
      }

      public long getCopiedBytes() {
         return this.copiedBytes;
      }
   }

   /**
    * Runs on the timer thread, copies the shared counters, and hands the copy to the Swing event
    * thread. Because the warnings handler is built from bandwidthLabel and bandwidthWarning when
    * the task is created, showView must have run first.
    */
   final class UpdateGuiTimerTask extends TimerTask {
      private final BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;

      UpdateGuiTimerTask() {
         this.bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(new MinimumAverageBandwidthChecker(RdsDownloadGui.this.bandwidthCalculator), RdsDownloadGui.this.bandwidthLabel, RdsDownloadGui.this.bandwidthWarning, ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper());
      }

      @Override
      public void run() {
         this.refreshGui();
      }

      private void refreshGui() {
         // The counters and the set size are read here without a lock, so the displayed values can
         // lag slightly behind the workers.
         SwingUtilities.invokeLater(new RefreshGuiRunnable(RdsDownloadGui.this.copiedBytesOfAllFiles, RdsDownloadGui.this.sizeInBytesOfAllFiles, RdsDownloadGui.this.numberOfProcessedFiles, RdsDownloadGui.this.filesToDownload.size()));
      }

      /**
       * Uses the values captured when it was created, except for the progress percentage, which
       * reads the live byte counter.
       */
      private class RefreshGuiRunnable implements Runnable {
         private final long alreadyCopied;
         private final long totalAmount;
         private final int numberOfProcessedFiles;
         private final int numberOfAllFiles;

         RefreshGuiRunnable(long alreadyCopied, long totalAmount, int numberOfProcessedFiles, int numberOfAllFiles) {
            this.alreadyCopied = alreadyCopied;
            this.totalAmount = totalAmount;
            // Clamped so the label never shows more processed files than exist; for example, 3
            // files with a counter that reached 4 show "3 of 3".
            this.numberOfProcessedFiles = Math.min(numberOfProcessedFiles, numberOfAllFiles);
            this.numberOfAllFiles = numberOfAllFiles;
         }

         private synchronized long getCopiedBytesOfAllFiles() {
            return RdsDownloadGui.this.copiedBytesOfAllFiles;
         }

         @Override
         public void run() {
            if (!SwingUtilities.isEventDispatchThread()) {
               RdsDownloadGui.logger.warn("The following calls should run in the EDT. The usual use of SwingUtilities.invokeLater() does not seem to work.");
            }

            String message = String.format("%s %s", RdsDownloadGui.this.getUsecaseDescription(), this.getRemainingTime());
            // The first refresh switches the bar out of the indeterminate mode that showView set.
            if (RdsDownloadGui.this.progressView.isIndeterminate()) {
               RdsDownloadGui.this.progressView.setIndeterminate(false);
            }

            RdsDownloadGui.this.progressView.setText(message);
            RdsDownloadGui.this.fileXofY.setText(this.getStringFileXofY());
            ITextBlockMapper textBlockMapper = ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper();
            String filesize = textBlockMapper.getText(TBIDs.FILESIZE, new String[]{"Filesize "});
            RdsDownloadGui.this.xMegabyteOfY.setText(String.format("%s %s / %s", filesize, SISizes.format(this.alreadyCopied), SISizes.format(this.totalAmount)));
            // The warnings handler is given the BandwidthPersistence estimate, while the label
            // below shows the calculator's average converted to MBit/s with two decimals.
            UpdateGuiTimerTask.this.bandwidthGuiWarningsHandler.checkBandwidthCheck(RdsDownloadGui.this.estimatedDownloadBandwidth.getBandwidth());
            RdsDownloadGui.this.bandwidthLabel.setText(textBlockMapper.getText(TBIDs.BANDWIDTH_WORKSHOP, new String[]{"Bandwidth"}) + String.format(" %.2f MBit/s", BandwidthConverter.bytesSecToMbitSec(RdsDownloadGui.this.bandwidthCalculator.getAverageBandwidthInBytesPerSec())));
            // Skipped when the total is 0, which avoids a division by zero. For example, 25 000
            // 000 of 100 000 000 bytes gives 2 500 000 000 / 100 000 000 = 25 percent.
            if (RdsDownloadGui.this.sizeInBytesOfAllFiles != 0L) {
               long currentProgress = this.getCopiedBytesOfAllFiles() * 100L / RdsDownloadGui.this.sizeInBytesOfAllFiles;
               RdsDownloadGui.this.progressView.setProgress((int)currentProgress);
            }

         }

         /**
          * Divides the bytes still to go by the most recent bandwidth and passes the result as
          * seconds, assuming that bandwidth is in bytes per second; a bandwidth of 0 is replaced
          * by 1 to avoid dividing by zero. For example, 60 000 000 remaining bytes at 2 000 000
          * bytes per second gives 30.
          */
         private String getRemainingTime() {
            double bw = RdsDownloadGui.this.bandwidthCalculator.getLastAddedBandwidthInBytesPerSec();
            if (bw == 0.0D) {
               bw = 1.0D;
            }

            ITextBlockMapper textBlockMapper = ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper();
            return textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME, new String[]{"Restlaufzeit"}) + ": " + (new EstimatedTimeConverter()).convertToString(Math.round((double)(this.totalAmount - this.alreadyCopied) / bw));
         }

         /**
          * Fills the text block's two arguments with the clamped processed count and the number of
          * accepted files.
          */
         private String getStringFileXofY() {
            ITextBlockMapper textBlockMapper = ((TextBlockMapperServiceAccess)ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)).getTextBlockMapper();
            return textBlockMapper.getText(TBIDs.FILE_X_FROM_Y, new String[]{String.valueOf(this.numberOfProcessedFiles), String.valueOf(this.numberOfAllFiles)});
         }
      }
   }
}
