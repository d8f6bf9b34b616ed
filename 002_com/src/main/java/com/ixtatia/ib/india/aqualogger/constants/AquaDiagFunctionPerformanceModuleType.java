/*
 * Performance module types reported to the aqua logger, each with an id and a description. All but
 * IB and VUM come in pairs: a base constant and an _AUTHOR twin. The twin's id is the base id plus
 * " Author", built by getAuthorText, and its description is copied from the base. The ids of
 * FLASH, SCN and VUM are taken from AquaDiagFunction, so both enums report the same strings for
 * these phases.
 */
package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;

/**
 * performance module type
 */
public enum AquaDiagFunctionPerformanceModuleType implements IAquaDiagFunction {

  INIT("Init", "for the initialization phase"),
  /**
   * INIT is declared above, so its id and description are already set when this line runs; the id
   * becomes "Init Author".
   */
  INIT_AUTHOR(getAuthorText(INIT.getId()), INIT.getDescription()),
  VP("VP", "for the VP online phase"),
  VP_AUTHOR(getAuthorText(VP.getId()), VP.getDescription()),
  /**
   * The id is reused from AquaDiagFunction.FLASH ("Flashen"), so FLASH_AUTHOR gets "Flashen
   * Author".
   */
  FLASH(AquaDiagFunction.FLASH.getId(), "for re-programming"),
  FLASH_AUTHOR(getAuthorText(FLASH.getId()), FLASH.getDescription()),
  SCN(AquaDiagFunction.SCN.getId(), "for SCN coding"),
  SCN_AUTHOR(getAuthorText(SCN.getId()), SCN.getDescription()),
  FBS4("FBS4", "for the FBS4 phase"),
  FBS4_AUTHOR(getAuthorText(FBS4.getId()), FBS4.getDescription()),
  IMMOBILIZER("IMMOBILIZER", "for the IMMOBILIZER phase"),
  IMMOBILIZER_AUTHOR(getAuthorText(IMMOBILIZER.getId()), IMMOBILIZER.getDescription()),
  RELEARN("RELEARN", "for the RELEARN phase"),
  RELEARN_AUTHOR(getAuthorText(RELEARN.getId()), RELEARN.getDescription()),
  FINAL("Final", "for the final protocol phase"),
  FINAL_AUTHOR(getAuthorText(FINAL.getId()), FINAL.getDescription()),
  IB("IB", "for part or whole process, w/o reference to a specific phase"),
  VUM(AquaDiagFunction.VUM.getId(), "for VUM");

  /**
   * This is a compile-time constant, so it is inlined and reads "Author" even while the enum
   * constants above call getAuthorText during class initialization. A non-constant initializer
   * would still be null at that point.
   */
  private final static String author = "Author";
  private final String id;
  private final String description;

  private AquaDiagFunctionPerformanceModuleType(String identifier, String description) {
    this.id = identifier;
    this.description = description;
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

  public String getDescription() {
    return description;
  }

  public static String getAuthorText(String identifier) {
    return identifier + " " + getAuthorTextLable();
  }

  public static String getAuthorTextLable() {
    return author;
  }

  /**
   * Check if diag function is ASC
   *
   * @return always false
   */
  public boolean isASC() {
    return false;
  }

  /**
   * 
   * Checks whether for this function aqualog shall report DIOGENES name of the function to UIS
   * 
   * @return always true
   */
  public boolean aquaLogRequiresDiogenesName() {
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Enum#toString()
   */
  @Override
  public String toString() {
    // The result looks like AquaDiagFunctionPerformanceModuleType['VP Author'], not the constant
    // name.
    return AquaDiagFunctionPerformanceModuleType.class.getSimpleName() + "['" + getId() + "']";
  }

}
