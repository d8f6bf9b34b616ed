package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.RDSErrorCode;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorViewMvp;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.ixtatia.ib.vp.copymodule.AquaLoggingConstants;
import com.ixtatia.ib.vp.copymodule.FlashfileExtension;
import com.ixtatia.ib.vp.copymodule.MediaSourceLogger;
import com.ixtatia.ib.vp.copymodule.clean.CleanFBV;
import com.ixtatia.ib.vp.copymodule.clean.DiskspaceCalculator;
import com.ixtatia.ib.vp.copymodule.clean.MetadataDirectoryPolicy;
import com.ixtatia.ib.vp.copymodule.clean.MetadataType;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
import com.ixtatia.ib.vp.copymodule.exception.ID;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.exception.MetadataTypeException;
import com.ixtatia.ib.vp.copymodule.utils.SISizes;
import com.ixtatia.ib.vp.rds.AquaReport;
import com.ixtatia.ib.vp.rds.CatalogueEntry;
import com.ixtatia.ib.vp.rds.DeltaFiles;
import com.ixtatia.ib.vp.rds.DownloadDirUtil;
import com.ixtatia.ib.vp.rds.RdsDownloader;
import com.ixtatia.ib.vp.rds.RdsFile;
import com.ixtatia.ib.vp.rds.RdsFiles;
import com.ixtatia.ib.vp.rds.reachability.RdsReachabilityCheckerService;
import com.ixtatia.ib.vp.rds.reachability.RdsWsReachabilityChecker;
import com.ixtatia.ib.vp.rds.service.CatalogueInfo;
import com.ixtatia.ib.vp.rds.service.CatalogueType;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceExceptionReason;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;
import com.ixtatia.ib.vp.util.mbfkca.CopyModuleSizeConstants;
import com.ixtatia.ib.vp.util.mbfkca.IbCoreCopyModuleException;
import com.ixtatia.ib.vp.util.mbfkca.RdsConfiguration;
import com.google.common.base.Stopwatch;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TVFS;
import de.schlichtherle.truezip.fs.FsSyncException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

/**
 * Copymodule-core.
 * <p/>
 * The Copymodule-core provides the following features:
 * <ul>
 * <li>Caching of already present files on the FBV-drive or on any search-path.</li>
 * <li>Usage of FW-Files from arbitrary search-paths (USB-Stick, Hard-disk-drives, CD-drives etc.).</li>
 * <li>Download of missing FW-files from RDS.</li>
 * <li>Checking of md5-checksums.</li>
 * </ul>
 * <p/>
 * The Copymodule-core should be used as follows:
 * <pre>
 * <code>
 * // Initialization
 * Copymodule copymodule = new Copymodule(...);
 *
 * (optional) // Setup a progress-listeners (optional)
 * copymodule.addProgressListener(...);
 *
 * // Copy
 * CopyModuleResult copyResult = copymodule.copy(...);
 * // Alternative: CopyModuleResult copyResult = copymodule.copy(..., CopyResultReturnStyle.DEPRECATED_RETURN);
 *
 * </code>
 * </pre>
 */
public class Copymodule { //NOSONAR


    /**
     * Error code passed to RDSErrorCode when searchOnRds hits an exception it does not otherwise
     * handle.
     */
    private static final int RDS_0007 = 7;

    /**
     * Passed to RdsDownloader so it can ask for FBV space to be freed during a download;
     * searchOnRds implements it as a lambda over CleanFBV.
     */
    @FunctionalInterface
    public interface FbvCleaner {
        /**
         * Cleans up the FBV in order to free the given amount of space.
         *
         * @param spaceToCleanUp the space to clean up.
         * @throws CopyModuleException e.g. if the size of the required free space in the FBV could not be achieved.
         */
        void clean(long spaceToCleanUp) throws CopyModuleException;
    }

    /**
     * An enum with no constants cannot be instantiated, so it serves only as a holder for static
     * helpers.
     */
    private enum CollectionConverter {
        ;

