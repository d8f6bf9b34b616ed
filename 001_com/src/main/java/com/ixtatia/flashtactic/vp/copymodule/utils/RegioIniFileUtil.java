/*
 * Reads an INI-style file into a map from section name to that section's key-value map. Each line
 * is trimmed. A bracketed line starts a new section, and the lines after it go into that section
 * until the next header.
 */
package com.ixtatia.flashtactic.vp.copymodule.utils;

import com.ixtatia.flashtactic.common.string.Assignment;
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
 *
 * Util for parsing regio.ini files.
 *
 */
public final class RegioIniFileUtil {

    /**
     * Matches a whole trimmed line that starts with [ and ends with ].
     */
    private final static Pattern sectionPattern = Pattern.compile("\\[.*]");

    private RegioIniFileUtil() {
        // restrict instantiation of this class
    }

    /**
     *
     * Parse the content of a regio.ini file.
     *
     * @param regioIniFile
     * @return the content of the Regio.ini file.
     *
     * @throws IOException
     */
    public static Map<String, Map<String, String>> parse(File regioIniFile) throws IOException {

        Map<String, Map<String, String>> content = Maps.newHashMap();

        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(regioIniFile),
                Charset.defaultCharset()))) {

            // Stays null until the first header, so lines before any section are dropped.
            Map<String, String> currentSection = null;

            while (in.ready()) {
                String line = in.readLine();

                if (line == null) {
                    break;
                }

                line = line.trim();

                // A repeated section name replaces the earlier section's map.
                if (isSection(line)) {
                    currentSection = Maps.newHashMap();
                    content.put(extractSectionName(line), currentSection);
                } else {
                    putKeyValuesInMap(line, currentSection);
                }
            }

        }

        return content;
    }

    private static void putKeyValuesInMap(String line, Map<String, String> currentSection) {

        // Lines containing = are split by Assignment into a key and a value.
        if (line.contains("=") && currentSection != null) {
            Assignment assignment = new Assignment(line);
            currentSection.put(assignment.getKey(), assignment.getValue());
        } else if (!line.isEmpty() && currentSection != null) {
            currentSection.put(line, "");
        }
    }

    private static String extractSectionName(String line) {
        // Strips every bracket, not only the outer ones: "[Filelist]" gives "Filelist".
        return line.replaceAll("\\[", "").replaceAll("]", "");
    }

    private static boolean isSection(CharSequence text) {
        return sectionPattern.matcher(text).matches();
    }
}
