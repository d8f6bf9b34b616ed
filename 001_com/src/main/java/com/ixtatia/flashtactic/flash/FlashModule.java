/*
 * Runs one flash job described by a working data model. It first checks the active link and the
 * flash keys, loads the debug ini settings, and deletes the files whose paths FileUtil reads for
 * FbvPath. It then opens ECU communication and builds flashwares from the pipe-separated flash
 * keys. In normal mode it builds a FlashProgrammingCore and then loads, links and executes each
 * flashware in that core's list; in simulation mode it returns a FlashingInSimulation instead.
 * Afterwards run deletes the file each flashware names for deletion. flashProgramCore,
 * flashWareList and fileSearchInstance carry state from earlier steps to later ones.
 */
package com.ixtatia.flashtactic.flash;

import com.ixtatia.flashtactic.asam.AsamAccess;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.FlashwareLoaderException;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.asam.IFlashWareLoader;
import com.ixtatia.flashtactic.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;
import com.ixtatia.flashtactic.common.types.SoftwarePartnumberFactory;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.flash.flashjoblog.IbExpertTacticLog4jLogging;
import com.ixtatia.flashtactic.flash.util.AbstractProgrammingCore;
import com.ixtatia.flashtactic.flash.util.FlashModulException;
import com.ixtatia.flashtactic.flash.util.FlashModulStep;
import com.ixtatia.flashtactic.flash.util.FlashProgrammingCore;
import com.ixtatia.flashtactic.flash.util.FlashingInSimulation;
import com.ixtatia.flashtactic.flash.util.ini.IDebugIniSettings;
import com.ixtatia.flashtactic.flash.util.ini.MultipleDebugSettingsException;
import com.ixtatia.flashtactic.india.flash.util.FileUtil;
import com.ixtatia.flashtactic.india.flash.util.FlashProgressPercentRangeCalculator;
import com.ixtatia.flashtactic.india.flash.util.FlashwareCreator;
import com.ixtatia.flashtactic.india.flash.util.IbFlashTacticHelper;
import com.ixtatia.flashtactic.india.flash.util.SearchForFileInFbv;
import com.ixtatia.flashtactic.india.flash.util.SearchingFileInZipException;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.india.flash.EnumIbFlashTacticExceptionProvider;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import de.schlichtherle.truezip.file.TFile;

import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs the flash process for the flash keys of the working data model.
 */
public class FlashModule {
	private static final Logger logger = LogManager.getLogger(FlashModule.class);
	private static final String EXCEPTION_INIT = "Initialization of IbFlashTactic properties failed!";
	/**
	 * Raw flash keys separated by '|', parsed in checkAndInitizializeFlashWareList; a null value
	 * makes run fail in checkFlashModulParamters.
	 */
	private String authorsFlashKeys;
	private boolean useFWTypeForCFFSorting;
	private IAsam3dLinkAccess asam3dLinkAccess;
	private SearchForFileInFbv fileSearchInstance;
	/**
	 * Every call of checkAndInitizializeFlashWareList adds to this list, and nothing here clears
	 * it, so a second call appends to the first result.
	 */
	private FlashWareList flashWareList;
	/**
	 * Set in createFlashModul before the linking pass, because
	 * checkAndRetrieveSortedIntializedFlashWares reads its download list; run later uses it for
	 * post-flash deletion.
	 */
	private AbstractProgrammingCore flashProgramCore;
	private WorkingDataModel workingDataModel;
	private WorkingDataTool workingDataTool;
	private IbFlashTacticHelper flashTacticHelper;
	/**
	 * This is the same object that workingDataTool holds, so it shows the ini values once
	 * loadDebugIniSettings has loaded them in run.
	 */
	private IDebugIniSettings debugSettings;
	private Optional<String> FbvPath;

	/**
	 *
	 * @param workingDataModel
	 *            contains the details that are needed for flash process
	 */
	public FlashModule(WorkingDataModel workingDataModel) {
		// Builds its own WorkingDataTool and helper; the debug settings object is only captured
		// here and is loaded later in run.
		logger.info("Hello, in flash module class");
		this.asam3dLinkAccess = workingDataModel.getAsam3dLinkAccess();
		this.authorsFlashKeys = workingDataModel.getAuthorsFlashKeys();
		this.useFWTypeForCFFSorting = workingDataModel.isUseFWTypeForCFFSorting();
		this.workingDataTool = new WorkingDataTool();
		this.workingDataModel = workingDataModel;
		this.flashTacticHelper = new IbFlashTacticHelper();
		this.debugSettings = workingDataTool.getDebugIniSettings();
		this.FbvPath = workingDataTool.getFbvPath();
		this.flashWareList = new FlashWareList();
		this.fileSearchInstance = new SearchForFileInFbv();

	}

