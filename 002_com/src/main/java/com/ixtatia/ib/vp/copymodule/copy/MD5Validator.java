/*
 * Checks files against expected MD5 checksums held in a multimap keyed by lower-case file name.
 * validate looks up the name, removes repeated expected values, and computes a checksum only when
 * exactly one distinct value remains. A mismatch is reported to the aqua logger and then thrown as
 * InvalidChecksumException. When the check is deactivated at construction, validate returns at
 * once for every file. addHashes adds further expected values to the same multimap.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaLogger;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.utils.MD5FileChecksum;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public class MD5Validator {

	private static final IBProtocol logger = IBProtocol.getLogger(MD5Validator.class);
	private final Multimap<String, String> checksumsForFilenames;
	private final boolean checkActivated;
	private final IAquaLogger aquaLogging;

	/**
	 * The multimap is stored as given, not copied, so addHashes writes into the caller's instance.
	 */
	public MD5Validator(Multimap<String, String> filenameChecksums, boolean checkActivated, IAquaLogger aquaLogging) {
		this.checksumsForFilenames = filenameChecksums;
		this.checkActivated = checkActivated;
		if (!checkActivated) {
			logger.info("MD5 check deactivated in initialstartup.properties.");
		}
		this.aquaLogging = aquaLogging;
	}

	public void validate(File fileToCheck) throws InvalidChecksumException, NoSuchAlgorithmException, IOException {
		if (!checkActivated) {
			return;
		}

		String filename = fileToCheck.getName().toLowerCase();
		// The lookup uses the lower-case name, so only lower-case keys ever match. The set drops
		// repeated values, so two entries of the same checksum count as one and are checked, while
		// values differing only in letter case count as two and skip the check.
		Collection<String> hashes = Sets.newHashSet(this.checksumsForFilenames.get(filename.toLowerCase()));
		if (hashes.size() == 1) {
			checkMd5(fileToCheck, filename, hashes);
		}
		else if (hashes.size() > 1) {
			logger.warn(String.format("Can't validate checksum for %s, because there are multiple hashes for file: %s",
					fileToCheck, hashes));
		}
		else {
			logger.warn(String.format("No MD5 check for file %s, because we have no MD5 checksum informations.",
					fileToCheck));
		}
	}

	private void checkMd5(File fileToCheck, String filename, Collection<String> hashes)
			throws NoSuchAlgorithmException, IOException, InvalidChecksumException {
		if (hashes == null || hashes.isEmpty()) {
			return;
		}

		String expectedChecksum = hashes.iterator().next();

		// A null or empty expected value means nothing is checked and no error is raised.
		if (StringUtils.isNullOrEmpty(expectedChecksum)) {
			return;
		}

		logger.debug(String.format("Checking: %s against checksum: %s", filename, expectedChecksum));
		String checksum = MD5FileChecksum.calculate(fileToCheck);
		// Compared ignoring case, so upper- and lower-case hex digits both pass.
		if (!checksum.equalsIgnoreCase(expectedChecksum)) {
			this.aquaLogging.log();
			throw new InvalidChecksumException(
					String.format("File %s did not match the expected checksum %s", fileToCheck, expectedChecksum));
		}
		logger.info(String.format("%s -> Checksum OK", fileToCheck));
	}

	public void addHashes(Multimap<String, String> hashesForFilename) {
		this.checksumsForFilenames.putAll(hashesForFilename);
	}
}
