/*
 * Parses an INI file into a map from section name to that section's key/value map, reading line by
 * line in the platform default charset. The static read method builds a single-use reader, and its
 * readFile passes each line to process. process keeps the most recently opened section in
 * mapCurrentKeyValuePairs, so the pairs that follow land in that section. Lines that match neither
 * the section pattern nor the key/value pattern, such as blank lines, comments or indented lines,
 * are skipped silently. Any read or format failure is logged and turned into a null result.
 */
package com.ixtatia.ib.common.util.file.ini;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class IniFileReader {
	private final static IBProtocol logger = IBProtocol.getLogger(IniFileReader.class);

	/**
	 * matches() requires the whole line to match, so a line like "[main] ;note" is not taken as a
	 * section and is ignored.
	 */
	private final static Pattern PATTERN_SECTION = Pattern.compile("^\\[([a-zA-Z0-9][a-zA-Z0-9_\\-'\\s]*)\\]"); 
	private final static Pattern PATTERN_KEY_VALUE = Pattern.compile("^([a-zA-Z0-9][a-zA-Z0-9_\\-'\\s]*)=(.*)");

	private final File fiIniFileToRead;
	private final Map<String, Map<String,String>> mapFileContent;
	
	/**
	 * Stays null until the first section header is read; a key/value pair seen while it is null is
	 * a format error.
	 */
	private Map<String,String> mapCurrentKeyValuePairs;

	private IniFileReader(final File fiIniFileToRead) {
		this.fiIniFileToRead = fiIniFileToRead;
		this.mapFileContent = new HashMap<>();
		this.mapCurrentKeyValuePairs = null;
	}
	
	/**
	 * Reads a given ini-file (or returns null)
	 */
	public static Map<String, Map<String,String>> read(final File fiIniFileToRead) {
		// The caller gets null both for a null file and for any failed read, so null alone does
		// not say which happened.
		if(fiIniFileToRead == null) { return null; }
		
		final IniFileReader reader = new IniFileReader(fiIniFileToRead);
		
		try {
			reader.readFile();
		} catch (final IOException | WrongFormatException e) {
			logger.error(fiIniFileToRead.toString(), e);
			return null;
		}
		
		return reader.getFile();
	}
	
	private Map<String, Map<String,String>> getFile() {
		return mapFileContent;
	}
	
	private void readFile() throws IOException, WrongFormatException {
		if(fiIniFileToRead == null) { throw new IllegalArgumentException("No file given"); }
		// FileNotFoundException is an IOException, so read logs it and returns null like any other
		// read failure.
		if(! fiIniFileToRead.exists()) { throw new FileNotFoundException(); }
		if(! fiIniFileToRead.canRead() || fiIniFileToRead.isDirectory()) { throw new IOException("Given file is not readable or a directory"); }
		
		try (
			final InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(fiIniFileToRead), Charset.defaultCharset());
			final BufferedReader br = new BufferedReader(inputStreamReader)
		) {
            String line;
            while ((line = br.readLine()) != null) {
            	process(line);
            }
		}
	}
	
	private void process(String line) throws WrongFormatException {
		if(PATTERN_SECTION.matcher(line).matches()) {
			// Group 1 holds the name, and trimming turns "[db ]" into "db".
			final String modStr = line.replaceAll(PATTERN_SECTION.pattern(), "$1").trim();
			
			// A repeated header reuses the existing map, so its pairs merge with those from the
			// earlier header of the same name.
			if (!mapFileContent.containsKey(modStr)) {
				mapCurrentKeyValuePairs = new HashMap<>();
				mapFileContent.put(modStr, mapCurrentKeyValuePairs);
			}
			mapCurrentKeyValuePairs = mapFileContent.get(modStr);
			
		} else if(PATTERN_KEY_VALUE.matcher(line).matches()) {
			if(mapCurrentKeyValuePairs == null) { throw new WrongFormatException("There musn't be a key-value pair outside a section"); }
			
			// The key pattern cannot contain '=', so the first '=' ends the key: "a=b=c" gives key
			// "a" and value "b=c".
			final int iIndex = line.indexOf('=');
			final String key = extractKey(line, iIndex);
			// The check uses the trimmed key, so "a =1" and "a=2" in the same section collide.
			if(mapCurrentKeyValuePairs.containsKey(key)) { throw new WrongFormatException("There must only be one key with this name: " + key); }
			
			mapCurrentKeyValuePairs.put(key, extractValue(line, iIndex));
		}
	}
	
	private String extractKey(final String strLine, final int iIndexOfEqualSign) {
		return strLine.substring(0, iIndexOfEqualSign).trim();
	}
	
	private String extractValue(final String strLine, final int iIndexOfEqualSign) {
		return strLine.substring(iIndexOfEqualSign + 1).trim();
	}

}
