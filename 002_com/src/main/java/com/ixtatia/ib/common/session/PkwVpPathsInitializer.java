/*
 * Checks that the ThesText.csv file given by SystemDataHelper exists and records the outcome in
 * the collector for passenger car and super sports car vehicles. A missing file is recorded as an
 * Error result, not thrown, so initialization carries on and the collector holds the failure.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.File;

class PkwVpPathsInitializer implements IVpPathsInitializer {

	@Override
	public void initialize(IbSession ibSession, InitResultCollector initResultCollector) {
		// The path comes from SystemDataHelper each time, not from the session passed in.
		File thesTextCsvPath = SystemDataHelper.getThesTextCsv();
		if (thesTextCsvPath.exists()) {
			// Both results use the same label; only the type and message differ, and the path is
			// formatted through FileNameLoggingUtil.
			initResultCollector.addInitResult("Init VP paths - PKW Specific - ThesText.csv", InitResultType.Success,
					"Path: " + FileNameLoggingUtil.getLoggingFilePath(thesTextCsvPath));
		} else {
			initResultCollector.addInitResult("Init VP paths - PKW Specific - ThesText.csv", InitResultType.Error,
					"File does not exist: " + FileNameLoggingUtil.getLoggingFilePath(thesTextCsvPath));
		}
	}
}
