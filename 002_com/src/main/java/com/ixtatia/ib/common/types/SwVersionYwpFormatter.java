package com.ixtatia.ib.common.types;

import com.ixtatia.ib.common.primitives.Strings;

/**
 * ECU Software version as can be read from YWP storage on the ECU
 * Format example: "3201AB". 
 */
public class SwVersionYwpFormatter {
  private final String normalizedVersion;

  /**
   * Null becomes empty. Slashes and spaces are removed, so "32/01 AB" becomes "3201AB".
   */
  public SwVersionYwpFormatter(final String rawSwVersion) {
    String swVersion = Strings.nullToEmpty(rawSwVersion);

    //removes / and space
    normalizedVersion = swVersion.replaceAll("[/ ]", "");
  }
  
  public String getNormalizedVersion() {
    return normalizedVersion;
  }

  /**
   * Four decimal digits followed by two uppercase hex digits. Lowercase "3201ab" is invalid.
   */
  public boolean isValid() {
    return normalizedVersion.matches("\\d{4}[0-9A-F]{2}");
  }

  @Override
  public String toString() {
    return "SwVersionYwpFormatter [normalizedVersion=" + normalizedVersion + ", valid=" + isValid() + "]";
  }
}
