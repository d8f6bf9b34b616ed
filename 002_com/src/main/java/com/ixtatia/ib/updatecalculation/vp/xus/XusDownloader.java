/*
 * Searches the XUS catalogue for the requested flashfiles and delta patterns, drops entries
 * already in FBV, and downloads the rest while a progress presenter shows the progress.
 * searchAvailableFilesAndStartDownload first logs the server state to AquaReport. It then asks
 * CatalogueSearch for entries, filters them, and passes them to downloadAvailableFiles. That
 * method wires a XusStatusRequestHandler and a XusController, and treats any entry that was listed
 * but not delivered as a web service failure. A failure opens an error view. If the user picks
 * RETRY, retryDownload reenters the public method and stores its result in retriedResult, and the
 * outer call returns that result instead of its own.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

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
import com.ixtatia.ib.common.time.Stopwatch;
import com.ixtatia.ib.common.time.StringTracker;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.generated.xus2.model.XusState;
import com.ixtatia.ib.generated.xus2.model.XusStateMetastatusInner;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MedianBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.CopyProgressTracker;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusStatusRequestException;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class XusDownloader {
    /**
     * Length in minutes of the window passed to StringTracker.isStringFresh when deciding whether
     * to log the XUS state text.
     */
    private static final int LOG_REPEAT_INTERVAL_MINUTES = 5;
    private static final IBProtocol logger = IBProtocol.getLogger(XusDownloader.class);
    /**
     * Target directory handed to XusController.startDownloadThreads on every attempt.
     */
    private final File downloadDir;
    /**
     * Handed together with fbvCleaner to each new XusController.
     */
    private final File fbv;
    private final IViewManager viewManager;
    /**
     * Paused in the finally block of downloadAvailableFiles after every attempt, whether it
     * succeeded or failed.
     */
    private final CopyProgressTracker progressTracker;
    private final XusCopymodule.FbvCleaner fbvCleaner;
    private final IIbAbortSupporter ibAbortSupporter;
    /**
     * Used as the catalogue search key and compared with the trimmed DDT of each server metastatus
     * entry.
     */
    private final String ddt;
    /**
     * Supplies the files with an RDS target. These are exempt from the FBV filter and are passed
     * to the download threads. The model is also given to the status handler.
     */
    private final CopyInformationModel copyInformationModel;
    private final XusUseCase xusUseCase;
    /**
     * Holds the result of a retry the user chose. Each call of
     * searchAvailableFilesAndStartDownload resets it before downloading and returns it only if a
     * nested retry set it afterwards. Nested retries reuse this one field.
     */
    private XusDownloadResultWithFileHashes retriedResult;

    /**
     * Only stores the collaborators; no service is contacted until
     * searchAvailableFilesAndStartDownload runs.
     */
    public XusDownloader(String ddt,
                         File downloadDir,
                         File fbv,
                         IViewManager viewManager,
                         CopyProgressTracker progressTracker,
                         XusCopymodule.FbvCleaner fbvCleaner,
                         IIbAbortSupporter ibAbortSupporter,
                         CopyInformationModel copyInformationModel,
                         XusUseCase xusUseCase) {
        this.ddt = ddt;
        this.downloadDir = downloadDir;
        this.fbv = fbv;
        this.viewManager = viewManager;
        this.progressTracker = progressTracker;
        this.fbvCleaner = fbvCleaner;
        this.ibAbortSupporter = ibAbortSupporter;
        this.copyInformationModel = copyInformationModel;
        this.xusUseCase = xusUseCase;
    }

    /**
     * In one step, search for available files and start to download them.
     *
     * @param requestedXusFiles all flashfiles
     * @param deltaDatas        the deltafile patterns to match for searching
     * @param dtlsForDownload   the target state DTLs to download
     * @return XusDownloadResultWithFileHashes with the catalogueEntriesToDownload along with their hashes
     */
    public XusDownloadResultWithFileHashes searchAvailableFilesAndStartDownload(Collection<XusFile> requestedXusFiles,
                                                                                Collection<DeltaData> deltaDatas,
                                                                                Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload) throws CopyModuleException, ControlFlowException, DataAccessException, UnavailableFilesInCatalogueException {
        logger.info("XUS was requested to download the following flashfiles: " + requestedXusFiles.stream().map(XusFile::getFileIdentifier).toList());
        logger.info("XUS was requested to download deltafiles that match the patterns: " + deltaDatas.stream()
                .map(DeltaData::getDeltaPatternAsString).toList());

        // The service is fetched on every call, so a retry that reenters this method fetches it
        // again.
        XusWS xus = ServiceRegistry.INSTANCE.getService(XusWS.class);
        // Runs before the search; any failure inside it becomes a warning and never stops the
        // download.
        logXusServerInfo(xus);

        Stopwatch sw = new Stopwatch().start();
        // CopyModuleException and UnavailableFilesInCatalogueException from the search propagate
        // to the caller directly, without the retry view.
        CatalogueSearchResult searchResult = searchAvailableFilesForDownload(requestedXusFiles,
                deltaDatas,
                xus,
                dtlsForDownload);
        // removeIf below changes this collection in place, so it must be modifiable. The same
        // instance later becomes the returned result.
        final Collection<CatalogueEntry> catalogueEntriesForDownload = searchResult.getAvailableCatalogueEntries();
        // sw.stop() is evaluated as a format argument even when debug logging is off, so the
        // duration covers only the catalogue search.
        logger.debug(String.format("searchAvailableFilesForDownload (XUS Catalogue search) took: %s (for these files:  flashfiles=%s, deltas=%s)", sw.stop()
                    .getDurationAsFormattedString(),
                    requestedXusFiles,
                    deltaDatas));
        logger.debug("Available for download after pattern search (can contain files that are already in FBV): " + catalogueEntriesForDownload);

        // Files that have a RDS as target are not removed from downloading
        Collection<Flashfile> allIgnoredLatebounds = copyInformationModel.getFilesWithRdsAsTarget();
        // Lowercased names with extension go into a set, so the check in the filter ignores case.
        // For example, an RDS-target file "A.BIN" is stored as "a.bin".
        Collection<String> lowercaseAllIgnoredLatebounds = allIgnoredLatebounds.stream()
                                                                          .map(Flashfile::getFileIdentifier)
                                                                          .map(FileIdentifier::getNameWithExtension)
                                                                          .map(String::toLowerCase)
                                                                          .collect(Collectors.toSet());

        // Identifiers of the requested files flagged as in FBV. Entries are matched against them
        // with FileIdentifier.equals.
        Collection<FileIdentifier> fileIdentifiersInFbv = requestedXusFiles.stream()
                                                                   .filter(XusFile::isInFbv)
                                                                   .map(XusFile::getFileIdentifier)
                                                                   .collect(Collectors.toSet());
        // An entry is removed only when its identifier matches an FBV file and its lowercased name
        // is not an RDS target. For example, an FBV file "A.BIN" is kept if "a.bin" is in the RDS
        // set. Entries not in FBV always stay.
        catalogueEntriesForDownload.removeIf(
                (catalogueEntry) -> containsIgnoreCase(fileIdentifiersInFbv, catalogueEntry.getFileIdentifier()) &&
                        (!lowercaseAllIgnoredLatebounds.contains(
                                catalogueEntry.getFileIdentifier().getNameWithExtension().toLowerCase())));
        logger.debug("Available for download after removing files, that are already in FBV: " + catalogueEntriesForDownload);

        // Reset so that only a retry triggered by the download below can make this call return
        // early.
        retriedResult = null;
        // If the download fails and the user cancels, this returns normally with retriedResult
        // still null. The filtered entries are then still returned as the result.
        downloadAvailableFiles(catalogueEntriesForDownload, dtlsForDownload, deltaDatas, requestedXusFiles, xus);
        // Non-null only after the user chose RETRY and the nested call returned its own result.
        if (retriedResult != null) {
            return retriedResult;
        }

        // Built from the filtered entries unless a retry the user chose returned its own result.
        XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes = new XusDownloadResultWithFileHashes(catalogueEntriesForDownload);
        return xusDownloadResultWithFileHashes;
    }

    /**
     * Linear scan that returns true at the first identifier equal by FileIdentifier.equals; an
     * empty collection gives false.
     */
    private boolean containsIgnoreCase(Collection<FileIdentifier> fileIdentifiersInFbv, FileIdentifier flashFileEdlsName) {
        for (FileIdentifier fileIdentifier : fileIdentifiersInFbv) {
            if (fileIdentifier.equals(flashFileEdlsName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads the given catalogue entries and offers a retry if the download fails.
     *
     * @return boolean - true if files were downloaded, false otherwise
     */
    private boolean downloadAvailableFiles(Collection<CatalogueEntry> catalogEntriesForDownload,
                                           Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload,
                                           Collection<DeltaData> deltaDatas,
                                           Collection<XusFile> requestedXusFiles,
                                           XusWS xus
    ) throws CopyModuleException, ControlFlowException, DataAccessException, UnavailableFilesInCatalogueException {
        // A fresh median calculator is made per attempt. It is read only for the bandwidth figures
        // in the failure warning.
        AverageBandwidthCalculator rdsBandwidthCalculator = new MedianBandwidthCalculator();
        try {
            // A new progress UI context is built from the view manager on each attempt.
            RdsXusDownloadProgressUiContext rdsXusDownloadProgressUiContext = new RdsXusDownloadProgressUiContextBuilder(this.viewManager).build();

            final IXusDownloadProgressPresenter xusDownloadProgressPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                                                                                    .getGuiBlService()
                                                                                    .createXusDownloadProgressPresenter(rdsXusDownloadProgressUiContext);

            // The status handler wraps the web service, the abort supporter and the copy model.
            // The controller uses it together with fbv and fbvCleaner.
            final XusStatusRequestHandler xusStatusRequestHandler = new XusStatusRequestHandler(xus, ibAbortSupporter, copyInformationModel);
            XusController xusController = new XusController(xusStatusRequestHandler, fbv, fbvCleaner);
            // Registered before startDownloadThreads so that the presenter receives progress from
            // the first status request on.
            xusStatusRequestHandler.addProgressListener(xusDownloadProgressPresenter);
            // RDS-target files are passed separately from the catalogue entries. The result lists
            // what the catalogue offered but was not downloaded, split into DownloadInfo and
            // DownloadInfoRds.
            XusSearchResult rdsSearchResult = xusController.startDownloadThreads(
                    catalogEntriesForDownload,
                    copyInformationModel.getFilesWithRdsAsTarget(),
                    downloadDir);

            Tuple<Collection<DownloadInfo>, Collection<DownloadInfoRds>> unavailable = rdsSearchResult.getInCatalogueButNotDownloaded();
            // Success requires both parts of the tuple to be empty; a single leftover entry in
            // either part counts as failure.
            if (unavailable.get_1().isEmpty() && unavailable.get_2().isEmpty()) {
                // no missing files, download success!
                return true;
            } else {
                logger.warn("Unavailable files on RDS (search said 'available', download said 'UNKNOWN/ERROR': " + unavailable);
                // Thrown inside the try, so the catch below handles it like any other web service
                // failure and shows the retry view.
                throw new XusWebServiceException("Server said files were available, when they are not: " + unavailable, XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
            }

        } catch (XusWebServiceException e) {
            // Logs the median and last bandwidth, converted from bytes per second to Mbit/s,
            // together with the exception.
            logger.warn(String.format("Download not successfull. Last Download Speed (Average Value/Last Value in mbit/s): (%.2f / %.2f)",
                    BandwidthConverter.bytesSecToMbitSec(rdsBandwidthCalculator.getAverageBandwidthInBytesPerSec()),
                    BandwidthConverter.bytesSecToMbitSec(rdsBandwidthCalculator.getLastAddedBandwidthInBytesPerSec())), e);
            // A retry may run the whole search and download again before this returns. Exceptions
            // from it propagate only after the finally block has run.
            retryDownload(requestedXusFiles, deltaDatas, e, dtlsForDownload);
            return false;
        } finally {
            // Runs after success, after failure, and only after any nested retry has finished, so
            // progress is paused once per level.
            progressTracker.pauseProgress(true);
        }
    }

    /**
     * Filters the given flashfiles and deltas against the catalogue.
     *
     * @param requestedFiles contains flashfiles that are used to match the files inside the catalogue
     * @param deltas         are used with their pattern in order to get all matching files from the webservice
     * @param xus            the webservice to issue requests
     * @return CatalogueSearchResult - containing the catalogue entries available for download
     */
    private CatalogueSearchResult searchAvailableFilesForDownload(Collection<XusFile> requestedFiles,
                                                                  Collection<DeltaData> deltas,
                                                                  XusWS xus,
                                                                  Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload
    ) throws CopyModuleException, UnavailableFilesInCatalogueException {
        // A new CatalogueSearch is bound to the service and the use case on each call.
        CatalogueSearch search = new CatalogueSearch(xus, xusUseCase);
        CatalogueSearchResult availableForDownload = search.search(ddt,
                requestedFiles,
                deltas,
                dtlsForDownload);
        return availableForDownload;
    }

    /**
     * Logs the following for the used XUS Server to the AquaReport:
     * Version (of the server application), SystemNumber and, for the current DDT,
     * lastSuccessfulSyncDate, lastSyncDate, CatalogChangeDate, CatalogVersion
     */
    private void logXusServerInfo(XusWS xusService) {
        try {
            // A XusWebServiceException from this request is caught below, so the download
            // continues without server info.
            GetState200Response xusState = xusService.getXusState();
            // The full state is written to the log only when StringTracker.isStringFresh accepts
            // this text for a window of LOG_REPEAT_INTERVAL_MINUTES minutes.
            if (StringTracker.isStringFresh(xusState.toString(), LOG_REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES)) {
                logger.info(StringUtils.removeLineBreaks(xusState.toString()));
            }

            // A null local state would raise a NullPointerException on the next call, which the
            // RuntimeException catch turns into a warning.
            XusState local = xusState.getLocal();
            String version = local.getVersion();
            AquaReport.logXusVersion(version);
            // The system number is read from the RDS part of the state, not from the local part.
            logRdsSystemNumberToAqua(xusState);
            List<XusStateMetastatusInner> innerMetastatus = local.getMetastatus();
            // A null or empty list only yields a debug line; the version and system number are
            // still logged above.
            if (innerMetastatus != null && !innerMetastatus.isEmpty()) {
                for (XusStateMetastatusInner m : innerMetastatus) {
                    // Only the server side is trimmed before comparing. Every matching entry is
                    // logged, so two entries for the same DDT log twice.
                    if (m.getDdt().trim().equals(this.ddt)) {
                        OffsetDateTime lastsuccessfulsyncdate = m.getLastsuccessfulsyncdate();
                        OffsetDateTime lastsyncdate = m.getLastsyncdate();
                        OffsetDateTime catalogchangedate = m.getCatalogchangedate();
                        Integer catalogversion = m.getCatalogversion();

                        AquaReport.logXusLastSuccessfulSyncDate(lastsuccessfulsyncdate);
                        AquaReport.logXusLastSyncDate(lastsyncdate);
                        AquaReport.logXusCatalogChangeDate(catalogchangedate);
                        AquaReport.logXusCatalogVersion(catalogversion);
                    }
                }
            } else {
                logger.debug("[XUS-AQUA] - no innerMetastatus -> no logging of lastSync Dates and XusCatalogue Infos.");
            }
        } catch (XusWebServiceException | RuntimeException e) {
            // RuntimeException is included so that any failure while logging leaves the download
            // flow untouched.
            logger.warn("Could not log XUS state. This warning is no problem for the program flow.", e);
        }
    }



    /**
     * A missing RDS section or a missing system number only produces a warning and logs nothing to
     * AquaReport.
     */
    private void logRdsSystemNumberToAqua(GetState200Response xusState) {
        XusState rds = xusState.getRds();
        if (rds != null) {
            String systemNumber = rds.getSystemnumber();
            if (systemNumber != null) {
                AquaReport.logXusSystemNumber(systemNumber);
            } else {
                logger.warn("getRds().getSystemnumber() returned null -> no RDS System Number could be read.");
            }
        } else {
            logger.warn("Could not call getRds() on XUS State result, result was null -> can't call getRds().getSystemnumber() -> no RDS System Number could be read.");
        }
    }


    /**
     * Used after the download finished with an exception.
     *
     * @param e the previously received exception
     */
    private void retryDownload(Collection<XusFile> requestedFiles,
                               Collection<DeltaData> deltas,
                               XusWebServiceException e,
                               Set<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> dtlsForDownload)
            throws CopyModuleException, ControlFlowException, DataAccessException, UnavailableFilesInCatalogueException {
        // Blocks on the error view. The user's choice decides between reentering the full search
        // and recording the failure.
        logger.info("Showing retry view, because of: " + e.getMessage());
        WorkflowBehavior guiReaction = showRetryView(e);
        if (WorkflowBehavior.RETRY == guiReaction) {
            logger.info("User selected to retry the download from RDS which previously threw the error: " + e.getMessage());
            // Runs the search, filtering and download again with the original arguments. Each
            // further failure shows the view again, so retries go on as long as the user picks
            // RETRY. The value stored here is what the outer call returns.
            retriedResult = searchAvailableFilesAndStartDownload(requestedFiles, deltas, dtlsForDownload);
        } else {
            logger.warn("Could not download all files from Rds, due to an error. User did not want to retry RDS download after the error: " + e.getMessage(), e);
            // Reached only when the user picks anything other than RETRY.
            logToAqua(e);
        }
    }

    private void logToAqua(XusWebServiceException e) {
        XusWebServiceException exception = e;
        // Only XusStatusRequestException carries file names. For other exception types nothing is
        // added to AquaReport.
        if (exception instanceof XusStatusRequestException) {
            XusStatusRequestException statusException = (XusStatusRequestException) exception;
            // Each file is logged with the WEB_SERVICE_ERROR prefix, then the overall availability
            // is logged once as UNAVAILABLE.
            StreamSupport.stream(statusException.getFiles().spliterator(), false).forEach(filename -> AquaReport.logXusAvailabilityFile(filename, AquaReport.Prefix.WEB_SERVICE_ERROR));
            AquaReport.logXusAvailabilityOverall(AquaReport.Prefix.UNAVAILABLE);
        }
    }

    /**
     * Shows the error view for the given exception and waits for the user's choice.
     *
     * @return {@link WorkflowBehavior}
     */
    private WorkflowBehavior showRetryView(XusWebServiceException exception) throws ControlFlowException {
        // The error definition shown to the user comes from the exception's own getGuessedReason.
        XusErrorCode errorCode = exception.getGuessedReason();
        IbError ibError = IbErrorBuilder.withDefinition(errorCode)
                .build();
        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError)
                .build();

        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE
                .getService(GlobalBusinessLayerService.class)
                .getGuiBlService()
                .createErrorPresenter(uiContext);
        // Waits for the user and returns the chosen WorkflowBehavior; retryDownload treats only
        // RETRY as a new attempt.
        return errorPresenter.showErrorAndWait(true);
    }
}
