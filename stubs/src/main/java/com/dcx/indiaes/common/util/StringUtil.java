/* Stand-in for the Xentry integration frame (not available here): string helpers. */
package com.dcx.indiaes.common.util;

public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isNullOrWhiteSpace(String value) {
		return value == null || value.trim().isEmpty();
	}
}
