/*
 * Resolves a collection of missing FwInfo entries and copies their files into the fbv directory,
 * returning a CopyModuleResult. Entries already in fbv are marked first. The rest are searched in
 * the user-selected search path and then in the other search paths, folders before ZIPs, first
 * with the extension forced to ODXF and then, if any original extension was SMRF or CFF, with the
 * original extension. Whatever is still unresolved, plus the entries whose latebound files were
 * set aside for RDS, is searched on XUS when it is reachable, downloaded into fbv's Download
 * directory and resolved from there. Each stage adds its finds to one shared resolved collection
 * and returns a fresh unresolved collection, and create must be used so that directories and the
 * copy handler exist before copy runs.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.StackTraceLogger;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareDescBuilder;
import com.ixtatia.ib.india.copymodule.CopymoduleContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationModel;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyResultReturnStyle;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaFiles;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DownloadTarget;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfoUtils;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.AquaLoggingConstants;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.CleanFBV;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean.MetadataType;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.CatalogueInfoValidator.InvalidCatalogueInfoException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.CatalogueInfoValidator.Result;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception.MetadataTypeException;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.xus.AquaReport;
import com.ixtatia.ib.updatecalculation.vp.xus.DownloadDirUtil;
import com.ixtatia.ib.updatecalculation.vp.xus.UnavailableFilesInCatalogueException;
import com.ixtatia.ib.updatecalculation.vp.xus.XusDownloadResultWithFileHashes;
import com.ixtatia.ib.updatecalculation.vp.xus.XusDownloader;
import com.ixtatia.ib.updatecalculation.vp.xus.XusFile;
import com.ixtatia.ib.updatecalculation.vp.xus.XusFiles;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.Reachability;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TVFS;
import de.schlichtherle.truezip.fs.FsSyncException;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Keeps state across copy calls. externalSearchPaths is updated with each call's search paths and
 * is shared with the CopyFileHandler, and xusDownloadResultWithFileHashes holds the last XUS
 * download result until the next download replaces it.
 */
public final class XusCopymodule implements Copymodule {

    /**
     * Callback handed to XusDownloader so it can free space in fbv. createXusDownloader implements
     * it with CleanFBV, passing keepTimestamp, the requested amount and the fbv directory.
     */
    @FunctionalInterface
    public interface FbvCleaner {
        void clean(long spaceToCleanUp) throws CopyModuleException;
    }

    static final IBProtocol logger = IBProtocol.getLogger(XusCopymodule.class);
    /**
     * Converts Stopwatch totals in milliseconds to whole seconds by truncating division, so a
     * total of 2999.0 ms is reported as 2 seconds.
     */
    private static final int MILLISECONDS_PER_SECOND = 1000;
    /**
     * Passed unchanged to CopyFileHandler and to CleanFBV.cleanFbv; this class does not interpret
     * it.
     */
    private final long keepTimestamp;
    private final File fbv;
    private final CopyProgressTracker progressTracker;
    /**
     * Not final because initialize sets it to the Download folder inside fbv; it is null until
     * initialize has run.
     */
    private File downloadDir;
    private final SessionData sessionData;
    private final IProgressExtendedPresenter progressCopyPresenter;
    private final IProgressSearchPresenter progressSearchPresenter;

    private final IIbAbortSupporter ibAbortSupporter;
    /**
     * Built in initialize, after downloadDir exists, so a module made without create has no
     * handler and copyFiles would fail.
     */
    private CopyFileHandler copyToFbvHandler;
    /**
     * Starts empty and is filled from each copy call's search paths; the same instance goes to
     * CopyFileHandler, so the handler sees the paths of the current call.
     */
    private final SearchPaths externalSearchPaths;
    private final String ddt;
    private final CopyInformationModel copyInformationModel;
    private final FlashWareDescBuilder fwdb;
    private final XusUseCase xusUseCase;
    /**
     * Starts as an empty result so copyFiles always has a value to pass on, even when XUS was
     * unreachable or the download never started.
     */
    private XusDownloadResultWithFileHashes xusDownloadResultWithFileHashes =
        new XusDownloadResultWithFileHashes();
    private final CopymoduleContext context;
    private final FbvDirectoryManager fbvDirectoryManager;

    /**
     * Only copies values out of the context and builds helpers; it touches no directories, which
     * is left to initialize.
     */
    private XusCopymodule(CopymoduleContext context) {
        // Stopwatch is a static facility; turning it on here makes every start and stop call in
        // this class record timings.
        Stopwatch.setActive(true);
        this.context = context;
        this.fbv = context.getFbv();
        this.keepTimestamp = context.getKeepTimestamp();
        this.sessionData = context.getSessionData();
        this.progressCopyPresenter = context.getProgressCopyPresenter();
        this.progressSearchPresenter = context.getProgressSearchPresenter();
        this.ibAbortSupporter = context.getIbAbortSupporter();
        this.ddt = context.getDdt();
        this.copyInformationModel = context.getCopyInformationModel();
        this.fwdb = context.getFwdb();
        this.xusUseCase = context.getXusUseCase();
        this.progressTracker = new CopyProgressTracker();
        this.fbvDirectoryManager = new FbvDirectoryManager(this.fbv);
        this.externalSearchPaths = new SearchPaths();
    }

    /**
     * Create and set up a new {@code XusCopymodule} instance. Only by doing this (and using the
     * result as the new copymodule) you ensure that everything is set up correctly.
     *
     * @param context the context holding the parameters for the setup
     * @return the copymodule instance
     * @throws IbCoreCopyModuleException on setup issues
     */
    public static XusCopymodule create(CopymoduleContext context) throws IbCoreCopyModuleException {
        final var module = new XusCopymodule(context);
        // If initialize throws, create throws as well and no half-set-up module is returned.
        module.initialize();
        return module;
    }

    /**
     * Creates fbv if it is missing and then its Download subfolder. That order matters because
     * Download lives inside fbv. Both downloadDir and copyToFbvHandler are assigned only here.
     */
    private void initialize() throws IbCoreCopyModuleException {
        if (!fbv.exists()) {
            fbvDirectoryManager.createFbvDirectory();
        }
        downloadDir = new File(fbv, "Download");
        if (!downloadDir.exists()) {
            fbvDirectoryManager.createDownloadDir();
        }
        logger.info(String.format("FBV directory: '%s', Download directory: '%s'", fbv,
            downloadDir));
        // The handler gets the same progressTracker and externalSearchPaths instances as this
        // module, so listeners added in copy and search paths updated in copy reach it.
        copyToFbvHandler = new CopyFileHandler(progressTracker, ibAbortSupporter,
            context.getDiskspaceCalculator(), fbv, keepTimestamp, externalSearchPaths, xusUseCase);
    }

