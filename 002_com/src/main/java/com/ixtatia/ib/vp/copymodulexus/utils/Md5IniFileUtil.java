/*
 * Reads an INI-style file line by line into a map from section name to that section's key-value
 * map. A header line starts a new inner map, and a line containing "=" is split into key and value
 * by Assignment. Any other non-empty line becomes a key with an empty value. Lines before the
 * first header are dropped.
 */
package com.ixtatia.ib.vp.copymodulexus.utils;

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

final class Md5IniFileUtil {

    private Md5IniFileUtil() {
    }

    /**
     * Matches a whole trimmed line that starts with "[" and ends with "]", such as "[SECTION0]".
     */
    private static final Pattern sectionPattern = Pattern.compile("\\[.*]");

    /**
     * Parses md5.ini files of Regio.
     *
     * @param regioIniFile
     * @return content of Md5 Ini File as List of Section Maps
     * @throws IOException
     */
    public static Map<String, Map<String, String>> parse(final File regioIniFile) throws IOException {
        final Map<String, Map<String, String>> content = Maps.newHashMap();
        // The file is decoded with the platform's default charset, and try-with-resources closes
        // the reader on success or failure.
        try (final BufferedReader in =
                new BufferedReader(new InputStreamReader(new FileInputStream(regioIniFile),
                        Charset.defaultCharset()))) {

            Map<String, String> currentSection = null;
            // Reading stops when ready reports no more buffered input or readLine returns null.
            while (in.ready()) {
                final String line = in.readLine();
                if (line == null) {
                    break;
                }
                final String trimmedLine = line.trim();
                // A repeated section name replaces the earlier map in content, so only the last
                // section of that name survives.
                if (isSection(trimmedLine)) {
                    currentSection = Maps.newHashMap();
                    content.put(extractSectionName(trimmedLine), currentSection);
                } else if (trimmedLine.contains("=") && currentSection != null) {
                    final Assignment assignment = new Assignment(trimmedLine);
                    // If a key appears twice in one section, the later value overwrites the
                    // earlier one.
                    currentSection.put(assignment.getKey(), assignment.getValue());
                } else if (!trimmedLine.isEmpty() && currentSection != null) {
                    // A bare line such as "file.bin" becomes the key "file.bin" with the value "".
                    currentSection.put(trimmedLine, "");
                }
            }
        }
        return content;
    }

    /**
     * Extracts the section name ([SECTION0] -> SECTION0).
     *
     * @param trimmedLine
     * @return section name
     */
    private static String extractSectionName(final String trimmedLine) {
        // Every bracket is removed, including inner ones, so "[A[B]]" becomes "AB".
        return trimmedLine.replaceAll("\\[", "").replaceAll("]", "");
    }

    private static boolean isSection(final CharSequence string) {
        return sectionPattern.matcher(string).matches();
    }

}