        /**
         * Converts a collection of CatalogueEntries to a MultiMap of md5sums,
         * where the key is the filename.
         */
        static Multimap<String, String> convertToMultimap(final Collection<CatalogueEntry> catalogueEntries) {
            final Multimap<String, String> md5Map = HashMultimap.create();
            // Both the file name and the hash are lower-cased, so lookups by name and comparisons
            // by hash ignore case. HashMultimap drops duplicate name/hash pairs but keeps several
            // different hashes for the same name.
            catalogueEntries.forEach(e -> md5Map.put(e.getFlashFileEdlsName().toLowerCase(), e.getFlashFileHashValue().toLowerCase()));
            return md5Map;
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(Copymodule.class);

    /**
     * Used when creating the 'last used timestamp' inside the FBV in order to distinguish between IB started in VP
     * vs IB started with the intention to create a script or bootstick, because in the second case, the 'last used
     * timestamp' would alway have the current timestamp.
     */
    private final long keepTimestamp;

    /**
     * The location of the fbv
     */
    private final File fbv;

    private final CopyProgressTracker progressTracker;
    private final boolean md5CheckActivated;

    private final File downloadDir;
    private final RdsConfiguration rdsData;
    private final SessionData sessionData;
    private final Stopwatch rdsStopwatch;
    /**
     * A random label that is unique to this instance and handed to RdsDownloader together with
     * rdsStopwatch.
     */
    private final String stopwatchLabel = UUID.randomUUID().toString();
    private final IProgressBarView progressBarViewExtended;
    private final IProgressBarView progressBarViewSearch;
    private final IIbAbortSupporter ibAbortSupporter;
    private final DiskspaceCalculator diskSpaceCalculator;
    private CopyFileHandler copyToFbvHandler;
    /**
     * Set on each copy call, so it holds the search paths of the most recent copy.
     */
    private SearchPaths externalSearchPaths;
    private MD5Validator md5Validator;


    /**
     * @param fbv                        the path of the FBV (aka media-drive)
     * @param diskSpaceCalculator        calculator for the available free space on the local media.
     * @param rdsData                    the configured RDS settings
     * @param keepTimestamp              used when creating the 'last used timestamp' inside the FBV in order to
     *                                   distinguish between IB started in VP vs IB started with the intention to create a script or bootstick,
     *                                   because in the second case, the 'last used timestamp' would alway have the current timestamp.
     * @param md5CheckActivated          flag that should be set if the MD5 check should be activated for this copymodule-instance.
     * @param sessionData                the session data instance.
     * @param progressBarViewExtended    view to give some progress information during the potentially long lasting copy work.
     * @param progressBarViewSearch      view to give some progress information during the potentially short lasting search for
     *                                   available flashwares.
     * @param ibAbortSupporter           the abort supporter for the underlying copy operations.
     * @throws IbCoreCopyModuleException  if the FBV directory is missing and could not be created.
     */
    public Copymodule(final File fbv, final DiskspaceCalculator diskSpaceCalculator,
                      final RdsConfiguration rdsData, final long keepTimestamp,
                      final boolean md5CheckActivated, final SessionData sessionData,
                      final IProgressBarView progressBarViewExtended, final IProgressBarView progressBarViewSearch,
                      final IIbAbortSupporter ibAbortSupporter) throws IbCoreCopyModuleException {

        this.keepTimestamp = keepTimestamp;
        this.md5CheckActivated = md5CheckActivated;
        this.rdsData = rdsData;
        this.sessionData = sessionData;
        this.progressBarViewExtended = progressBarViewExtended;
        this.progressBarViewSearch = progressBarViewSearch;
        // Starts with an empty hash map. searchOnRds replaces it with the hashes from the RDS
        // catalogue once they are known.
        this.md5Validator = new MD5Validator(HashMultimap.create(), md5CheckActivated, sessionData.getCopyErrorAquaLogging());
        this.ibAbortSupporter = ibAbortSupporter;
        this.progressTracker = new CopyProgressTracker();
        this.rdsStopwatch = Stopwatch.createUnstarted();
        this.diskSpaceCalculator = diskSpaceCalculator;

        // Create FBV folder if required.
        this.fbv = fbv;
        // Failing to create the FBV aborts construction with IbCoreCopyModuleException. The
        // download directory below only produces a warning.
        if (!fbv.exists()) {
            createFbvDirectory(fbv);
        }

        // Create Download directory if required.
        // Download directory could not be created -> warning only.
        this.downloadDir = new File(fbv, "Download");
        // The download directory lives inside the FBV, so the FBV must exist before this step.
        if (!downloadDir.exists()) {
            createDownloadDir();
        }

        logger.info(String.format("FBV directory: '%s', Download directory: '%s'", fbv, downloadDir));
        this.copyToFbvHandler = new CopyFileHandler(md5Validator, progressTracker, ibAbortSupporter,
                diskSpaceCalculator, fbv, keepTimestamp, externalSearchPaths);
    }

    //////////////////////////////////////////////////////////////////////

    /**
     * Copies the given flash-wares and throws if any of them stays missing.
     */
    public CopyModuleResult copy(final SearchPaths searchPaths,
                                 final Collection<FwInfo> missingFlashware,
                                 final MetadataDirectoryPolicy metadataDirectoryPolicy,
                                 final Collection<String> ignoreLateboundsForTheseDiogenesNames) throws CopyModuleException, InvalidChecksumException, ControlFlowException {

        return copy(searchPaths, missingFlashware, metadataDirectoryPolicy, ignoreLateboundsForTheseDiogenesNames,
                CopyResultReturnStyle.THROW_IF_MISSING);
    }

    /**
     * Copy the given flash-wares from any of the given search-paths or from RDS.
     *
     * @param searchPaths                          the search-paths containing potentially missing flash-wares
     * @param missingFlashware                     the missing flash-wares that needs to be copied.
     * @param metadataDirectoryPolicy              the type of MetadataDirectory that should be used to write metadata in (Timestamp, md5 etc.)
     * @param ignoreLateboundsForTheseDiogenesNames the Diogenes names whose latebounds are not downloaded
     * @param copyResultReturnStype                whether an exception should be thrown when there are missing FWInfos, or whether they should only be set.
     * @return the result of the copy-operation.
     * @throws CopyModuleException      if an unexpected exception occurs. It includes the case when the required space in the FBV can not be achieved.
     * @throws InvalidChecksumException if there are invalid MD5-sums.
     * @throws ControlFlowException     control flow exception (for example if the user aborted the workflow)
     */
    public CopyModuleResult copy(final SearchPaths searchPaths,
                                 final Collection<FwInfo> missingFlashware,
                                 final MetadataDirectoryPolicy metadataDirectoryPolicy,
                                 final Collection<String> ignoreLateboundsForTheseDiogenesNames,
                                 final CopyResultReturnStyle copyResultReturnStype)
            throws CopyModuleException, InvalidChecksumException, ControlFlowException {

        // Clear existing files from download folder.
        clearDirectory(downloadDir);

        // setup a progress listener to show copy status in GUI.
        final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // This listener is registered for this call only and is removed again in the finally
        // block.
        final ProgressListener progressListener = new XentryProgressListener(progressBarViewExtended, textBlockMapper);

        // Both progress views are removed in the finally block, whether the copy succeeds or
        // fails.
        sessionData.getViewManager().pushView(progressBarViewExtended);
        addProgressListener(progressListener);

        // The finally block always removes the views and the listener. It also unmounts TrueZIP
        // and clears the download directory, even on an abort or an exception.
        try {
            {
                // Save search paths
                this.externalSearchPaths = searchPaths;

                // Test & log search-paths
                final SearchPathsObject searchPathsObject = new SearchPathsObject(searchPaths).init();
                // Logs the state only; it does not change missingFlashware.
                searchPathsObject.logInitialSearchState(missingFlashware);
                logConfiguredSizeConstraintsOfFBV();

                // Remove FWs from list if they are already present in FBV.
                final Collection<FwInfo> inFbv = Sets.newHashSet(resolveFilesAlreadyInFbv(missingFlashware));

                // The search view is removed after the RDS step and again in the finally block, so
                // an exception during the search still clears it.
                sessionData.getViewManager().pushView(progressBarViewSearch);

                logger.info("Files already in FBV: " + inFbv);
                // Reports how many requested flash-wares were already in the FBV as the Aqua FBV
                // count.
                ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class).logInCache(AquaLoggingConstants.FBV_NUMBER_OF_SW, inFbv.size());
                ZipSearchStrategy iterateOverZipFirst = ZipSearchStrategy.ITERATE_OVER_ZIP_FIRST;
                AquaLoggingConstants usbNumberOfSw = AquaLoggingConstants.USB_NUMBER_OF_SW;

                //////////////////////////////////////////////////////////////////////////////////

                // Compute ignored latebounds by matching configured names to missing flashware.
                Collection<Flashfile> ignoredLatebounds = FwInfoUtils.getIgnoredLateboundNames(missingFlashware, ignoreLateboundsForTheseDiogenesNames);
                logger.info("Effectively ignored latebound Flashfile's -> IB will not download to FBV/Downloads: " + ignoredLatebounds);
                // Every FwInfo receives the same collection of ignored latebounds.
                missingFlashware.forEach(fwInfo -> fwInfo.setIgnoredLatebounds(ignoredLatebounds));

                ////////////////////////////////////////////////////////////////////////////////

                logger.debug("Unresolved before search: " + missingFlashware);
                logger.debug("SearchPathsObject: " + searchPathsObject);

                // Set extension to odxf for USB, IB1.0 behaviour
                final Map<String, FlashfileExtension> originalExtensions = Maps.newHashMap();
                // Each original extension is stored by SNR before ODXF is forced, so the later
                // non-ODX-F passes can restore it. If two FwInfos share an SNR, the last one
                // stored wins.
                missingFlashware.forEach(fwInfo -> {
                    String snr = fwInfo.getSnr();
                    FlashfileExtension ext = fwInfo.getExtension();
                    originalExtensions.put(snr, ext);
                    fwInfo.setExtension(FlashfileExtension.ODXF);
                });

                // Accumulates across every search pass, because processResolved adds to it as a
                // side effect. It ends up holding everything found locally or in the download
                // directory.
                final Collection<FwInfo> resolved = Sets.newHashSet();
                // Each pass returns a new set. The caller's collection is never replaced, but its
                // FwInfo objects do have their extension and ignored latebounds changed.
                Collection<FwInfo> unresolved = missingFlashware;

                // Try searching for odxf first in user selected path
                logger.info("Now searching for ODX-Fs in user selected Path: " + searchPathsObject.getHighestPrioritySearchPath());
                // With no user-selected path the null leads to an empty path list, and unresolved
                // comes back unchanged.
                unresolved = findFlashfilesInPaths(searchPathsObject.getHighestPrioritySearchPath().orElse(null), resolved, unresolved,
                        iterateOverZipFirst, usbNumberOfSw);
                logger.debug("Unresolved after ODX-F search in User selected paths: " + unresolved);
                logger.info("Resolved after ODX-F search in User selected paths: " + resolved);

                // Try searching for odxf in other paths
                logger.info("Now searching for ODX-Fs in other searchPaths: " + searchPathsObject.getNonUserSelectedSearchPaths());
                // The user-selected path is searched first, so a file present there and elsewhere
                // is taken from the user-selected path.
                unresolved = findFlashfilesInPaths(searchPathsObject.getNonUserSelectedSearchPaths(), resolved, unresolved, iterateOverZipFirst,
                        usbNumberOfSw);
                logger.debug("Unresolved after ODX-F search in non User selected paths: " + unresolved);
                logger.info("Resolved after ODX-F search in non User selcted paths: " + resolved);

                // Reset what odx-f converted to
                unresolved.forEach(fwInfo -> fwInfo.setExtension(originalExtensions.get(fwInfo.getSnr())));

                // First search only user selected path for flashware
                logger.info("Now searching for non ODX-Fs in user selected Path: " + searchPathsObject.getHighestPrioritySearchPath());
                // From here on the unresolved entries carry their original extensions again.
                // Entries already found as ODX-F keep ODXF.
                unresolved = findFlashfilesInPaths(searchPathsObject.getHighestPrioritySearchPath().orElse(null), resolved, unresolved,
                        iterateOverZipFirst, usbNumberOfSw);
                unresolved = findFlashfilesInPaths(searchPathsObject.getHighestPrioritySearchPath().orElse(null), resolved, unresolved,
                        iterateOverZipFirst, usbNumberOfSw);
                logger.debug("Unresolved after search in User selected paths: " + unresolved);
                logger.info("Resolved after search in User selected paths: " + resolved);


                // Scan other paths for flashware
                logger.info("Now searching for non ODX-Fs in other searchPaths: " + searchPathsObject.getNonUserSelectedSearchPaths());
                unresolved = findFlashfilesInPaths(searchPathsObject.getNonUserSelectedSearchPaths(), resolved, unresolved,
                        iterateOverZipFirst, usbNumberOfSw);
                logger.debug("Unresolved after search in non User selected paths: " + unresolved);
                logger.info("Resolved after search in non User selected paths: " + resolved);


                ////////////////////////////////////////////////////////////////////////////////
                unresolved = findFlashfilesOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);
                // The search is over at this point, so only the extended copy progress view stays
                // visible.
                sessionData.getViewManager().removeView(progressBarViewSearch);

                // At this point there must be a resolved entry for each flashfile
                // regardless wether the file was found on local paths or on rds.
                logFwInfosWithNoDeltafiles(resolved);

                // Only flashfiles that are not already present in the FBV shall be copied into FBV.
                unresolved = removeResolved(unresolved, inFbv);

                // 1) Ensure everything is where it needs to be
                if (copyResultReturnStype == CopyResultReturnStyle.THROW_IF_MISSING) {
                    // With any other return style the missing entries are not thrown. They are
                    // returned in the result as unresolved.
                    ensureEverythingIsResolved(unresolved);
                }

                // 2) Log status after searching...
                logStatusAfterSearch(inFbv, resolved);

                // 3) Copy files
                copyToFbvHandler.copyToFbv(searchPaths, metadataDirectoryPolicy, inFbv, resolved);

                // 4) return result
                final Collection<File> existingFiles = Sets.newHashSet();
                // A set, so a file that belongs to both inFbv and resolved is listed once.
                existingFiles.addAll(getExistingFilesFor(inFbv));
                existingFiles.addAll(getExistingFilesFor(resolved));
                // Paths relative to the FBV directory
                final Collection<String> relativeExistingFilePaths =
                        existingFiles.stream()
                                .map(file -> {
                                    // This relies on every existing file lying below the FBV
                                    // directory.
                                    String filePath = file.getAbsolutePath();
                                    String fbvPath = fbv.getAbsolutePath();
                                    // The +1 drops the path separator. For example, with FBV
                                    // "C:\FBV" and file "C:\FBV\a\b.odx" the result is "a\b.odx".
                                    return filePath.substring(fbvPath.length() + 1);
                                })
                                .collect(Collectors.toSet());

                // The unresolved entries are only non-empty here when the return style is not
                // THROW_IF_MISSING.
                return new CopyModuleResult(inFbv, unresolved, relativeExistingFilePaths);
            }
        } finally {
            sessionData.getViewManager().removeView(progressBarViewExtended);
            sessionData.getViewManager().removeView(progressBarViewSearch);
            unmountZipFilesystem();
            removeProgressListener(progressListener);
        }
    }