    /**
     * Runs the stages in a fixed order: fbv lookup, non-XUS searches, XUS search and download, the
     * resolution check and the copy. With THROW_IF_MISSING it throws when anything outside fbv and
     * not ALL_RDS is still unresolved; otherwise the leftovers are returned in the result.
     */
    @Override
    public CopyModuleResult copy(final SearchPaths searchPaths,
                                 final Collection<FwInfo> missingFlashware,
                                 final CopyResultReturnStyle copyResultReturnStyle)
        throws CopyModuleException, ControlFlowException {
        logger.info("[XUS-COPYMODULE] Start - call hierarchy: "
            + StackTraceLogger.getCallStackInOneLine("###"));
        // Runs before any search, since later steps branch on each FwInfo's download target
        // configuration and on the files flagged from it.
        missingFlashware.forEach(FwInfoUtils::markFlashfilesAccordingToDownloadTargetConfiguration);
        AquaReport.logXusDDT(context.getDdt());
        // This timer covers the whole call; it is stopped in the finally helper, which then reads
        // the "copyStartToEnd" report.
        final long idCopymodule = Stopwatch.start("XusCopymodule", "copyStartToEnd");
        // Only FwInfos that carry a DTL contribute; an empty Optional adds nothing, and the set
        // keeps a DTL shared by several FwInfos only once. The set feeds both the XUS download and
        // DtlFileHandler.
        final Set<TargetStateEcuDtl> dtlsForDownload = missingFlashware.stream()
            .map(FwInfo::getDtl)
            .flatMap(Optional::stream)
            .collect(Collectors.toSet());
        addDiogenesNameToFileIdentifiers(missingFlashware);
        // The model keeps this collection; mapUnavailableCatalogueFilesToFwInfos later iterates it
        // rather than the current unresolved set.
        copyInformationModel.setMissingFwInfo(missingFlashware);
        final ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
        ProgressListener progressListener =
            new XentryProgressListener(progressCopyPresenter, textBlockMapper);

        // The presenter is shown and the listener registered before the try block; the finally
        // helper hides the presenter and removes the listener again.
        progressCopyPresenter.show();
        addProgressListener(progressListener);

        try {
            externalSearchPaths.updateWith(searchPaths);
            // The SearchPathsObject supplies the highest-priority (user-selected) path and the
            // non-user-selected paths that nonXusCalls searches in turn.
            final SearchPathsObject searchPathsObject =
                new SearchPathsObject(searchPaths).init();
            searchPathsObject.logInitialSearchState(missingFlashware);
            fbvDirectoryManager.logConfiguredSizeConstraintsOfFBV();
            final long id_inFbv = Stopwatch.start("XusCopymodule", "inFbv");
            final Collection<FwInfo> inFbv;
            try {
                // Copied into a HashSet; each entry found has its metadata timestamp updated and
                // is marked inFbv, which shouldIncludeInCatalogueSearch later reads.
                inFbv = Sets.newHashSet(resolveFilesAlreadyInFbv(missingFlashware));
            } finally {
                // Stopped in finally so the timer closes even when the fbv lookup throws.
                Stopwatch.stop(id_inFbv);
            }
            logInFbvToAqua(inFbv);
            progressSearchPresenter.show();
            // Counts FwInfos, while logInFbvToAqua counts files. Two FwInfos, each with a main
            // flashfile and three latebound files, log 2 here and 8 there.
            context.logInCache(AquaLoggingConstants.FBV_NUMBER_OF_SW, inFbv.size());

            // This strategy and Aqua item are used for every search of the search paths; the later
            // search of the download directory uses ITERATE_OVER_FWINFO_FIRST and no Aqua item.
            final ZipSearchStrategy iterateOverZipFirst = ZipSearchStrategy.ITERATE_OVER_ZIP_FIRST;
            final AquaLoggingConstants usbNumberOfSw = AquaLoggingConstants.USB_NUMBER_OF_SW;
            if (!copyInformationModel.getFilesWithRdsAsTarget().isEmpty()) {
                logger.info("The following files are marked for download to RDS: "
                    + copyInformationModel.getFilesWithRdsAsTarget());
            }
            logger.info("Unresolved before any of the searches: " + missingFlashware);
            // Antipattern: Strings constructors called unconditionally
            logger.debug("SearchPathsObject: " + searchPathsObject);

            // Remember the original extensions, the first searches look for ODX-F only
            final Map<String, FlashfileExtension> originalExtensions = Maps.newHashMap();
            // Keyed by SNR, so if two FwInfos share an SNR the later one's extension wins and both
            // are restored to it. Every missing FwInfo is switched to ODXF before the first
            // searches.
            missingFlashware.forEach(fwInfo -> {
                final String snr = fwInfo.getSnr();
                final FlashfileExtension ext = fwInfo.getExtension();
                originalExtensions.put(snr, ext);
                fwInfo.setExtension(FlashfileExtension.ODXF);
            });
            // Missing FwInfos with files with RDS as target:
            final Collection<FwInfo> allFwInfosWithIgnoredLatebounds =
                copyInformationModel.getFwInfosThatContainFilesWithRdsAsTarget();
            // Missing FwInfos, which have files with RDS as target:
            final Set<FwInfo> temporarilyIgnored = missingFlashware.stream()
                                                                   .filter(
                                                                       allFwInfosWithIgnoredLatebounds::contains)
                                                                   .collect(Collectors.toSet());
            // Only latebound files are flagged; the flashfiles of these FwInfos stay eligible. The
            // FwInfos themselves are kept out of the local searches and added back before XUS.
            temporarilyIgnored.stream()
                              .flatMap(fwInfo -> fwInfo.getLateboundFiles().stream())
                              .forEach(Flashfile::setIgnoreForFbvDownload);
            Collection<FwInfo> resolved = Sets.newHashSet();
            // Built with the same membership test as temporarilyIgnored, so the two collections
            // split missingFlashware with no overlap.
            Collection<FwInfo> unresolved = missingFlashware.stream()
                                                            .filter(fwInfo -> !allFwInfosWithIgnoredLatebounds
                                                                .contains(fwInfo))
                                                            .collect(Collectors.toSet());
            // resolved is filled in place by the searches, while unresolved is replaced by each
            // returned collection.
            unresolved =
                nonXusSearches(searchPathsObject, iterateOverZipFirst, usbNumberOfSw, originalExtensions,
                    temporarilyIgnored, resolved, unresolved);
            // Added back only now, so these FwInfos skip the folder and ZIP searches and are
            // offered to XUS with their original extension, which nonXusSearches has restored.
            unresolved.addAll(temporarilyIgnored);

            try {
                unresolved = xusSearches(dtlsForDownload, resolved, unresolved);
            } catch (final UnavailableFilesInCatalogueException e) {
                final Collection<FileIdentifier> requestedButUnavailableFileIdentifiers =
                    e.getRequestedButUnavailableFlashfiles();
                logger.debug(
                    "UnavailableFilesInCatalogueException -> Catalogue can't find these files: "
                        + requestedButUnavailableFileIdentifiers, e);
                unresolved = throwExceptionForUnresolvedInCatalogue(copyResultReturnStyle,
                    requestedButUnavailableFileIdentifiers);
            }

            // start to pack everything up
            final long id_afterXusSearch = Stopwatch.start("XusCopymodule", "afterXusSearch");

            // Any exception here skips copyFiles, but the outer finally still runs the clean-up.
            try {
                progressSearchPresenter.hide();
                logFwInfosWithNoDeltafiles(resolved);
                // As we don't always have to throw, unresolved information is transported
                // via return value
                unresolved = ensureEverythingIsResolved(copyResultReturnStyle, inFbv, unresolved);
                logStatusAfterSearch(inFbv, resolved);
            } finally {
                Stopwatch.stop(id_afterXusSearch);
            }

            // Uses the resolved collection filled by all searches and the download result stored
            // by the last XUS download.
            final CopyModuleResult copyModuleResult = copyFiles(dtlsForDownload, inFbv, resolved,
                unresolved);

            return copyModuleResult;
        } finally {
            // Runs on success and on every exception, so timers, presenters, the ZIP file system
            // and the listener are always released.
            finallyCleanUpCodeExtractedForCheckstyle(idCopymodule, progressListener);
        }
    }

