/*
 * Constant-free holder that creates or touches the keep.txt metadata file in a folder. The
 * timestamp written here is what FbvItem reports as the folder's age, which the cleanup compares
 * with its cutoff.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception.MetadataTypeException;

import java.io.File;
import java.io.IOException;

public enum MetadataType {
	;

	private static final IBProtocol logger = IBProtocol.getLogger(MetadataType.class);

	public static File createOrUpdateFile(
		File targetFolder,
		long timestamp
	) throws MetadataTypeException {
		File metadataFile = new File(targetFolder, Constants.KEEP_TXT);
		if (!metadataFile.exists()) {
			try {
				boolean success = metadataFile.createNewFile();
				if (!success) {
					logger.warn("Could not create metadata file: " + metadataFile);
				}
			} catch (IOException e) {
				throw new MetadataTypeException(
					"Could not create metadatafile: " + metadataFile, e
				);
			}
		}
		// Runs for new and existing files alike; failing to set the time only logs, and the file
		// is still returned.
		boolean unmodified = !metadataFile.setLastModified(timestamp);
		if (unmodified) {
			logger.warn("Could not update timestamp of metadatafile.");
		}
		return metadataFile;
	}

	public static class Constants {

		public static final String KEEP_TXT = "keep.txt";
	}
}
