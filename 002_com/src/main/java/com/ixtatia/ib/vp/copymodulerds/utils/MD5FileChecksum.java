package com.ixtatia.ib.vp.copymodulerds.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class simplifies the generation of md5 checksum strings.
 * 
 *
 */
public final class MD5FileChecksum {

	private static final int FF = 255;
	private static final int ONE_HUNDRED_HEX = 256;
	private static final int SIXTEEN = 16;
	private static final int SIZE = 1024;

	private MD5FileChecksum() {
	}

	/**
	 * Calculates the MD5 checksum on a given {@link File}. The checksum is returned as a String in hexadecimal format
	 * 
	 * @param file The file to be checksummed with MD5
	 * @return The checksum in <b>hexadecimal format</b>
	 * @throws NoSuchAlgorithmException If the md5 algorithm is not be supported by the system
	 * @throws IOException If there was an error reading the file
	 */
	public static String calculate(final File file) throws NoSuchAlgorithmException, IOException {
		final byte[] digest = createChecksum(file);
		final StringBuilder sb = new StringBuilder();

		for (final byte b : digest) {
			// Masking turns the signed byte into 0..255. Adding 256 and dropping the first
			// character pads to two hex digits, e.g. 0x0A gives 266, then "10a", then "0a".
			sb.append(Integer.toString((b & FF) + ONE_HUNDRED_HEX, SIXTEEN).substring(1));
		}

		return sb.toString();
	}

	private static byte[] createChecksum(final File file) throws NoSuchAlgorithmException, IOException {
		// The stream is closed even when the digest lookup or a read fails.
		try (InputStream fis = new FileInputStream(file);) {
			final byte[] buffer = new byte[SIZE];
			final MessageDigest complete = MessageDigest.getInstance("MD5");
			int numRead;

			do {
				numRead = fis.read(buffer);
				// A read can return 0. Only positive counts are hashed, and -1 ends the loop.
				if (numRead > 0) {
					complete.update(buffer, 0, numRead);
				}
			}
			while (numRead != -1);

			return complete.digest();
		}
	}
}
