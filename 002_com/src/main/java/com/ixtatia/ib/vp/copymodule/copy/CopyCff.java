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
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;

/**
 * Class for copying flashfiles to flashware bereitstellungs verzeichnis (fbv).
 * If files are not in "source" path searches files on rds and downloads them (if needed)
 */
public class CopyCff
{
  /**
   * A functional interface, so searchOnRds can hand the downloader a lambda.
   */
  @FunctionalInterface
  public static interface FbvCleaner
  {
    /**
     * Cleans fbv so that sufficient space is available. In any case, this will do a best effort basis.
     *
     * @param spaceToCleanUp
     *            amount of disc space which should become available on a best efforts basis
     * @throws CopyModuleException
     */
    void clean(long spaceToCleanUp) throws CopyModuleException;
  }

  /**
   * An enum with no constants cannot be instantiated, so it only holds the static helper.
   */
  private static enum CollectionConverter
  {
    /**
     * This semicolon ends the empty constant list; without it the enum could not declare members.
     */
    ;
    /**
     * Creates a multimap out of catalogue entries: key = flashfile name, collection of values = md5 hashes
     * that map to more than one md5 hash.
     *
     * @param catalogueEntries
     * @return
     */
    static Multimap<String, String> convertToMultimap(Collection<CatalogueEntry> catalogueEntries)
    {
      // HashMultimap keeps several distinct hashes per name but drops repeated name/hash pairs.
      // Example: entries (A.BIN, "AB12"), (a.bin, "ab12") and (a.bin, "cd34") give one key "a.bin"
      // with the two values "ab12" and "cd34".
      Multimap<String, String> md5Map = HashMultimap.create();
      catalogueEntries.forEach(e -> md5Map.put(e.getFlashFileEdlsName().toLowerCase(), e.getFlashFileHashValue().toLowerCase()));

      return md5Map;
    }
  }

  private static final IBProtocol logger = IBProtocol.getLogger(CopyCff.class);

  /**
   * Error code shown for unexpected exceptions during the RDS search and download.
   */
  private static final int RDS_0007 = 7;

  /**
   * If the file or folder has been used since that time, its metadata will not be changed
   */
  private final long keepTimestamp;
  /**
   * The configured fbv path
   */
  private final File fbv;
  /**
   * Manages progress
   */
  private final CopyProgressTracker progressTracker;
  /**
   * Indicates if MD5 Hash checking is activated
   */
  private final boolean md5CheckActivated;
  /**
   * This is where some downloaded and other temporary stuff is put.
   * It is located at $fbv/Download
   */
  private final File downloadDir;
  /**
   * The data necessary for the download of files from rds.
   */
  private final RdsConfiguration rdsData;
  /**
   * Contains all data which are ever-changing during the session.
   */
  private final SessionData sessionData;
  /**
   * Stopwatch to get efficient elapsed time calculation.
   */
  private final Stopwatch rdsStopwatch;
  /**
   * Stopwatch label.
   */
  private final String stopwatchLabel = UUID.randomUUID().toString();
  /**
   * The extended progress view. Is displayed during the copy process.
   */
  private final IProgressBarView progressBarViewExtended;
  /**
   * The search progress view. Is displayed during the search process.
   */
  private final IProgressBarView progressBarViewSearch;
  /**
   * Helper class for checking if process should be aborted.
   */
  private final IIbAbortSupporter ibAbortSupporter;
  /**
   * Helper class for copying files to the FBV
   */
  private CopyFileHandler copyToFbvHandler;
  /**
   * Calculates the available disk space of the FBV
   */
  private final DiskspaceCalculator diskspaceCalculator;
  /**
   * The external search paths for flashfiles of the current XEP session.
   */
  private SearchPaths externalSearchPaths;
  /**
   * Validates MD5 hashes of copied files
   */
  private MD5Validator md5Validator;

  /**
   *
   * Constructor.
   *
   * @param fbv
   *          The path to the Flashware Bereitstellungs Verzeichnis
   * @param diskspaceCalculator
   * @param rdsData
   *          The initial data that points to the used rds server if available.
   * @param keepTimestamp
   *          The timestamp of files or folder that must not be deleted
   * @param md5CheckActivated
   *          if the md5 hash checking is activated true, if not false
   * @param sessionData
   *          contains all data which are ever-changing during the session
   * @param progressBarViewExtended
   *          The progress view which shall be shown during copy progress.
   * @param progressBarViewSearch
   *          The progress view which shall be shown during temporary search.
   * @param ibAbortSupporter
   *            helper class for checking if process should be aborted
   * @throws IbCoreCopyModuleException
   *              if FBV directory does not exist
   */
  public CopyCff(File fbv, DiskspaceCalculator diskspaceCalculator, RdsConfiguration rdsData, long keepTimestamp, boolean md5CheckActivated,
                 SessionData sessionData, IProgressBarView progressBarViewExtended, IProgressBarView progressBarViewSearch,
                 IIbAbortSupporter ibAbortSupporter)
      throws IbCoreCopyModuleException
  {
    this.keepTimestamp = keepTimestamp;
    this.md5CheckActivated = md5CheckActivated;
    this.rdsData = rdsData;
    this.sessionData = sessionData;
    this.progressBarViewExtended = progressBarViewExtended;
    this.progressBarViewSearch = progressBarViewSearch;
    // Starts with no expected hashes; searchOnRds replaces it after an RDS search.
    this.md5Validator = new MD5Validator(HashMultimap.create(), md5CheckActivated, sessionData.getCopyErrorAquaLogging());
    this.ibAbortSupporter = ibAbortSupporter;
    this.progressTracker = new CopyProgressTracker();
    this.rdsStopwatch = Stopwatch.createUnstarted();
    this.fbv = fbv;
    this.diskspaceCalculator = diskspaceCalculator;

    // The FBV has to exist before the download directory below it is checked. A failure here ends
    // construction with an exception.
    if (!fbv.exists())
    {
      // try to create FBV dir so that RdsWS does not crash.
      createFbvDirectory(fbv);
    }

    downloadDir = new File(fbv, "Download");
    if (!downloadDir.exists())
    {
      // A missing download directory only logs a warning, since it is needed only when files are
      // downloaded later.
      createDownloadDir();
    }
    logger.info(String.format("Configured FBV directory: %s, Directory for downloads: %s", fbv, downloadDir));

    copyToFbvHandler = new CopyFileHandler(md5Validator, progressTracker, ibAbortSupporter, diskspaceCalculator, fbv, keepTimestamp, externalSearchPaths);
  }

