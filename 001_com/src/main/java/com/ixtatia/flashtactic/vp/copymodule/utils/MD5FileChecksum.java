/*
 * Computes a file's MD5 digest and renders it as lowercase hexadecimal. calculate calls
 * createChecksum, which streams the file in 1024-byte chunks into a MessageDigest obtained from
 * the ServiceRegistry. It then turns each of the 16 digest bytes into two hex digits.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import com.ixtatia.ib.common.services.JavaSecurityAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5FileChecksum {

    /**
     * Added to each byte's unsigned value so that every byte yields three hex digits, the first of
     * which is then dropped.
     */
    private final static int ONE_HUNDRED_HEX = 256;
    private final static int SIZE            = 1024;
    private final static int SIXTEEN         = 16;
    private final static int FF              = 0xff;

    private MD5FileChecksum() {
        // restrict instantiation of this class
    }

    /**
     *
     * Calculate the MD5 Checksum of the file.
     *
     * @param file - the file object
     * @return a hex String containing the MD5 checksum without delimiters
     *
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    public static String calculate (File file) throws NoSuchAlgorithmException, IOException {
        StringBuilder sb = new StringBuilder();
        byte[] asByteArray = createChecksum(file);

        for (byte value : asByteArray) {
            // For byte 0x0a, 10 + 256 = 266 is "10a" and substring gives "0a"; for byte -1, 255 +
            // 256 = 511 is "1ff", giving "ff".
            sb.append(Integer.toString((value & FF) + ONE_HUNDRED_HEX, SIXTEEN).substring(1));
        }
        return sb.toString();
    }

    private static byte[] createChecksum(File file) throws NoSuchAlgorithmException, IOException {
        byte[] result;
        // The stream is closed when the block ends, even if reading or digest lookup throws.
        try (InputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[SIZE];
            int numRead;
            MessageDigest messageDigest = ServiceRegistry.INSTANCE.getService(JavaSecurityAccess.class)
                    .getInstance("MD5");
            // read returns -1 only at end of stream; zero-length reads are skipped, not digested.
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    messageDigest.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            result = messageDigest.digest();

        }
        return result;
    }

}
