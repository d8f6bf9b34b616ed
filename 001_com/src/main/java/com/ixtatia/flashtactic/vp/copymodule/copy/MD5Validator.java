/*
 * Checks a file's MD5 against the checksums known for its file name, and does nothing when checks
 * are switched off. validate lowercases the file name and looks up its checksums in the multimap.
 * It verifies only when exactly one distinct checksum exists. checkMd5 then computes the digest
 * through MD5FileChecksum and throws InvalidChecksumException on a mismatch. Missing or ambiguous
 * checksums only produce warnings, so such files pass unchecked.
 */
package com.ixtatia.flashtactic.vp.copymodule.copy;

import com.ixtatia.flashtactic.common.string.StringUtils;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.flashtactic.vp.copymodule.utils.MD5FileChecksum;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *
 * Validate the MD5 Checksums of the Files.<br>
 * It delegates the validation to {@link MD5FileChecksum}.
 *
 */
public class MD5Validator {

    private final static Logger logger = LogManager.getLogger(MD5Validator.class);

    /**
     * Keys are matched against lowercased file names, so entries must be stored in lowercase to be
     * found; one name may map to several checksums.
     */
    private final Multimap<String, String> checksumsForFilenames;

    /**
     * Fixed at construction; when false, validate returns at once for every file.
     */
    private final boolean checkActivated;

    /**
     * The object to be constructed needs:
     *
     * <ul>
     * <li>a mapping of file names to valid checksums</li>
     * <li>a property determining whether MD5 checks shall be activated or not</li>
     * </ul>
     *
     * @param filenameChecksums
     * @param checkActivated
     */
    public MD5Validator(Multimap<String, String> filenameChecksums, boolean checkActivated) {
        this.checksumsForFilenames = filenameChecksums;
        this.checkActivated = checkActivated;
        if (!checkActivated) {
            logger.info("MD5 check deactivated in initialstartup.properties.");
        }
    }

    /**
     *
     * Validate the file using the given files name. If no checksum is known for the file, the logged message
     * depends on whether the flashware type is {@link FlashwareType#REGIO} or {@link FlashwareType#DIBA}.
     *
     * @param fileToCheck
     * @param regioDibaType
     * @throws InvalidChecksumException
     */
    public void validate(File fileToCheck, FlashwareType regioDibaType)
            throws InvalidChecksumException, NoSuchAlgorithmException, IOException {

        if (!checkActivated) {
            return;
        }

        String filename = fileToCheck.getName().toLowerCase();

        // Copying into a set collapses repeated identical checksums, so a name listed twice with
        // the same hash still counts as one and is verified.
        Collection<String> hashes = Sets.newHashSet(checksumsForFilenames.get(filename.toLowerCase()));

        if (hashes.size() == 1) {
            checkMd5(fileToCheck, filename, hashes);
        } else if (hashes.size() > 1) {
            // Ambiguous entries are not an error: the file is left unverified and only a warning
            // is logged.
            logger.warn(String.format("Can't validate checksum for %s, because there are multiple hashes for file: %s",
                    fileToCheck, hashes));
        } else if (isRegioDiba(regioDibaType)) {
            logger.warn(String.format(
                    "No MD5 check for file %s, because the disk has no MD5 checksum for this file.", fileToCheck));
        } else {
            logger.warn(String.format(
                    "No MD5 check for file %s, because we have no MD5 checksum informations.", fileToCheck));
        }
    }

    private boolean isRegioDiba(FlashwareType regioDibaType) {
        if (regioDibaType == FlashwareType.REGIO || regioDibaType == FlashwareType.DIBA) {
            return true;
        }
        return false;
    }

    private void checkMd5(File fileToCheck, String filename, Collection<String> hashes)
            throws NoSuchAlgorithmException, IOException, InvalidChecksumException {

        // Guards direct calls; validate only passes a set with exactly one element here.
        if (hashes == null || hashes.isEmpty()) {
            return;
        }

        // take the first checksum
        String expectedChecksum = hashes.iterator().next();

        // A blank expected checksum skips verification silently instead of failing.
        if (StringUtils.isNullOrEmpty(expectedChecksum)) {
            return;
        }

        logger.debug(String.format("Checking: %s against checksum: %s", filename, expectedChecksum));

        // MD5FileChecksum returns lowercase hex, so ignoring case lets expected checksums written
        // in uppercase match.
        if (!MD5FileChecksum.calculate(fileToCheck).equalsIgnoreCase(expectedChecksum)) {
            throw new InvalidChecksumException(String.format(
                    "File %s did not match the expected checksum %s", fileToCheck, expectedChecksum));
        } else {
            logger.info(String.format("%s -> Checksum OK", fileToCheck));
        }

    }
}