    /**
     * This method is used to get the existing files for a given list of FwInfos.
     * <p>
     * inFbv contains flashwares to be marked as 'in FBV'. It originates from resolving existing FBV.
     * resolved contains flashwares available on local paths.
     * unresolved contains unresolved flashwares, i.e. flashwares that cause missing flashware errors at the end.
     *
     * @return the existing files for inFbv and resolved FWinfos.
     */
    private Collection<File> getExistingFilesFor(final Collection<FwInfo> inFbv) {
        // Collects the late-bound, main and delta files that actually exist in the FBV for the
        // given FwInfos. A FwInfo with none of them adds nothing.
        final Collection<File> existingFiles = Sets.newHashSet();

        inFbv.forEach(fwInfo -> {
            // A new Fbv is created for each FwInfo.
            final Fbv fbvDir = new Fbv(fbv);

            Collection<File> latebounds = fbvDir.getExistingLateboundFiles(fwInfo);
            existingFiles.addAll(latebounds);

            Optional<File> main = fbvDir.getExistingMainFlashfile(fwInfo);
            main.ifPresent(existingFiles::add);

            Collection<File> deltas = fbvDir.getExistingDeltaFiles(fwInfo);
            existingFiles.addAll(deltas);
        });
        return existingFiles;
    }

    //////////////////////////////////////////////////////////////////////
    public void addProgressListener(final ProgressListener listener) {
        progressTracker.addProgressListener(listener);
    }

