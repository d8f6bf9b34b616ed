package com.ixtatia.ib.common.types;

/**
 * This enum is used to distinguish together with {@link EcuActions} the possible business cases
 * of the ECUs for the Installation Booklet.
 */
public enum EcuBusinessCase {
  NEW_DETECTED,
  PROGRAMMING_AND_SCN,
  SCN_ONLY,
  UNDEFINED;

  /**
   * These checks mirror the ones in EcuActions. UNDEFINED answers false to all three.
   */
  public boolean wasAddedToVehicle() {
    if (NEW_DETECTED == this) {
      return true;
    }
    return false;
  }
  public boolean isOnlyProgrammingAndCodingPlanned() {
    if (EcuBusinessCase.PROGRAMMING_AND_SCN == this) {
      return true;
    }
    return false;
  }
  public boolean isOnlyCodingPlanned() {
    if (EcuBusinessCase.SCN_ONLY == this) {
      return true;
    }
    return false;
  }  
}
