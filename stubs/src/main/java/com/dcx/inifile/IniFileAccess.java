/* Stand-in for the Xentry integration frame's ini-file library (not available here): reads an ini file into its sections and writes sections back. Lines before the first [section] go to a section named ""; lines starting with ; or # are comments. */
package com.dcx.inifile;

import com.dcx.inifile.exception.IniFileException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class IniFileAccess {

	private final String path;

	public IniFileAccess(String path) {
		this.path = path;
	}

	public ArrayList<Section> readFile() throws IniFileException {
		ArrayList<Section> sections = new ArrayList<>();
		Section current = null;
		try (BufferedReader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.ISO_8859_1)) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					current = new Section();
					current.setSectionName(line);
					sections.add(current);
					continue;
				}
				if (current == null) {
					current = new Section();
					sections.add(current);
				}
				int separator = line.indexOf('=');
				if (separator < 0) {
					current.setKeyValue(line, "");
				} else {
					current.setKeyValue(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
				}
			}
		} catch (IOException e) {
			throw new IniFileException("Could not read ini file " + path, e);
		}
		return sections;
	}

	public void writeFile(ArrayList<Section> sections) throws IniFileException {
		try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(path), StandardCharsets.ISO_8859_1)) {
			for (Section section : sections) {
				if (!section.getSectionName().isEmpty()) {
					writer.write(section.getSectionName());
					writer.newLine();
				}
				for (String key : section.getKeysSet()) {
					writer.write(key + "=" + section.getValue(key));
					writer.newLine();
				}
				writer.newLine();
			}
		} catch (IOException e) {
			throw new IniFileException("Could not write ini file " + path, e);
		}
	}
}
