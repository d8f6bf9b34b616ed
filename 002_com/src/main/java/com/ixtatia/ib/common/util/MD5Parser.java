/*
 * Reads a hash list file line by line in the platform default charset and builds a map from bare
 * file name to hash. Lines starting with ';' and blank lines are skipped, and each other line must
 * hold a hash and a path separated by one '|'. Malformed lines and read failures are only logged,
 * so a non-null map is returned in every case that reaches the end.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Parses a ZB md5 file into a map of file name and hash.
 * 
 */
public final class MD5Parser {
	private static final IBProtocol logger = IBProtocol.getLogger(MD5Parser.class);

	private MD5Parser() {
	}

	public static Map<String, String> parse(File md5File) {
		// Actually this function will never return null. But keeping the
		// contract
		Map<String, String> hashes = Maps.newHashMap();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(md5File),
				Charset.defaultCharset()));) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.startsWith(";") || StringUtils.isNullOrWhitespace(line)) {
					continue;
				}
				// A line needs exactly one '|': "abc|C:\dir\f.bin" gives two parts, while "a|b|c"
				// gives three and is logged and skipped; the parts are not trimmed.
				List<String> parts = Lists.newArrayList(Splitter.on("|").split(line));
				if (parts.size() == 2) {
					String name = extractName(parts.get(1));
					String hash = parts.get(0);
					// A file name that appears again overwrites the earlier hash, even if it came
					// from a different directory.
					hashes.put(name, hash);
				} else {
					logger.warn(String.format("Could not parse hashes from line: %s", line));
				}
			}
		} catch (IOException e) {
			// On an open or read failure the map is returned with whatever entries were read
			// before it, which is empty if the file could not be opened.
			logger.warn(String.format("Returning no hashes for file %s", md5File), e);
		}
		return hashes;
	}

	/**
	 * Returns the file/directory name
	 * 
	 * @param filepath
	 *            fully qualified filename/directory
	 * @return only filename/directory
	 */
	private static String extractName(String filepath) {
		// Only backslash separators are recognised, so "C:\dir\f.bin" becomes "f.bin" while a
		// forward-slash path is kept whole as the key.
		int lastIndex = filepath.lastIndexOf("\\");
		if (lastIndex >= 0) {
			return filepath.substring(lastIndex + 1);
		} else {
			return filepath;
		}
	}

}