  /**
   * Tries to create the FBV directory if it is missing.
   *
   * @throws IbCoreCopyModuleException
   *           Will be thrown if FBV will not be created
   */
  private void createFbvDirectory(File fbv)
      throws IbCoreCopyModuleException
  {
    // we already tried to create the folder
    if (fbv.exists())
    {
      return;
    }
    try
    {
      boolean creationFailed = !fbv.mkdirs();
      if (creationFailed)
      {
        IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
        throw new IbCoreCopyModuleException(ibError,
            String.format("FBV directory (%s) is missing and could not be created.", fbv));
      }
    }
    catch (SecurityException e)
    {
      IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
      throw new IbCoreCopyModuleException(ibError, String.format("FBV directory (%s) is missing and could not be created.", fbv), e);
    }
  }

  /**
   * Creates the download directory if it is missing.
   */
  private void createDownloadDir()
  {
    try
    {
      boolean creationFailed = !downloadDir.mkdirs();
      if (creationFailed)
      {
        logger.warn(String.format(
            "Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.", downloadDir));
      }
    }
    catch (SecurityException e)
    {
      logger.warn(String.format(
          "Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.", downloadDir), e);
    }
  }

  /**
   * Finds given files in given search paths
   *
   * @param searchPaths
   *          Object with currently configured paths
   * @param missingFlashware
   *          relative path list
   * @param metadataDirectoryPolicy
   *            Allows to configure how metadata files and folders created by this module shall be treated
   * @param ignoreLateboundsForTheseDiogenesNames
   *            DIOGENES names for which lateboundfiles shall be ignored during the search process
   * @throws CopyModuleException
   *             Will be thrown if a flashfile is missing after the copy process or if fbv disc space is exhausted
   * @throws InvalidChecksumException
   *             Will be thrown if an invalid checksum is detected and the AtbVerifyCopy flag is set to true
   * @return {@link CopyModuleResult } which contains all flashfiles with its status: whether a flashfile is missing later on (see CopyModuleResult
   *         for further infos)
   *
   * @throws ControlFlowException
   *             Will be thrown if the user has aborted the process
   */
  public CopyModuleResult copyCff(SearchPaths searchPaths, Collection<FwInfo> missingFlashware, MetadataDirectoryPolicy metadataDirectoryPolicy,
                                  Collection<String> ignoreLateboundsForTheseDiogenesNames) throws
                                                                                            CopyModuleException,
                                                                                            InvalidChecksumException,
                                                                                            ControlFlowException
  {
    /*
     * Step -1:
     * Show progress view (must always be the base progress screen which does not disappear until finished);
     * Add view for progress tracker service
     */
    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    ProgressListener progressListener = new XentryProgressListener(progressBarViewExtended, textBlockMapper);
    // These two calls run before the try; if either throws, the finally below does not run.
    sessionData.getViewManager().pushView(progressBarViewExtended);
    addProgressListener(progressListener);

    try
    {
      /* Step 0: set external search paths for a later push copy process */
      externalSearchPaths = searchPaths;
      /* Step 1: Logging of initial state */
      /* Step 2: Seek files already in configured FBV */
      SearchPathMethodsObject searchPathMethodsObject = new SearchPathMethodsObject(searchPaths).invoke();
      searchPathMethodsObject.logInitialSearchState(missingFlashware);

      // FileUtils.sizeOf walks the whole FBV tree and throws IllegalArgumentException for a
      // missing path. It relies on the constructor having created the FBV.
      logConfiguredSizeConstraintsOfFBV();

      Collection<FwInfo> inFbv = Sets.newHashSet(resolveFilesAlreadyInFbv(missingFlashware));

      /* Step 3: Search files on circuit */
      Collection<FwInfo> resolved = Sets.newHashSet();
      sessionData.getViewManager().pushView(progressBarViewSearch);

      /* Step 4: Search flashfiles in user-defined paths, RDS and archives */
      logger.info("Files already in FBV: " + inFbv);
      ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class).logInCache(AquaLoggingConstants.FBV_NUMBER_OF_SW, inFbv.size());

      ZipSearchStrategy iterateOverZipFirst = ZipSearchStrategy.ITERATE_OVER_ZIP_FIRST;
      AquaLoggingConstants usbNumberOfSw = AquaLoggingConstants.USB_NUMBER_OF_SW;
      Collection<Flashfile> ignoredLatebounds = FwInfoUtils.getIgnoredLateboundNames(missingFlashware, ignoreLateboundsForTheseDiogenesNames);
      logger.info("Ignored Latebounds: " + ignoredLatebounds);
      // Every missing FwInfo gets the same ignored-latebound collection before any search pass.
      missingFlashware.forEach(fwInfo -> fwInfo.setIgnoredLatebounds(ignoredLatebounds));

      /* Step 4.1: Search .ODX-F & .MD5 flashfiles at first */
      final Map<String, FlashfileExtension> originalExtensions = Maps.newHashMap();
      Collection<FwInfo> unresolved = Sets.newHashSet();
      logger.debug("Unresolved before ODX-F search: " + missingFlashware);
      // Every FwInfo is switched to ODXF before the first pass, and its original extension is kept
      // by SNR. Two FwInfos with the same SNR both get back the extension of the last one put.
      missingFlashware.forEach(fwInfo -> {
        final String snr = fwInfo.getSnr();
        final FlashfileExtension ext = fwInfo.getExtension();
        originalExtensions.put(snr, ext);
        fwInfo.setExtension(FlashfileExtension.ODXF);
      });
      // If nothing is missing or there are no support paths, this returns missingFlashware itself,
      // so the restore below still reaches every FwInfo.
      unresolved = findFlashfilesInPaths(searchPathMethodsObject.getSupportSearchPaths(), resolved, missingFlashware, iterateOverZipFirst, usbNumberOfSw);
      logger.debug("Unresolved after ODX-F search: " + unresolved);
      logger.debug("Resolved after ODX-F search: " + resolved);
      // after ODX-F search is finished, replace the original extensions
      unresolved.forEach(fwInfo -> fwInfo.setExtension(originalExtensions.get(fwInfo.getSnr())));

      /* Step 4.2: Search remaining paths in support paths */
      unresolved = findFlashfilesInPaths(searchPathMethodsObject.getSupportSearchPaths(), resolved, unresolved, iterateOverZipFirst, usbNumberOfSw);

      /* Step 5: Search files on RDS */
      unresolved = findFlashfilesOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);

