/*
 * Enumerates the business cases, each carrying a short string id returned by getId;
 * AQUA_UC_UNDEFINED carries Undefined.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

public enum AquaBusinessCase {

  AQUA_UC_AUTIB("AUTIB"),
  AQUA_UC_MANIB("MANIB"),
  AQUA_UC_SGPROG("SGPROG"),
  AQUA_UC_SCN("SCN"),
  AQUA_UC_UNDEFINED("Undefined");

  private final String id;

  private AquaBusinessCase(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

}
