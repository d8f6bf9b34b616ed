package com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.Stopwatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class to create md5 checksum for files.
 *
 */

public final class MD5FileChecksum {
    private static final IBProtocol logger = IBProtocol.getLogger(MD5FileChecksum.class);
    private static final int BUFFER_SIZE = 8192;

    private MD5FileChecksum() {
    }

    /**
     * calculate the checksum for a file.
     *
     * @param file the file for which the checksum should be calculated
     * @return the checksum
     * @throws NoSuchAlgorithmException the no such algorithm exception
     * @throws IOException if the file could not be read
     */
    public static String calculate(final File file) throws NoSuchAlgorithmException, IOException {
        logger.debug("Starting to create checksum for file: " + file);
        final Stopwatch stopwatch = new Stopwatch().start();
        final byte[] b = createChecksum(file);
        // The capacity fits exactly two characters per digest byte.
        final StringBuilder sb = new StringBuilder(b.length * 2);
        for (final byte current : b) {
            // %02x pads each byte to two lowercase hex digits. Byte 0x0A gives "0a", so a 16-byte
            // MD5 digest gives 32 characters.
            sb.append(String.format("%02x", current));
        }
        logger.debug("Created checksum for file: " + file + " in: " + stopwatch.stop().getDurationAsFormattedString());
        return sb.toString();
    }

    private static byte[] createChecksum(final File file) throws NoSuchAlgorithmException, IOException {
        // The stream is closed even when reading or digesting throws.
        try ( InputStream fis = new FileInputStream(file)) {
            final byte[] buffer = new byte[BUFFER_SIZE];
            final MessageDigest complete = MessageDigest.getInstance("MD5");
            // A read may fill only part of the buffer, so only numRead bytes are digested. An
            // empty file yields the MD5 of no input.
            for (int numRead = 0; (numRead = fis.read(buffer)) != -1; ) {
                complete.update(buffer, 0, numRead);
            }
            return complete.digest();
        }
    }
}
