/*
 * Lets the user pick a response finlog, records where it lives and loads it on a separate thread.
 * loadSupportFile runs the chooser, classifies the file's drive, adds its folder to the flash
 * paths and search paths, then requests started and launches LoadFinLogRunner. The runner either
 * decrypts an .exf file and matches it against the request finlog or reads a plain finlog as an
 * ini file, stores the result in the shared context and reports success or a specific error. Every
 * handler call goes through threadRunner.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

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
import com.ixtatia.ib.updatecalculation.vp.types.PathType;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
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
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.filechooser.FileFilter;

/**
 * Uses the XEntry FileChooser to let the user select a AS-Finlog Response (exf file) and then loads it.
 */
public class SupportFileLoaderWithFileChooser implements SupportFileLoader {

	private static final IBProtocol logger = IBProtocol.getLogger(SupportFileLoaderWithFileChooser.class);

	private final SupportfileFileChooserUtil supportfileFileChooserUtil;
	private final SupportFileResultHandler callback;
	/**
	 * Created with WorkUtilities.isWorkThread() evaluated in the constructor, so how callbacks are
	 * dispatched depends on the thread that built the loader.
	 */
	private final XentryThreadRunner threadRunner;
	private final boolean isAuthoringSystem;
	/**
	 * Passed to FlashPathManager.addSdFlashPath together with each chosen file's folder.
	 */
	private final List<SdFlashPath> existingFlashPaths;
	private final VpFallbackContext context;
	private final SearchPathSetter searchPathSetter;

	public SupportFileLoaderWithFileChooser(final VpFallbackContext model, final SupportfileFileChooserUtil supportfileFileChooserUtil, 
			final SupportFileResultHandler callback, final List<SdFlashPath> existingFlashPaths, final boolean isAuthoringSystem,
			final SearchPathSetter searchPathSetter) {
		this.context = model;
		this.supportfileFileChooserUtil = supportfileFileChooserUtil;
		this.callback = callback;
		this.isAuthoringSystem = isAuthoringSystem;
		this.existingFlashPaths = existingFlashPaths;
		this.threadRunner = new XentryThreadRunner(WorkUtilities.isWorkThread());
		this.searchPathSetter  = searchPathSetter;
	}

	@Override
	public void loadSupportFile() {
		try {
			// Blocks in the chooser; cancelling throws FilechooserAbortedException, which skips
			// all path changes and the load.
			final File userSelectedExfFile = chooseExfFile(createExpectedFilePredicate(), createUnencryptedFinlogFileFilter());

			final Optional<DriveType> removeableDriveType = getRemoveableDriveTypeOfFile(userSelectedExfFile);
			final PathType pathType;
			// The drive type decides the flash path type: CDROM becomes DVD, USB stays USB, and
			// any other or unknown drive becomes DEFAULT.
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
						break;
				}
			} else {
				pathType = PathType.DEFAULT;
			}

			// Both path updates use the chosen file's parent folder and happen before loading, so
			// they remain even if the load later fails.
			extendFlashPathWithExfLocation(userSelectedExfFile, pathType);
			addExfLocationToHighestPrioritySearchPaths(userSelectedExfFile);
			