    /**
     * Defaults to THROW_IF_MISSING, so any file still missing makes this overload throw.
     */
    @Override
    public CopyModuleResult copy(SearchPaths searchPaths,
                                 Collection<FwInfo> missingFlashware)
        throws CopyModuleException, ControlFlowException {
        return copy(searchPaths, missingFlashware, CopyResultReturnStyle.THROW_IF_MISSING);
    }

    /**
     * Add one progress listener. The listener will be notified of progress events regarding progress
     * bar status.
     *
     * @param listener the listener to add
     */
    void addProgressListener(ProgressListener listener) {
        // Listeners on the shared progressTracker also receive events from CopyFileHandler and
        // XusDownloader.
        progressTracker.addProgressListener(listener);
    }

    //================
    // Private Methods
    //================

    /**
     * If all files have been resolved, everything is fine and no action must be taken. If
     * unresolved files are left, the method depends on the given copyResultReturnStyle.
     */
    private Collection<FwInfo> ensureEverythingIsResolved(
        final CopyResultReturnStyle copyResultReturnStype,
        final Collection<FwInfo> inFbv,
        final Collection<FwInfo> unresolvedCopyForCheckstyle)
        throws CopyModuleException {
        Collection<FwInfo> unresolved = unresolvedCopyForCheckstyle;
        logger.debug("Now removing files from 'unresolved' that are already in the FBV");
        // Set difference on FwInfo equality: unresolved {A, B} with inFbv {B} leaves {A}.
        unresolved = removeResolved(unresolved, inFbv);
        // finally, remove fwInfos that are only meant for downloading to RDS
        unresolved = removePureRdsDownloadFwInfos(unresolved);
        // For any other return style nothing is thrown and the leftovers are returned to the
        // caller.
        if (copyResultReturnStype == CopyResultReturnStyle.THROW_IF_MISSING) {
            if (!unresolved.isEmpty()) {
                logger.debug(String
                    .format("Unresolved after removing 'already in FBV' files: %s", unresolved));
                throw new CopyModuleException(
                    String.format(
                        "There are files missing, that are "
                            + "neither on support paths nor located on XUS: %s",
                        unresolved),
                    ID.MISSING_FLASHFILES);
            }
            logger.info("Everything is resolved and ready for copy to FBV.");
        }
        return unresolved;
    }

    /**
     * Determine the FwInfos whose files can't be found in the catalogue. If the return style is
     * THROW_IF_MISSING, a {@code CopyModuleException} with detailed information about these files
     * is thrown, otherwise the affected FwInfos are returned.
     *
     * @param unavailableFileIdentifiers the files without proper name and versioninfo that can't be
     *                                   found in the catalogue
     * @return found FwInfos
     * @throws CopyModuleException if files are missing and the return style is THROW_IF_MISSING
     */
    private Collection<FwInfo> throwExceptionForUnresolvedInCatalogue(
        final CopyResultReturnStyle copyResultReturnStyle,
        Collection<FileIdentifier> unavailableFileIdentifiers)
        throws CopyModuleException {

        // A null or empty list means nothing is reported as missing and an empty list is returned.
        if (unavailableFileIdentifiers != null && !unavailableFileIdentifiers.isEmpty()) {
            Collection<UnavailableCatalogueMapping> unavailableMappings =
                mapUnavailableCatalogueFilesToFwInfos(unavailableFileIdentifiers);
            if (unavailableMappings.isEmpty()) {
                return Lists.newArrayList();
            }
            // Decides per mapping whether the missing file matters: ALL_FBV never counts, ALL_RDS
            // always counts, and FLASHFILE_FBV_LATEBOUND_RDS counts only when the missing
            // identifier equals one of the FwInfo's latebound file identifiers.
            Set<UnavailableCatalogueMapping> actualUnavailableMappings =
                unavailableMappings.stream()
                    .filter(unavailableMapping -> {
                        var fwInfo = unavailableMapping.fwInfo();
                        var unavailableId = unavailableMapping.fileIdentifier();
                        return switch (fwInfo.getDownloadTargetConfiguration()) {
                            case ALL_FBV -> false;
                            case ALL_RDS -> true;
                            case FLASHFILE_FBV_LATEBOUND_RDS -> fwInfo.getLateboundFiles().stream()
                                .map(Flashfile::getFileIdentifier)
                                .anyMatch(unavailableId::equals);
                        };
                    }).collect(Collectors.toSet());
            if (actualUnavailableMappings.isEmpty()) {
                return Lists.newArrayList();
            }
            // Each entry reads "diogenesName (file.ext)", joined with ", ", e.g. "EcuA (a.odx),
            // EcuB (b.bin)".
            String details = actualUnavailableMappings.stream()
                .map(unavailableMapping -> String.format("%s (%s)",
                    unavailableMapping.fwInfo().getDiogenesName(),
                    unavailableMapping.fileIdentifier().getNameWithExtension()
                ))
                .collect(Collectors.joining(", "));
            if (copyResultReturnStyle == CopyResultReturnStyle.THROW_IF_MISSING) {
                throw new CopyModuleException(
                    String.format(
                        "XUS does not contain the following files in the catalogue: %s"
                            + " -> unavailableFileIdentifiers: %s", details,
                        unavailableFileIdentifiers),
                    ID.MISSING_FLASHFILES_IN_CATALOGUE);
            } else {
                // A set, so an FwInfo with two missing files appears once in the returned
                // collection.
                Set<FwInfo> unavailableFwInfos = Sets.newHashSet();
                actualUnavailableMappings
                    .forEach(unavailable -> unavailableFwInfos.add(unavailable.fwInfo()));
                return unavailableFwInfos;
            }
        }
        return Lists.newArrayList();
    }

    /**
     * Get a list of FwInfo objects whose files are inside the given list of unavailable file
     * identifiers to determine which FwInfos can't be found in the catalogue.
     */
    private Collection<UnavailableCatalogueMapping> mapUnavailableCatalogueFilesToFwInfos(
        Collection<FileIdentifier> unavailable) {
        // Mappings go into a set, and the record's value equality drops repeated FwInfo and
        // identifier pairs.
        Collection<UnavailableCatalogueMapping> mappings = Sets.newHashSet();
        // The lookup key is the lower-cased name with extension; when two unavailable identifiers
        // share that key, the first one is kept and the second is never compared.
        Map<String, FileIdentifier> unavailableByLowercaseName = unavailable.stream().collect(
            Collectors.toMap(
                fileIdentifier -> fileIdentifier.getNameWithExtension().toLowerCase(),
                fileIdentifier -> fileIdentifier,
                (first, second) -> first
            )
        );
        // Walks every missing FwInfo recorded in the model, so FwInfos resolved earlier by a local
        // search can still be mapped here.
        for (FwInfo fwInfo : copyInformationModel.getMissingFwInfos()) {
            if (!shouldIncludeInCatalogueSearch(fwInfo)) {
                continue;
            }
            // Both flash and latebound files are checked, so one FwInfo can produce several
            // mappings.
            for (Flashfile flashfile : fwInfo.getFlashAndLateboundFiles()) {
                FileIdentifier candidate = flashfile.getFileIdentifier();
                String candidateNameLower = candidate.getNameWithExtension().toLowerCase();
                FileIdentifier unavailableIdentifier =
                    unavailableByLowercaseName.get(candidateNameLower);
                // The name lookup alone is not enough; identifierMatches also compares hashes when
                // both identifiers have one.
                if (unavailableIdentifier != null
                        && identifierMatches(unavailableIdentifier, candidate)) {
                    mappings.add(new UnavailableCatalogueMapping(fwInfo, candidate));
                }
            }
        }
        return mappings;
    }

