/*
 * Checks a file's MD5 digest against expected checksums looked up by the file's lower-cased name
 * in a multimap, which callers can extend with addHashes. validate returns at once when checking
 * is off. It runs the check only when exactly one distinct expected hash exists, and otherwise
 * just logs a warning. checkMd5 computes the digest and, on a mismatch, logs through the aqua
 * logger and then throws InvalidChecksumException.
 */
package com.ixtatia.ib.vp.copymodulerds.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodulerds.utils.MD5FileChecksum;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public class MD5Validator {

	private static final IBProtocol logger = IBProtocol.getLogger(MD5Validator.class);
	private final boolean checkActivated;
	/**
	 * Held by reference, so addHashes also changes the multimap the caller passed in. Only
	 * lower-case keys can match a lookup.
	 */
	private final Multimap<String, String> checksumsForFilenames;
	private final IAquaLogger aquaLogging;

	public MD5Validator(final Multimap<String, String> filenameChecksums, final boolean checkActivated,
			final IAquaLogger aquaLogging) {
		this.checksumsForFilenames = filenameChecksums;
		this.checkActivated = checkActivated;
		if (!checkActivated) {
			logger.info("MD5 check deactivated in initialstartup.properties.");
		}
		this.aquaLogging = aquaLogging;
	}

	public void validate(final File fileToCheck)
			throws InvalidChecksumException, NoSuchAlgorithmException, IOException {
		if (!this.checkActivated) {
			return;
		}

		final String filename = fileToCheck.getName().toLowerCase();
		// Copying into a set collapses duplicate entries, so the same hash listed twice still
		// counts as one.
		final Collection<String> hashes = Sets.newHashSet(this.checksumsForFilenames.get(filename.toLowerCase()));

		if (hashes.size() == 1) {
			checkMd5(fileToCheck, filename, hashes);
		} else if (hashes.size() > 1) {
			logger.warn(String.format("Can't validate checksum for %s, because there are multiple hashes for file: %s",
					fileToCheck, hashes));
		} else {
			logger.warn(String.format("No MD5 check for file %s, because we have no MD5 checksum informations.",
					fileToCheck));
		}
	}

	private void checkMd5(final File fileToCheck, final String filename, final Collection<String> hashes)
			throws NoSuchAlgorithmException, IOException, InvalidChecksumException {
		if ((hashes == null) || hashes.isEmpty()) {
			return;
		}
		String expectedChecksum = hashes.iterator().next();

		// A blank expected checksum skips the check without any error.
		if (!StringUtils.isNullOrWhitespace(expectedChecksum)) {
			logger.debug(String.format("Checking: %s against checksum: %s", filename, expectedChecksum));

			String checksum = MD5FileChecksum.calculate(fileToCheck);
			// The comparison ignores case, so expected checksums may be written in either case.
			if (!checksum.equalsIgnoreCase(expectedChecksum)) {
				this.aquaLogging.log();
				throw new InvalidChecksumException(
						String.format("File %s did not match the expected checksum %s", fileToCheck, expectedChecksum));
			} else {
				logger.info(String.format("%s -> Checksum OK", fileToCheck));
			}
		}
	}

	public void addHashes(final Multimap<String, String> hashesForFilename) {
		this.checksumsForFilenames.putAll(hashesForFilename);
	}
}
