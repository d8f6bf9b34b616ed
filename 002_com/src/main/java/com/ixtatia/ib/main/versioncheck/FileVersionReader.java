/*
 * Finds the PVCS revision of a candidate's file by reading it as UTF-8 line by line and returning
 * the dotted number after the first "$Revision:" keyword. The public method supplies the pattern.
 * The middle overload opens and closes the reader and maps any IOException to the
 * Integer.MAX_VALUE string. The innermost overload does the matching and returns the same fallback
 * when no line matches.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileVersionReader implements VersionReader {

	/** Logger. */
	private static final IBProtocol logger = IBProtocol.getLogger(FileVersionReader.class);

	@Override
	public String readVersion(CheckCandidate checkCandidate) {
		// regex to extract the PVCS revision number
		String pvcsRevisionPattern = ".*\\$Revision:\\s+(\\d+(\\.\\d+)*).*$";
		File file = checkCandidate.getFile();
		logger.info("Searching for PVCS revision in file: " + file);
		return readVersion(checkCandidate, pvcsRevisionPattern, file);
	}

	private String readVersion(CheckCandidate checkCandidate, String pvcsRevisionPattern, File file) {
		// Setting version to INT.MAX so that the version checks
		// complain!
		String errorVersion = String.valueOf(Integer.MAX_VALUE);
		try (BufferedReader br = new BufferedReader(new FileReader(file, Charsets.UTF_8))) {
			String readVersion = readVersion(checkCandidate, pvcsRevisionPattern, br);
			return readVersion;
		} catch (IOException e) {
			// No valid version found
			logger.warn("No valid version found for: " + checkCandidate + ", will use Integer.MAX_VALUE", e);
			return errorVersion;
		}
	}

	private String readVersion(CheckCandidate checkCandidate, String pvcsRevisionPattern, BufferedReader br)
			throws IOException {
		Pattern pvcsPattern = Pattern.compile(pvcsRevisionPattern, Pattern.MULTILINE);
		String line;
		// Setting version to INT.MAX so that the version checks complain!
		String errorVersion = String.valueOf(Integer.MAX_VALUE);

		while ((line = br.readLine()) != null) {
			Matcher pvcsMatcher = pvcsPattern.matcher(line);
			// The first matching line wins, so any later revision keyword in the file is ignored.
			if (pvcsMatcher.find()) {
				logger.info("Found version line in config file: " + line);
				return pvcsMatcher.group(1);
			}
		}

		logger.warn("No valid version found for: " + checkCandidate + ", will use Integer.MAX_VALUE");
		return errorVersion;
	}

}
