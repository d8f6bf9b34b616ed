/*
 * Names each integer value the same way IndiaBooleanNode names booleans: a folder plus an id,
 * which getPath joins into the folder path, a slash and the id. Several folders here also appear
 * in IndiaBooleanNode, so the enum a constant belongs to, not its folder, says which type it
 * carries.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * IndiaIntegerNode is an enumeration which maps all node names to the folder the context is in.
 *
 */
public enum IndiaIntegerNode implements IndiaElement.IndiaInteger {
  /* ---------------------------- Begin of Integer-Nodes ----------------------------*/
  
  //--- PROXY_SG_AS_INFO_ERR_ERRORFUNCTION -----------------------------------
  ERRORINFO_FUNCTION_ID(IndiaFolder.PROXY_SG_AS_INFO_ERR_ERRORFUNCTION, "errorFunctionId"),
  
  //--- PROXY_SG_AS_INFO_ERR_ERRORSOURCE -----------------------------------
  ERRORINFO_SOURCE_ID(IndiaFolder.PROXY_SG_AS_INFO_ERR_ERRORSOURCE, "errorSourceId"),
  
  //--- PROXY_SG_AS_INFO_ERR_MCDERROR -----------------------------------
  ERRORINFO_MCD_ERROR_CODE(IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorCode"),
  /**
   * The three MCD error values share one folder and differ only in id.
   */
  ERRORINFO_MCD_ERROR_SEVERITY(IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorSeverity"),
  ERRORINFO_MCD_ERROR_VENDOR_CODE(IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorVendorCode"),
  
  //--- PROXY_SG_AS_INFO_SCN_SEGMENTNR ---------------------------------
  SCN_INFO_SEGMENTNUMBER_CURRENTSEGMENTNUMBER(IndiaFolder.PROXY_SG_AS_INFO_SCN_SEGMENTNR, "currentSegmentNumber"),
  
  //--- PROXY_SG_AS_PARAM_PROG -----------------------------------------------
  FLASH_NUMBER_OF_RETRIES(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Number of tries in programming loop"),
  NUMBER_OF_MODULES(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Number of modules to programm"),
  /**
   * Unit hints such as [min] and [ms] are part of the id and therefore of the path; this enum
   * converts no units, so callers must apply the unit the id names.
   */
  TIME_FOR_PROGRAMMING(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Time for programming [min]"),
  DELAY_BETWEEN_FLASH_MODULES_IN_MS(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "delayBetweenFlashModules [ms]"),
  
  //------- Scn Flag Stuff ---------------------------------------------------
  SCN_FLAG_POS_SCN(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "position SCN"),
  
  //------- AS_PARAM_CODING_DELTASHOW ----------------------------------------
  DELTA_SHOW_DEEP (IndiaFolder.AS_PARAM_CODING_DELTASHOW, "Delta_Show_ Deep"),
  
  //--- FLASH -------------------------------
  PROG_LOOP_COUNTER(IndiaFolder.FLASH, "flashLoopCounter"),
  
  //--- IB PROXY_SG_AS_PARAM_IBSTEPS --------------------------------------------------------
  IB_ACTION_PROGRAMMING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Programming"),
  /**
   * Six step entries share PROXY_SG_AS_PARAM_IBSTEPS, each with a single-word id.
   */
  IB_ACTION_CODING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Coding"),
  IB_ACTION_FBS4(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "FBS4"),
  IB_ACTION_IMMOBILIZER(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Immobilizer"),
  IB_ACTION_RELEARNING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Relearning"),
  /**
   * Last constant; ordinal() and values() follow declaration order, so inserting constants earlier
   * shifts the ordinals of the ones after them.
   */
  IB_ACTION_VUM(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "VUM");
  
  /* ---------------------------- End of Integer-Nodes ----------------------------*/
    
  private final IndiaFolder parentFolder;
  private final String id;
  
  /**
   * Runs once per constant; both fields are final, so folder and id are fixed from then on.
   */
  IndiaIntegerNode(IndiaFolder parentFolder, String id) {
    this.parentFolder = parentFolder;
    this.id = id;
  }
  
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getPath() {
    if (parentFolder == null) {
      return id;
    }
    // For PROG_LOOP_COUNTER this gives the FLASH folder path followed by "/flashLoopCounter".
    return parentFolder.getPath() + "/" + id;
  }
  
  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }
  
  @Override
  public IndiaFile getParentFile() {
    // These nodes sit under folders, never files, so this is null for every constant.
    return null;
  }
  
  @Override
  public String toString() {
    // Includes the folder's path rather than the node's full path, and drops the in-path part when
    // there is no folder.
    return "IndiaIntegerNode '" + id + "'" + (parentFolder == null ? "" : " in path '" + parentFolder.getPath() + "'");
  }
}
