/*
 * Enumerates the debug ini sections, and each getName string equals the constant's own name.
 */
package com.ixtatia.ib.common.session.data.debugini.model;

public enum DebugIniSection {
  COMMON("COMMON"),
  FLASH("FLASH"),
  LOGGING("LOGGING"),
  MBOS("MBOS"),
  CODING("CODING");

  private final String name;

  private DebugIniSection(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
