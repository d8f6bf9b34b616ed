package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;

/**
 * Enumeration of all diagnostic functions which are supported by the application to correlate the
 * log file entries with the actions (e.g. Flash_Symptome, Businesscase)
 */
public enum AquaDiagFunction implements IAquaDiagFunction {
  // Phases
  INIT("INIT"),

  // Actions
  START_BUSINESSCASE("Start_Businesscase"),
  /**
   * The id, not the constant name, is what gets logged; for example, FLASH logs Flashen.
   */
  END_BUSINESSCASE("End_Businesscase"),
  BUSINESSCASE("Businesscase"),
  FLASH("Flashen"),
  FLASHSYMP("Flashen_Symptome"),

  // Sequences
  SCN("Scn"),
  ASC("ASC"),
  CEBAS("Cebas"),
  VUM("Vum");

  private final String id;

  private AquaDiagFunction(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  public boolean isASC() {
    return ASC.equals(this);
  }

  /**
   * Every function except START_BUSINESSCASE needs a DiogenesName in its log entry.
   */
  public boolean aquaLogRequiresDiogenesName() {
    return START_BUSINESSCASE != this;
  }

}
