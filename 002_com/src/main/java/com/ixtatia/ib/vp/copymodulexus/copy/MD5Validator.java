/*
 * Checks a file's MD5 checksum against the expected values, looked up by the lowercased file name
 * in a name-to-checksum multimap that addHashes can extend. validate only checks when checking is
 * switched on and exactly one distinct checksum is known. In the other cases it warns or returns
 * without checking. On a mismatch it writes an Aqua log entry and then throws
 * InvalidChecksumException.
 */
package com.ixtatia.ib.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.MD5FileChecksum;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

class MD5Validator {

    private static final IBProtocol logger = IBProtocol.getLogger(MD5Validator.class);

    /**
     * Lookups use the lowercased file name, so only keys stored in lowercase are ever found.
     */
    private final Multimap<String, String> checksumsForFilenames;

    private final boolean checkActivated;

    private final IAquaLogger aquaLogging;

    private MD5Validator(final Multimap<String, String> filenameChecksums, final boolean checkActivated, final IAquaLogger aquaLogging) {
        this.checksumsForFilenames = filenameChecksums;
        this.checkActivated = checkActivated;
        // When checking is off this is logged once here, and validate returns at once for every
        // file.
        if (!this.checkActivated) {
            logger.info("MD5 check deactivated in initialstartup.properties.");
        }
        this.aquaLogging = aquaLogging;
    }

    public void validate(final File fileToCheck) throws InvalidChecksumException, NoSuchAlgorithmException, IOException {
        if (!this.checkActivated) {
            return;
        }
        final String filename = fileToCheck.getName().toLowerCase();
        // Copying into a set merges repeated values, so two equal entries for "a.bin" count as one
        // and are checked. Two different values, including the same hex in different case, go to
        // the warning branch.
        final Collection<String> hashesForFilename = Sets.newHashSet(this.checksumsForFilenames.get(filename.toLowerCase()));
        if (hashesForFilename.size() == 1) {
            checkMd5(fileToCheck, filename, hashesForFilename);
        } else if (hashesForFilename.size() > 1) {
            logger.warn(String.format("Can't validate checksum for %s, because there are multiple hashes for file: %s", fileToCheck, hashesForFilename));
        } else {
            //If the hash is empty we cannot check if the file is correct or not.
            logger.warn(String.format("No MD5 check for file %s, because we have no MD5 checksum informations.", fileToCheck));
            return;
        }
    }

    private void checkMd5(final File fileToCheck, final String filename, final Collection<String> hashesForFilename) throws NoSuchAlgorithmException, IOException,
            InvalidChecksumException {
        if (hashesForFilename == null || hashesForFilename.isEmpty()) {
            return;
        }
        final String expectedChecksum = hashesForFilename.iterator().next();
        // A blank expected checksum skips the check silently, with no warning and no exception.
        if (StringUtils.isNullOrWhitespace(expectedChecksum)) {
            return;
        }
        logger.debug(String.format("Checking: %s against checksum: %s", filename, expectedChecksum));
        final String actualChecksum = MD5FileChecksum.calculate(fileToCheck);
        // Comparing while ignoring case lets uppercase and lowercase hex digits in the expected
        // value both match.
        if (!actualChecksum.equalsIgnoreCase(expectedChecksum)) {
            // The Aqua entry is written before the throw, so the failure is reported even if the
            // caller catches the exception.
            this.aquaLogging.log();
            throw new InvalidChecksumException(String.format("File %s did not match the expected checksum %s", fileToCheck, expectedChecksum));
        }
        logger.info(String.format("%s -> Checksum OK", fileToCheck));
    }

    /**
     * The entries are merged into the same multimap that validate reads, so they apply to every
     * later call.
     */
    public void addHashes(final Multimap<String, String> hashesForFilename) {
        this.checksumsForFilenames.putAll(hashesForFilename);
    }
}
