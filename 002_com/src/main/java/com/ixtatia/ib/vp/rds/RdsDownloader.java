package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.common.copymodule.MedianBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.SleepBetweenRequestsCalculator;
import com.ixtatia.ib.vp.common.copymodule.ui.AkamaiProgressUiContext;
import com.ixtatia.ib.vp.common.copymodule.ui.AkamaiProgressUiContextBuilder;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContextBuilder;
import com.ixtatia.ib.vp.copymodulerds.copy.CopyProgressTracker;
import com.ixtatia.ib.vp.copymodulerds.copy.RdsCopymodule;
import com.ixtatia.ib.vp.rds.service.DpapiProxyFactory;
import com.ixtatia.ib.vp.rds.service.HttpClientFactoryWithDpapiProxy;
import com.ixtatia.ib.vp.rds.service.RdsServerInfo;
import com.ixtatia.ib.vp.rds.service.RdsStatusRequestException;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Runs one RDS download: searches the catalogue, drops files already in the FBV and downloads the
 * rest. After an RDS error it shows a retry view and, if the user chooses retry, starts again by
 * calling itself, so each retry adds stack depth and the user alone decides how many retries
 * happen.
 */
public class RdsDownloader {
    private static final IBProtocol logger = IBProtocol.getLogger(RdsDownloader.class);

    private final File downloadDir;
    private final File fbv;
    private final RdsAndXusConfiguration rdsConfiguration;
    private final IViewManager viewManager;
    private final Stopwatch stopwatch;
    private final CopyProgressTracker progressTracker;
    private final String stopwatchLabel;
    /**
     * Empty until a download run reaches the search step, then replaced on every run, including
     * runs started by a retry.
     */
    private Collection<CatalogueEntry> downloadableCatalogueEntries = Lists.newArrayList();
    private final RdsCopymodule.FbvCleaner fbvCleaner;
    private final IIbAbortSupporter ibAbortSupporter;
    private final CopyInformationModel copyInformationModel;

    public RdsDownloader(File downloadDir, File fbv, RdsAndXusConfiguration rdsData, IViewManager viewManager,
                         Stopwatch rdsStopwatch, CopyProgressTracker progressTracker, String stopwatchLabel,
                         RdsCopymodule.FbvCleaner fbvCleaner, IIbAbortSupporter ibAbortSupporter,
                         CopyInformationModel copyInformationModel) {
        this.downloadDir = downloadDir;
        this.fbv = fbv;
        this.rdsConfiguration = rdsData;
        this.viewManager = viewManager;
        this.stopwatch = rdsStopwatch;
        this.progressTracker = progressTracker;
        this.stopwatchLabel = stopwatchLabel;
        this.fbvCleaner = fbvCleaner;
        this.ibAbortSupporter = ibAbortSupporter;
        this.copyInformationModel = copyInformationModel;
    }

    /**
     * Searches the requested files and deltas in the RDS catalogue, removes the files that are already in the FBV
     * and downloads the rest. If an RDS error occurs, a retry view is shown and, if the user chooses so, the whole
     * process is started again.
     *
     * @param requestedFiles flashfiles requested to download
     * @param deltaPatterns deltafile patterns requested to download
     * @param edlsList extension of the deltafiles
     * @param alreadyInFbv files that may already be in the FBV
     * @param allLateboundFiles latebound files that are not skipped even if they are already in the FBV
     * @return true if the downloads finished, false after an error or an abort
     */
    public boolean searchAndStartDownload(Collection<RdsFile> requestedFiles, Collection<DeltaData> deltaPatterns,
            FlashfileExtension edlsList, Collection<RdsFile> alreadyInFbv, Collection<Flashfile> allLateboundFiles)
            throws CopyModuleException, ControlFlowException, DataAccessException {
        logger.info("RDS was requested to download the following flashfiles: "
                + requestedFiles.stream().map(RdsFile::getFilename).collect(Collectors.toList()));
        logger.info("RDS was requested to download deltafiles that match the patterns: "
                + deltaPatterns.stream().map(DeltaData::getDeltaPatternAsString).collect(Collectors.toList()));
        RdsWS rds = ServiceRegistry.INSTANCE.getService(RdsWS.class);
        // Failures here are only logged, so an unreachable info endpoint never stops the download.
        logRdsServerInfo(rds);
        Collection<CatalogueEntry> availableForDownload = searchAvailableFilesForDownload(requestedFiles, deltaPatterns,
                edlsList, rds);
        logger.debug("Available for download after pattern search (can contain files that are already in FBV): "
                + availableForDownload);
        // Only entries flagged as in the FBV are skipped; the others in alreadyInFbv are still
        // downloaded.
        List<String> inFbvFilenames = alreadyInFbv.stream()
                .filter(RdsFile::isInFbv)
                .map(RdsFile::getFilename)
                .collect(Collectors.toList());
        // Lowercased once so that containsIgnoreCase can do a case-insensitive lookup in the set.
        Set<String> lowercaseIgnoredLateboundNames = allLateboundFiles.stream()
                .map(Flashfile::getFlashfilenameWithExtension)
                .map(String::toLowerCase)
                .collect(Collectors.toSet());
        // The search result is changed in place, so the collection returned by the search must
        // support removal.
        availableForDownload.removeIf(catalogueEntry -> containsIgnoreCase(inFbvFilenames,
                catalogueEntry.getFlashFileEdlsName(), lowercaseIgnoredLateboundNames));
        logger.debug("Available for download after removing files, that are already in FBV: " + availableForDownload);

        return downloadAvailableFiles(availableForDownload, deltaPatterns, edlsList, rds, alreadyInFbv, requestedFiles,
                allLateboundFiles);
    }

