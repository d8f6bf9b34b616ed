package com.ixtatia.ib.vp.copymodulerds.utils;

import com.ixtatia.ib.common.string.Assignment;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility class to process md5.ini files
 *
 */
public final class Md5IniFileUtil {

	private Md5IniFileUtil() {

	}

	private static final Pattern sectionPattern = Pattern.compile("\\[.*]");

	/**
	 * Gets the Map representation of a parsed md5.ini File.<br/>
	 * The algorithm is not resistant against errors.
	 *
	 * @param md5IniFile
	 *            the MD5 ini file
	 * @return The parsed file as nested map. The key for the outer map is the name of the section, the value is a map,
	 *         containing the key-values inside that section
	 * @throws IOException
	 *             if the file can not be opened
	 */
	public static Map<String, Map<String, String>> parse(final File md5IniFile) throws IOException {
		final Map<String, Map<String, String>> content = Maps.newHashMap();

		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(md5IniFile), Charset
				.defaultCharset()));) {
			Map<String, String> currentSection = null;

			// A null from readLine marks the end of the file and also stops the loop.
			while (in.ready()) {
				final String line = in.readLine();
				if (line == null) {
					// EOF
					break;
				}

				final String trimmedLine = line.trim();

				// The whole trimmed line must start with '[' and end with ']'.
				if (isSection(trimmedLine)) {
					currentSection = Maps.newHashMap();
					// A repeated section name replaces the earlier section's map completely.
					content.put(extractSectionName(trimmedLine), currentSection);
				} else if (trimmedLine.contains("=") && currentSection != null) {
					final Assignment assignment = new Assignment(trimmedLine);
					currentSection.put(assignment.getKey(), assignment.getValue());
				} else if (!trimmedLine.isEmpty() && currentSection != null) {
					// some weird content
					currentSection.put(trimmedLine, "");
				}
			}
		}

		return content;
	}

	private static String extractSectionName(final String s) {
		// Every bracket is removed, inner ones included, e.g. "[a[b]]" becomes "ab".
		return s.replaceAll("\\[", "").replaceAll("]", "");
	}

	private static boolean isSection(final CharSequence sequence) {
		return sectionPattern.matcher(sequence).matches();
	}

}