    /**
     * Names are compared without regard to case. Hashes decide only when both are non-empty, so
     * "A.odx" with no hash matches "a.ODX" with any hash, while two different non-empty hashes
     * reject the match.
     */
    private boolean identifierMatches(final FileIdentifier unavailable,
                                      final FileIdentifier candidate) {
        final boolean nameMatches =
            unavailable.getNameWithExtension().equalsIgnoreCase(candidate.getNameWithExtension());
        if (!nameMatches) {
            return false;
        }
        final String unavailableHash = unavailable.getSha256();
        final String candidateHash = candidate.getSha256();
        if (unavailableHash != null
                && candidateHash != null
                && !unavailableHash.isEmpty()
                && !candidateHash.isEmpty()) {
            return unavailableHash.equalsIgnoreCase(candidateHash);
        }
        return true;
    }

    /**
     * Times the XUS stage and logs the count of files about to be searched before delegating to
     * xusCalls.
     */
    private Collection<FwInfo> xusSearches(
        final Set<TargetStateEcuDtl> dtlsForDownload,
        final Collection<FwInfo> resolved,
        final Collection<FwInfo> unresolvedCopyForCheckstyle)
        throws ControlFlowException, CopyModuleException, UnavailableFilesInCatalogueException {
        Collection<FwInfo> unresolved = unresolvedCopyForCheckstyle;
        final long id_xusCalls = Stopwatch.start("XusCopymodule", "xusCalls");

        try {
            logXusNumberOfSWToAqua(unresolved);
            unresolved = xusCalls(unresolved, resolved, dtlsForDownload);
        } finally {
            Stopwatch.stop(id_xusCalls);
        }
        return unresolved;
    }

    /**
     * Runs the folder and ZIP searches, then puts back the original extensions on what is still
     * unresolved and on the set-aside RDS FwInfos. FwInfos resolved in the meantime keep the
     * extension they were found with.
     */
    private Collection<FwInfo> nonXusSearches(
        final SearchPathsObject searchPathsObject,
        final ZipSearchStrategy iterateOverZipFirst,
        final AquaLoggingConstants usbNumberOfSw,
        final Map<String, FlashfileExtension> originalExtensions,
        final Set<FwInfo> ignoredLateboundFwInfos,
        final Collection<FwInfo> resolved,
        final Collection<FwInfo> unresolvedCopyForCheckstyle)
        throws CopyModuleException, ControlFlowException {
        Collection<FwInfo> unresolved = unresolvedCopyForCheckstyle;
        final long id_nonXusCalls = Stopwatch.start("XusCopymodule", "nonXusCalls");

        try {
            unresolved = nonXusCalls(unresolved, searchPathsObject, resolved,
                iterateOverZipFirst, usbNumberOfSw, originalExtensions);
            logUsbNumberOfSwToAqua(resolved);
        } finally {
            Stopwatch.stop(id_nonXusCalls);
        }
        final long id_resetExtensionsToOriginalAfterNonXusCalls = Stopwatch.start(
            "XusCopymodule",
            "resetExtensionsToOriginalAfterNonXusCalls"
        );
        try {
            unresolved.forEach(fwInfo -> {
                final FlashfileExtension ext = originalExtensions.get(fwInfo.getSnr());
                // A null entry, which happens when an SNR was not in the map, leaves the extension
                // as it is.
                if (ext != null) {
                    fwInfo.setExtension(ext);
                }
            });
            ignoredLateboundFwInfos.forEach(fwInfo -> {
                final FlashfileExtension ext = originalExtensions.get(fwInfo.getSnr());
                if (ext != null) {
                    fwInfo.setExtension(ext);
                }
            });
        } finally {
            Stopwatch.stop(id_resetExtensionsToOriginalAfterNonXusCalls);
        }
        return unresolved;
    }

    /**
     * Copies the fbv and resolved files through the handler, copies the DTL files, then collects
     * the files now present in fbv for both groups as paths relative to fbv.
     */
    private CopyModuleResult copyFiles(
        final Set<TargetStateEcuDtl> dtlsForDownload,
        final Collection<FwInfo> inFbv,
        final Collection<FwInfo> resolved,
        final Collection<FwInfo> unresolved)
        throws CopyModuleException, ControlFlowException {
        final long id_copyFilesToFbv = Stopwatch.start("XusCopymodule", "copyFilesToFbv");
        final CopyModuleResult copyModuleResult;

        try {
            copyToFbvHandler.copyToFbv(inFbv, resolved, xusDownloadResultWithFileHashes);
            DtlFileHandler dtlFileHandler = new DtlFileHandler(fbv);
            final Collection<File> dtlFiles = dtlFileHandler.copyDtls(dtlsForDownload);

            Collection<File> existingFiles = Sets.newHashSet();
            existingFiles.addAll(getExistingFilesFor(inFbv));
            existingFiles.addAll(getExistingFilesFor(resolved));
            Collection<String> relativeExistingFilePaths = existingFiles.stream()
                .map(file -> {
                    final String filePath = file.getAbsolutePath();
                    final String fbvPath = fbv.getAbsolutePath();
                    // Cuts the fbv prefix and its separator: "/data/fbv/123/x.odx" under fbv
                    // "/data/fbv" becomes "123/x.odx". The files come from Fbv over the same fbv,
                    // so they lie below it.
                    return filePath.substring(fbvPath.length() + 1);
                })
                .collect(Collectors.toSet());

            // The result holds the inFbv and unresolved FwInfos; resolved FwInfos appear only
            // through their relative file paths.
            copyModuleResult =
                new CopyModuleResult(inFbv, unresolved, relativeExistingFilePaths, dtlFiles);
            logger.debug("Returning CopyModuleResult: " + copyModuleResult);
        } finally {
            Stopwatch.stop(id_copyFilesToFbv);
        }
        return copyModuleResult;
    }

    /**
     * Runs in a fixed order: stop the overall timer, log the Stopwatch reports, send the durations
     * to AquaReport, hide both presenters, unmount ZIPs and delete downloads, and remove the
     * listener.
     */
    private void finallyCleanUpCodeExtractedForCheckstyle(
        final long idCopymodule,
        ProgressListener progressListener) {

        Stopwatch.stop(idCopymodule);
        Report report = Stopwatch.getSingleReport("XusCopymodule", "copyStartToEnd");
        logger.debug("Time used for complete Copymodule (start->end): " + report);

        // Reports for both the "XusCopymodule" group and the "XusService" group are logged, the
        // latter timed outside this class.
        Report[] xusCopymoduleGroupReports = Stopwatch.getGroupReports("XusCopymodule");
        for (final Report groupReport : xusCopymoduleGroupReports) {
            logger.debug("XusCopymodule report: " + groupReport);
        }

        Report[] xusServiceGroupReports = Stopwatch.getGroupReports("XusService");
        for (final Report groupReport : xusServiceGroupReports) {
            logger.debug("XusService report: " + groupReport);
        }

        logDownloadDurationToAqua();
        logQueryDurationToAqua();

        progressCopyPresenter.hide();
        progressSearchPresenter.hide();
        unmountZipFilesystem();
        removeProgressListener(progressListener);
        logger.info("[XUS-COPYMODULE] End");
    }