    /**
     * True when the catalogue name matches an in-FBV name regardless of case and that name is not
     * a latebound file. Example: inFbv ["A.cff"] and entry "a.CFF" gives true, so the entry is
     * removed; if the latebound set holds "a.cff", the result is false and the entry is kept.
     */
    private boolean containsIgnoreCase(List<String> inFbvFilenames, String flashFileEdlsName,
            Collection<String> lowercaseIgnoredLateboundNames) {
        for (String name : inFbvFilenames) {
            if (name.equalsIgnoreCase(flashFileEdlsName) && !lowercaseIgnoredLateboundNames.contains(name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when every download finished and no file was reported available but then
     * not delivered. An RDS error leads to the retry view, and a user abort returns false without
     * one.
     */
    private boolean downloadAvailableFiles(Collection<CatalogueEntry> availableForDownload,
            Collection<DeltaData> deltaPatterns, FlashfileExtension edlsList, RdsWS rds,
            Collection<RdsFile> alreadyInFbv, Collection<RdsFile> requestedFiles, Collection<Flashfile> allLateboundFiles)
            throws CopyModuleException, ControlFlowException, DataAccessException {
        BandwidthPersistence bandwidthPersistence = new BandwidthPersistence(fbv);
        // Akamai progress passes values through unchanged, while RDS download speed is smoothed by
        // a median.
        AverageBandwidthCalculator akamaiBandwidthCalculator = new PassThroughBandwidthCalculator();
        AverageBandwidthCalculator rdsBandwidthCalculator = new MedianBandwidthCalculator();
        final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
                .getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        try {
            SleepBetweenRequestsCalculator sleepBetweenRequestsCalculator = ServiceRegistry.INSTANCE
                    .getService(SleepBetweenRequestsCalculator.class);

            RdsStatusRequestHandler rdsStatusRequestHandler = new RdsStatusRequestHandler(rds,
                    sleepBetweenRequestsCalculator, bandwidthPersistence, ibAbortSupporter, copyInformationModel);

            RdsController rdsController = new RdsController(rdsStatusRequestHandler, fbv, fbvCleaner);

            AkamaiProgressUiContext akamaiUiContext = new AkamaiProgressUiContextBuilder(viewManager,
                    rdsStatusRequestHandler, akamaiBandwidthCalculator).build();
            IAkamaiProgressPresenter akamaiProgressPresenter = ServiceRegistry.INSTANCE
                    .getService(GlobalBusinessLayerService.class)
                    .getGuiBlService()
                    .createAkamaiProgressPresenter(akamaiUiContext);
            RdsProgressListener akamaiProgressHandler = new AkamaiProgressHandler(akamaiProgressPresenter,
                    textBlockMapper, akamaiBandwidthCalculator);

            RdsXusDownloadProgressUiContext rdsXusDownloadProgressUiContext = new RdsXusDownloadProgressUiContextBuilder(
                    viewManager).build();
            IRdsDownloadProgressPresenter rdsDownloadProgressPresenter = ServiceRegistry.INSTANCE
                    .getService(GlobalBusinessLayerService.class)
                    .getGuiBlService()
                    .createRdsDownloadProgressPresenter(rdsXusDownloadProgressUiContext);
            DownloadListener rdsDownloadHandler = new RdsDownloadHandler(rdsDownloadProgressPresenter, fbv, downloadDir,
                    bandwidthPersistence, rdsBandwidthCalculator,
                    new HttpClientFactoryWithDpapiProxy(new DpapiProxyFactory()), stopwatchLabel);

            rdsController.addAkamaiToRdsProgressListener(akamaiProgressHandler);
            rdsController.addAvailableDownloadListener(rdsDownloadHandler);
            // The listeners above are attached before this call starts the download threads.
            RdsSearchResult searchResult = rdsController.searchAndStartDownloadThreads(stopwatch, availableForDownload,
                    allLateboundFiles);
            // Stored before waiting, so the getter reflects this run even if the wait below ends
            // in an error.
            downloadableCatalogueEntries = searchResult.getSearchedAndAvailableInCatalogue();
            // Blocks until all downloads end.
            rdsDownloadHandler.showAndWaitForDownloadsToFinish(rdsConfiguration.getHost());

            Collection<RdsDownloadResponse> unavailable = searchResult.getInCatalogueButNotDownloaded();
            // A file the search called available but the download did not deliver is turned into
            // an RDS_0006 error. The catch below handles it like any other RDS failure, so it also
            // leads to the retry view.
            if (!unavailable.isEmpty()) {
                logger.warn(
                        "Unavailable files on RDS (search said 'available', download said 'UNKNOWN/ERROR': " + unavailable);
                throw new RdsWebServiceException(
                        "Server said files were available, when they are not: " + unavailable,
                        XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
            }
        } catch (RdsWebServiceException e) {
            logger.warn(
                    String.format(
                            "Download not successfull. Last Download Speed (Average Value/Last Value in mbit/s): (%.2f / %.2f)",
                            BandwidthConverter.bytesSecToMbitSec(
                                    rdsBandwidthCalculator.getAverageBandwidthInBytesPerSec()),
                            BandwidthConverter.bytesSecToMbitSec(
                                    rdsBandwidthCalculator.getLastAddedBandwidthInBytesPerSec())),
                    e);
            return retryDownload(requestedFiles, deltaPatterns, edlsList, e, alreadyInFbv, allLateboundFiles);
        } catch (RdsAbortException e) {
            logger.info("User cancelled Rds process", e);
            return false;
        } finally {
            // Runs after success, error and abort alike, so the bandwidth measured so far is
            // always persisted.
            progressTracker.pauseProgress(true);
            bandwidthPersistence.persist();
        }
        return true;
    }

    /**
     * Returns an empty collection when the search fails and the user does not retry. The caller
     * then still goes on to the download step with that empty collection.
     */
    private Collection<CatalogueEntry> searchAvailableFilesForDownload(Collection<RdsFile> requestedFiles,
            Collection<DeltaData> deltaPatterns, FlashfileExtension edlsList, RdsWS rds) throws ControlFlowException {
        Collection<CatalogueEntry> availableForDownload;
        try {
            CatalogueSearch search = new CatalogueSearch(rds, fbv);
            availableForDownload = search.search(requestedFiles, deltaPatterns);
        } catch (CatalogueProcessorException e) {
            // Wrapped with RDS_0006 so the retry view has an error code to show.
            RdsWebServiceException ex = new RdsWebServiceException(e.getMessage(), e,
                    XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
            availableForDownload = retrySearch(requestedFiles, deltaPatterns, edlsList, rds, ex);
        } catch (RdsWebServiceException e) {
            availableForDownload = retrySearch(requestedFiles, deltaPatterns, edlsList, rds, e);
        }
        return availableForDownload;
    }

    /**
     * Catches RuntimeException too, so logging server info can never stop the download.
     */
    private void logRdsServerInfo(RdsWS rds) {
        try {
            RdsServerInfo rdsServerInfo = rds.getServerInfo();
            String logmessage = rdsServerInfo.toString();
            logger.info(logmessage);
        } catch (RdsWebServiceNotFoundException | RuntimeException | RdsWebServiceException e) {
            logger.warn("Could not log RDS info. This warning is no problem for the program flow.", e);
        }
    }

    /**
     * Works like a recursive method. Asks the user whether to retry and searches again, if the user requests it.
     *
     * @param requestedFiles files requested to download
     * @param deltaPatterns deltafile patterns requested to download
     * @param edlsList extension of the deltafiles
     * @param rds a {@link RdsWS RDS proxy}
     * @param exception the error that made the search fail
     * @return a <code>Collection</code> of {@link CatalogueEntry catalogueEntry}'s, empty if the user does not retry
     */
    private Collection<CatalogueEntry> retrySearch(Collection<RdsFile> requestedFiles,
            Collection<DeltaData> deltaPatterns,
            FlashfileExtension edlsList, RdsWS rds, RdsWebServiceException exception) throws ControlFlowException {
        logger.info("Showing retry view, because of: " + exception.getMessage());
        WorkflowBehavior guiReaction = showRetryView(exception);
        if (WorkflowBehavior.RETRY == guiReaction) {
            logger.info("User selected to retry the download from RDS which previously threw the error: "
                    + exception.getMessage());
            // Each retry recurses one level deeper, with no fixed limit.
            return searchAvailableFilesForDownload(requestedFiles, deltaPatterns, edlsList, rds);
        } else {
            logger.warn("Could not download all files from Rds, due to an error. "
                    + "User did not want to retry RDS download after the error: " + exception.getMessage(), exception);
            logToAqua(exception);
            return Lists.newArrayList();
        }
    }

    /**
     * Works like a recursive method. Asks the user whether to retry and restarts the whole download, if the user
     * requests it.
     *
     * @param requestedFiles files requested to download
     * @param deltaPatterns deltafile patterns requested to download
     * @param edlsList extension of the deltafiles
     * @param exception the error that made the download fail
     * @param alreadyInFbv files that may already be in the FBV
     * @param allLateboundFiles latebound files that are not skipped even if they are already in the FBV
     */
    private boolean retryDownload(Collection<RdsFile> requestedFiles, Collection<DeltaData> deltaPatterns,
            FlashfileExtension edlsList, RdsWebServiceException exception, Collection<RdsFile> alreadyInFbv,
            Collection<Flashfile> allLateboundFiles)
            throws CopyModuleException, ControlFlowException, DataAccessException {
        logger.info("Showing retry view, because of: " + exception.getMessage());
        WorkflowBehavior guiReaction = showRetryView(exception);
        if (WorkflowBehavior.RETRY == guiReaction) {
            logger.info("User selected to retry the download from RDS which previously threw the error: "
                    + exception.getMessage());
            return searchAndStartDownload(requestedFiles, deltaPatterns, edlsList, alreadyInFbv, allLateboundFiles);
        } else {
            logger.warn("Could not download all files from Rds, due to an error. "
                    + "User did not want to retry RDS download after the error: " + exception.getMessage(), exception);
            logToAqua(exception);
            return false;
        }
    }

    /**
     * The first matching branch wins, so search errors are checked before status errors. Download
     * failures are found only through the cause chain. Any other exception reports nothing.
     */
    private void logToAqua(RdsWebServiceException e) {
        if (e instanceof RdsFileSearchException) {
            AquaReport.logSearchOverallNOK();
            AquaReport.logSearchForFileNOK(e);
        } else if (e instanceof RdsStatusRequestException) {
            AquaReport.logStatusOverallNOK();
            AquaReport.logStatusForFileNOKServer(e);
        } else if (e.getCause() instanceof RdsDownloadFailedException) {
            RdsDownloadFailedException exception = (RdsDownloadFailedException) e.getCause();
            if (exception.getCause() instanceof InvalidChecksumException) {
                InvalidChecksumException ice = (InvalidChecksumException) exception.getCause();
                Optional<String> optionalFilename = ice.getFilename();
                // The checksum failure is reported only when the exception carries a filename.
                optionalFilename.ifPresent(AquaReport::logMD5ChecksumNOK);
            }
            AquaReport.logDownloadOverallNOK();
        }
    }

    /**
     * The error definition comes from the exception's guessed reason. The call blocks until the
     * user picks an action.
     */
    private WorkflowBehavior showRetryView(RdsWebServiceException exception) throws ControlFlowException {
        IbError ibError = IbErrorBuilder
                .withDefinition(exception.getGuessedReason())
                .build();
        ErrorViewUiContext uiContext = new ErrorViewUiContextBuilder(viewManager, ibError)
                .build();
        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE
                .getService(GlobalBusinessLayerService.class)
                .getGuiBlService()
                .createErrorPresenter(uiContext);
        return errorPresenter.showErrorAndWait(true);
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Collection<CatalogueEntry> getDownloadableCatalogueEntries() {
        return downloadableCatalogueEntries;
    }
}
