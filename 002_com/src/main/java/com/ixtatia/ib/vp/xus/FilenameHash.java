/*
 * Hashes a filename's UTF-8 bytes with Guava's 32-bit Murmur3 and returns the hash as a hex
 * string.
 */
package com.ixtatia.ib.vp.xus;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

public class FilenameHash {
	public static String hashFilename32(String filename) {
		return Hashing.murmur3_32().hashString(filename, StandardCharsets.UTF_8).toString();
	}
}