    private void logInFbvToAqua(final Collection<FwInfo> inFbv) {
        final int numberOfFiles = countFlashwares(inFbv);
        AquaReport.logFbvNumberOfSW(numberOfFiles);
    }

    private void logUsbNumberOfSwToAqua(final Collection<FwInfo> resolved) {
        final int numberOfFiles = countFlashwares(resolved);
        AquaReport.logUsbNumberOfSW(numberOfFiles);
    }

    private void logXusNumberOfSWToAqua(final Collection<FwInfo> missingFlashware) {
        final int numberOfFiles = countFlashwares(missingFlashware);
        AquaReport.logXusNumberOfSW(numberOfFiles);
    }

    /**
     * Counts 1 for a non-null main flashfile plus every latebound file. An FwInfo with a main file
     * and two latebound files adds 3; one without a main file and two latebound files adds 2.
     */
    private int countFlashwares(final Collection<FwInfo> inFbv) {
        int files = 0;
        for (final FwInfo fwInfo : inFbv) {
            if (fwInfo.getMainFlashfile() != null) {
                files++;
            }
            files = files + fwInfo.getLateboundFiles().size();
        }
        return files;
    }

    private void logQueryDurationToAqua() {
        final Report search =
            Stopwatch.getSingleReport("XusService", "queryForSearchCriteria");
        // The report is null when "queryForSearchCriteria" was never timed, for example when XUS
        // was unreachable; then only a warning is logged.
        if (search != null) {
            final double downloadDurationInMilliseconds = search.getTotalTime();
            final long timeInSeconds =
                (long) (downloadDurationInMilliseconds / MILLISECONDS_PER_SECOND);
            AquaReport.logXusDurationAvailabilityRequest(timeInSeconds);
        } else {
            logger.warn(
                "Could not log 'search duration' to AQUA because the Stopwatch "
                    + "report was null in the Stopwatch report. "
                    + "If the XusService for the download was not called, this is normal.");
        }
    }

    private void logDownloadDurationToAqua() {
        final Report downloadDuration =
            Stopwatch.getSingleReport("XusService", "kpiDownloadDuration");
        // Same null handling as the query duration, here for the "kpiDownloadDuration" timing.
        if (downloadDuration != null) {
            final double downloadDurationInMilliseconds = downloadDuration.getTotalTime();
            final long timeInSeconds =
                (long) (downloadDurationInMilliseconds / MILLISECONDS_PER_SECOND);
            AquaReport.logXusDurationDownloadRequest(timeInSeconds);
        } else {
            logger.warn(
                "Could not log 'download duration' to AQUA because the Stopwatch "
                    + "report was null in the Stopwatch report. "
                    + "If the XusService for the download was not called, this is normal.");
        }
    }

    /**
     * Copies each FwInfo's diogenes name onto the file identifiers of all its flash and latebound
     * files, changing those identifiers in place.
     */
    private void addDiogenesNameToFileIdentifiers(final Collection<FwInfo> missingFlashware) {
        missingFlashware.stream().forEach(fwInfo -> {
            final String diogenesName = fwInfo.getDiogenesName();
            final List<Flashfile> flashfiles = fwInfo.getFlashAndLateboundFiles();
            for (final Flashfile flashfile : flashfiles) {
                final FileIdentifier fileIdentifier = flashfile.getFileIdentifier();
                logger.debug(String.format(
                    "[JSON] Setting diogenes name '%s' for file identifier: %s",
                    diogenesName, fileIdentifier));
                fileIdentifier.setDiogenesName(diogenesName);
            }
        });
    }

    /**
     * Search and download on XUS and log the number of files that are still unresolved.
     */
    private Collection<FwInfo> xusCalls(
        final Collection<FwInfo> unresolved,
        final Collection<FwInfo> resolved,
        final Set<TargetStateEcuDtl> dtlsForDownload)
        throws ControlFlowException, CopyModuleException,
        UnavailableFilesInCatalogueException {
        Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;

        unresolvedCopyForCheckstyle =
            findFlashfilesOnXusAndDownloadToXus(resolved, unresolvedCopyForCheckstyle,
                dtlsForDownload);

        if (!unresolvedCopyForCheckstyle.isEmpty()) {
            // Antipattern: Strings constructors called unconditionally
            logger.info("Searched on XUS - Unresolved after search on XUS: "
                + unresolvedCopyForCheckstyle.size());
        } else {
            logger.info("Searched on XUS - Resolved all files on XUS.");
        }
        return unresolvedCopyForCheckstyle;
    }

    /**
     * Search the user selected and the other search paths, first for ODX-Fs, then for the
     * original extensions if SMRF or CFF files are missing.
     */
    private Collection<FwInfo> nonXusCalls(
        final Collection<FwInfo> unresolved,
        final SearchPathsObject searchPathsObject,
        final Collection<FwInfo> resolved,
        final ZipSearchStrategy iterateOverZipFirst,
        final AquaLoggingConstants usbNumberOfSw,
        final Map<String, FlashfileExtension> originalExtensions
    )
        throws CopyModuleException, ControlFlowException {

        Collection<FwInfo> unresolvedCopyForCheckstyle;

        final long id_searchFirstForOdxNonXus =
            Stopwatch.start("XusCopymodule", "searchFirstForOdxNonXus");

        try {
            // An absent user-selected path becomes null, which the File overload turns into an
            // empty list, so that search returns its input unchanged.
            unresolvedCopyForCheckstyle = unresolved;
            /* first search everywhere for ODX FS */
            unresolvedCopyForCheckstyle =
                findFlashfilesInPaths(
                    searchPathsObject.getHighestPrioritySearchPath().orElse(null),
                    resolved,
                    unresolvedCopyForCheckstyle,
                    iterateOverZipFirst,
                    usbNumberOfSw
                );
            if (searchPathsObject.getHighestPrioritySearchPath().isPresent()) {
                // Antipattern: Strings constructors called unconditionally
                logger.info(
                    "Searched for ODX-Fs in user selected Path: "
                        + searchPathsObject.getHighestPrioritySearchPath()
                        + " - Resolved after ODX-F search in User selected paths: "
                        + resolved
                        + " - Unresolved after ODX-F search in User selected paths: "
                        + unresolvedCopyForCheckstyle);
            } else {
                logger.debug("No search in 'user selected paths', because they were empty.");
            }
            unresolvedCopyForCheckstyle =
                findFlashfilesInPaths(
                    searchPathsObject.getNonUserSelectedSearchPaths(),
                    resolved,
                    unresolvedCopyForCheckstyle,
                    iterateOverZipFirst,
                    usbNumberOfSw
                );
            if (!searchPathsObject.getNonUserSelectedSearchPaths().isEmpty()) {
                logger.info(
                    "Searched for ODX-Fs in other searchPaths: "
                        + searchPathsObject.getNonUserSelectedSearchPaths()
                        + " - Resolved after ODX-F search in non User selcted paths: "
                        + resolved
                        + " - Unresolved after ODX-F search in non User selected paths: "
                        + unresolvedCopyForCheckstyle);
            } else {
                logger.debug("No search in 'non user selected paths', because they were empty.");
            }

            // Puts back the original extension before the second pass. An SNR without a map entry
            // would get null here.
            unresolvedCopyForCheckstyle.forEach(fwInfo -> {
                fwInfo.setExtension(originalExtensions.get(fwInfo.getSnr()));
            });

        } finally {
            Stopwatch.stop(id_searchFirstForOdxNonXus);
        }

        final long id_searchForOriginalExtensionNonRds =
            Stopwatch.start("XusCopymodule", "searchForOriginalExtensionNonRds");

        try {
            // The check covers the original extensions of all missing FwInfos, including the
            // set-aside ones; when none is SMRF or CFF, the leftovers go to XUS without a second
            // local search.
            if (originalExtensions.values()
                                  .stream()
                                  .anyMatch(value -> FlashfileExtension.SMRF.equals(value)
                                      || FlashfileExtension.CFF.equals(value))) {
                unresolvedCopyForCheckstyle = findFlashfilesInPaths(
                    searchPathsObject.getHighestPrioritySearchPath().orElse(null),
                    resolved, unresolvedCopyForCheckstyle, iterateOverZipFirst, usbNumberOfSw);

                if (searchPathsObject.getHighestPrioritySearchPath().isPresent()) {
                    logger.info(
                        "Searched for non ODX-Fs in user selected Path: "
                            + searchPathsObject.getHighestPrioritySearchPath()
                            + " - Resolved after search in User selected paths: "
                            + resolved
                            + "Unresolved after search in User selected paths: "
                            + unresolvedCopyForCheckstyle);
                } else {
                    logger.debug("No search for non ODX-Fs in 'user selected paths', "
                        + "because they were empty.");
                }

                unresolvedCopyForCheckstyle = findFlashfilesInPaths(
                    searchPathsObject.getNonUserSelectedSearchPaths(),
                    resolved,
                    unresolvedCopyForCheckstyle,
                    iterateOverZipFirst,
                    usbNumberOfSw
                );

                if (!searchPathsObject.getNonUserSelectedSearchPaths().isEmpty()) {
                    logger.info(
                        "Searched for non ODX-Fs in other searchPaths: "
                            + searchPathsObject.getNonUserSelectedSearchPaths()
                            + " - Resolved after search in non User selected paths: "
                            + resolved
                            + "Unresolved after search in non User selected paths: "
                            + unresolvedCopyForCheckstyle);
                } else {
                    logger.debug("No search in 'non user selected paths', "
                        + "because they were empty.");
                }

            }
        } finally {
            Stopwatch.stop(id_searchForOriginalExtensionNonRds);
        }
        return unresolvedCopyForCheckstyle;
    }