    /**
     * Every failure path throws FBV_FOLDER_CREATION_ERROR: a null path, mkdirs returning false, or
     * a SecurityException. The cause is attached only in the SecurityException case.
     */
    private void createFbvDirectory(final File fbv) throws IbCoreCopyModuleException {
        if (fbv == null) {
            final IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
            throw new IbCoreCopyModuleException(ibError, "FBV path may not be null!");
        }
        if (fbv.exists()) {
            return;
        }

        try {
            final boolean creationFailed = !fbv.mkdirs();
            if (creationFailed) {
                final IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
                throw new IbCoreCopyModuleException(ibError,
                        String.format("FBV directory (%s) is missing and could not be created.", fbv));
            }
        } catch (SecurityException e) {
            final IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
            throw new IbCoreCopyModuleException(ibError,
                    String.format("FBV directory (%s) is missing and could not be created.", fbv), e);
        }
    }

    /**
     * Failure here only logs a warning. A later RDS download into this directory may then fail.
     */
    private void createDownloadDir() {
        // Also try to create the DOWNLOAD dir, but this is not required.
        try {
            final boolean creationFailed = !downloadDir.mkdirs();
            if (creationFailed) {
                logger.warn(String.format(
                        "Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.",
                        downloadDir));
            }
        } catch (SecurityException e) {
            logger.warn(String.format(
                    "Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.",
                    downloadDir), e);
        }
    }

    /**
     * An empty collection passes silently.
     */
    private void ensureEverythingIsResolved(final Collection<FwInfo> unresolved) throws CopyModuleException {
        if (!unresolved.isEmpty()) {
            logger.debug(String.format("Unresolved after removing 'already in FBV': %s", unresolved)); //NOSONAR
            throw new CopyModuleException(
                    String.format("There are files missing, that are neither on support paths nor located on RDS: %s",
                            unresolved),
                    ID.MISSING_FLASHFILES);
        }
    }

