/*
 * Lets the user pick a target file through a file chooser, then writes the encrypted finlog to it
 * on a separate thread and reports the outcome to the SupportFileResultHandler. The proposed name
 * comes from the finlog header's VIN. On an authoring system a plain-text .log copy of the same
 * finlog data is written next to the encrypted file. Every callback notification (aborted,
 * started, success, failed) goes through the shared XentryThreadRunner rather than being invoked
 * directly. As a result, the save thread never calls the handler itself.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.panels.SupportFileSaver;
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
import com.ixtatia.ib.vp.util.FileUtilities;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class SupportFileSaverWithFileChooser implements SupportFileSaver {
	
    private static final IBProtocol logger = IBProtocol.getLogger(SupportFileSaverWithFileChooser.class);

    private final VpFallbackContext model;
    private final boolean doVedocRequest;
    private final SupportFileResultHandler callback;
    private final XentryThreadRunner threadRunner;	private static final String IB_ASCCFALLBACK = "IB.ASCCFALLBACK";

    /**
	 * On an authoring system the finlog is saved as a "exf" file and additional a similar "log" file, so the author is able to read the finlog contents.
	 * @param model
	 * @param doVedocRequest
	 * @param callback
	 * @param isAuthoringSystem
	 */
	public SupportFileSaverWithFileChooser(VpFallbackContext model, boolean doVedocRequest,
			SupportFileResultHandler callback, boolean isAuthoringSystem) {
		super();
		this.model = model;
		this.doVedocRequest = doVedocRequest;
		this.callback = callback;
		this.isAuthoringSystem = isAuthoringSystem;
		// The runner is configured once, from whether the constructing thread is a work thread, so
		// later notifications from the save thread are dispatched according to that flag.
		this.threadRunner = new XentryThreadRunner(WorkUtilities.isWorkThread());
	}

	/**
	 * When true, the save thread also writes the readable .log file after the encrypted one.
	 */
	private final boolean isAuthoringSystem;
	
	@Override
	public void saveSupportFile() {
		SupportfileFileChooserUtil supportfileChooserUtil = new SupportfileFileChooserUtil(model.getViewManager());
		try {
			// Cancelling the chooser throws FilechooserAbortedException, so no thread is started
			// and only aborted() is reported.
			File fileToWrite = supportfileChooserUtil.chooseFileToSave(getDefaultFilename());
			startSaveThread(fileToWrite, this.doVedocRequest);
		} catch (FilechooserAbortedException e) {
			logger.info("User aborted supportilfeChooserUtil.chooseFileToSave", e);
			threadRunner.runInCorrectThread(() -> callback.aborted());
		}
	}
	
	/**
	 * For example, VIN "WDB123" gives "SW_WDB123_Request.exf"; a null VIN is appended as "null" by
	 * StringBuilder, and 127 is only the initial capacity.
	 */
	private String getDefaultFilename() {
		final StringBuilder defaultFilename = new StringBuilder(127);
		defaultFilename.append("SW_");
		defaultFilename.append(model.getFinlogProvider().getFinLogData().getHeaderSection().getVin());
		defaultFilename.append("_Request.exf");
		return defaultFilename.toString();
	}
	
	private void startSaveThread(File fileToWrite, boolean doVedocRequest) {
		FileUtilities fileutils = new FileUtilities();
		
		// started() is queued before the thread exists, so the handler hears of the start before
		// any outcome; this method returns while the save is still running.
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
            this.encryptedFile = fileToWrite;
        }

        @Override
        public void run() {
            logger.debug("Saving encrypted finlog file to: " 
                    + encryptedFile.getAbsolutePath());
            // Steps run in a fixed order: encrypt, optional .log, reattach, then success. A
            // failure in any step skips the rest, so success is reported only after all of them
            // finish.
            try {
                final FinLogProvider finlogProvider = model.getFinlogProvider();
                IFinLogData finLogData = finlogProvider.getFinLogData();
                model.getFinlogEncryption().encrypt(finLogData, encryptedFile);
                if (isAuthoringSystem) {
					// The converted text of the same finlog data goes to the file FileUtilities
					// derives by changing the extension to .log; commons-io writes it with the
					// platform default charset.
					FileUtils.writeStringToFile(fileutils.changeFileExtension(encryptedFile, ".log"), new FinLogConverter().convertToString(finLogData));
                }
                // Runs only after the file or files have been written.
                finlogProvider.tryReattachFinlog("Adding encrypted file data to Finlog!");
                runCallbackSuccess();
            } catch (IbBackendException e) {
                logger.error("Could not save finlog file.", e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(),
                    	IB_ASCCFALLBACK)));
            } catch (IOException e) {
                logger.error(e.getLocalizedMessage());
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(),
                    	IB_ASCCFALLBACK)));
            } catch (RdsCatalogueNotAvailableException e) {
                logger.error(e.getMessage(), e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(e.getRdsErrorCode())));
            }catch( RuntimeException e) {
                logger.error("Save finlog error",e);
                threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("", e.getLocalizedMessage(),
                    	IB_ASCCFALLBACK)));
            }
        }

        /**
         * The reported path is always the encrypted file's absolute path, never the .log copy.
         */
        private void runCallbackSuccess() {
			threadRunner.runInCorrectThread(() -> callback.success(encryptedFile.getAbsolutePath()));
		}
    }
}