	/**
	 * Same setup as the other constructor, but the tool and the helper are passed in and no
	 * greeting line is logged.
	 */
	public FlashModule(WorkingDataModel workingDataModel, WorkingDataTool workingDataTool,
			IbFlashTacticHelper flashTacticHelper) {
		this.asam3dLinkAccess = workingDataModel.getAsam3dLinkAccess();
		this.authorsFlashKeys = workingDataModel.getAuthorsFlashKeys();
		this.useFWTypeForCFFSorting = workingDataModel.isUseFWTypeForCFFSorting();
		this.workingDataModel = workingDataModel;
		this.workingDataTool = workingDataTool;
		this.flashTacticHelper = flashTacticHelper;
		this.debugSettings = workingDataTool.getDebugIniSettings();
		this.FbvPath = workingDataTool.getFbvPath();
		this.flashWareList = new FlashWareList();
		this.fileSearchInstance = new SearchForFileInFbv();

	}

	/**
	 * the Flash process step by step in this adapter
	 * 
	 * @throws com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException
	 */
	public void run() throws InvalidChecksumException, FlashModulException {
		logger.info("flashmodule.run");
		workingDataTool.logProjectManifestVerions();
		// Parameters are checked before any file or ECU work, so a missing link or a null key list
		// fails early.
		checkFlashModulParamters();
		// Must come before createFlashModul, which reads the simulation and skip flags from these
		// settings.
		loadDebugIniSettings();
		// Deletes files left on the stored list before this run creates any flashware.
		cleanPendingUnzippedFlashFiles();
		flashProgramCore = createFlashModul();
		// In simulation mode this is the FlashingInSimulation core, so its download list also
		// drives the deletion.
		if (flashProgramCore != null) 
		{
			deleteFilesPostFlash();
			
		}

	}

	private void loadDebugIniSettings() throws FlashModulException {
		try {
			workingDataTool.loadDebugIniSettingsFile();
		} catch (MultipleDebugSettingsException expt) {
			// When more than one debug ini file is found, the error is rethrown as a
			// MultipleDebugIniFiles flash module exception that keeps the original message and
			// cause.
			throw EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(FlashModulStep.MultipleDebugIniFiles,
					null, expt.getMessage(), expt);

		}

	}

	private void cleanPendingUnzippedFlashFiles() {
		// Each path on the list is wrapped as a TFile and passed to FileUtil.checkAndDeleteFiles
		// one at a time.
		List<String> pathsToUnzippedFiles = FileUtil.readPostFlashSwToDeleteFromTxtFile(FbvPath);
		for (String path : pathsToUnzippedFiles) {
			TFile flashFilepath = new TFile(path);
			Optional<TFile> unzippedFlashFilepath = Optional.ofNullable(flashFilepath);
			FileUtil.checkAndDeleteFiles(unzippedFlashFilepath);
		}
	}

	private void deleteFilesPostFlash() {
		FlashWareList flashwares = flashProgramCore.getFlashwareListForDownload();
		for (IFlashWare flashware : flashwares) {
			// The deletion path comes from the flashware's link info and is passed on as an
			// Optional, unchanged.
			Optional<TFile> fileToDelete = flashware.getLinkInfo().getAbsoluteFilePathForDeletingFlashFile();
			FileUtil.checkAndDeleteFiles(fileToDelete);

		}

	}

