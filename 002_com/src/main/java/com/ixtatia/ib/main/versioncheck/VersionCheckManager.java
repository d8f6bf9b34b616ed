package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Evaluates and checks the India version and the versions of PVCS files.
 */
public class VersionCheckManager {

	/** Logger. */
	private static final IBProtocol logger = IBProtocol.getLogger(VersionCheckManager.class);

	/**
	 * Init task description for India version check.
	 */
	static final String TASK_DESCRIPTION_INDIAVERSIONCHECK = "India version check (config: version-config.xml)";

	/**
	 * Init task description for config XML version check.
	 */
	static final String TASK_DESCRIPTION_CONFIGVERSIONCHECK = "PVCS configs version check (config: version-config.xml)";

	/**
	 * Error message when file could not be found while determining its version.
	 */
	static final String ERROR_FILE_NOT_FOUND = "[File not found!]";

	/** Init result collector. */
	private final InitResultCollector initResultCollector;

	/** Version Checker context. */
	private final VersionCheckManagerContext context;

	/**
	 * Creates a VersionCheckManager
	 * 
	 * @param initResultCollector The init result collector (where the version
	 *                            checker can log its result)
	 * @param context             The version checker context.
	 */
	public VersionCheckManager(InitResultCollector initResultCollector, VersionCheckManagerContext context) {
		this.initResultCollector = initResultCollector;
		this.context = context;
	}

