/*
 * Zips the finished DAS log together with the files beside it that share its grouping part, and
 * places the archive in the same directory. Log4jDasProcessor calls zipLogfile both on the stop
 * command and from its watchdog.
 */
package com.ixtatia.ib.dasinterface.usecases.log4j;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.zip.ZipService;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Simply does a zipping of the DAS Log4j logfile. The zip file will be in the same directory.
 */
enum DasLogfileZipper {
	
	/**
	 * Prevent class from being instantiated.
	 */
	;
	
	private static final IBProtocol logger = IBProtocol.getLogger(DasLogfileZipper.class);
	
	private static final String ZIPFILE_PREFIX = "IbLog_";

	static File zipLogfile(ZipService zipService, File logfile, String groupingFilenamePart) {
		try {
			File logfileDir = logfile.getParentFile();
			// Selection rule: only regular, non-zip files whose name contains the grouping part,
			// so archives from earlier runs are not zipped again.
			List<File> dasFiles = Files.listFiles(logfileDir).stream().filter(File::isFile)
					.filter(f -> !FileExtension.ZIP.isExtensionOf(f.getName()))
					.filter(f -> f.getName().contains(groupingFilenamePart)).collect(Collectors.toList());

			File zipfile = new File(logfileDir, ZIPFILE_PREFIX + groupingFilenamePart + ".zip");

			logger.info("Now going to zip " + dasFiles + " into + " + zipfile);
			zipService.zipFiles(dasFiles, zipfile);
			return zipfile;
		} catch (IOException e) {
			// Any IOException from listing or zipping makes the caller get the plain log back.
			logger.warn("Could not create zip file. Returning the unzipped log instead.");
			return logfile;
		}
	}
}