    /**
     * Checks for existing files in FBV for the given FwInfos.
     *
     * @param fwInfos FwInfos to check for
     * @return existing files in FBV for the given FwInfos
     */
    private Collection<File> getExistingFilesFor(final Collection<FwInfo> fwInfos) {
        Collection<File> existingFiles = Sets.newHashSet();
        var fbvDir = new Fbv(this.fbv);
        fwInfos.forEach(fwInfo -> {
            Collection<File> latebounds = fbvDir.getExistingLateboundFiles(fwInfo);
            existingFiles.addAll(latebounds);
            Optional<File> main = fbvDir.getExistingMainFlashfile(fwInfo);
            main.ifPresent(existingFiles::add);
            Collection<File> deltas = fbvDir.getExistingDeltaFiles(fwInfo);
            existingFiles.addAll(deltas);
        });
        return existingFiles;
    }

    /**
     * Do search & download for missing files on XUS. Has no effect if XUS is not reachable. Pre
     * conditions:
     * <ul>
     * <li>Missing files have already been tried to find on other locations (like FBV,
     * folders and ZIPs)</li>
     * </ul>
     *
     * @param resolved          list in which found files are stored
     * @param unresolved        list of unresolved items
     * @param dtlsForDownload   dtl files that shall be downloaded to FBV
     * @return list of missing files after XUS search; if XUS is not reachable: unresolved
     */
    private Collection<FwInfo> findFlashfilesOnXusAndDownloadToXus(
        final Collection<FwInfo> resolved,
        final Collection<FwInfo> unresolved,
        final Set<TargetStateEcuDtl> dtlsForDownload)
        throws ControlFlowException, CopyModuleException,
        UnavailableFilesInCatalogueException {
        Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;
        try {
            final Reachability reachability = context.checkXusReachability();
            if (reachability == Reachability.REACHABLE) {
                unresolvedCopyForCheckstyle =
                    searchAndDownloadOnXus(resolved, unresolved, dtlsForDownload);
            }
        } catch (CatalogueInfoValidator.InvalidCatalogueInfoException e) {
            handleInvalidCatalogueException(e);
        } catch (XusWebServiceException e) {
            logger.warn("Could not use XUS.", e);
        }
        return unresolvedCopyForCheckstyle;
    }

    private void handleInvalidCatalogueException(
        CatalogueInfoValidator.InvalidCatalogueInfoException e) {
        logger.warn("Invalid CatalogueInfo. You can find more infos in the following WARN "
            + "messages down below.", e);
        // Only the timestamp part of the validation result is logged in detail.
        CatalogueInfoValidator.ValidationResult validationResult = e.getValidationResult();
        Optional<Result> timestampResult = validationResult.getTimestampResult();
        timestampResult.ifPresent(result -> logger.warn(result.getErrorMessage()));
    }

    /**
     * Search on XUS and download files to download directory. If retry is chosen after an error,
     * then this method is called again (recursive).
     *
     * @param resolved                  list with resolved files, that is filled at this method
     * @param unresolved_checkstyleCopy list with unresolved files
     * @param dtlsForDownload           dtl files that get downloaded
     * @return list with unresolved files (should be empty afterwards)
     */
    private Collection<FwInfo> searchAndDownloadOnXus(final Collection<FwInfo> resolved,
                                                      final Collection<FwInfo> unresolved_checkstyleCopy,
                                                      final Set<TargetStateEcuDtl> dtlsForDownload)
        throws CopyModuleException, ControlFlowException, InvalidCatalogueInfoException,
        XusWebServiceException, UnavailableFilesInCatalogueException {
        Collection<FwInfo> unresolved = unresolved_checkstyleCopy;
        try {
            final CatalogueInfo catalogueInfo = context.getXusCatalogueInfo();
            // A failing validation throws InvalidCatalogueInfoException, which goes to the retry
            // handling below.
            CatalogueInfoValidator.validate(catalogueInfo);

            try {
                final DownloadDirUtil downloadDirUtil =
                    new DownloadDirUtil(downloadDir, ibAbortSupporter, fwdb);
                final Collection<FwInfo> fwInfosNotInDownloadDir =
                    downloadDirUtil.filterAlreadyDownloaded(unresolved);

                final Collection<FwInfo> fwInfosForXusSearch = fwInfosNotInDownloadDir.stream()
                    .filter(this::shouldIncludeInCatalogueSearch)
                    .collect(Collectors.toList());

                final Collection<XusFile> xusFilesNotInDowloadDir =
                    XusFiles.convert(fwInfosForXusSearch);
                // Delta data is built from the full unresolved collection, not from the filtered
                // one, so deltas are also requested for FwInfos whose main file is already in the
                // download directory.
                final Collection<DeltaData> deltaDataToSearchFor =
                    DeltaFiles.convertToDeltaData(unresolved);

                searchAndDownloadFromXus(xusFilesNotInDowloadDir, deltaDataToSearchFor,
                    dtlsForDownload);
                // Uses every unresolved FwInfo, so files downloaded in this run or found already
                // in the download directory both resolve here.
                unresolved = findFlashfilesInPath(downloadDir, resolved, unresolved, null);

                if (!unresolved.isEmpty()) {
                    logger.debug("Unresolved file after search on XUS. Count: " + unresolved.size());
                }

            } catch (DataAccessException | RuntimeException e) {
                logger.warn("Unexpected XUS error.", e);
                final IIbErrorDefinition errorDefinition = XusErrorCode.RDS_0007_UNKNOWN;
                final IbError ibError = IbErrorBuilder.withDefinition(errorDefinition).build();
                context.showErrorAndWait(ibError, false);
            }
        } catch (InvalidCatalogueInfoException e) {
            // Both exception types take the same retry path, which either calls this method again
            // or rethrows.
            unresolved = retrySearchOnXus(resolved, unresolved, e, dtlsForDownload);
        } catch (XusWebServiceException e) {
            unresolved = retrySearchOnXus(resolved, unresolved, e, dtlsForDownload);
        }
        logger.debug("Now resolved: " + resolved);
        return unresolved;
    }

