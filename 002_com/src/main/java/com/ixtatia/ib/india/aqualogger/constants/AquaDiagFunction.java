package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;

/**
 * The Enum AquaDiagFunction.
 */
public enum AquaDiagFunction implements IAquaDiagFunction {

  INIT("INIT"),
  START_BUSINESSCASE("Start_Businesscase"),
  END_BUSINESSCASE("End_Businesscase"),
  BUSINESSCASE("Businesscase"),
  /**
   * The id is "Flashen", not the constant name. AquaDiagFunctionPerformanceModuleType reuses this
   * id, and also the SCN and VUM ids.
   */
  FLASH("Flashen"),
  FLASHSYMP("Flashen_Symptome"),
  SCN("Scn"),
  ASC("ASC"),
  CEBAS("Cebas"),
  VUM("Vum"),
  UPDATE_CALCULATION("UpdateCalculation");

  private final String id;

  /**
   * Internal Constructor for the Enum
   */
  private AquaDiagFunction(String identifier) {
    id = identifier;
  }

  /**
   * returns the AquaLog identifier of diagnostic function.
   *
   * @return the identifier
   */
  @Override
  public String getId() {
    return id;
  }

  /**
   * Check if diag function is ASC
   *
   * @return true, if successful
   */
  public boolean isASC() {
    return ASC.equals(this);
  }

  /**
   * Checks whether for this function aqualog shall report DIOGENES name of the function to UIS
   * 
   * @return false for START_BUSINESSCASE, true otherwise
   */
  public boolean aquaLogRequiresDiogenesName() {
    // START_BUSINESSCASE is the only constant that returns false.
    switch (this) {
      case START_BUSINESSCASE:
        return false;
      default:
        return true;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Enum#toString()
   */
  @Override
  public String toString() {
    // Returns the id, not the constant name, so valueOf(toString()) fails for most constants.
    return id;
  }
}
