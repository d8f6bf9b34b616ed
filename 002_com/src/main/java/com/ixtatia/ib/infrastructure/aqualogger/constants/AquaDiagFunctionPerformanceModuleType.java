/*
 * Lists the performance-logging phases, most paired with an author variant whose id is the phase
 * id plus " Author" and whose description is copied from the phase. Each author constant reads the
 * constant declared just before it through getId and getDescription, which works because enum
 * constants are created in declaration order, so an author constant must stay after its phase.
 * FLASH, SCN and VUM reuse their ids from AquaDiagFunction.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;

/**
 * Enumeration of all diagnostic functions for performance logging 
 */
public enum AquaDiagFunctionPerformanceModuleType implements IAquaDiagFunction {
  // Phases
  INIT("Init", "for the initialization phase"),
  /**
   * Gets the id "Init Author" and the same description as INIT.
   */
  INIT_AUTHOR(getAuthorText(INIT.getId()), INIT.getDescription()),
  VP("VP", "for the VP online phase"),
  VP_AUTHOR(getAuthorText(VP.getId()), VP.getDescription()),
  /**
   * Shares the id Flashen with AquaDiagFunction.FLASH.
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
   * This is a compile-time constant, so it is usable by getAuthorText while the enum constants
   * above are still being constructed.
   */
  private static final String author = "Author";
  private final String id;
  private final String description;

  private AquaDiagFunctionPerformanceModuleType(String id, String description) {
    this.id = id;
    this.description = description;
  }

  @Override
  public String getId() {
    return id;
  }
  
  public String getDescription() {
    return description;
  }
  
  /**
   * Appends a space and the label, so "VP" becomes "VP Author"; a null id becomes "null Author"
   * through String.valueOf.
   */
  public static String getAuthorText(String id){
    return new StringBuilder(String.valueOf(id)).append(" ").append(getAuthorTextLable()).toString();
  }

  public static String getAuthorTextLable(){
    return author;
  }

  /**
   * Unlike AquaDiagFunction, no constant here counts as ASC.
   */
  public boolean isASC() {
    return false;
  }
  
  /**
   * Every constant here needs a DiogenesName, while AquaDiagFunction exempts START_BUSINESSCASE.
   */
  public boolean aquaLogRequiresDiogenesName() {   
    return true;
  }

}
