/*
 * Lets the user pick a response finlog and loads it into the shared fallback context, reporting
 * the outcome to a result handler. On the calling thread it opens the chooser, which expects a
 * file name built from the identifier in the finlog header. It then registers the file's folder as
 * a flash path, typed by drive kind, and as the highest-priority search path, and starts a worker
 * thread. The worker decrypts and matches files ending in .exf against the stored request, or
 * reads any other file as a plain finlog. It then stores the data in the context and reports
 * success or a mapped error. Every handler call goes through the thread runner made at
 * construction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.gui.components.panels.SupportFileLoader;
import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil.DriveType;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.common.util.thread.XentryThreadRunner;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackContext;
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.util.FlashPathManager;
import com.ixtatia.ib.updatecalculation.vp.util.UnencryptedFinlogFileFilter;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogMatcher;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogMatcherException;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.VpResultExtractor;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.filechooser.FileFilter;

public class VpSupportFileLoader implements SupportFileLoader {

    private static final IBProtocol logger = IBProtocol.getLogger(VpSupportFileLoader.class);
    private final SupportfileFileChooserUtil supportfileFileChooserUtil;
    private final SupportFileResultHandler callback;
    private final XentryThreadRunner threadRunner;
    private final VpFallbackContext vpFallbackContext;
    private final SearchPathSetter searchPathSetter;

    public VpSupportFileLoader(VpFallbackContext vpFallbackContext,
            SupportfileFileChooserUtil supportfileFileChooserUtil,
            SupportFileResultHandler callback) {
        this.vpFallbackContext = vpFallbackContext;
        this.supportfileFileChooserUtil = supportfileFileChooserUtil;
        this.callback = callback;
        // The work-thread flag is read once, on the constructing thread, not on the thread that
        // later calls loadSupportFile or on the worker.
        threadRunner = new XentryThreadRunner(WorkUtilities.isWorkThread());
        // Search path updates go straight to the context through this small functional interface.
        searchPathSetter = searchPath -> vpFallbackContext.setHighestPrioritySearchPath(searchPath);
    }

    @Override
    public void loadSupportFile() {
        try {
            // Throws FilechooserAbortedException if the user cancels; in that case no path is
            // changed and no thread is started.
            File userSelectedExfFile = chooseExfFile(createExpectedFilePredicate(), createUnencryptedFinlogFileFilter());
            final PathType pathType;
            Optional<DriveType> removeableDriveType = getRemoveableDriveTypeOfFile(userSelectedExfFile);
            // Maps the drive kind to a path type: a file on a CDROM drive gives DVD, one on a USB
            // drive gives USB, and any other drive type or a non-removable location gives DEFAULT.
            // pathType is final and assigned on every branch, as the compiler requires before it
            // is used.
            if (removeableDriveType.isPresent()) {
                switch (removeableDriveType.get()) {
                case CDROM:
                    pathType = PathType.DVD;
                    break;
                case USB:
                    pathType = PathType.USB;
                    break;
                default:
                    pathType = PathType.DEFAULT;
                }
            } else {
                pathType = PathType.DEFAULT;
            }

            // Both path updates run on the calling thread before the worker starts. Nothing undoes
            // them if loading later fails.
            extendFlashPathWithExfLocation(userSelectedExfFile, pathType);
            addExfLocationToHighestPrioritySearchPaths(userSelectedExfFile);
            startLoadThread(userSelectedExfFile);
        } catch (FilechooserAbortedException e) {
            threadRunner.runInCorrectThread(() -> callback.aborted());
            logger.info("User aborted Filechooser.", e);
        }

    }

    /**
     * The started callback is handed to the runner before the worker thread is created.
     */
    private void startLoadThread(File responseFinlog) {
        threadRunner.runInCorrectThread(() -> callback.started());

        LoadFinLogRunner runnableFinlog = new LoadFinLogRunner(responseFinlog);
        Thread loadFinlogThread = ThreadUtil.createIbThread(runnableFinlog, "Decrypt and do VP");
        loadFinlogThread.start();
    }

    private final class LoadFinLogRunner implements Runnable {

        private final File responseFinlog;

        private LoadFinLogRunner(File responseFinlog) {
            this.responseFinlog = responseFinlog;
        }

        @Override
        public void run() {
            try {
                logger.debug("Load Action performed...");
                checkIfFileExists(responseFinlog);
                // For example, SW_X_Response.EXF lowercases to a name ending in .exf and is
                // decrypted and checked against the request, while a name ending in .log is read
                // directly with no request match.
                IFinLogData finlogData = isFinlogEncrypted(responseFinlog) ? decryptFinlog(responseFinlog) : getFinLogData();
                // The context only gains data after a successful read; any exception above skips
                // this and the success callback.
                vpFallbackContext.addFinlogData(finlogData);
                threadRunner.runInCorrectThread(() -> callback.success(VpResultExtractor.extractVpStatusResultFrom(finlogData)));
            } catch (IbBackendException e) {
                String message = "Could not load finlog. Decryption failed.";
                logger.error(message, e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_COULD_NOT_BE_DECRYPTED)));
            } catch (FinlogMatcherException e) {
                logger.error(e.getLocalizedMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_RESPONSE_DOES_NOT_MATCH_REQUEST)));
            } catch (FileNotFoundException e) {
                logger.error(e.getMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_NOT_FOUND)));
            } catch (FinLogAccessException | IOException e) {
                logger.error(e.getMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_COULD_NOT_BE_DECRYPTED)));
            } catch (RdsCatalogueNotAvailableException e) {
                logger.error(e.getMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(e.getRdsErrorCode())));
            } catch (RuntimeException e) {
                logger.error("Load finlog error", e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(), "IB.ASCCFALLBACK")));
            }
        }

        /**
         * Reads an unencrypted file through the registry's configured ini file service, by
         * absolute path, and builds the finlog with the extension data from
         * FinLogExtensionDataProvider.
         */
        private IFinLogData getFinLogData() throws FinLogAccessException, RdsCatalogueNotAvailableException {
            IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class).getIniFileAccess(responseFinlog.getAbsolutePath());
            return new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(iniFileAccess);
        }

        /**
         * Checked first so that a missing file is reported as not found rather than as a
         * decryption failure.
         */
        private void checkIfFileExists(File file) throws FileNotFoundException {
            if (!file.exists()) {
                throw new FileNotFoundException("File [" + file + "] does not exist.");
            }
        }

        private boolean isFinlogEncrypted(File responseFinlog) {
            return responseFinlog.getName().toLowerCase().endsWith(".exf");
        }
    }

    /**
     * With a header identifier ABC the expected name is SW_ABC_Response.exf, compared ignoring
     * case, so sw_abc_response.EXF also matches.
     */
    private Predicate<File> createExpectedFilePredicate() {
        StringBuilder expectedFilenameBuilder = new StringBuilder(127);
        expectedFilenameBuilder.append("SW_");
        expectedFilenameBuilder.append(vpFallbackContext.getFinFromFinLogHeaderSection());
        expectedFilenameBuilder.append("_Response.exf");
        final String expectedFilename = expectedFilenameBuilder.toString();
        Predicate<File> predicate = input -> input.getName().equalsIgnoreCase(expectedFilename);
        return predicate;
    }

    /**
     * Authoring systems get one extra chooser filter for unencrypted finlogs; other systems get
     * none.
     */
    private Collection<FileFilter> createUnencryptedFinlogFileFilter() {
        if (vpFallbackContext.isAuthoringSystem()) {
            return Collections.singleton(new UnencryptedFinlogFileFilter());
        }

        return Collections.emptyList();
    }

    private File chooseExfFile(Predicate<File> expectedFilePredicate, Collection<? extends FileFilter> additionalFileFilters) throws FilechooserAbortedException {
        // The chooser offers all drive types, the expected-name predicate and the extra filters.
        return supportfileFileChooserUtil.chooseFileToLoad(EnumSet.of(DriveType.ALL), expectedFilePredicate, additionalFileFilters, false);
    }

    private Optional<DriveType> getRemoveableDriveTypeOfFile(File file) {
        return supportfileFileChooserUtil.getRemoveableDriveTypeOfFile(file);
    }

    /**
     * The parent folder, not the file itself, is added to the context's flash path list with the
     * given path type.
     */
    private void extendFlashPathWithExfLocation(File exfFile, PathType pathType) {
        FlashPathManager flashPathManager = new FlashPathManager();
        File exfLocation = exfFile.getParentFile();
        flashPathManager.addSdFlashPath(vpFallbackContext.getSdFlashPaths(), exfLocation, pathType);
    }

    private void addExfLocationToHighestPrioritySearchPaths(File exfFile) {
        File exfLocation = exfFile.getParentFile();
        logger.info("ExfLocation = " + exfLocation);
        searchPathSetter.setSearchPath(exfLocation);
    }

    /**
     * Decryption goes through the context, and the result is accepted only if FinlogMatcher pairs
     * it with the request finlog already in the context. A mismatch throws FinlogMatcherException,
     * which the worker reports as response-does-not-match-request.
     */
    private IFinLogData decryptFinlog(File encryptedResponseFinlog) throws IOException, FinlogMatcherException, IbBackendException, RdsCatalogueNotAvailableException {
        IFinLogData decryptedResponseFinLog = vpFallbackContext.decryptFinLogFile(encryptedResponseFinlog);
        FinlogMatcher finlogMatcher = new FinlogMatcher();

        if (finlogMatcher.matches(vpFallbackContext.getFinLogData(), decryptedResponseFinLog)) {
            return decryptedResponseFinLog;
        } else {
            throw new FinlogMatcherException("Response does not match request");
        }
    }

    /**
     * Lets the constructor bind the search path target once as a lambda.
     */
    @FunctionalInterface
    private interface SearchPathSetter {
        void setSearchPath(File searchPath);
    }
}
