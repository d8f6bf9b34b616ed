/*
 * Fixed set of business cases, each holding the short string id that getId returns;
 * AQUA_UC_UNDEFINED holds "Undefined".
 */
package com.ixtatia.ib.india.aqualogger.constants;

public enum AquaBusinessCase {

  AQUA_UC_AUTIB("AUTIB"),
  AQUA_UC_MANIB("MANIB"),
  AQUA_UC_SGPROG("SGPROG"),
  AQUA_UC_SCN("SCN"),
  AQUA_UC_UNDEFINED("Undefined");

  private final String id;

  private AquaBusinessCase(String value) {
    id = value;
  }

  /**
   * @return id of business case
   */
  public String getId() {
    return id;
  }

}
