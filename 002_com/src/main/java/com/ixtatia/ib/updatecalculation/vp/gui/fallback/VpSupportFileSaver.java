/*
 * Saves the request finlog held in the fallback context as an encrypted file at a location the
 * user chooses. The chooser is seeded with a default name built from the identifier in the finlog
 * header. Once a file is chosen, the started callback is sent and a worker thread encrypts the
 * data. On authoring systems the worker also writes a plain-text copy, then reattaches the finlog
 * and reports success with the saved path. Failures become FileHandlerError values and a cancelled
 * chooser is reported as aborted, all through the thread runner made at construction.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
import com.ixtatia.ib.vp.util.FileUtilities;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.fileexchange.FileHandlerError;
import com.ixtatia.ib.common.support.fileexchange.FilechooserAbortedException;
import com.ixtatia.ib.common.support.fileexchange.SupportFileResultHandler;
import com.ixtatia.ib.common.support.fileexchange.SupportfileFileChooserUtil;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.common.util.thread.XentryThreadRunner;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.finlog.FinLogConverter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackContext;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class VpSupportFileSaver implements SupportFileSaver {

    /**
     * Error group passed with every error that has no specific code.
     */
    private static final String IB_ASCCFALLBACK = "IB.ASCCFALLBACK";
    private final static IBProtocol logger = IBProtocol.getLogger(VpSupportFileSaver.class);

    private final VpFallbackContext vpFallbackContext;
    private final SupportFileResultHandler callback;
    private final XentryThreadRunner threadRunner;
    private final SupportfileFileChooserUtil supportfileChooserUtil;

    public VpSupportFileSaver(VpFallbackContext vpFallbackContext,
            SupportfileFileChooserUtil supportfileChooserUtil,
            SupportFileResultHandler callback) {
        this.vpFallbackContext = vpFallbackContext;
        this.supportfileChooserUtil = supportfileChooserUtil;
        this.callback = callback;
        // Whether the constructing thread is the work thread is captured once here and reused for
        // every callback.
        threadRunner = new XentryThreadRunner(WorkUtilities.isWorkThread());
    }

    @Override
    public void saveSupportFile() {
        try {
            // On cancel the chooser throws, so no thread starts and nothing is written.
            File fileToWrite = supportfileChooserUtil.chooseFileToSave(getDefaultFilename());
            startSaveThread(fileToWrite);
        } catch (FilechooserAbortedException e) {
            logger.info("User aborted supportilfeChooserUtil.chooseFileToSave", e);
            threadRunner.runInCorrectThread(() -> callback.aborted());
        }
    }

    /**
     * With a header identifier ABC this gives SW_ABC_Request.exf.
     */
    private String getDefaultFilename() {
        StringBuilder defaultFilename = new StringBuilder(127);
        defaultFilename.append("SW_");
        defaultFilename.append(vpFallbackContext.getFinFromFinLogHeaderSection());
        defaultFilename.append("_Request.exf");
        return defaultFilename.toString();
    }

    private void startSaveThread(File fileToWrite) {
        // One FileUtilities instance per save is handed to the worker for the log file name.
        FileUtilities fileutils = new FileUtilities();

        threadRunner.runInCorrectThread(() -> callback.started());

        SaveRunnable runnableSave = new SaveRunnable(fileutils, fileToWrite);
        Thread saveFinlogThread = ThreadUtil.createIbThread(runnableSave, "Save encrypted finlog Thread");
        saveFinlogThread.start();
    }

    private final class SaveRunnable implements Runnable {

        private final FileUtilities fileutils;
        private final File encryptedFile;

        private SaveRunnable(FileUtilities fileutils, File fileToWrite) {
            this.fileutils = fileutils;
            encryptedFile = fileToWrite;
        }

        @Override
        public void run() {
            logger.debug("Saving encrypted finlog file to: " + encryptedFile.getAbsolutePath());
            try {
                IFinLogData finLogData = vpFallbackContext.getFinLogData();
                // Encryption comes first; if it throws, no plain-text copy is written and no
                // reattach happens.
                vpFallbackContext.encrypt(finLogData, encryptedFile);
                if (vpFallbackContext.isAuthoringSystem()) {
                    // On authoring systems the unencrypted finlog text is also written to the file
                    // that changeFileExtension returns for the .log extension.
                    FileUtils.writeStringToFile(fileutils.changeFileExtension(encryptedFile, ".log"), new FinLogConverter().convertToString(finLogData));
                }
                // Runs only after the files are written, and success is reported only after it
                // returns. If it throws, the handler gets a failure even though the files stay on
                // disk.
                vpFallbackContext.tryReattachFinlog("Adding encrypted file data to Finlog!");
                runCallbackSuccess();
            } catch (IbBackendException e) {
                logger.error("Could not save finlog file.", e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(), IB_ASCCFALLBACK)));
            } catch (IOException e) {
                // Logs only the message, without the stack trace, and passes that message to the
                // handler.
                logger.error(e.getLocalizedMessage());
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(), IB_ASCCFALLBACK)));
            } catch (RdsCatalogueNotAvailableException e) {
                logger.error(e.getMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(e.getRdsErrorCode())));
            } catch (RuntimeException e) {
                logger.error("Save finlog error", e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(), IB_ASCCFALLBACK)));
            }
        }

        /**
         * Reports the absolute path of the encrypted file, never the path of the optional log
         * copy.
         */
        private void runCallbackSuccess() {
            threadRunner.runInCorrectThread(() -> callback.success(encryptedFile.getAbsolutePath()));
        }
    }

}
