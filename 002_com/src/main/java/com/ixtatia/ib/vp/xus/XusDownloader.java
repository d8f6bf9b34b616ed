/*
 * Runs one download pass against the XUS web service. It searches the catalogue for the requested
 * flashfiles and delta patterns, drops entries already in the FBV, hands the rest to a
 * XusController, and checks that every entry found was really downloaded. A XusWebServiceException
 * from the pass opens an error view. If the user chooses retry, the whole pass runs again
 * recursively and its result comes back through the retriedResult field. Otherwise the failure is
 * reported to AquaReport. Concurrent calls on one instance would share that field.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.common.copymodule.MedianBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.SleepBetweenRequestsCalculator;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.vp.copymodulexus.copy.CopyProgressTracker;
import com.ixtatia.ib.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.vp.xus.service.XusStatusRequestException;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;
import com.google.common.base.Stopwatch;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class XusDownloader {
  
  private static final IBProtocol logger = IBProtocol.getLogger(XusDownloader.class);
  private final File downloadDir;
  private final File fbv;
  private final IViewManager viewManager;
  private final Stopwatch stopwatch;
  private final CopyProgressTracker progressTracker;
  private final XusCopymodule.FbvCleaner fbvCleaner;
  private final IIbAbortSupporter ibAbortSupporter;
  private final String ddt;
  private final CopyInformationModel copyInformationModel;
  private final XusUseCase xusUseCase;
  /**
   * Set only by retryDownload and read right after downloadAvailableFiles returns. It is cleared
   * at the start of every pass, so a value left by an earlier call is never returned.
   */
  private XusDownloadResultWithFileHashes retriedResult;
  
  /**
   * Only stores its arguments. The XusWS service, the presenters and the request handler are
   * looked up or built anew on each pass, so a retry gets fresh ones.
   */
  public XusDownloader(String ddt,
                       File downloadDir,
                       File fbv,
                       IViewManager viewManager,
                       Stopwatch stopwatch,
                       CopyProgressTracker progressTracker,
                       final String stopwatchLabel ,
                       final XusCopymodule.FbvCleaner fbvCleaner,
                       final IIbAbortSupporter ibAbortSupporter,
                       final CopyInformationModel copyInformationModel,
                       final XusUseCase xusUseCase) {
    this.ddt = ddt;
    this.downloadDir = downloadDir;
    this.fbv = fbv;
    this.viewManager = viewManager;
    this.stopwatch = stopwatch;
    this.progressTracker = progressTracker;
    this.fbvCleaner = fbvCleaner;
    this.ibAbortSupporter = ibAbortSupporter;
    this.copyInformationModel = copyInformationModel;
    this.xusUseCase = xusUseCase;
  }
  
  /**
   * Returns whether the pass finished without a XusWebServiceException, together with the
   * catalogue entries handed to the download. That collection is filtered in place below, so it
   * never holds entries skipped as already present. After a retry the result of the repeated pass
   * is returned in place of the result of this pass.
   */
  public XusDownloadResultWithFileHashes searchAvailableFilesAndStartDownload(final Collection<XusFile> requestedXusFiles,
                                                                              final Collection<DeltaData> deltaDatas,
                                                                              final Collection<XusFile> xusFilesAlreadyInFbv,
                                                                              final Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload)
  throws CopyModuleException, ControlFlowException, DataAccessException {
    logger.info("XUS was requested to download the following flashfiles: " + requestedXusFiles.stream()
        .map(XusFile::getFileIdentifier).collect(Collectors.toList()));
    logger.info("XUS was requested to download deltafiles that match the patterns: "
        + deltaDatas.stream().map(DeltaData::getDeltaPatternAsString).collect(Collectors.toList()));
    // Fetched from the registry on every pass, including a retry, so each pass uses whatever XusWS
    // is registered at that moment.
    final XusWS xus = ServiceRegistry.INSTANCE.getService(XusWS.class);
    // Only logs; failing to read the server state never stops the pass.
    logXusServerInfo(xus);

    // Separate from the stopwatch field. This one only times the catalogue search for the debug
    // log below, while the field is handed on to the download threads.
    final com.ixtatia.ib.common.time.Stopwatch sw = new com.ixtatia.ib.common.time.Stopwatch().start();
    // The returned collection is filtered in place by removeIf below and then returned to the
    // caller, so the search must hand back a modifiable collection.
    final Collection<CatalogueEntry> catalogueEntriesForDownload =
        searchAvailableFilesForDownload(requestedXusFiles, deltaDatas, xus, dtlsForDownload);
    
    logger.debug(String.format("searchAvailableFilesForDownload (XUS Catalogue search) took: %s (for these files:  flashfiles=%s, deltas=%s)",
      sw.stop().getDurationAsFormattedString(), requestedXusFiles, deltaDatas));
    logger.debug("Available for download after pattern search (can contain files that are already in FBV): "
        + catalogueEntriesForDownload);

    // Lowercased names with extension, so an ignored latebound is downloaded again even though it
    // is in the FBV. For example, an ignored 'L.BIN' becomes 'l.bin' and matches a catalogue entry
    // named 'l.Bin'.
    final Collection<Flashfile> allIgnoredLatebounds = copyInformationModel.getAllIgnoredLatebounds();
    final Collection<String> lowercaseAllIgnoredLatebounds = allIgnoredLatebounds.stream().map(Flashfile::getFileIdentifier)
                                                        .map(FileIdentifier::getNameWithExtension)
                                                        .map(String::toLowerCase)
                                                        .collect(Collectors.toSet());

    // Only files flagged as in the FBV count here; a file in this collection with isInFbv false is
    // still downloaded.
    Collection<FileIdentifier> fileIdentifiersInFbv = xusFilesAlreadyInFbv.stream().filter(XusFile::isInFbv)
        .map(XusFile::getFileIdentifier).collect(Collectors.toSet());

    // Example: A.bin is in the FBV and not an ignored latebound, so it is removed. L.bin is in the
    // FBV but ignored, so it stays. N.bin is not in the FBV and stays.
    catalogueEntriesForDownload.removeIf(catalogueEntry -> {
        if (containsIgnoreCase(fileIdentifiersInFbv, catalogueEntry.getFileIdentifier())
                && !lowercaseAllIgnoredLatebounds.contains(catalogueEntry.getFileIdentifier().getNameWithExtension().toLowerCase())) {
            return true;
        }
        return false;
    });

    logger.debug("Available for download after removing files, that are already in FBV: "
        + catalogueEntriesForDownload);

    // Cleared before the download so that a value from an earlier call cannot be taken for a retry
    // of this pass.
    retriedResult = null;
    final boolean downloadedAll = downloadAvailableFiles(
        catalogueEntriesForDownload, dtlsForDownload, deltaDatas, requestedXusFiles, xusFilesAlreadyInFbv,
        xus);
    // Set when the user chose retry. The nested pass has already run to its end, so its result
    // replaces this one, including its downloadedAll flag and its entries. With chained retries,
    // every level passes on the innermost result.
    if (retriedResult != null) {
      return retriedResult;
    }

    final XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes =
        new XusDownloadResultWithFileHashes(downloadedAll, catalogueEntriesForDownload);
    return xusDownloadResultWithFileHashes;
  }

    /**
     * Matches with FileIdentifier.equals in a linear scan over the set.
     */
    private boolean containsIgnoreCase(Collection<FileIdentifier> fileIdentifiersInFbv, FileIdentifier flashFileEdlsName) {
        for (final FileIdentifier fileIdentifier : fileIdentifiersInFbv) {
            if (fileIdentifier.equals(flashFileEdlsName)) {
                return true;
            }
        }
        return false;
    }

  /**
   * Returns true when the controller finished and every found entry was downloaded. Returns false
   * when a XusWebServiceException was caught, after the retry view has been handled. Other
   * exception types go to the caller, still passing through the finally block.
   */
  private boolean downloadAvailableFiles(final Collection<CatalogueEntry> catalogEntriesForDownload,
                                         final Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload,
                                         final Collection<DeltaData> deltaDatas,
                                         final Collection<XusFile> requestedXusFiles,
                                         final Collection<XusFile> alreadyInFbv,
                                         final XusWS xus)
  throws CopyModuleException, ControlFlowException, DataAccessException {
    boolean downloadedAll = true;
    final AverageBandwidthCalculator rdsBandwidthCalculator = new MedianBandwidthCalculator();
    try {
      // A new progress context and presenter are made for each call, so a retried pass gets its
      // own presenter.
      final RdsXusDownloadProgressUiContext rdsXusDownloadProgressUiContext =
          new RdsXusDownloadProgressUiContextBuilder(viewManager).build();
      final IXusDownloadProgressPresenter xusDownloadProgressPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
          .getGuiBlService().createXusDownloadProgressPresenter(
              rdsXusDownloadProgressUiContext);
      final SleepBetweenRequestsCalculator sleepBetweenRequestsCalculator =
          ServiceRegistry.INSTANCE
              .getService(SleepBetweenRequestsCalculator.class);

      final XusStatusRequestHandler xusStatusRequestHandler = new XusStatusRequestHandler(xus,
                                                                                          sleepBetweenRequestsCalculator,
                                                                                          ibAbortSupporter,
                                                                                          copyInformationModel);

      final XusController xusController = new XusController(xusStatusRequestHandler,
                                                           fbv,
                                                           fbvCleaner);

      // Attached before startDownloadThreads so the presenter receives progress from the start of
      // the download.
      xusStatusRequestHandler.addProgressListener(xusDownloadProgressPresenter);
      final XusSearchResult xusSearchResult = xusController.startDownloadThreads(stopwatch,
                                                                                 catalogEntriesForDownload,
                                                                                 copyInformationModel.getAllIgnoredLatebounds(),
                                                                                 downloadDir);

      // get_1 holds regular download infos and get_2 RDS ones. Either being non-empty means the
      // catalogue listed a file that the download did not deliver.
      final Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> unavailable = xusSearchResult.getInCatalogueButNotDownloaded();
      if (!unavailable.get_1().isEmpty() || !unavailable.get_2().isEmpty()) {
        logger.warn(
            "Unavailable files on RDS (search said 'available', download said 'UNKNOWN/ERROR': " + unavailable);
        // Thrown inside the try so it reaches the catch below and takes the same retry path as a
        // failure raised by the service, with RDS_0006 as its error code.
        throw new XusWebServiceException("Server said files were available, when they are not: " + unavailable,
                                         XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
      }
    }
    catch (XusWebServiceException e) {
      // Set before retrying, so this level returns false even when a nested retry succeeds. The
      // caller then returns retriedResult instead.
      downloadedAll = false;
      logger.warn(String.format(
          "Download not successfull. Last Download Speed (Average Value/Last Value in mbit/s): (%.2f / %.2f)",
          BandwidthConverter.bytesSecToMbitSec(rdsBandwidthCalculator.getAverageBandwidthInBytesPerSec()),
          BandwidthConverter.bytesSecToMbitSec(rdsBandwidthCalculator.getLastAddedBandwidthInBytesPerSec())), e);

      // May run a full nested pass and blocks on the error view. It returns only after the user
      // has decided and any retry has finished.
      retryDownload(requestedXusFiles, deltaDatas, e, alreadyInFbv, dtlsForDownload);
    }
    finally {
      // Runs after any nested retry has returned, so each level pauses the tracker as it unwinds,
      // also when an exception propagates.
      progressTracker.pauseProgress(true);
    }
    return downloadedAll;
  }

  private Collection<CatalogueEntry> searchAvailableFilesForDownload(final Collection<XusFile> flashfiles,
                                                                     final Collection<DeltaData> deltapatchfiles,
                                                                     final XusWS xus,
                                                                     final Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload) {
    // A new CatalogueSearch is built per call with the use case, and the search runs under ddt.
    final CatalogueSearch search = new CatalogueSearch(xus, xusUseCase);
    final Collection<CatalogueEntry> availableForDownload = search.search(ddt, flashfiles, deltapatchfiles, dtlsForDownload);
    return availableForDownload;
  }

  /**
   * Reads the server state once per pass and logs it on one line. RuntimeExceptions are caught as
   * well, so the caller never sees a failure from here.
   */
  private void logXusServerInfo(final XusWS xusService) {
    try {
      final GetState200Response xusState = xusService.getXusState();
      final String rdsStateText = xusState.toString();
      // Only log the state text when the tracker reports it as fresh.

      boolean isStringFresh = StringTracker.isStringFresh(rdsStateText, 5L, TimeUnit.MINUTES);
      if (isStringFresh) {
        logger.info(StringUtils.removeLineBreaks(rdsStateText));
      }
    }
    catch (XusWebServiceException | RuntimeException xusStateRequestException) {
      // Not getting the RDS state shall not disturb any flow and is only logged for debugging.
      logger.warn("Could not log XUS state. This warning is no problem for the program flow.",
                  xusStateRequestException);
    }
  }

  /**
   * Blocks until the user picks a reaction in the error view. RETRY repeats the whole pass with
   * the original requested files, deltas, FBV list and DTLs. Any other reaction logs and reports
   * the failure and leaves retriedResult null.
   */
  private void retryDownload(Collection<XusFile> requestedFiles,
                             Collection<DeltaData> deltas,
                             final XusWebServiceException e,
                             final Collection<XusFile> alreadyInFbv, 
                             final Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload)
                             throws CopyModuleException, ControlFlowException, DataAccessException {
    logger.info("Showing retry view, because of: " + e.getMessage());
    final WorkflowBehavior guiReaction = showRetryView(e);
    if (WorkflowBehavior.RETRY == guiReaction) {
      logger.info("User selected to retry the download from RDS which previously threw the error: "
          + e.getMessage());
      retriedResult = searchAvailableFilesAndStartDownload(requestedFiles, deltas, alreadyInFbv, dtlsForDownload);
    }
    else {
      logger.warn(
          "Could not download all files from Rds, due to an error. User did not want to retry RDS download after the error: "
              + e.getMessage(),
          e);
      logToAqua(e);
    }
  }

  /**
   * Only the first matching case is reported: search failures, then status request failures, then
   * failures caused by a XusDownloadFailedException. An exception matching none of them reports
   * nothing; an example is the RDS_0006 one thrown above, which has no cause.
   */
  private void logToAqua(final XusWebServiceException e) {
    if (e instanceof XusFileSearchException) {
      AquaReport.logSearchOverallNOK();
      AquaReport.logSearchForFileNOK(e);
    }
    else if (e instanceof XusStatusRequestException) {
      AquaReport.logStatusOverallNOK();
      AquaReport.logStatusForFileNOKServer(e);
    }
    else if (e.getCause()instanceof XusDownloadFailedException) {
      final XusDownloadFailedException exception = (XusDownloadFailedException)e.getCause();
      // A checksum failure is reported per file only when the exception carries a filename. The
      // overall download failure is reported either way.
      if(exception.getCause() instanceof InvalidChecksumException) {
        final InvalidChecksumException ice = (InvalidChecksumException)exception.getCause();
        Optional<String> optionalFilename = ice.getFilename();
        optionalFilename.ifPresent(AquaReport::logMD5ChecksumNOK);
      }
      AquaReport.logDownloadOverallNOK();
    }
  }

  /**
   * The code shown comes from the exception's guessed reason. showErrorAndWait blocks until the
   * user answers and returns the choice as a WorkflowBehavior.
   */
  private WorkflowBehavior showRetryView(final XusWebServiceException exception) throws ControlFlowException {
    XusErrorCode errorCode = exception.getGuessedReason();
    final IbError ibError = IbErrorBuilder.withDefinition(errorCode).build();

    final ErrorViewUiContext uiContext = new ErrorViewUiContextBuilder(viewManager, ibError).build();
    final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
        .createErrorPresenter(uiContext);
    return errorPresenter.showErrorAndWait(true);
  }
}