    /**
     * If retry is chosen then search on XUS again. Else the exception will be thrown again.
     *
     * @param resolved        List that stores found FwInfos (not reseted)
     * @param unresolved      List of unresolved FwInfos
     * @param e               The exception that determines the shown {@code XusErrorCode}
     * @param dtlsForDownload dtl files that get downloaded
     * @return List of unresolved FwInfos (should be empty after exit)
     * @throws E if retry is not chosen
     */
    private <E extends Throwable> Collection<FwInfo> retrySearchOnXus(
        final Collection<FwInfo> resolved,
        final Collection<FwInfo> unresolved,
        final E e,
        final Set<TargetStateEcuDtl> dtlsForDownload)
        throws ControlFlowException, CopyModuleException, InvalidCatalogueInfoException, E,
        XusWebServiceException, UnavailableFilesInCatalogueException {
        logger.warn("Showing retry view for XUS Search because an exception was thrown.", e);
        final IbError ibError = getXusIbError(e);
        final WorkflowBehavior result = context.showErrorAndWait(ibError, true);
        if (result == WorkflowBehavior.RETRY) {
            return searchAndDownloadOnXus(resolved, unresolved, dtlsForDownload);
        } else {
            throw e;
        }
    }

    private IbError getXusIbError(Throwable t) {
        return IbErrorBuilder.withDefinition(getErrorCode(t)).build();
    }

    /**
     * XusWebServiceException supplies its own guessed code, InvalidCatalogueInfoException maps to
     * RDS_0008_INVALID_CATALOGUE_DATA, and anything else gets RDS_0001_DEFAULT.
     */
    private <E extends Throwable> XusErrorCode getErrorCode(
        final E e) {

        final XusErrorCode errorCode;
        if (e instanceof XusWebServiceException) {
            errorCode = ((XusWebServiceException) e).getGuessedReason();
        } else if (e instanceof InvalidCatalogueInfoException) {
            errorCode = XusErrorCode.RDS_0008_INVALID_CATALOGUE_DATA;
        } else {
            errorCode = XusErrorCode.RDS_0001_DEFAULT;
        }
        return errorCode;
    }

    private void unmountZipFilesystem() {
        try {
            // Downloaded files are deleted only after TrueZIP has unmounted and synced its virtual
            // file systems; an FsSyncException skips the delete.
            TVFS.umount();
            fbvDirectoryManager.deleteDownloadedFiles(downloadDir);
        } catch (FsSyncException e) {
            logger.warn("Could  not unmount virtual zip filesystem. "
                + "Trying to delete no longer needed zip files in download directory on JVM exit.",
                e);
            // On failure each entry listed in the download directory is marked for deletion when
            // the JVM exits.
            final List<File> downloadedZipsInDownloadDir = Files.listFiles(downloadDir);
            for (final File downloadedZip : downloadedZipsInDownloadDir) {
                downloadedZip.deleteOnExit();
            }
        }
    }

    private void logStatusAfterSearch(final Collection<FwInfo> inFBV,
                                      final Collection<FwInfo> resolved) {
        logger.info(String.format("### Available for copy (%d): %s ### Already in FBV (%d): %s ",
            resolved.size(), resolved, inFBV.size(), inFBV));
    }


    /**
     * Replaces the stored download result that copyFiles later hands to CopyFileHandler.
     */
    private void searchAndDownloadFromXus(final Collection<XusFile> unresolvedXusFiles,
                                          final Collection<DeltaData> deltas,
                                          final Set<TargetStateEcuDtl> dtlsForDownload)
        throws CopyModuleException, ControlFlowException, DataAccessException,
        UnavailableFilesInCatalogueException {
        Stopwatch.setActive(true);
        logger.info("Starting search & download on configured XUS...");
        final XusDownloader xusDownloader = createXusDownloader();
        xusDownloadResultWithFileHashes = xusDownloader.searchAvailableFilesAndStartDownload(
            unresolvedXusFiles,
            deltas,
            dtlsForDownload
        );
        logger.info("Downloaded all files.");
    }

    private XusDownloader createXusDownloader() {
        // The lambda captures keepTimestamp and fbv; it runs only when XusDownloader asks for
        // space.
        final FbvCleaner fbvCleaner = spaceToCleanUp -> new CleanFBV()
            .cleanFbv(keepTimestamp, spaceToCleanUp, fbv);
        return new XusDownloader(ddt, downloadDir, fbv, sessionData.getViewManager(),
            progressTracker, fbvCleaner, ibAbortSupporter, copyInformationModel, xusUseCase);
    }

    /**
     * Finds the FwInfos already in fbv, refreshes their timestamps and marks them inFbv. A
     * timestamp failure is only logged, but it ends the update loop, so later FwInfos keep their
     * old timestamp while all of them are still marked.
     */
    private Collection<FwInfo> resolveFilesAlreadyInFbv(final Iterable<FwInfo> missing) {
        final Collection<FwInfo> inFBV = new Fbv(fbv).searchForExistingFwInfos(missing);
        try {
            updateLastUsedTimestamp(inFBV);
        } catch (final MetadataTypeException e) {
            logger.warn("Could not update the 'last used' timestamp", e);
        }
        inFBV.forEach(FwInfo::setInFbv);
        return inFBV;
    }

    private void logFwInfosWithNoDeltafiles(final Iterable<FwInfo> resolvedFwInfo) {
        Collection<String> noDeltafiles = Sets.newHashSet();
        for (final FwInfo fwInfo : resolvedFwInfo) {
            // Only FwInfos with a main flashfile are listed, named by that file's name with
            // extension.
            if (fwInfo.getDeltaFiles().isEmpty() && fwInfo.getMainFlashfile() != null) {
                noDeltafiles.add(fwInfo.getMainFlashfile().getFlashfilenameWithExtension());
            }
        }
        logger.debug("No delta files found for: " + noDeltafiles);
    }

    /**
     * Used for the download directory: FwInfo-first ZIP iteration and a null Aqua item, so nothing
     * is logged to the cache.
     */
    private Collection<FwInfo> findFlashfilesInPath(
        final File dir,
        final Collection<FwInfo> resolvedFwInfos,
        final Collection<FwInfo> unresolvedFwInfos,
        final AquaItem aquaItem) throws CopyModuleException, ControlFlowException {
        return findFlashfilesInPaths(
            Collections.singletonList(dir),
            resolvedFwInfos,
            unresolvedFwInfos,
            ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST,
            aquaItem
        );
    }