    /**
     * Returns unresolved unchanged when RDS is not REACHABLE or when the catalogue or web-service
     * errors escape. RDS problems therefore never abort the copy here; missing files surface later
     * as unresolved.
     */
    private Collection<FwInfo> findFlashfilesOnRds(final MetadataDirectoryPolicy metadataDirectoryPolicy,
                                                   final Collection<FwInfo> resolved,
                                                   final Collection<FwInfo> unresolved,
                                                   final Collection<Flashfile> ignoredLatebounds) throws ControlFlowException, CopyModuleException {

        Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;

        try {
            final RdsUnreachableErrorGuiHandler guiHandler = new RdsUnreachableErrorGuiHandler(sessionData.getViewManager());
            final RdsUnreachableAquaLoggingHandler aquaHandler = new RdsUnreachableAquaLoggingHandler();
            final RdsWsReachabilityChecker.Reachability reachability = ServiceRegistry.INSTANCE.getService(
                    RdsReachabilityCheckerService.class).checkReachability(guiHandler, aquaHandler);

            // With any other reachability the RDS step is skipped and only the local results
            // count.
            if (reachability == RdsWsReachabilityChecker.Reachability.REACHABLE) {
                unresolvedCopyForCheckstyle = searchOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);
            }
        } catch (CatalogueInfoValidator.InvalidCatalogueInfoException e) {
            // We want to show this exception in a separate GUI element:
            handleInvalidCatalogueException(e);
        } catch (RdsWebServiceNotFoundException | RdsWebServiceException e) {
            // We do not want to show this exception in the GUI, as there will be handling elsewhere, but anyway log it.
            logger.warn("Could not use RDS.", e);
        }
        // Holds the RDS result only if searchOnRds returned normally. Otherwise it is still the
        // input collection.
        return unresolvedCopyForCheckstyle;
    }

    /**
     * Logs the error message of each validation result that is present. Absent results are
     * skipped.
     */
    private void handleInvalidCatalogueException(CatalogueInfoValidator.InvalidCatalogueInfoException e) {
        logger.warn("Invalid CatalogueInfo. You can find more infos in the following WARN messages down below.", e);
        CatalogueInfoValidator.ValidationResult validationResult = e.getValidationResult();

        Optional<CatalogueInfoValidator.Result<String>> filenameResult = validationResult.getFilenameResult();
        Optional<CatalogueInfoValidator.Result<Long>> idResult = validationResult.getIdResult();
        Optional<CatalogueInfoValidator.Result<Long>> timestampResult = validationResult.getTimestampResult();
        Optional<CatalogueInfoValidator.Result<CatalogueType>> typeResult = validationResult.getTypeResult();

        if (filenameResult.isPresent()) {
            CatalogueInfoValidator.Result<String> result = filenameResult.get();
            logger.warn(result.getErrorMessage());
        }

        if (idResult.isPresent()) {
            CatalogueInfoValidator.Result<Long> result = idResult.get();
            logger.warn(result.getErrorMessage());
        }

        if (timestampResult.isPresent()) {
            CatalogueInfoValidator.Result<Long> result = timestampResult.get();
            logger.warn(result.getErrorMessage());
        }

        if (typeResult.isPresent()) {
            CatalogueInfoValidator.Result<CatalogueType> result = typeResult.get();
            logger.warn(result.getErrorMessage());
        }


    }

    private Collection<FwInfo> searchOnRds(final MetadataDirectoryPolicy metadataDirectoryPolicy,
                                           final Collection<FwInfo> resolved,
                                           final Collection<FwInfo> unresolved,
                                           final Collection<Flashfile> ignoredLatebounds)
            throws CopyModuleException, ControlFlowException, CatalogueInfoValidator.InvalidCatalogueInfoException,
            RdsWebServiceException, RdsWebServiceNotFoundException {

        Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;

        try {
            final RdsWS rds = ServiceRegistry.INSTANCE.getService(RdsWS.class);
            final CatalogueInfo catalogueInfo = rds.getCatalogueInfo();
            // An invalid catalogue throws here, before anything is downloaded, and leads to the
            // retry dialog below.
            CatalogueInfoValidator.validate(catalogueInfo);

            try {
                final DownloadDirUtil downloadDirUtil = new DownloadDirUtil(downloadDir, ibAbortSupporter);

                // Files already present in the download directory are not requested from RDS
                // again.
                final Collection<FwInfo> fwInfosNotInDownloadDir = downloadDirUtil.filterAlreadyDownloaded(unresolved);
                final Collection<RdsFile> convertedRdsFiles = RdsFiles.convert(fwInfosNotInDownloadDir);
                // Files marked as in the FBV are not requested. They are passed separately as
                // alreadyInFbv.
                final Collection<RdsFile> missingRdsFiles = convertedRdsFiles.stream()
                        .filter(rdsFile -> !rdsFile.isInFbv())
                        .collect(Collectors.toList());

                final Collection<RdsFile> alreadyInFbv = convertedRdsFiles.stream()
                        .filter(RdsFile::isInFbv)
                        .collect(Collectors.toList());

                // Deltas and their extension come from all of unresolved, not only from the
                // entries still missing from the download directory.
                final Collection<DeltaData> deltas = DeltaFiles.convertToDeltaData(unresolved);
                final FlashfileExtension deltafileExtension = DeltaFiles.getDeltafileExtension(unresolved);
                final Collection<CatalogueEntry> availableCatalogueEntries =
                        searchOnRds(missingRdsFiles, deltas, deltafileExtension, metadataDirectoryPolicy, alreadyInFbv, ignoredLatebounds);
                // From here on MD5 checks use the hashes of the catalogue entries that RDS
                // reported as downloadable. An empty list, for example when RDS is disabled, gives
                // an empty map.
                this.md5Validator = new MD5Validator(
                        CollectionConverter.convertToMultimap(availableCatalogueEntries),
                        md5CheckActivated,
                        sessionData.getCopyErrorAquaLogging());
                this.copyToFbvHandler = new CopyFileHandler(md5Validator, progressTracker, ibAbortSupporter,
                        diskSpaceCalculator, fbv, keepTimestamp, externalSearchPaths);

                // All of unresolved is searched, so both fresh downloads and files left from
                // before count. No Aqua item is passed, so download-directory hits are not counted
                // in Aqua.
                unresolvedCopyForCheckstyle = findFlashfilesInPath(downloadDir, resolved, unresolved, null);

                if (!unresolvedCopyForCheckstyle.isEmpty()) {
                    logger.debug(String.format("Unresolved after search on RDS: %s", unresolvedCopyForCheckstyle));
                }

            } catch (ControlFlowException | CopyModuleException e) {
                //CHECKSTYLE:SKIP-CLASS_BANDWIDTH Without throwing ControlFlowException, the whole workflow won't stop in case of an abort!

                throw e;
            } catch (Exception e) {
                //CHECKSTYLE:SKIP-CLASS_BANDWIDTH Fallback for any exception that is not expected here:
                // log it and show an error dialog.

                logger.warn("Unexpected RDS error.", e);

                //CHECKSTYLE:ON
                final IIbErrorDefinition errorDefinition = new RDSErrorCode(RDS_0007); // Error is: Unknown error

                //Show error in dialog
                final IbError ibError = IbErrorBuilder.withDefinition(errorDefinition).build();
                // Blocks until the user closes the dialog. The user's choice is not used.
                showErrorDialog(ibError);
            }

        } catch (CatalogueInfoValidator.InvalidCatalogueInfoException e) {
            // There are separate catches so that retrySearchOnRds binds E to each exact type and
            // rethrows it with that type.
            unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
        } catch (RdsWebServiceNotFoundException e) {
            unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
        } catch (RdsWebServiceException e) {
            unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
        }
        return unresolvedCopyForCheckstyle;
    }

    /**
     * Repeats searchOnRds for as long as the user chooses RETRY, adding one stack level per retry.
     * Any other choice rethrows e.
     */
    private <E extends Throwable> Collection<FwInfo> retrySearchOnRds(final MetadataDirectoryPolicy metadataDirectoryPolicy,
                                                                      final Collection<FwInfo> resolved,
                                                                      final Collection<FwInfo> unresolved,
                                                                      final E e,
                                                                      final Collection<Flashfile> ignoredLatebounds)
            throws ControlFlowException, CopyModuleException, CatalogueInfoValidator.InvalidCatalogueInfoException,
            E, RdsWebServiceException, RdsWebServiceNotFoundException {

        logger.warn("Showing retry view for RDS Search because an exception was thrown.", e);
        final IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createErrorView(sessionData.getViewManager());
        final IErrorPresenter ep = new ErrorPresenter(sessionData.getViewManager(), errorView);

        int errorCode;
        // Web-service errors use the guessed reason, an invalid catalogue has its own code, and
        // RdsWebServiceNotFoundException falls back to DEFAULT.
        if (e instanceof RdsWebServiceException) {
            errorCode = ((RdsWebServiceException) e).getGuessedReason().getErrorCode();
        } else if (e instanceof CatalogueInfoValidator.InvalidCatalogueInfoException) {
            errorCode = RdsWebServiceExceptionReason.INVALID_CATALOGUE_DATA.getErrorCode();
        } else {
            //RdsWebServiceNotFoundException
            errorCode = RdsWebServiceExceptionReason.DEFAULT.getErrorCode();
        }

        final IIbErrorDefinition errDef = new RDSErrorCode(errorCode);
        final IbError ibError = IbErrorBuilder.withDefinition(errDef).build();
        final ErrorSessionInfo esi = ErrorSessionInfoProvider.getSessionInfo();

        final WorkflowBehavior result = ep.showErrorAndWait(ibError, esi, true);
        if (result == WorkflowBehavior.RETRY) {
            return searchOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);
        } else {
            // Rethrow the exception.
            throw e;
        }
    }

    /**
     * Shows the error and waits until the user closes it. The returned workflow behaviour is
     * ignored.
     */
    private void showErrorDialog(final IbError ibError) throws ControlFlowException {
        final ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        final IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createErrorView(sessionData.getViewManager());
        new ErrorPresenter(sessionData.getViewManager(), errorView).showErrorAndWait(ibError, errorSessionInfo, false);
    }

    private void unmountZipFilesystem() {
        //Unmount any Zip-Filesystem here
        // Ensure that all created TrueZIPFiles are closed
        try {
            // TrueZIP keeps archives mounted until umount. Clearing the download directory only
            // after a successful unmount avoids deleting zip files that are still open.
            TVFS.umount();
            clearDirectory(downloadDir);
        } catch (FsSyncException e) {
            //CHECKSTYLE:SKIP-CLASS_BANDWIDTH Not much we can do if an exception occurs here.

            logger.warn("Could  not unmount virtual zip filesystem. "
                    + "Trying to delete no longer needed zip files in download directory on JVM exit.", e);
            // If the unmount fails, the downloaded files are only scheduled for deletion when the
            // JVM exits.
            final List<File> downloadDirContent = Files.listFiles(downloadDir);
            for (File downloadedFile : downloadDirContent) {
                downloadedFile.deleteOnExit();
            }
        }
    }

    private void logStatusAfterSearch(final Collection<FwInfo> inFBV, final Collection<FwInfo> resolved) {
        logger.info(String.format("### Available for copy (%d): %s ### Already in FBV (%d): %s ",
                resolved.size(), resolved, inFBV.size(), inFBV));
    }

    /**
     * Returns the catalogue entries RDS reports as downloadable. It returns an empty list right
     * away when RDS use is disabled.
     */
    private Collection<CatalogueEntry> searchOnRds(final Collection<RdsFile> requestedFiles,
                                                   final Collection<DeltaData> deltas,
                                                   final FlashfileExtension deltafileExtension,
                                                   final MetadataDirectoryPolicy metadataDirectoryPolicy, //NOSONAR
                                                   final Collection<RdsFile> alreadyInFbv,
                                                   final Collection<Flashfile> ignoredLatebounds) //NOSONAR
            throws CopyModuleException, ControlFlowException {

        //Set stopwatch active
        com.commsen.stopwatch.Stopwatch.setActive(true); //NOSONAR

        // only actually try to connect if enabled, otherwise directly return nothing.
        if (!rdsData.useRds()) {
            logger.info("useRds() is false -> no search & download from RDS.");
            return Lists.newArrayList();
        }

        logger.info("Starting search & download on configured RDS...");

        try {
            // Reset before the download so that only this run is measured.
            rdsStopwatch.reset();

            final FbvCleaner fbvCleaner = spaceToCleanUp -> new CleanFBV().cleanFbv(keepTimestamp, spaceToCleanUp, fbv, metadataDirectoryPolicy);
            final RdsDownloader rdsDownloader = new RdsDownloader(downloadDir, fbv, rdsData, sessionData.getViewManager(), //NOSONAR
                    rdsStopwatch, progressTracker, stopwatchLabel, fbvCleaner, ibAbortSupporter);
            // startDownload returning false means the download was interrupted.
            final boolean interrupted = !rdsDownloader.startDownload(requestedFiles, deltas, deltafileExtension, alreadyInFbv, ignoredLatebounds);

            // The downloader may leave the stopwatch running, so it is stopped before being read.
            if (rdsStopwatch.isRunning()) {
                rdsStopwatch.stop();
            }
            final long elapsed = rdsStopwatch.elapsed(TimeUnit.MILLISECONDS);
            // Only downloads that were not interrupted and lasted at least one second are reported
            // to Aqua, in whole seconds.
            if (!interrupted && elapsed >= 1000) {
                AquaReport.logDurationOfStatusAndDownload(rdsStopwatch.elapsed(TimeUnit.SECONDS));
            }

            // The log line is written for interrupted runs too, as long as they lasted at least
            // one second.
            if (elapsed >= 1000) {
                logger.info(String.format(
                        "Time elapsed for RDS status queries & download (excluding search queries): %s (hh:mm:ss)",
                        formatToHHMMSS(rdsStopwatch.elapsed(TimeUnit.MILLISECONDS))));
            }


            return rdsDownloader.getDownloadableCatalogueEntries();

        } finally {
            // Also reset on exceptions, so the next call does not start from a stale time.
            rdsStopwatch.reset();
        }
    }

    /**
     * Formats the given time to a time string with the format "HH:mm:ss".
     */
    private String formatToHHMMSS(final long elapsedTime) {
        // Each field is padded to two digits.
        final Time t = new Time(elapsedTime);
        return String.format("%02d:%02d:%02d", t.getHours(), t.getMinutes(), t.getSeconds());
    }


    /**
     * Marks every FwInfo found in the FBV as in FBV, even when the timestamp update fails. A
     * failure only logs a warning, and the timestamps of the remaining FwInfos are then not
     * updated.
     */
    private Collection<FwInfo> resolveFilesAlreadyInFbv(final Iterable<FwInfo> missing) {
        final Collection<FwInfo> inFBV = new Fbv(fbv).searchForExistingFwInfos(missing);

        try {
            updateLastUsedTimestamp(inFBV);
        } catch (MetadataTypeException e1) {
            logger.warn("Could not update the 'last used' timestamp");
        }

        inFBV.forEach(FwInfo::setInFbv);

        return inFBV;
    }

    private void clearDirectory(final File directoryToClear) {
        // Files that cannot be deleted, including non-empty subdirectories, are scheduled for
        // deletion when the JVM exits and do not stop the clearing.
        for (File file : Files.listFiles(directoryToClear)) {
            try {
                logger.debug("Cleaning up file '" + file + "' in FBV download dir...");
                java.nio.file.Files.delete(java.nio.file.Paths.get(file.toURI()));
            } catch (IOException e) {
                logger.warn(String.format("File %s could not be deleted.", file), e);
                file.deleteOnExit();
            }
        }
    }

    private void logConfiguredSizeConstraintsOfFBV() {
        // sizeOf walks the whole FBV tree. The value is only logged.
        long sizeOfFbv = FileUtils.sizeOf(fbv);
        long configuredMaxSizeOfFbv = CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV;
        logger.info(String.format("Current size of FBV: %s / Configured MaxSize of FBV: %s", SISizes.format(sizeOfFbv),
                SISizes.format(configuredMaxSizeOfFbv)));
    }

    /**
     * Logs the main flashfile names of resolved entries that have no delta files. Nothing else is
     * done with them.
     */
    private void logFwInfosWithNoDeltafiles(final Iterable<FwInfo> resolvedFwInfo) {
        final Collection<String> noDeltafiles = Sets.newHashSet();
        for (FwInfo fwInfo : resolvedFwInfo) {
            if (fwInfo.getDeltaFiles().isEmpty()) {
                noDeltafiles.add(fwInfo.getMainFlashfile().getName());
            }
        }
        logger.info("No delta files found for: " + noDeltafiles);
    }

    /**
     * Searches one directory with ITERATE_OVER_FWINFO_FIRST, for example the download directory
     * after RDS.
     */
    private Collection<FwInfo> findFlashfilesInPath(final File dir, final Collection<FwInfo> resolvedFwInfos,
                                                    final Collection<FwInfo> unresolvedFwInfos, final AquaItem aquaReportItem)
            throws CopyModuleException, ControlFlowException {

        return findFlashfilesInPaths(Collections.singletonList(dir), resolvedFwInfos, unresolvedFwInfos,
                ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST, aquaReportItem);
    }

    private Collection<FwInfo> findFlashfilesInPaths(final File searchPath, final Collection<FwInfo> resolvedFwInfos,
                                                     final Collection<FwInfo> unresolvedFwInfos, final ZipSearchStrategy strategy,
                                                     final AquaItem aquaReportItem)
            throws CopyModuleException, ControlFlowException {

        // A null path means no path, so unresolved comes back unchanged.
        if (searchPath == null) {
            return findFlashfilesInPaths(Collections.emptyList(), resolvedFwInfos, unresolvedFwInfos, strategy, aquaReportItem);
        } else {
            return findFlashfilesInPaths(Lists.newArrayList(searchPath), resolvedFwInfos, unresolvedFwInfos, strategy, aquaReportItem);
        }
    }

    private Collection<FwInfo> findFlashfilesInPaths(final Collection<File> searchPaths,
                                                     final Collection<FwInfo> resolvedFwInfos,
                                                     final Collection<FwInfo> unresolvedFwInfos,
                                                     final ZipSearchStrategy strategy, final AquaItem aquaReportItem)
            throws CopyModuleException, ControlFlowException {

        // Returns the same instance it was given, not a copy, when there is nothing to search.
        if (unresolvedFwInfos.isEmpty() || searchPaths == null || searchPaths.isEmpty()) {
            return unresolvedFwInfos;
        }

        // 1) Search in local path.
        logger.debug("Searching in: " + searchPaths);
        final FolderFwInfoResolver folderResolver = new FolderFwInfoResolver(searchPaths, ibAbortSupporter);

        // Folders are searched before zips. Zips only see what folders could not resolve, so a
        // plain file wins over the same file inside a zip.
        final Collection<FwInfo> resolvedInFolders = folderResolver.resolveSourceFiles(unresolvedFwInfos);
        final Collection<FwInfo> unresolvedFwInfosAfterFolderResolve = processResolved(
                resolvedFwInfos, unresolvedFwInfos, resolvedInFolders);
        if (resolvedInFolders.size() > 0) {
            logger.info("Resolved in folders (only Flashfile path is listed here, for latebounds see normal log " +
                    "(DEBUG)): " + resolvedInFolders.stream().map(fwi -> fwi.getMainFlashfile().getSourceFile()).collect(Collectors.toSet()));
        }

        // 2) Search in zip files with the given strategy.
        final ZipFwInfoResolver zipfileResolver = new ZipFwInfoResolver(searchPaths, ibAbortSupporter);

        final Collection<FwInfo> resolvedInZips = zipfileResolver.resolveSourceFiles(unresolvedFwInfosAfterFolderResolve, strategy);
        if (resolvedInZips.size() > 0) {
            logger.info("Resolved in Zips  (only Flashfile path is listed here, for latebounds see normal log (DEBUG)): " +
                    resolvedInZips.stream().map(fwi -> fwi.getMainFlashfile().getSourceFile()).collect(Collectors.toSet()));
        }

        // add this count to aqua if present
        if (aquaReportItem != null) {
            // Counts only this call's hits from folders and zips. A list is used, so nothing is
            // deduplicated.
            final Collection<FwInfo> allResolved = mergeFwInfos(resolvedInFolders, resolvedInZips);
            final int flashwareCount = allResolved.size();
            final MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
            mediaSourceLogger.logInCache(aquaReportItem, flashwareCount);
        }

        return processResolved(resolvedFwInfos, unresolvedFwInfosAfterFolderResolve, resolvedInZips);
    }

    private Collection<FwInfo> mergeFwInfos(Collection<FwInfo> resolvedInFolders, Collection<FwInfo> resolvedInZips) {
        Collection<FwInfo> allResolved = Lists.newArrayList();
        allResolved.addAll(resolvedInFolders);
        allResolved.addAll(resolvedInZips);
        return allResolved;
    }

    /**
     * Adds newResolved to alreadyResolved as a side effect and returns a new set of what is still
     * unresolved.
     */
    private Collection<FwInfo> processResolved(final Collection<FwInfo> alreadyResolved,
                                               final Collection<FwInfo> unresolved,
                                               final Collection<FwInfo> newResolved) {

        alreadyResolved.addAll(newResolved);
        return removeResolved(unresolved, alreadyResolved);
    }

    /**
     * Returns a new set and leaves source untouched. Removal depends on FwInfo equality.
     */
    private Collection<FwInfo> removeResolved(final Collection<FwInfo> source,
                                              final Collection<FwInfo> toRemove) {

        final Collection<FwInfo> newList = Sets.newHashSet(source);
        newList.removeAll(toRemove);
        return newList;
    }

    /**
     * Stops at the first FwInfo that fails, so the entries after it keep their old timestamp.
     */
    private void updateLastUsedTimestamp(final Iterable<FwInfo> alreadyExistingFwInfos) throws MetadataTypeException {
        for (final FwInfo fwInfo : alreadyExistingFwInfos) {
            updateCurrentTimestamp(fwInfo);
        }
    }

    private void updateCurrentTimestamp(final FwInfo fwInfo) throws MetadataTypeException {
        if (logger.isTraceEnabled()) {
            logger.trace("FwInfo already in FBV, updating timestamp for: " + fwInfo);
        }
        // Writes the current time into the metadata folder of this FwInfo inside the FBV.
        // keepTimestamp is not used here.
        final File metadataFolder = new File(fbv, fwInfo.getRelativeTargetFolder());
        final long currentTimestamp = new Date().getTime();
        MetadataType.createOrUpdateFile(metadataFolder, currentTimestamp);
    }

    private void removeProgressListener(final ProgressListener listener) {
        progressTracker.removeProgressListener(listener);
    }

}
