package com.ixtatia.ib.common.util.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a flashware file in ini format.
 */
public final class FlashwareFileReader {

  /**
   * The pattern for header lines.
   */
  private static final Pattern headerPattern = Pattern.compile("(\\[)([\\w]+)(\\])");

  /**
   * Maps each section name to its key/value entries. Entries above the first header are kept under
   * the empty-string section.
   */
  private final Map<String, Map<String, String>> inifile;

  /**
   * Private constructor.
   * 
   * @param ini
   *          The sections of the file, each mapping keys to values.
   */
  private FlashwareFileReader(Map<String, Map<String, String>> ini) {
    this.inifile = ini;
  }

  /**
   * Create a reader from an ini file.
   * 
   * @param file
   *          The file.
   * @return The reader holding the parsed file.
   * @throws IOException
   *           if the file cannot be read.
   */
  public static FlashwareFileReader create(File file) throws IOException {
    Map<String, Map<String, String>> ini = readIni(file);
    return new FlashwareFileReader(ini);
  }

  /**
   * Return the value associated with the key. If the key is not available
   * returns <code>null</code>.
   * 
   * @param section
   *          The section name.
   * @param key
   *          The key.
   * @return The value or <code>null</code> if not found.
   */
  public String get(String section, String key) {
    // An unknown section and an unknown key both give null.
    Map<String, String> sectionMap = inifile.get(section);
    return sectionMap != null ? sectionMap.get(key) : null;
  }

  // ~ Helpers ~

  private static Map<String, Map<String, String>> readIni(File file) throws IOException {

    Map<String, Map<String, String>> entryMap = new HashMap<>();

    // Decoded with the platform default charset, so how non-ASCII text is read depends on the
    // host.
    try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charset.defaultCharset())) {
      try (BufferedReader bufferedReader = new BufferedReader(reader)) {
        Map<String, String> sectionMap = new HashMap<>();
        entryMap.put("", sectionMap);
        String currentLine;
        while ((currentLine = bufferedReader.readLine()) != null) {
          // Comments are checked first, so a line such as "; a=b" is skipped and never read as an
          // entry.
          if (isComment(currentLine)) {
            continue;
          } else if (isHeader(currentLine)) {
            String headerText = getHeaderText(currentLine);
            // A repeated header starts a fresh map that replaces the earlier section of that name,
            // dropping its entries.
            sectionMap = new HashMap<>();
            entryMap.put(headerText, sectionMap);
            continue;
          } else if (isEntry(currentLine)) {
            KeyValue keyValue = extract(currentLine);
            // A key repeated within a section keeps its last value.
            sectionMap.put(keyValue.getKey(), keyValue.getValue());
          }
        }

      }
      return entryMap;
    }
  }

  private static KeyValue extract(String currentLine) {
    // split drops trailing empty strings. "a=b=c" gives key "a" and value "b=c", and "key=" gives
    // an empty value. A line made only of '=' gives no parts.
    String[] parts = currentLine.split("=");
    if (parts.length < 1) {
      return new KeyValue();
    }
    KeyValue keyValue = new KeyValue();
    keyValue.setKey(parts[0].trim());

    // entry can contain '=' in entry (value)
    StringBuilder sb = new StringBuilder(32);
    for (int i = 1; i < parts.length; i++) {
      if (parts[i] != null) {
        if (i > 1) {
          sb.append('=');
        }
        sb.append(parts[i]);
      }
    }
    keyValue.setValue(sb.toString().trim());

    return keyValue;
  }

  private static boolean isEntry(String currentLine) {
    return currentLine.contains("=");
  }

  private static String getHeaderText(String currentLine) {
    Matcher matcher = headerPattern.matcher(currentLine);
    matcher.find();
    return matcher.group(2);
  }

  private static boolean isHeader(String currentLine) {
    // The whole line must be the header, with only word characters inside the brackets, as in
    // "[Flash_1]". Surrounding spaces or other characters stop it being a header.
    return headerPattern.matcher(currentLine).matches();
  }

  private static boolean isComment(String currentLine) {
    return currentLine.trim().startsWith(";");
  }

  /**
   * The setters ignore null or empty input, so key and value fall back to "".
   */
  private static final class KeyValue {

    private String key = "";

    private String value = "";

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      if (key == null || key.isEmpty()) {
        return;
      }

      this.key = key;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      if (value == null || value.isEmpty()) {
        return;
      }

      this.value = value;
    }

  }
}