	/**
	 * Checks if the current India version is equal to or higher than the minimum
	 * India version.
	 * @throws VersionCheckerException Error in Version Check
	 */
	public void evaluateIndiaVersion() throws VersionCheckerException {
		SemanticVersion minimumIndiaVersion = context.getMinimumIndiaVersion();
		SemanticVersion currentIndiaVersion = context.getCurrentIndiaVersion();

		logger.debug("Current India Version: " + currentIndiaVersion + ", expected: " + minimumIndiaVersion
				+ " or higher.");

		// Equality is tested first only to choose the message, since isLowerOrEquals would also
		// accept it. Lengths matter: minimum 6.0 and current 6.0.0 are not equal, so they get the
		// "surpasses" message.
		if (minimumIndiaVersion.equals(currentIndiaVersion)) {
			String msg = "India version matches expected value: " + minimumIndiaVersion;
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Success, msg);
		} else if (minimumIndiaVersion.isLowerOrEquals(currentIndiaVersion)) {
			String msg = "India version " + currentIndiaVersion + " surpasses expected value: " + minimumIndiaVersion;
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Success, msg);
		} else {
			String msg = "India version mismatch! India should have a version equal to or higher than "
					+ minimumIndiaVersion + ", but has version: " + currentIndiaVersion;
			initResultCollector.addInitResult(TASK_DESCRIPTION_INDIAVERSIONCHECK, InitResultType.Warn, msg);
			throw new VersionCheckerException(msg);
		}
	}

	/**
	 * Compares configurations from configuration files with target/expected
	 * versions.
	 *
	 * @throws ControlFlowException
	 *             if reading a version from India fails
	 * @throws VersionCheckerException
	 *             if any expected and current version don't match
	 */
	public void evaluateConfigVersions() throws ControlFlowException, VersionCheckerException {
		Map<CheckCandidate, String> configsAndCurrentVersions = context.getXmlConfigsToCheck();

		// Logging runs before checking, so the table lists every file even when the first mismatch
		// throws.
		logConfigXmlVersions(configsAndCurrentVersions);
		checkConfigXmlVersions(configsAndCurrentVersions);
	}

	private void logConfigXmlVersions(Map<CheckCandidate, String> configsAndCurrentVersions) {
		// Collect data in a list to log data in a single table
		List<String[]> tableContent = new ArrayList<>();
		for (Map.Entry<CheckCandidate, String> entry : configsAndCurrentVersions.entrySet()) {
			CheckCandidate checkCandidate = entry.getKey();
			String expectedVersion = checkCandidate.getExpectedVersion();
			String currentVersion = entry.getValue();
			String filePath = checkCandidate.getRelativePath();

			logger.debug("Current version of '" + filePath + "': " + currentVersion + ", expected: " + expectedVersion
					+ " or higher.");

			String fileName = checkCandidate.getFileName();
			// File.lastModified returns 0 for a missing file, which shows as the epoch start in
			// the local time zone.
			Date dateLastModified = new Date(checkCandidate.getFile().lastModified());
			String timestampLastModified = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(dateLastModified);

			tableContent.add(new String[] { fileName, timestampLastModified, "(last modified)",
					"PVCS Revision: " + currentVersion });
		}
		logger.logInfoTable(Title.SETUP.getText() + " (Xml Data)", tableContent);
	}

	private void checkConfigXmlVersions(Map<CheckCandidate, String> configsAndCurrentVersions)
			throws VersionCheckerException {
		// The first failing candidate throws, and the remaining ones are not checked.
		for (Map.Entry<CheckCandidate, String> entry : configsAndCurrentVersions.entrySet()) {
			CheckCandidate checkCandidate = entry.getKey();
			String currentVersion = entry.getValue();
			checkConfigXmlVersion(checkCandidate, currentVersion);
		}
	}

	/**
	 * Checks for a given xml config file if the specified version matches the
	 * expected version.
	 * @param checkCandidate The check candidate.
	 * @param currVersion The current version of the file.
	 * @throws VersionCheckerException when version could not be checked
	 */
	private void checkConfigXmlVersion(CheckCandidate checkCandidate, String currVersion)
			throws VersionCheckerException {
		String filePath = checkCandidate.getRelativePath();

		// Must come before parsing, because the marker is not a version string and would otherwise
		// fail in SemanticVersionParser with a less specific message.
		if (VersionCheckManager.ERROR_FILE_NOT_FOUND.equals(currVersion)) {
			String msg = "Config file " + filePath + " could not be found.";
			initResultCollector.addInitResult(TASK_DESCRIPTION_CONFIGVERSIONCHECK, InitResultType.Warn, msg);
			throw new VersionCheckerException(msg);
		}

		// Both values must be two to four dot-separated numbers, or parse throws
		// VersionCheckerException. A single number such as 12 is rejected.
		SemanticVersion lowerBound = SemanticVersionParser.parse(checkCandidate.getExpectedVersion());
		SemanticVersion currentVersion = SemanticVersionParser.parse(currVersion);

		// Parts compare as numbers, not text: expected 1.5 with current 1.4 is too low, while
		// expected 1.5 with current 1.10 passes.
		boolean versionIsTooLow = lowerBound.isHigherThan(currentVersion);
		if (versionIsTooLow) {
			String msg = "Version mismatch! Config file " + filePath + " should have a version equal to or higher than "
					+ lowerBound + ", but has: " + currentVersion;
			initResultCollector.addInitResult(TASK_DESCRIPTION_CONFIGVERSIONCHECK, InitResultType.Warn, msg);
			throw new VersionCheckerException(msg);
		}

		// Stays null when neither a dev nor a max version is set, which leaves the version with no
		// upper limit.
		SemanticVersion upperBound = null;

		// the dev version takes precedence over the max version
		if (checkCandidate.getDevVersion().isPresent()) {
			upperBound = SemanticVersionParser.parse(checkCandidate.getDevVersion().get());
		} else if (checkCandidate.getMaxVersion().isPresent()) {
			upperBound = SemanticVersionParser.parse(checkCandidate.getMaxVersion().get());
		}

		if (upperBound != null) {
			// Extra digits count here: with upper bound 1.9, current 1.9.1 is too high, while
			// 1.9.0 passes.
			boolean versionIsTooHigh = currentVersion.isHigherThan(upperBound);
			if (versionIsTooHigh) {
				String msg = "Version mismatch! Config file " + filePath + " should have a version equal"
						+ " to or lower than " + upperBound + ", but has: " + currentVersion;
				initResultCollector.addInitResult(TASK_DESCRIPTION_CONFIGVERSIONCHECK, InitResultType.Warn, msg);
				throw new VersionCheckerException(msg);
			}
		}

		if (upperBound != null) {
			logger.debug(String.format("Version of checked file (%s) is ok: %s. Expected to be at least %s and at most %s.",
					checkCandidate.getFile(), currentVersion, lowerBound, upperBound));
		} else {
			logger.debug(String.format("Version of checked file (%s) is ok: %s. Expected to be at least %s.",
					checkCandidate.getFile(), currentVersion, lowerBound));
		}
	}
}