    private Collection<FwInfo> findFlashfilesInPaths(
        final File searchPath,
        final Collection<FwInfo> resolvedFwInfos,
        final Collection<FwInfo> unresolvedFwInfos,
        final ZipSearchStrategy strategy,
        final AquaItem aquaItem)
        throws CopyModuleException, ControlFlowException {

        // A null path becomes an empty list, which makes the collection overload return the
        // unresolved input unchanged.
        if (searchPath == null) {
            return findFlashfilesInPaths(
                Collections.emptyList(),
                resolvedFwInfos,
                unresolvedFwInfos,
                strategy,
                aquaItem
            );
        }
        return findFlashfilesInPaths(
            Lists.newArrayList(searchPath),
            resolvedFwInfos,
            unresolvedFwInfos,
            strategy, aquaItem);
    }

    /**
     * Folders are searched first, and ZIPs only for what folders left, so an FwInfo is taken from
     * a folder in preference to a ZIP. Empty input, null or empty paths return the same unresolved
     * instance.
     */
    private Collection<FwInfo> findFlashfilesInPaths(
        final Collection<File> searchPaths,
        final Collection<FwInfo> resolvedFwInfos,
        final Collection<FwInfo> unresolvedFwInfos,
        final ZipSearchStrategy strategy,
        final AquaItem aquaItem) throws CopyModuleException, ControlFlowException {
        if (unresolvedFwInfos.isEmpty() || null == searchPaths || searchPaths.isEmpty()) {
            return unresolvedFwInfos;
        }

        logger.debug("Searching in: " + searchPaths);
        final FolderFwInfoResolver folderResolver =
            new FolderFwInfoResolver(searchPaths, ibAbortSupporter);
        final Collection<FwInfo> resolvedInFolders =
            folderResolver.resolveSourceFiles(unresolvedFwInfos);
        final Collection<FwInfo> unresolvedFwInfosAfterFolderResolve =
            processResolved(resolvedFwInfos, unresolvedFwInfos, resolvedInFolders);
        if (!resolvedInFolders.isEmpty()) {
            logger.debug("Resolved " + resolvedInFolders.size() + " in folders.");
        }

        final ZipFwInfoResolver zipfileResolver =
            new ZipFwInfoResolver(searchPaths, ibAbortSupporter, fwdb);
        final Collection<FwInfo> resolvedInZips =
            zipfileResolver.resolveSourceFiles(unresolvedFwInfosAfterFolderResolve, strategy);
        if (!resolvedInZips.isEmpty()) {
            logger.debug("Resolved " + resolvedInZips.size() + " in Zips.");
        }

        // Logs the number of FwInfos found in this call, folders and ZIPs together, under the
        // given Aqua item.
        if (aquaItem != null) {
            Collection<FwInfo> allResolved = mergeFwInfos(resolvedInFolders, resolvedInZips);
            final int flashwareCount = allResolved.size();
            context.logInCache(aquaItem, flashwareCount);
        }

        return processResolved(resolvedFwInfos, unresolvedFwInfosAfterFolderResolve, resolvedInZips);
    }

    private Collection<FwInfo> mergeFwInfos(final Collection<FwInfo> resolvedInFolders,
                                            final Collection<FwInfo> resolvedInZips) {
        final Collection<FwInfo> allResolved = Lists.newArrayList();
        allResolved.addAll(resolvedInFolders);
        allResolved.addAll(resolvedInZips);
        return allResolved;
    }

    /**
     * The found items are added to the already resolved ones and all resolved items are removed
     * from a copy of the unresolved list.
     *
     * @param alreadyResolved Initial situation of files that is updated with the found items
     *                        {@code newResolved}.
     * @param unresolved      Initial situation of unresolved files.
     * @param newResolved     Freshly found items.
     * @return The unresolved items {@code unresolved}, that are still unresolved.
     */
    private Collection<FwInfo> processResolved(final Collection<FwInfo> alreadyResolved,
                                               final Collection<FwInfo> unresolved,
                                               final Collection<FwInfo> newResolved) {
        alreadyResolved.addAll(newResolved);
        return removeResolved(unresolved, alreadyResolved);
    }

    private Collection<FwInfo> removeResolved(final Collection<FwInfo> source,
                                              final Collection<FwInfo> toRemove) {
        // Works on a HashSet copy, so removal relies on FwInfo equality and the source collection
        // is left untouched.
        final Collection<FwInfo> newList = Sets.newHashSet(source);
        newList.removeAll(toRemove);
        return newList;
    }

    /**
     * Removes FwInfo objects whose flashfiles only have RDS as download target. They do not have to
     * be copied to FBV and should therefore be removed.
     */
    private Collection<FwInfo> removePureRdsDownloadFwInfos(final Collection<FwInfo> source) {
        // Keeps FwInfos with FLASHFILE_FBV_LATEBOUND_RDS, since their flashfile still targets fbv.
        final Collection<FwInfo> newList = Sets.newHashSet(source);
        newList.removeIf(item -> item.getDownloadTargetConfiguration() == DownloadTarget.ALL_RDS);
        return newList;
    }

    private void updateLastUsedTimestamp(final Iterable<FwInfo> alreadyExistingFwInfos)
        throws MetadataTypeException {
        for (final FwInfo fwInfo : alreadyExistingFwInfos) {
            updateCurrentTimestamp(fwInfo);
        }
    }

    /**
     * Writes the current time in milliseconds since the epoch into the metadata in fbv, using the
     * software ID folder when present and otherwise the relative target folder.
     */
    private void updateCurrentTimestamp(final FwInfo fwInfo) throws MetadataTypeException {
        if (logger.isTraceEnabled()) {
            logger.trace("FwInfo already in FBV, updating timestamp for: " + fwInfo);
        }
        final String snrSubfolder = fwInfo.getRelativeTargetFolder();
        final String subfolder = fwInfo.getSoftwareId().orElse(snrSubfolder);
        File metadataFolder = new File(fbv, subfolder);

        long currentTimestamp = new Date().getTime();
        /*
         * The method createOrUpdateFile updates the last used timestamp at the corresponding file in
         * variable metadataFolder with the given timestamp currentTimestamp.
         */
        MetadataType.createOrUpdateFile(metadataFolder, currentTimestamp);
    }

    private void removeProgressListener(ProgressListener progressListener) {
        progressTracker.removeProgressListener(progressListener);
    }

    /**
     * Excludes only ALL_FBV FwInfos already in fbv; every other FwInfo is searched in the
     * catalogue, including ALL_RDS ones already in fbv.
     */
    private boolean shouldIncludeInCatalogueSearch(FwInfo fwInfo) {
        var downloadTargetConfiguration = fwInfo.getDownloadTargetConfiguration();
        if (downloadTargetConfiguration == DownloadTarget.ALL_FBV && fwInfo.isInFbv()) {
            return false;
        }
        return true;
    }

    /**
     * Pairs an FwInfo with one of its file identifiers that the catalogue lacks; record equality
     * lets the mapping sets drop duplicate pairs.
     */
    private record UnavailableCatalogueMapping(
        FwInfo fwInfo,
        FileIdentifier fileIdentifier
    ) { }
}
