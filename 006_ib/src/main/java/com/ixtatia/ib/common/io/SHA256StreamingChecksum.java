/*
 * Computes a file's SHA-256 digest by reading it in 32 KiB chunks into a MessageDigest, so memory
 * use stays flat however large the file is. It then renders the 32-byte hash as a 64-character
 * lowercase hex string.
 */
package com.ixtatia.ib.common.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calculates the SHA256 checksum using streams (chunked) in order not to load the 
 * file into memory and avoid out of memory scenarios.
 */
public final class SHA256StreamingChecksum {
	private static final int BYTE_MASK = 0xff;
	private static final int CHUNK_SIZE = 32 * 1024;

	private SHA256StreamingChecksum() {
	}

	public static String calculate(File file) throws NoSuchAlgorithmException, IOException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
			byte[] chunk = new byte[CHUNK_SIZE];
			int bytesRead = 0;
			while ((bytesRead = bis.read(chunk)) != -1) {
				digest.update(chunk, 0, bytesRead);
			}
		}
		byte[] hashBytes = digest.digest();

		StringBuilder hexString = new StringBuilder();

		for (byte hashByte : hashBytes) {
			// The mask turns a negative byte such as -1 into 255, so toHexString gives "ff" rather
			// than "ffffffff".
			String hex = Integer.toHexString(BYTE_MASK & hashByte);
			// Values below 16, for example 0x0a giving "a", get a leading zero so every byte
			// yields exactly two characters.
			if (hex.length() == 1) {
				hexString.append('0');
			}
			hexString.append(hex);
		}

		return hexString.toString();
	}
}
