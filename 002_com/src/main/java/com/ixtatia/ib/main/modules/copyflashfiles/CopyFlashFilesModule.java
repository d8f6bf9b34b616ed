/*
 * Copies flashware for programming and then initializes the flash-relevant ECUs, all through the
 * context passed in. run records whatever runModule returns under the copy-flashfiles task and
 * returns it. runModule copies first, and a non-success copy result skips ECU initialization. For
 * the copy, USB paths and an optional highest-priority search path become SearchPaths, the
 * flashware list is handed to a JavaCopyModule, and the result is judged by its missing FwInfos.
 * After that the context copies files to USB and the media-source cache is flushed.
 */
package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Copies the required flashware files to the FBV (and to USB where marked) if
 * flashware for programming was found, and afterwards initializes the
 * flash-relevant ECUs.
 */
public final class CopyFlashFilesModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CopyFlashFilesModule.class);

	private final String logTitle = getClass().getSimpleName();

	private final CopyFlashFilesModuleContext context;

	public CopyFlashFilesModule(CopyFlashFilesModuleContext moduleContext) {
		context = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// Exceptions that escape runModule (ControlFlowException, EcuBlServiceException) skip the
		// next line, so no task result is recorded for them.
		ModuleResult moduleResult = runModule();
		// Recorded for both PASSED and FAILED outcomes.
		context.addPostCopyFlashFilesResult(moduleResult);
		return moduleResult;
	}

	private ModuleResult runModule() throws ControlFlowException, EcuBlServiceException {

		ModuleResult copyModuleResult = checkCopyAndExecuteIfRequired();

		logger.info(logTitle, "copyModuleResult=" + copyModuleResult.getType());

		// A failed copy is returned as is; initFlashRelevantEcus is then not called at all.
		if (!copyModuleResult.isSuccess()) {
			return copyModuleResult;
		}

		return initFlashRelevantEcus();
	}

	private ModuleResult checkCopyAndExecuteIfRequired() throws ControlFlowException, EcuBlServiceException {

		ModuleResult copyModuleResult;
		// Decided by the download use case in the context: either failed VUM ECUs exist or
		// programming sequences are planned.
		boolean doCopyFlashWare = context.flashWareForProgrammingFound();

		if (doCopyFlashWare) {

			try {
				logger.info(logTitle, "start copy module");

				Collection<String> loadLateboundsToRdsForTheseDiogenesNames = context
						.getLoadLateboundsToRdsForTheseDiogenesNames();

				// A FAILED result caused by missing files comes back normally, not as an
				// exception, so the USB copy on the next line still runs in that case.
				copyModuleResult = executeCopyModule(loadLateboundsToRdsForTheseDiogenesNames);

				context.copyToUsb();
				logger.info(logTitle, "finished copy module");
			} catch (IbCoreException e) {
				logger.error(logTitle, "Failed to copy flashware.", e);
				IbError error = context.calculateIbError(e, "Failed to copy flashware.");
				copyModuleResult = new ModuleResult(ModuleResultType.FAILED, error);
			} finally {
				context.flushCacheToAqua();
			}

		} else {
			// No copy happens on this path, so there is no cache flush and the USB copy is not
			// attempted.
			logger.info("No new flashware available - copy action not required.");
			copyModuleResult = new ModuleResult(ModuleResultType.PASSED);
		}

		return copyModuleResult;
	}

	private ModuleResult initFlashRelevantEcus() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		try {
			logger.info(logTitle, "start initFlashRelevantEcus Module");

			context.initFlashRelevantEcus();

			moduleResult = new ModuleResult(ModuleResultType.PASSED);

		} catch (AsamAccessException | FlashModulException e) {
			logger.error(e.getMessage(), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}

		// Logged on both the passed and the failed path.
		logger.info(logTitle, "finished initFlashRelevantEcus Module");
		return moduleResult;
	}

	private ModuleResult executeCopyModule(Collection<String> loadLateboundsToRdsForTheseDiogenesNames)
			throws ControlFlowException, IbCoreCopyModuleException {

		CopyModuleResult copyStatusResult = copyFlashfiles(loadLateboundsToRdsForTheseDiogenesNames);

		return treatCopyStatusResult(copyStatusResult);
	}

	private CopyModuleResult copyFlashfiles(Collection<String> loadLateboundsToRdsForTheseDiogenesNames)
			throws IbCoreCopyModuleException, ControlFlowException {

		// Start of the timing that is logged below, covering flashware list building, path
		// collection and the copy itself.
		long start = SystemTime.millisForTimeCalculations();

		List<FwInfo> flashwareToCopy = context.getFlashwareToCopy();

		Collection<File> usbAndHddPaths = context.getUsbPaths();
		Optional<File> highestPrioritySearchPath = context.getHighestPrioritySearchPaths();
		highestPrioritySearchPath.ifPresent(path -> logger.info("User selected search paths: " + path));

		// A null second argument means no user-selected path; only the USB and HDD paths are
		// searched.
		SearchPaths searchPaths = new SearchPaths(usbAndHddPaths, highestPrioritySearchPath.orElse(null));

		JavaCopyModule javaCopyModule = context.getJavaCopyModule();
		CopyModuleResult result = javaCopyModule.copy(searchPaths, flashwareToCopy,
				loadLateboundsToRdsForTheseDiogenesNames);

		long stop = SystemTime.millisForTimeCalculations();
		logger.info(String.format("Time used for CopyModule: %s ms.", stop - start));
		logger.debug("MBFKCa Result: " + result);

		return result;
	}

	private ModuleResult treatCopyStatusResult(CopyModuleResult copyModuleResult) {
		// Only the missing FwInfos decide PASSED or FAILED; relative existing file paths merely
		// choose the log text.
		boolean isMissingFwInfosEmpty = copyModuleResult.getMissingFwInfos().isEmpty();

		ModuleResult result;
		if (isMissingFwInfosEmpty) {
			if (copyModuleResult.getRelativeExistingFilePaths().isEmpty()) {
				logger.info("No relative existing file paths present.");
			} else {
				logger.info("No more flashware files to copy.");
			}

			result = new ModuleResult(ModuleResultType.PASSED);

		} else {
			String defaultErrorMessage = "Incomplete copy result - missing flash files within FBV";
			logger.error(logTitle, defaultErrorMessage);

			// Always the MISSING_FLASHFILES definition, however many files are missing; the
			// default message goes only to the log.
			IbError ibError = context.buildIbError(ID.MISSING_FLASHFILES);
			result = new ModuleResult(ModuleResultType.FAILED, ibError);
		}
		return result;
	}
}
