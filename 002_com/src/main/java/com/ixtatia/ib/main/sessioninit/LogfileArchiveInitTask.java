/*
 * Archives files in the log subdirectory that are older than a configured number of hours. The age
 * and the subdirectory come from the initial startup properties, and the base log path comes from
 * the global system settings.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.LogfileArchiver;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.google.common.base.Strings;

import java.io.File;

class LogfileArchiveInitTask extends SessionInitTask {

	public LogfileArchiveInitTask() {
		super("Archive logfiles older than a defined date.");
	}

	@Override
	protected void checkPreconditions() {
	}

	@Override
	protected void run() throws MissingConfigurationDataException {
		IInitialStartupProperties isp = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class)
				.getProperties();
		String loggingArchiveAgeDeltaInHoursAsString = isp.getLoggingArchiveAgeDeltaInHours();
		String loggingPath = GlobalSystemSettings.INSTANCE.getSystemXentryLoggingFilepath();
		String loggingPathSubdir = isp.getLoggingPathSubDir();
		// The subdirectory is resolved against the base path; for example, base A and subdirectory
		// B give A/B, using the platform's separator.
		File iblogDir = new File(loggingPath, loggingPathSubdir);
		// With no configured age the task does nothing. This check comes after the directory is
		// built, so the property lookups above still run.
		if (Strings.isNullOrEmpty(loggingArchiveAgeDeltaInHoursAsString)) {
			return;
		}
		// Integer.parseInt accepts only a plain decimal integer such as "48"; text like "48h"
		// throws NumberFormatException, which run does not catch.
		int loggingArchiveAgeDeltaInHours = Integer.parseInt(loggingArchiveAgeDeltaInHoursAsString);
		new LogfileArchiver(iblogDir).archiveOlderThan(loggingArchiveAgeDeltaInHours);
	}
}