      // search is finished, close the search view
      sessionData.getViewManager().removeView(progressBarViewSearch);

      logFwInfosWithNoDeltafiles(resolved);

      /* Step 8: Copy files to FBV path (do not overwrite existing files) */
      unresolved = removeResolved(unresolved, inFbv);
      // Throws while anything is left, so copying to the FBV only starts once every FwInfo was
      // found in the FBV, a search path or the download directory.
      ensureEverythingIsResolved(unresolved);

      logStatusAfterSearch(inFbv, resolved);

      copyToFbvHandler.copyToFbv(searchPaths, metadataDirectoryPolicy, inFbv, resolved);

      // The unresolved collection is always empty here, because the check above throws otherwise.
      return new CopyModuleResult(inFbv, unresolved);
    }
    finally
    {
      // make sure the progress view and the Search view is closed whatever happens
      sessionData.getViewManager().removeView(progressBarViewExtended); // do this in any case
      // Removing the search view a second time covers exceptions thrown before it was closed
      // above.
      sessionData.getViewManager().removeView(progressBarViewSearch); // this might be closed already above, we only remove it here in case an exception occured

      // Runs on every exit, including a user abort, so the download directory is emptied or
      // scheduled for deletion each time.
      unmountZipFilesystem();

      // remove the progress tracker for XEP
      removeProgressListener(progressListener);
    }
  }

  private void logResolvedFiles(Collection<String> filenamesOfResolvedFiles)
  {
    if (filenamesOfResolvedFiles.isEmpty())
    {
      logger.info(String.format("No files will be copied to FBV. The list of files to copy is empty: %s", filenamesOfResolvedFiles));
    }
    else
    {
      logger.info(String.format("These files will be copied to FBV: %s", filenamesOfResolvedFiles));
    }
  }

  private Collection<String> getFlashfileNames(Iterable<FwInfo> list)
  {
    Collection<String> fileList = Sets.newHashSet();
    Collection<Flashfile> flashFiles = Sets.newHashSet();
    for (FwInfo fwInfo : list)
    {
      flashFiles.addAll(fwInfo.getFlashAndLateboundFiles());
      flashFiles.addAll(fwInfo.getDeltaFiles());
    }
    for (Flashfile file : flashFiles)
    {
      fileList.add(file.getName().toLowerCase());
    }
    return fileList;
  }

  /**
   * Checks if there are any unresolved flash files at the end.
   * This can happen if the flashfile were not found on RDS. In this case the VP has to stop.
   *
   * @throws CopyModuleException
   *             Will be thrown if some flashfile is still missing
   */
  private void ensureEverythingIsResolved(Collection<FwInfo> unresolved) throws CopyModuleException
  {
    if (!unresolved.isEmpty())
    {
      logger.debug(String.format("Unresolved after removing 'already in FBV': %s", unresolved));
      throw new CopyModuleException(
          String.format("There are files missing, that are neither on support paths nor located on RDS: %s", unresolved),
          ID.MISSING_FLASHFILES);
    }
  }

  /**
   *
   * @param metadataDirectoryPolicy
   *            Allows to configure how metadata files and folders created by this module shall be treated
   * @param resolved
   *          the collection of FwInfo that is resolved until now
   * @param unresolved
   *          the collection of FwInfo that is unresolved until now
   * @param ignoredLatebounds
   *            lateboundfiles which shall be ignored during the search process
   * @return the updated unresolved FwInfo collection
   * @throws ControlFlowException
   *             Will be thrown if the user has aborted the process
   * @throws CopyModuleException
   *             Will be thrown if the user enters illegal data
   */
  private Collection<FwInfo> findFlashfilesOnRds(
      MetadataDirectoryPolicy metadataDirectoryPolicy,
      Collection<FwInfo> resolved,
      Collection<FwInfo> unresolved,
      Collection<Flashfile> ignoredLatebounds)
          throws ControlFlowException, CopyModuleException
  {
    // Starts as the input, so when RDS is unreachable or its use fails, the unresolved collection
    // comes back unchanged.
    Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;
    try
    {
      // is rds reachable at all?
      RdsUnreachableErrorGuiHandler guiHandler = new RdsUnreachableErrorGuiHandler(sessionData.getViewManager());
      RdsUnreachableAquaLoggingHandler aquaHandler = new RdsUnreachableAquaLoggingHandler();
      RdsWsReachabilityChecker.Reachability reachability = ServiceRegistry.INSTANCE.getService(RdsReachabilityCheckerService.class)
          .checkReachability(guiHandler, aquaHandler);

      // Any result other than REACHABLE skips RDS without raising an exception here.
      if (reachability == RdsWsReachabilityChecker.Reachability.REACHABLE)
      {
        // if reachable: start search on RDS
        unresolvedCopyForCheckstyle = searchOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);
      }
    }
    // handle exceptions of reachability check by AquaLogging
    catch (CatalogueInfoValidator.InvalidCatalogueInfoException e)
    {
      // These exceptions are not passed on. The files stay unresolved, and the missing-file check
      // in copyCff reports them later.
      handleInvalidCatalogueException(e);
    }
    catch (RdsWebServiceNotFoundException | RdsWebServiceException e)
    {
      logger.warn("Could not use RDS.", e);
    }

    return unresolvedCopyForCheckstyle;
  }

  private void handleInvalidCatalogueException(CatalogueInfoValidator.InvalidCatalogueInfoException e)
  {
    logger.warn("Invalid CatalogueInfo. You can find more infos in the following WARN messages down below.", e);

    CatalogueInfoValidator.ValidationResult validationResult = e.getValidationResult();
    final Optional<CatalogueInfoValidator.Result<String>> filenameResult = validationResult.getFilenameResult();
    final Optional<CatalogueInfoValidator.Result<Long>> idResult = validationResult.getIdResult();
    final Optional<CatalogueInfoValidator.Result<Long>> timestampResult = validationResult.getTimestampResult();
    final Optional<CatalogueInfoValidator.Result<CatalogueType>> typeResult = validationResult.getTypeResult();

    if (filenameResult.isPresent())
    {
      CatalogueInfoValidator.Result<String> result = filenameResult.get();
      logger.warn(result.getErrorMessage());
    }
    if (idResult.isPresent())
    {
      CatalogueInfoValidator.Result<Long> result = idResult.get();
      logger.warn(result.getErrorMessage());
    }
    if (timestampResult.isPresent())
    {
      CatalogueInfoValidator.Result<Long> result = timestampResult.get();
      logger.warn(result.getErrorMessage());
    }
    if (typeResult.isPresent())
    {
      CatalogueInfoValidator.Result<CatalogueType> result = typeResult.get();
      logger.warn(result.getErrorMessage());
    }

  }

  /**
   *
   * @param metadataDirectoryPolicy
   *            Allows to configure how metadata files and folders created by this module shall be treated
   * @param resolved
   *          the collection of FwInfo that is resolved until now
   * @param unresolved
   *          the collection of FwInfo that is unresolved until now
   * @param ignoredLatebounds
   *            Files which shall be ignored while searching.
   * @return the updated unresolved FwInfo collection
   * @throws CopyModuleException
   *             Will be thrown if user enters illegal search parameters (retries) or user has aborted the progress
   * @throws ControlFlowException
   *             Control Flow exceptions will be silently forwarded
   * @throws CatalogueInfoValidator.InvalidCatalogueInfoException
   *             CatalogueInfo is not valid
   * @throws RdsWebServiceException
   *             unspecific exception occurred while communicating with that RDS web service
   */
  private Collection<FwInfo> searchOnRds(MetadataDirectoryPolicy metadataDirectoryPolicy, Collection<FwInfo> resolved, Collection<FwInfo> unresolved,
                                         Collection<Flashfile> ignoredLatebounds)
      throws CopyModuleException, ControlFlowException, CatalogueInfoValidator.InvalidCatalogueInfoException, RdsWebServiceException,
      RdsWebServiceNotFoundException
  {

    Collection<FwInfo> unresolvedCopyForCheckstyle = unresolved;
    // Only the catalogue fetch and validation lie outside the inner try, so only their failures
    // reach the retry dialog below. Failures after that point are handled by the inner catch
    // instead.
    try
    {
      // check if catalogue is valid
      final RdsWS rds = ServiceRegistry.INSTANCE.getService(RdsWS.class);
      final CatalogueInfo catalogueInfo = rds.getCatalogueInfo();
      CatalogueInfoValidator.validate(catalogueInfo);

      // ControlFlowException and CopyModuleException are rethrown from the inner catch so that a
      // user abort or copy error is not turned into the generic RDS error.
      try
      {

        // first: files that do exist already exist in the download directory. Remove them from any further search process.
        DownloadDirUtil downloadDirUtil = new DownloadDirUtil(downloadDir, ibAbortSupporter);
        // FwInfos whose files already sit in the download directory are not requested from RDS
        // again; the directory scan after the download picks them up.
        Collection<FwInfo> fwInfosNotInDownloadDir = downloadDirUtil.filterAlreadyDownloaded(unresolved);

        // check which files are available on RDS.
        Collection<RdsFile> convertedRdsFiles = RdsFiles.convert(fwInfosNotInDownloadDir);
        // The split relies on the in-FBV mark set by resolveFilesAlreadyInFbv in step 2.
        Collection<RdsFile> missingRdsFiles = convertedRdsFiles.stream().filter(rdsFile -> !rdsFile.isInFbv()).collect(Collectors.toList());
        Collection<RdsFile> alreadyInFbv = convertedRdsFiles.stream().filter(RdsFile::isInFbv).collect(Collectors.toList());
        Collection<DeltaData> deltas = DeltaFiles.convertToDeltaData(unresolved);
        FlashfileExtension deltafileExtension = DeltaFiles.getDeltafileExtension(unresolved);

        Collection<CatalogueEntry> availableCatalogueEntries = searchOnRds(missingRdsFiles, deltas, deltafileExtension, metadataDirectoryPolicy, alreadyInFbv, ignoredLatebounds);

        // recreate MD5 validator with the available catalogue entries
        // availableCatalogueEntries can be an empty list, in which case the RDS search has not found any flashfiles on RDS
        this.md5Validator = new MD5Validator(CollectionConverter.convertToMultimap(availableCatalogueEntries),
                                             md5CheckActivated,
                                             sessionData.getCopyErrorAquaLogging());
        copyToFbvHandler = new CopyFileHandler(md5Validator, progressTracker, ibAbortSupporter, diskspaceCalculator, fbv, keepTimestamp, externalSearchPaths);

        // RDS download is finished, now check if the download was complete, successful and every file was downloaded.
        unresolvedCopyForCheckstyle = findFlashfilesInPath(downloadDir, resolved, unresolved, null); // AquaReportItem is null -> there is no need for it.
        if (!unresolvedCopyForCheckstyle.isEmpty())
        {
          logger.debug(String.format("Unresolved after search on RDS: %s", unresolvedCopyForCheckstyle));
        }
      }
      catch (ControlFlowException | CopyModuleException e)
      {
        // rethrow
        throw e;
      }
      catch (Exception e)
      {
        // Any other failure shows RDS error 7 once and lets the copy go on. The input unresolved
        // collection is returned unless the download directory scan had already finished. The
        // missing-file check in copyCff then reports what is still missing.
        logger.warn("Unexpected RDS error.", e);
        // unexpected error. Show unknown error with error code 7 to the user.
        IIbErrorDefinition errorDefinition = new RDSErrorCode(RDS_0007);
        IbError ibError = IbErrorBuilder.withDefinition(errorDefinition).build();
        showErrorDialog(ibError);
      }
    }
    catch (CatalogueInfoValidator.InvalidCatalogueInfoException e)
    {
      // Invalid catalogue data, a missing web service and other web service errors all lead to the
      // same retry dialog; only the error code shown differs.
      unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
    }
    catch (RdsWebServiceNotFoundException e)
    {
      unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
    }
    catch (RdsWebServiceException e)
    {
      unresolvedCopyForCheckstyle = retrySearchOnRds(metadataDirectoryPolicy, resolved, unresolved, e, ignoredLatebounds);
    }

    return unresolvedCopyForCheckstyle;
  }

  /**
   * Shows a retry dialog to the user. If the user does not choose retry, the causing exception is rethrown.
   *
   * @param metadataDirectoryPolicy
   *            Allows to configure how metadata files and folders created by this module shall be treated
   * @param resolved
   *          the collection of FwInfo that is resolved until now
   * @param unresolved
   *          the collection of FwInfo that is unresolved until now
   * @param e
   *          the causing exception
   * @param ignoredLatebounds
   *            Files which shall be ignored while searching.
   * @return the updated unresolved FwInfo collection (if Retry is chosen by user)
   * @throws CopyModuleException
   *             Will be thrown if user enters illegal search parameters (retries)
   * @throws ControlFlowException
   *             Control Flow exceptions will be silently forwarded
   * @param <E>
   *          Exception type (will be rethrown if user hits cancel)
   * @throws CatalogueInfoValidator.InvalidCatalogueInfoException
   *             CatalogueInfo is not valid
   * @throws RdsWebServiceException
   *             unspecific exception occurred while communicating with that RDS web service
   * @throws RdsWebServiceNotFoundException
   */
  private <E extends Throwable> Collection<FwInfo> retrySearchOnRds(MetadataDirectoryPolicy metadataDirectoryPolicy,
                                                                    Collection<FwInfo> resolved, Collection<FwInfo> unresolved, E e,
                                                                    Collection<Flashfile> ignoredLatebounds)
      throws ControlFlowException, CopyModuleException, CatalogueInfoValidator.InvalidCatalogueInfoException, E, RdsWebServiceException,
      RdsWebServiceNotFoundException
  {
    logger.warn("Showing retry view for RDS Search because an exception was thrown.", e);
    IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createErrorView(sessionData.getViewManager());
    IErrorPresenter ep = new ErrorPresenter(sessionData.getViewManager(), errorView);
    final int errorCode;
    // Only RdsWebServiceException carries a guessed reason. Invalid catalogue data has its own
    // code, and every other exception type gets the default code.
    if (e instanceof RdsWebServiceException)
    {
      errorCode = ((RdsWebServiceException) e).getGuessedReason().getErrorCode();
    }
    else if (e instanceof CatalogueInfoValidator.InvalidCatalogueInfoException)
    {
      errorCode = RdsWebServiceExceptionReason.INVALID_CATALOGUE_DATA.getErrorCode();
    }
    else
    {
      errorCode = RdsWebServiceExceptionReason.DEFAULT.getErrorCode();
    }
    IIbErrorDefinition errDef = new RDSErrorCode(errorCode);
    IbError ibError = IbErrorBuilder.withDefinition(errDef).build();
    ErrorSessionInfo esi = ErrorSessionInfoProvider.getSessionInfo();
    // The third argument is true here and false in showErrorDialog; only this path looks at a
    // RETRY choice.
    WorkflowBehavior result = ep.showErrorAndWait(ibError, esi, true);

    // Retry runs the whole searchOnRds again, which may end up here again. There is no limit; each
    // further retry nests one more call.
    if (result == WorkflowBehavior.RETRY)
    {
      return searchOnRds(metadataDirectoryPolicy, resolved, unresolved, ignoredLatebounds);
    }
    else
    {
      // Rethrown with its own type. findFlashfilesOnRds then logs it or reports the invalid
      // catalogue fields, and returns the unresolved collection it was given.
      throw e;
    }
  }

  /**
   * Shows the given error to the user and waits for confirmation.
   *
   * @param ibError
   *            The error to show
   * @throws ControlFlowException
   *             Will be thrown if the user cancels the process
   */
  private void showErrorDialog(final IbError ibError) throws ControlFlowException
  {
    final ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
    final IErrorViewMvp errorView = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createErrorView(sessionData.getViewManager());
    ErrorPresenter attentionPresenter = new ErrorPresenter(sessionData.getViewManager(), errorView);
    // The returned choice is ignored. When this returns, the search goes on; a cancel surfaces as
    // the declared ControlFlowException.
    attentionPresenter.showErrorAndWait(ibError, errorSessionInfo, false);
  }

  private void unmountZipFilesystem()
  {
    // search is finished; RDS download is finished. Try to unmount all zip filesystems.
    try
    {
      // Unmounting first makes TrueZIP write back and release the archive files it holds, so the
      // deletion that follows can remove the downloaded zips. If unmounting fails, nothing is
      // deleted now; every entry is only scheduled for deletion at JVM exit.
      TVFS.umount();
      deleteDownloadedFiles(downloadDir);
    }
    catch (FsSyncException e)
    {
      logger.warn("Could  not unmount virtual zip filesystem. Trying to delete no longer needed zip files in download directory on JVM exit.", e);
      File[] downloadedZipsInDownloadDir = downloadDir.listFiles();

      if (downloadedZipsInDownloadDir != null)
      {
        for (File downloadedZip : downloadedZipsInDownloadDir)
        {
          downloadedZip.deleteOnExit();
        }
      }
    }
  }

  private void logStatusAfterSearch(Collection<FwInfo> inFBV, Collection<FwInfo> resolved)
  {
    // status: finished search on RDS; files are now downloaded
    logger.info(String.format("%s FwInfos found, ### Already in FBV: %s ### Available for copy: %s", resolved.size(), inFBV, resolved));
  }

  /**
   *
   * @param requestedFiles
   *          the files that have been requested for download
   * @param deltas
   *          collection of deltas (if none, pass an empty list)
   * @param deltafileExtension
   *          edelta extension (if no deltfiles available, pass anything)
   * @param metadataDirectoryPolicy
   *            Allows to configure how metadata files and folders created by this module shall be treated
   * @param alreadyInFbv
   *          list of rds files that are already copied (or cached) in FBV, with or without dvd containers.
   * @param ignoredLatebounds
   *            Files which shall be ignored while searching.
   * @return Collection of {@link CatalogueEntry } for the files available for download on RDS. If no files available, empty collection is returned. UNDEFINED state: if download cannot be started at all.
   * @throws CopyModuleException
   *             Will be thrown if the download could not have been started because either the FBV directory does not exist or files are missing or there are multiple Diogenes apps are installed on the target.
   * @throws ControlFlowException
   *             If user clicks Cancel, copy process should be stopped
   */
  private Collection<CatalogueEntry> searchOnRds(Collection<RdsFile> requestedFiles, Collection<DeltaData> deltas, FlashfileExtension deltafileExtension,
                                                   MetadataDirectoryPolicy metadataDirectoryPolicy, Collection<RdsFile> alreadyInFbv, Collection<Flashfile> ignoredLatebounds)
      throws CopyModuleException, ControlFlowException
  {
    // Fully qualified because the Guava Stopwatch is imported under the same simple name; this
    // call does not touch rdsStopwatch.
    com.commsen.stopwatch.Stopwatch.setActive(true);

    // When RDS is disabled, the empty list leads to an MD5 validator with no expected hashes.
    if (!rdsData.useRds())
    {
      logger.info("useRds() is false -> no search & download from RDS.");
      return Lists.newArrayList();
    }
    logger.info("Starting search & download on configured RDS...");

    try
    {
      // The same Stopwatch instance is handed to the downloader. It is reset here so that time
      // from an earlier call is not included.
      rdsStopwatch.reset();
      // The downloader gets this cleaner to free FBV space. keepTimestamp, the FBV and the
      // metadata policy stay fixed for the whole download.
      FbvCleaner fbvCleaner = spaceToCleanUp -> new CleanFBV().cleanFbv(keepTimestamp, spaceToCleanUp, fbv, metadataDirectoryPolicy);
      RdsDownloader rdsDownloader = new RdsDownloader(downloadDir,
                                                      fbv,
                                                      rdsData,
                                                      sessionData.getViewManager(),
                                                      rdsStopwatch,
                                                      progressTracker,
                                                      stopwatchLabel,
                                                      fbvCleaner,
                                                      ibAbortSupporter);
      boolean interrupted = !rdsDownloader.startDownload(requestedFiles, deltas, deltafileExtension, alreadyInFbv, ignoredLatebounds);
      // Guava's Stopwatch.stop() throws IllegalStateException when the stopwatch is not running,
      // hence the check.
      if (rdsStopwatch.isRunning())
      {
        rdsStopwatch.stop();
      }
      final long elapsed = rdsStopwatch.elapsed(TimeUnit.MILLISECONDS);

      // only report time for successful downloads
      if (!interrupted && elapsed >= 1000L)
      {
        AquaReport.logDurationOfStatusAndDownload(rdsStopwatch.elapsed(TimeUnit.SECONDS));
      }

      if (elapsed >= 1000L)
      {
        logger.info(
            String.format("Time elapsed for RDS status queries & download (excluding search queries): %s (hh:mm:ss)",
                          formatToHHMMSS(rdsStopwatch.elapsed(TimeUnit.MILLISECONDS))));
      }
      return rdsDownloader.getDownloadableCatalogueEntries();
    }
    finally
    {
      // reset stopwatch immediately after this operation
      rdsStopwatch.reset();
    }
  }

  /**
   * Formats the given timespan to a proper format in hh:mm:ss - therefore it has to be in milliseconds
   *
   * @param elapsedTime
   *          the timespan in milliseconds
   * @return the formatted timespan in hh:mm:ss
   */
  private String formatToHHMMSS(long elapsedTime)
  {
    Time t = new Time(elapsedTime);

    return String.format("%02d:%02d:%02d", t.getHours(), t.getMinutes(), t.getSeconds());
  }

  /**
   * Checks if there are flash files for the vin on the circuit. (the check checks for the flash file name and extension, NOT for the flash file
   * containers)
   * Files that were found on the fbv will be set as inFbv(true)
   *
   * @param missing
   *          the missing flash files that shall be found
   * @return A collection of flash files that has been already in the fbv
   */
  private Collection<FwInfo> resolveFilesAlreadyInFbv(Iterable<FwInfo> missing)
  {
    Collection<FwInfo> inFBV = new Fbv(fbv).searchForExistingFwInfos(missing);

    // files already on the circuit must be marked with an updated timestamp
    try
    {
      // The first MetadataTypeException ends the loop, so later FwInfos keep their old timestamp;
      // the failure is only logged.
      updateLastUsedTimestamp(inFBV);
    }
    catch (MetadataTypeException e1)
    {
      logger.warn("Could not update the 'last used' timestamp");
    }
    // Marks every FwInfo found, even when the timestamp update stopped early with an exception.
    inFBV.forEach(FwInfo::setInFbv);
    return inFBV;
  }

  private void deleteDownloadedFiles(File downloadDir)
  {
    File[] downloadedFiles = downloadDir.listFiles();
    // listFiles returns null when the directory is missing, for example after a failed creation in
    // the constructor, or when it cannot be read.
    if (downloadedFiles == null)
    {
      return;
    }
    for (File downloadedZip : downloadedFiles)
    {
      try
      {
        // Files.delete also throws for a non-empty subdirectory, so such an entry is only
        // scheduled for deletion on exit. File.deleteOnExit cannot remove a directory that is
        // still not empty then.
        Files.delete(java.nio.file.Paths.get(downloadedZip.toURI()));
      }
      catch (IOException e)
      {
        logger.warn(String.format("File %s could not be deleted.", downloadedZip), e);
        downloadedZip.deleteOnExit();
      }
    }
  }

  private void logConfiguredSizeConstraintsOfFBV()
  {
    long sizeOfFbv = FileUtils.sizeOf(fbv);
    long configuredMaxSizeOfFbv = CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV;
    logger.info(String.format("Current size of FBV: %s / Configured MaxSize of FBV: %s", SISizes.format(sizeOfFbv), SISizes.format(configuredMaxSizeOfFbv)));
  }

  /**
   * Logs the main flashfile names of all resolved FwInfos that have no delta files.
   *
   * @param resolvedFwInfo
   *          the already resolved flash files
   */
  private void logFwInfosWithNoDeltafiles(Iterable<FwInfo> resolvedFwInfo)
  {
    // A set, so a main flashfile name shared by several FwInfos is listed once.
    Collection<String> noDeltafiles = Sets.newHashSet();
    for (FwInfo fwInfo : resolvedFwInfo)
    {
      if (fwInfo.getDeltaFiles().isEmpty())
      {
        noDeltafiles.add(fwInfo.getMainFlashfile().getName());
      }
    }

    logger.info("No delta files found for: " + noDeltafiles);
  }

  /**
   * Finds files only in one path
   *
   * @param dir
   *          path to find in files
   * @param resolvedFwInfos
   *          The {@link FwInfo} objects where flashfiles are allready available
   * @param unresolvedFwInfos
   *          The {@link FwInfo} objects where flashfiles are not yet available
   * @param aquaReportItem
   *          can be null if no auto-report is necessary.
   * @return a modified unresolved fw infos
   * @throws CopyModuleException
   *           Will be thrown if the search has been canceled by the user
   * @throws ControlFlowException
   *           User has cancelled process
   */
  private Collection<FwInfo> findFlashfilesInPath(File dir, Collection<FwInfo> resolvedFwInfos, Collection<FwInfo> unresolvedFwInfos, AquaItem aquaReportItem)
      throws CopyModuleException, ControlFlowException
  {
    return findFlashfilesInPaths(Collections.singletonList(dir),
                                 resolvedFwInfos,
                                 unresolvedFwInfos,
                                 ZipSearchStrategy.ITERATE_OVER_FWINFO_FIRST,
                                 aquaReportItem);
  }

  /**
   * Finds files only in given search paths
   *
   * @param searchPaths
   *          List of paths to find in files
   * @param resolvedFwInfos
   *          The {@link FwInfo} objects where flashfiles are allready available
   * @param unresolvedFwInfos
   *          The {@link FwInfo} objects where flashfiles are not yet available
   * @param strategy
   *          The strategy for searching into downloaded zip files (see Javadoc for the enum)
   * @param aquaReportItem
   *          can be null if no auto-report is necessary.
   * @return a modified unresolved fw infos
   * @throws CopyModuleException
   *           Will be thrown if the search has been canceled by the user
   * @throws ControlFlowException
   *           if the user cancels the process
   */
  private Collection<FwInfo> findFlashfilesInPaths(Collection<File> searchPaths, Collection<FwInfo> resolvedFwInfos, Collection<FwInfo> unresolvedFwInfos,
                                                   ZipSearchStrategy strategy, AquaItem aquaReportItem)
      throws CopyModuleException, ControlFlowException
  {
    // On these early exits the input instance itself is returned, not a copy. A null or empty path
    // list means no search at all.
    if (unresolvedFwInfos.isEmpty() || searchPaths == null || searchPaths.isEmpty())
    {
      return unresolvedFwInfos;
    }
    FolderFwInfoResolver folderResolver = new FolderFwInfoResolver(searchPaths, ibAbortSupporter);
    Collection<FwInfo> resolvedInFolders = folderResolver.resolveSourceFiles(unresolvedFwInfos);
    Collection<FwInfo> unresolvedFwInfosAfterFolderResolve = processResolved(resolvedFwInfos, unresolvedFwInfos, resolvedInFolders);

    ZipFwInfoResolver zipfileResolver = new ZipFwInfoResolver(searchPaths, ibAbortSupporter);
    Collection<FwInfo> resolvedInZips = zipfileResolver.resolveSourceFiles(unresolvedFwInfosAfterFolderResolve, strategy);

    // The zip pass is only given what the folder pass left, and the count adds both results.
    if (aquaReportItem != null)
    {
      final Collection<FwInfo> allResolved = mergeFwInfos(resolvedInFolders, resolvedInZips);
      final int flashwareCount = allResolved.size();
      MediaSourceLogger mediaSourceLogger = ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class);
      mediaSourceLogger.logInCache(aquaReportItem, flashwareCount);
    }

    return processResolved(resolvedFwInfos, unresolvedFwInfosAfterFolderResolve, resolvedInZips);
  }

  private Collection<FwInfo> mergeFwInfos(Collection<FwInfo> resolvedInFolders, Collection<FwInfo> resolvedInZips)
  {
    Collection<FwInfo> allResolved = Lists.newArrayList();
    allResolved.addAll(resolvedInFolders);
    allResolved.addAll(resolvedInZips);
    return allResolved;
  }

  private Collection<FwInfo> processResolved(Collection<FwInfo> alreadyResolved, Collection<FwInfo> unresolved, Collection<FwInfo> newResolved)
  {
    // Adds newResolved to the caller's collection in place. This is how the resolved set passed in
    // from copyCff grows across the ODX-F, support path and download directory passes.
    alreadyResolved.addAll(newResolved);
    return removeResolved(unresolved, alreadyResolved);
  }

  private Collection<FwInfo> removeResolved(Collection<FwInfo> source, Collection<FwInfo> toRemove)
  {
    // Removal goes by FwInfo equals/hashCode. The result is a new set, so the caller's collection
    // is left as it was and duplicates in source collapse to one.
    Collection<FwInfo> newList = Sets.newHashSet(source);
    newList.removeAll(toRemove);
    return newList;
  }

  /**
   * Updates the timestamp (of the `last used` property) of the files configured in the
   * given {@link FwInfo} to 'now'. Creates the required metadata file if needed.
   *
   * @param alreadyExistingFwInfos
   *          the flash file list to update entries to
   * @throws MetadataTypeException
   *           Will be thrown if the metadata file could not have been updated
   */
  private void updateLastUsedTimestamp(Iterable<FwInfo> alreadyExistingFwInfos) throws MetadataTypeException
  {
    for (FwInfo fwInfo : alreadyExistingFwInfos)
    {
      updateCurrentTimestamp(fwInfo);
    }
  }

  private void updateCurrentTimestamp(FwInfo fwInfo) throws MetadataTypeException
  {
    logger.info("FwInfo already in FBV, updating timestamp for: " + fwInfo);
    File metadataFolder = new File(fbv, fwInfo.getRelativeTargetFolder());
    // Milliseconds since the epoch, written into the metadata of the FwInfo's target folder below
    // the FBV.
    long currentTimestamp = new Date().getTime();
    MetadataType.createOrUpdateFile(metadataFolder, currentTimestamp);
  }

  /**
   *
   * @param listener
   *          the listener to add for progress bar updates
   */
  public void addProgressListener(ProgressListener listener)
  {
    this.progressTracker.addProgressListener(listener);
  }

  private void removeProgressListener(ProgressListener listener)
  {
    this.progressTracker.removeProgressListener(listener);
  }

}