	/**
	 * @throws com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException
	 */
	private AbstractProgrammingCore createFlashModul() throws FlashModulException, InvalidChecksumException {
		try {

			IAsamAccess asamAccess = createAsamAccessImplProvider();
			// ECU communication starts before any flashware is created, so a failure here aborts
			// the run before any file search.
			asamAccess.checkAndDoEcuStartCommunication();

			// True only when simulation mode and the skip-search flag are both set; the loader and
			// the flashware creation follow this value.
			boolean isSkipSearchAndLink = isSkipSeachingAndLoadingRequired();
			IFlashWareLoader loader = IFlashWareLoader.Factory.getLoader(asamAccess, isSkipSearchAndLink);

			Optional<String> loadFromFbv = workingDataTool.getFbvPath();
			
			// First pass: parses and validates the keys, creates the flashwares, sets their
			// progress ranges and sorts them; their total session length goes into the programming
			// data.
			FlashWareList authorsSortedFlashKeysForDownload = this.checkAndReturnSortedIntializedFlashWares(asamAccess, this.authorsFlashKeys,
					this.useFWTypeForCFFSorting, loader, loadFromFbv, isSkipSearchAndLink);
			long lengthOfAllFlashSessions = flashTacticHelper
					.calculateLengthOfAllFlashSessions(authorsSortedFlashKeysForDownload);
			EcuFlashProgrammingData flashProgrammingData = new EcuFlashProgrammingData(
					authorsSortedFlashKeysForDownload, lengthOfAllFlashSessions);
			// In simulation mode the method returns here, before any flashware is loaded or
			// executed.
			if (debugSettings.isSimModeActivated()) {

				return new FlashingInSimulation(debugSettings, asamAccess, this.asam3dLinkAccess,
						flashProgrammingData);
			}
			// Assigned to the field before the next call, because that call reads the download
			// list through this.flashProgramCore.
			flashProgramCore = new FlashProgrammingCore(this.asam3dLinkAccess, flashProgrammingData, asamAccess,
					workingDataModel.getProgressListener(), workingDataModel.getDelayBetweenJobs(),
					workingDataTool.getLogPath(), workingDataTool.getDebugIniSettings());
			// Second pass: loads, links and executes each flashware of the core; the list it
			// returns is not used here.
			this.checkAndRetrieveSortedIntializedFlashWares(asamAccess, this.authorsFlashKeys,
					this.useFWTypeForCFFSorting, loader, loadFromFbv, isSkipSearchAndLink);
			return flashProgramCore;

		} catch (AsamAccessException e) {
			// Load and session-data errors are wrapped per flashware inside
			// checkAndRetrieveSortedIntializedFlashWares, so they reach the caller with their own
			// step instead of this one.
			throw EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(FlashModulStep.FlashTactic, null,
					"Either failed to EcuStartCommunication or Failed to Link the FlashFiles in IbFlashTactic without IbSession", e);

		}

	}

	public FlashWareList checkAndReturnSortedIntializedFlashWares(IAsamAccess asamAccess, String flashKeys,
			boolean useFWTypeForFlashFileSorting, IFlashWareLoader loader, Optional<String> loadFromFbv,
			boolean isSkipSearchAndLink) throws FlashModulException, InvalidChecksumException {
		// Must be set before the flashwares are created, since each FlashwareCreator searches
		// through this shared instance.
		fileSearchInstance.setFbv(loadFromFbv);
 
		FlashWareList authorsFlashWareList = checkAndInitizializeFlashWareList(flashKeys, useFWTypeForFlashFileSorting,
				asamAccess.getServerFlashDataType(), asamAccess.isSofting(), isSkipSearchAndLink);

		// Fills in each flashware's progress percent range on the list itself, before it is
		// sorted.
		new FlashProgressPercentRangeCalculator(authorsFlashWareList).calculateInPlace();

		logger.info("Linking FlashFiles - Succesfull ");
		return authorsFlashWareList.sort();
	}

	/**
	 * Links each flash file and runs the flash process for it.
	 */
	public FlashWareList checkAndRetrieveSortedIntializedFlashWares(IAsamAccess asamAccess, String flashKeys,
			boolean useFWTypeForFlashFileSorting, IFlashWareLoader loader, Optional<String> loadFromFbv,
			boolean isSkipSearchAndLink) throws FlashModulException, InvalidChecksumException {

		// Points the shared search instance at the given FBV path again, as the first pass does.
		fileSearchInstance.setFbv(loadFromFbv);
		// The flashwares the core flashes, in its order, so each one is loaded before it is flashed.
		FlashWareList authorsFlashWareList = this.flashProgramCore.getFlashwareListForDownload();
		logger.info("Try To Link FlashFiles");
		// For each flashware it loads the flashware, adds its session data, then runs the core's
		// flash process; a load or session failure stops the loop with an exception that names
		// that flashware and step.
		for (IFlashWare flashWare : authorsFlashWareList) {
			try {
				loader.loadFlashWare(flashWare);
			} catch (AsamAccessException e) {
				FlashModulException ex = EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(
						FlashModulStep.LoadFlashSession, flashWare, "link Flash Files failed", e);
				throw ex;
			}
			
			try {
				loader.addFlashSessionData(flashWare);
			} catch (AsamAccessException e) {
				FlashModulException ex = EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(
						FlashModulStep.ReadFlashSessionInformation, flashWare, "link Flash Files failed", e);
				throw ex; 
			}
			
			logger.info("Now going to execute");
			// executeFlashProcess runs once per flashware, right after that flashware has been
			// loaded.
			this.flashProgramCore.executeFlashProcess();
			logger.info("Finished executeflash");
		}
	
		// Reached only after every flashware has run; if the loop throws, this stop is skipped.
		IbExpertTacticLog4jLogging.stop();
		// Recomputes the progress ranges over the core's list after execution.
		new FlashProgressPercentRangeCalculator(authorsFlashWareList).calculateInPlace();

		logger.info("Linking FlashFiles and Flashexecution - Succesfull with number of keys = "
				+ authorsFlashWareList.size());
		return authorsFlashWareList.sort();
	}

