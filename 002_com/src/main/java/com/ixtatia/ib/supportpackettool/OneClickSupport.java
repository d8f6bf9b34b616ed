package com.ixtatia.ib.supportpackettool;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class OneClickSupport {
	private static final IBProtocol logger = IBProtocol.getLogger(OneClickSupport.class);

	/**
	 * Logs the relevant data of one click support files to AQUA
	 *
	 * @param oneClickSupportFiles stream to logging files
	 */
	public void logOneClickSupportDataToAqua(final Stream<Path> oneClickSupportFiles) {
		// A new logger is created on each call, so the AQUA service is looked up again every time.
		final OCSAquaLogger ocsAquaLogger = new OCSAquaLogger();
		final OCSLoggingJsonConsumer ocsJsonConsumer = new OCSLoggingJsonConsumer(ocsAquaLogger);
		// Files are handled in stream order; a malformed JSON file throws here and the remaining
		// files are not logged.
		oneClickSupportFiles.forEach(ocsJsonConsumer);
	}

	/**
	 * Lists all generated one click support files in the given support-tool-path
	 *
	 * @param supportToolPath Path containing generated one click support files
	 * @return stream of the files in the given path
	 * @throws IOException if the path cannot be listed
	 */
	public Stream<Path> getOneClickSupportFiles(final String supportToolPath) throws IOException {
		// A stream can be consumed only once, so logging and deleting each need their own call.
		return new OCSDataCollector().collect(supportToolPath);
	}

	/**
	 * Deletes generated one click support files
	 *
	 * @param oneClickSupportFiles Stream to all generated one click support files
	 */
	public void deleteOneClickSupportFiles(final Stream<Path> oneClickSupportFiles) {
		// A failed delete is logged and the loop continues; files that are already gone are
		// ignored.
		oneClickSupportFiles.forEach(path -> {
			try {
				Files.deleteIfExists(path);
			} catch (final IOException e) {
				logger.error("Could not delete SupportDataFile: " + path, e);
			}
		});
	}

}