			startLoadThread(userSelectedExfFile);

		} catch (final FilechooserAbortedException e1) {
			// On this path aborted is sent without started ever being sent.
			threadRunner.runInCorrectThread(() -> callback.aborted());
			logger.info("User aborted Filechooser.", e1);
		}
	}

	private void startLoadThread(final File responseFinlog) {
		// started is requested before the worker thread starts, so the handler can show progress
		// before any loading.
		threadRunner.runInCorrectThread(() -> callback.started());

		final LoadFinLogRunner runnableFinlog = new LoadFinLogRunner(responseFinlog);
		final Thread loadFinlogThread = ThreadUtil.createIbThread(runnableFinlog, "Decrypt and do VP");
		loadFinlogThread.start();
	}

	private Predicate<File> createExpectedFilePredicate() {
		// Builds the expected name from the VIN of the request finlog, e.g. VIN ABC123 gives
		// SW_ABC123_Response.exf; the predicate ignores case, so sw_abc123_response.EXF also
		// matches.
		final StringBuilder expectedFilenameBuilder = new StringBuilder(127);
		expectedFilenameBuilder.append("SW_");
		expectedFilenameBuilder.append(context.getFinlogProvider().getFinLogData()
				.getHeaderSection().getVin());
		expectedFilenameBuilder.append("_Response.exf");
		final String expectedFilename = expectedFilenameBuilder.toString();
		final Predicate<File> predicate = input -> input.getName().equalsIgnoreCase(expectedFilename);
		return predicate;
	}

	private Collection<FileFilter> createUnencryptedFinlogFileFilter() {
		// Only an authoring system gets the unencrypted finlog filter; otherwise the chooser
		// receives no extra filters.
		if (isAuthoringSystem) {
			return Collections.singleton(new UnencryptedFinlogFileFilter());
		}
		return Collections.emptyList();
	}

	private File chooseExfFile(final Predicate<File> expectedFilePredicate, final Collection<? extends FileFilter> additionalFileFilters) throws FilechooserAbortedException {
		// Allows all drive types and passes the name predicate and extra filters through
		// unchanged.
		return supportfileFileChooserUtil.chooseFileToLoad(
				EnumSet.of(DriveType.ALL),
				expectedFilePredicate,
				additionalFileFilters,
				false);
	}

	private Optional<DriveType> getRemoveableDriveTypeOfFile(final File file) {
		return supportfileFileChooserUtil.getRemoveableDriveTypeOfFile(file);
	}

	private void extendFlashPathWithExfLocation(final File exfFile, final PathType pathType) {
		final FlashPathManager flashPathManager = new FlashPathManager();
		final File exfLocation = exfFile.getParentFile();
		flashPathManager.addSdFlashPath(existingFlashPaths, exfLocation, pathType);
	}

	private void addExfLocationToHighestPrioritySearchPaths(File exfFile) {
		final File exfLocation = exfFile.getParentFile();
		logger.info("ExfLocation = " + exfLocation);
		searchPathSetter.setSearchPath(exfLocation);
	}

	/**
	 * A decrypted response is accepted only if FinlogMatcher finds it matches the current request
	 * finlog; otherwise FinlogMatcherException is thrown and the runner maps it to the
	 * does-not-match error.
	 */
	private IFinLogData decryptFinlog(final File encryptedResponseFinlog) throws IOException, FinlogMatcherException, IbBackendException, RdsCatalogueNotAvailableException {
		final IFinLogData decryptedResponseFinLog = context.getFinlogEncryption().decrypt(encryptedResponseFinlog);
		final FinlogMatcher finlogMatcher = new FinlogMatcher();
		if (finlogMatcher.matches(context.getFinlogProvider().getFinLogData(), decryptedResponseFinLog)) {
			return decryptedResponseFinLog;
		}
		throw new FinlogMatcherException("Response does not match request");
	}

	@FunctionalInterface
	public interface SearchPathSetter {
		public void setSearchPath(final File dir);
	}

	/**
	 * Worker body run on its own thread; each outcome is handed to threadRunner instead of calling
	 * the handler directly from this thread.
	 */
	private final class LoadFinLogRunner implements Runnable {
		private final File responseFinlog;

		private LoadFinLogRunner(final File responseFinlog) {
			this.responseFinlog = responseFinlog;
		}

		@Override
		public void run() {
			try {
				logger.debug("Load Action performed...");
				// Checked first so a missing file yields the not-found error instead of a
				// decryption or read error.
				checkIfFileExists(responseFinlog);
				final IFinLogData finlogData;
				// Only .exf files are decrypted and matched against the request; other files are
				// read as plain finlogs with no matching step.
				if (isFinlogEncrypted(responseFinlog)) {
					finlogData = decryptFinlog(responseFinlog);
				} else {
					finlogData = getFinLogData();
				}
				// The finlog is added to the context before success is reported, so code reacting
				// to success can rely on it being present.
				context.addFinlogData(finlogData);
				threadRunner.runInCorrectThread(() -> callback.success(VpResultExtractor.extractVpStatusResultFrom(finlogData)));
			} catch (final IbBackendException e) {
				final String message = "Could not load finlog. Decryption failed.";
				logger.error(message, e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(
						IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_COULD_NOT_BE_DECRYPTED)));
			} catch (final FinlogMatcherException e) {
				logger.error(e.getLocalizedMessage(), e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(
						IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_RESPONSE_DOES_NOT_MATCH_REQUEST)));
			} catch (FileNotFoundException e) {
				logger.error(e.getMessage(), e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(
						IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_NOT_FOUND)));
			} catch (final FinLogAccessException | IOException e) {
				logger.error(e.getMessage(), e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(
						IbXmlBasedErrorCodes.ASCCFALLBACK_EXF_FILE_COULD_NOT_BE_DECRYPTED)));
			} catch (RdsCatalogueNotAvailableException e) {
				// Uses the RDS error code carried by the exception instead of a fixed one.
				logger.error(e.getMessage(), e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError(e.getRdsErrorCode())));
			} catch (final RuntimeException e) {
				logger.error("Load finlog error", e);
				threadRunner.runInCorrectThread(() -> callback.failed(new FileHandlerError("",
						e.getLocalizedMessage(), "IB.ASCCFALLBACK")));
			}
		}

		/**
		 * Loads the unencrypted response finlog.
		 * 
		 * @return the finlog data read from the response file
		 * @throws FinLogAccessException
		 * @throws RdsCatalogueNotAvailableException 
		 */
		private IFinLogData getFinLogData()
				throws FinLogAccessException, RdsCatalogueNotAvailableException {
			// The response file is opened as an ini file through the configured ini service and
			// built into finlog data using the extension data provider.
			final IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE
					.getService(ConfiguredIniFileService.class)
					.getIniFileAccess(responseFinlog.getAbsolutePath());
			return new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(iniFileAccess);

		}

		private void checkIfFileExists(final File file) throws FileNotFoundException {
			if (!file.exists()) {
				throw new FileNotFoundException(
						"File [" + file + "] does not exist.");
			}
		}

		private boolean isFinlogEncrypted(final File responseFinlog) {
			// Case-insensitive, so response.EXF also counts as encrypted.
			return responseFinlog.getName().toLowerCase().endsWith(".exf");
		}

	}
}
