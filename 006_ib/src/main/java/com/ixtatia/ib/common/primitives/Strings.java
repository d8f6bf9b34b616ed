/*
 * Static helpers for null and empty strings, plus shortening of long values for logs.
 */
package com.ixtatia.ib.common.primitives;

/**
 * Null-safe string helpers.
 */
public final class Strings {

	/**
	 * Longer texts are cut to this many characters by shorten.
	 */
	private static final int SHORTENED_LENGTH = 100;

	private Strings() {
	}

	public static boolean isNullOrEmpty(String string) {
		return string == null || string.isEmpty();
	}

	public static String nullToEmpty(String string) {
		return string == null ? "" : string;
	}

	/**
	 * Both null and "" give null.
	 */
	public static String emptyToNull(String string) {
		return isNullOrEmpty(string) ? null : string;
	}

	/**
	 * For logging long values: the first 100 characters followed by "... (n chars)", where n is
	 * the full length. Shorter strings and null are returned as they are.
	 */
	public static String shorten(String string) {
		// A string of exactly 100 characters is left whole.
		if (string == null || string.length() <= SHORTENED_LENGTH) {
			return string;
		}
		// Example: a 250-character string gives its first 100 characters followed by "... (250
		// chars)".
		return string.substring(0, SHORTENED_LENGTH) + "... (" + string.length() + " chars)";
	}
}
