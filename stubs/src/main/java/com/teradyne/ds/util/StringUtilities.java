/* Stand-in for the diagnosis host runtime (not available here): string helpers. */
package com.teradyne.ds.util;

import java.util.regex.Pattern;

public final class StringUtilities {

	private StringUtilities() {
	}

	/** True if the text matches the pattern, in which '*' stands for any characters and '?' for one. */
	public static boolean match(String pattern, String text, boolean caseSensitive) {
		if (pattern == null || text == null) {
			return false;
		}
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		return Pattern.compile(regex.toString(), flags | Pattern.DOTALL).matcher(text).matches();
	}
}
