/*
 * Checks that the ThesText.csv file given by SystemDataHelper exists and records the outcome for
 * van vehicles. The check matches the PKW initializer; only the result label names VAN, so
 * collector output tells the two groups apart.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.File;

class VanVpPathsInitializer implements IVpPathsInitializer {
	@Override
	public void initialize(IbSession ibSession, InitResultCollector initResultCollector) {
		// A missing file becomes an Error entry in the collector; nothing is thrown.
		File thesTextCsvPath = SystemDataHelper.getThesTextCsv();
		if (thesTextCsvPath.exists()) {
			initResultCollector.addInitResult("Init VP paths - VAN Specific - ThesText.csv", InitResultType.Success,
					"Path: " + FileNameLoggingUtil.getLoggingFilePath(thesTextCsvPath));
		} else {
			initResultCollector.addInitResult("Init VP paths - VAN Specific - ThesText.csv", InitResultType.Error,
					"File does not exist: " + FileNameLoggingUtil.getLoggingFilePath(thesTextCsvPath));
		}
	}
}