	public FlashWareList checkAndInitizializeFlashWareList(String strRawFlashWareIds,
			boolean useFWTypeForFlashFileSorting, String flashDataType, boolean softing,
			boolean isSkipSearchAndLink) throws FlashModulException {
		// With null keys nothing is parsed and no exception is thrown; the list built so far is
		// returned.
		if (strRawFlashWareIds == null) {
			logger.error("No flashkeys given!");
			return this.flashWareList;
		}
		// Keys are split on '|'; for example 'A|B|C' yields three part numbers, checked in that
		// order.
		String[] partnumbers = strRawFlashWareIds.split("\\|");
		String invalidFlashKeyList = null;
		int invalidFlashKeyIndex = 0;
		for (String partnumber : partnumbers) {
			SoftwarePartnumber swPartnumber = new SoftwarePartnumberFactory(partnumber).createSoftwarePartnumber();
			logger.info("Check flashkey: " + swPartnumber);
			// Invalid keys are collected instead of thrown at once, so one exception reports all
			// of them together.
			if (!swPartnumber.isValid()) {
				logger.error("Invalid Flashkey: " + swPartnumber);
				invalidFlashKeyIndex++;
				if (invalidFlashKeyList == null) {
					// Example: if B and C are invalid, the text becomes 'B' and then 'B|C', and
					// the count reaches 2.
					invalidFlashKeyList =  "" + swPartnumber;
				} else {
					invalidFlashKeyList += "|" + swPartnumber;
				}
				continue;
			}

			IFlashWare flashWare;
			try 
			{
				FlashwareCreator flashWareCreator=
	            new FlashwareCreator(useFWTypeForFlashFileSorting, swPartnumber, flashDataType, softing, isSkipSearchAndLink, this.fileSearchInstance);
				flashWare = flashWareCreator.createFlashWare() ;
			} catch (SearchingFileInZipException|FlashwareLoaderException e) 
			{
				// A failed file search or loader error stops parsing at once; flashwares built for
				// earlier keys stay in flashWareList.
				FlashModulException ex = EnumIbFlashTacticExceptionProvider.instance
						.getFlashModuleException(FlashModulStep.SearchFlashFile, null, e.getMessage(), e);
				throw ex;
			}
			this.flashWareList.add(flashWare);
		}

		// Thrown after the loop, so valid keys are already added when it fires; in the example
		// above the message ends with '(2) =B|C'.
		if (invalidFlashKeyIndex > 0) {
			
			FlashModulException ex = EnumIbFlashTacticExceptionProvider.instance
					.getFlashModuleException(FlashModulStep.FlashKeyValidation, null,
							"invalid FlashKeyList (" + invalidFlashKeyIndex + ") =" + invalidFlashKeyList, null) ;
			throw ex;
		}
		return this.flashWareList;
	}

	private boolean isSkipSeachingAndLoadingRequired() {
		if (debugSettings.isSimModeActivated() && debugSettings.isSkipSearchLoadFlashFilesRequired()) {
			return true;
		} else {
			return false;
		}
	}

	private void checkFlashModulParamters() throws FlashModulException {
		// The active link is checked before the flash keys; either one being null ends in the same
		// initialization exception.
		ICAsam3dLink asam3dLink = this.asam3dLinkAccess.getActiveAsam3dLink();
		if (asam3dLink == null) {
			logger.error("Property Asasm3dLink returns null!");
			throwInitFlashTacticError();

		}
		if (this.authorsFlashKeys == null) {
			logger.error("Property Flashkeys returns null!");
			throwInitFlashTacticError();

		}
	}

	private IAsamAccess createAsamAccessImplProvider() throws AsamAccessException {
		// Gets the access instance for this link and model; a failure here surfaces in
		// createFlashModul as the FlashTactic step.
		return AsamAccess.getInstance(asam3dLinkAccess, this.workingDataModel);
	}

	private void throwInitFlashTacticError() throws FlashModulException
	{
		logger.error("Initialization failed!");
		// This method always throws, so the checks in checkFlashModulParamters need no return
		// after calling it.
		throw EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(FlashModulStep.FlashTactic,
				null, EXCEPTION_INIT, null);

	}
}
