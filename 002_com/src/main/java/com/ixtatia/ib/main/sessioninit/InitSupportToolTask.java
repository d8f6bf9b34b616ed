/*
 * Decides during session init whether the support-package service stays as configured or is
 * replaced by a dummy. run first checks the one-click tool data path, which only reports through
 * the protocol logger and the diagnostics logger, then classifies the support tool file path as
 * EMPTY, INVALID or VALID. On a non-authoring system with a non-empty path, INVALID aborts init
 * with an InitException and VALID keeps the service. On an authoring system, or when the path is
 * empty, the service is swapped for DummySupportPackageServiceAccess unless it already is one.
 * Configuration, error creation, diagnostics logging and service replacement all go through the
 * shared context.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.SupportPackageServiceAccess;
import com.ixtatia.ib.common.services.impl.DummySupportPackageServiceAccess;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.context.InitSupportToolTaskContext;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * check the existence of the support tool path. On an authoring system or if the path is empty, override the service
 * with a dummy; otherwise an invalid path fails the init.
 */
class InitSupportToolTask extends SessionInitTask {

	/**
	 * Outcome of the support tool path check: EMPTY for a null or empty setting, INVALID for a
	 * missing file or missing configuration, VALID for an existing file.
	 */
	private enum PathCheckResult {
		EMPTY, INVALID, VALID;
	}

	private static final IBProtocol logger = IBProtocol.getLogger(InitSupportToolTask.class);

	private final InitSupportToolTaskContext context;

	InitSupportToolTask(InitSupportToolTaskContext initSupportToolTaskContext) {
		super("Check the existence of the SupportToolPath and override service if path not existent on an authoring system.");
		this.context = initSupportToolTaskContext;
	}

	@Override
	protected void checkPreconditions() {
		// Precondition checks are left entirely to the context.
		context.checkPreconditions();
	}

	@Override
	protected void run() throws InitException {

		boolean authoringSystem = context.isAuthoringSystem();
		// Returns nothing and catches missing configuration, so its findings are only logged and
		// do not change the branch taken below.
		checkOneclickToolDataPath();
		PathCheckResult filePathResult = checkSupportToolFilePath();
		boolean pathEmpty = PathCheckResult.EMPTY.equals(filePathResult);

		// Worked cases: non-authoring with an existing file gives VALID and a debug line;
		// non-authoring with a missing file gives INVALID and init fails; an authoring system with
		// any result, or any system with an empty path, gets the dummy service. An INVALID path on
		// an authoring system therefore does not fail init.
		if (!authoringSystem && !pathEmpty) {
			if (PathCheckResult.INVALID.equals(filePathResult)) {
				logger.warn("Throwing InitException with IbErrorCodesCentralInit.InitSupportToolTask_ERROR because support tool file path is invalid");
				IbError ibError = context.createIbError(IbErrorCodesCentralInit.InitSupportToolTask_ERROR);
				throw new InitException("Init support tool. SupportToolFilePath is invalid.", ibError);
			} else {
				logger.debug("valid supporttool path");
			}
		} else {
			SupportPackageServiceAccess service = context.getSupportPackageServiceAccess();
			// The instanceof check keeps an existing dummy rather than installing a second
			// instance when the task runs again.
			if (!(service instanceof DummySupportPackageServiceAccess)) {
				logger.info("Override SupportPackageServiceAccess with dummy service because SupportToolFilePath is not available on an authoring system");
				context.overrideSupportPackageServiceAccess(new DummySupportPackageServiceAccess());
			} else  {
				logger.info("SupportPackageServiceAccess already overridden with dummy service");
			}
		}
	}

	private void checkOneclickToolDataPath() {

		AquaLoggerInterface aquaLogger = context.getAquaLogger();

		try {
			String oneclickToolDataPath = context.getOneclickToolDataPath();

			// StringUtils.isEmpty treats null and "" alike; this case gives only a warning,
			// without the diagnostics entry written for a non-existent path.
			if (StringUtils.isEmpty(oneclickToolDataPath)) {
				logger.warn("OneclickTool data path is empty");
				return;
			}

			File supportToolDataFolder = new File(oneclickToolDataPath);
			// File.exists is true for files and directories alike, so any existing filesystem
			// entry passes.
			boolean exists = supportToolDataFolder.exists();
			if (exists) {
				logger.debug("OneclickTool data path exists: " + oneclickToolDataPath);
			} else {
				logger.warn("OneclickTool data path does not exist: " + oneclickToolDataPath);
				aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.ABNORMALITIES,
						"OneclickToolDataPathNotExistent: " + oneclickToolDataPath);
			}
		} catch (MissingConfigurationDataException e) {
			// Missing configuration is handled like a non-existent path: a warning plus an
			// abnormality entry in the diagnostics log, and init continues.
			logger.warn("OneclickTool data could not be found", e);
			aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.ABNORMALITIES,
					"OneclickToolDataPathNotExistent: MissingConfigurationDataException from GlobalSystemSettings.getOneclickToolDataPath()");
		}
	}

	private PathCheckResult checkSupportToolFilePath() {

		AquaLoggerInterface aquaLogger = context.getAquaLogger();

		PathCheckResult pathCheckResult;
		try {
			String supportToolFilePath = context.getSupportToolFilePath();

			// A null or empty setting yields EMPTY without a diagnostics entry; run maps it to the
			// dummy service, not to an error.
			if (StringUtils.isEmpty(supportToolFilePath)) {
				logger.warn("SupportToolFilePath data is empty");
				pathCheckResult = PathCheckResult.EMPTY;
			} else {
				File supportToolFile = new File(supportToolFilePath);
				boolean exists = supportToolFile.exists();
				if (exists) {
					logger.debug("SupportTool file path exists: " + supportToolFilePath);
					pathCheckResult = PathCheckResult.VALID;
				} else {
					logger.warn("SupportTool file path does not exist: " + supportToolFilePath);
					aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.ABNORMALITIES,
							"SupportToolFilePathNotExistent: " + supportToolFilePath);
					pathCheckResult = PathCheckResult.INVALID;
				}
			}
		} catch (MissingConfigurationDataException e) {
			// Missing configuration counts as INVALID rather than EMPTY, so on a non-authoring
			// system it fails init.
			logger.warn("SupportTool file could not be found", e);
			aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.START_IS, AquaItems.ABNORMALITIES,
					"SupportToolFilePathNotExistent: MissingConfigurationDataException from GlobalSystemSettings.getSupportToolFilePath()");
			pathCheckResult = PathCheckResult.INVALID;
		}
		return pathCheckResult;
	}
}
