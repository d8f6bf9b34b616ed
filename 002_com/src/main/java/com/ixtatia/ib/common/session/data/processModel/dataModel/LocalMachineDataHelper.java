/*
 * Validates the machine configuration at startup and fills LocalMachineData, reporting each
 * check's outcome to an InitResultCollector instead of throwing. loadLocalMachineData runs the
 * settings consistency check first. It then calls readIbFbvPath, which reads the path from
 * GlobalSystemSettings and hands it to isValid. Last comes the diagnosis platform service's own
 * consistency check. A failed path check becomes an Error result and leaves a null path, and
 * startup continues.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.File;

public final class LocalMachineDataHelper {
	private static final IBProtocol logger = IBProtocol
			.getLogger(LocalMachineDataHelper.class);

	private LocalMachineDataHelper() {

	}

	/**
	 * Needs the session's data model to hold a LocalMachineData; if it is missing, one Error
	 * result is added and no check runs. A MissingConfigurationDataException from readIbFbvPath is
	 * not caught here, so the service check is skipped.
	 */
	public static void loadLocalMachineData(IbSession ibSession,
			InitResultCollector initResultCollector)
			throws MissingConfigurationDataException {
		LocalMachineData localMachineData = ibSession.getDataModel()
				.getLocalMachineData();
		if (localMachineData == null) {
			initResultCollector.addInitResult("Load Local Machine Data",
					InitResultType.Error,
					"No 'localMachineData' available.");
			return;
		}

		logger.debug("Check GlobalSystemSettings access");
		GlobalSystemSettings.INSTANCE.checkConsistency(initResultCollector);

		logger.debug("Load subcomponent initial startup properties");
		logger.debug("Load FBV IB subdir from GSS");
		// Stored even when null, which overwrites any path set before.
		String ibFbvPath = readIbFbvPath(initResultCollector);
		localMachineData.setIbFbvPath(ibFbvPath);
		
		logger.debug("Load subcomponents from DiagnosisPlattform");
		ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
				.checkConsistency(initResultCollector);

	}

	/**
	 * An empty setting gives an Error result and null. Otherwise the directory is validated; on
	 * success a Success result with the logging form of the path is added and the absolute path
	 * returned. A relative setting such as "flash" therefore resolves against the working
	 * directory.
	 */
	private static String readIbFbvPath(
			InitResultCollector initResultCollector)
			throws MissingConfigurationDataException {
		String ibFbvPath = GlobalSystemSettings.INSTANCE.getIbFbvPath();
		if (ibFbvPath.isEmpty()) {
			initResultCollector.addInitResult(
					"Load caesar flashfile directory from GlobalSystemSettings",
					InitResultType.Error,
					"Flash file path not found in GlobalSystemSettings");
			return null;
		} else {
			File ibFbvDir = new File(ibFbvPath);
			String loggingFilePath = FileNameLoggingUtil
					.getLoggingFilePath(ibFbvDir);
			if (!isValid(ibFbvDir, initResultCollector,
					"Load caesar flashfile directory from GlobalSystemSettings",
					loggingFilePath)) {
				return null;
			}
			initResultCollector.addInitResult(
					"Load caesar flashfile directory from GlobalSystemSettings",
					InitResultType.Success, loggingFilePath);
			return ibFbvDir.getAbsolutePath();
		}
	}

	/**
	 * Checks run in the order exists, is-directory, writable, and each runs only if the earlier
	 * ones passed, so at most one Error is added. A missing directory is created with mkdirs.
	 * Example: a path naming an existing regular file fails isDirectory and returns false without
	 * testing canWrite.
	 */
	private static boolean isValid(File fTargetDir,
			InitResultCollector initResultCollector, String currentTask,
			String loggingFilePath) {
		boolean isValid = true;
		if (!fTargetDir.exists()) {
			boolean couldCreateDir = fTargetDir.mkdirs();
			if (!couldCreateDir) {
				initResultCollector.addInitResult(currentTask,
						InitResultType.Error,
						"Read flash file path but the directory does not exist! "
								+ loggingFilePath);
				isValid = false;
			}
		}
		if (isValid && !fTargetDir.isDirectory()) {
			initResultCollector.addInitResult(currentTask,
					InitResultType.Error,
					"Read flash file path but it does not point to a directory! "
							+ loggingFilePath);
			isValid = false;
		}
		if (isValid && !fTargetDir.canWrite()) {
			initResultCollector.addInitResult(currentTask,
					InitResultType.Error,
					"Read flash file path but the directory is not writeable! "
							+ loggingFilePath);
			isValid = false;
		}
		return isValid;
	}
}
