package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * Integer-typed elements addressed by folder plus id; the id is the last path segment and is used
 * verbatim, spaces and brackets included, so renaming one changes the path it resolves to.
 */
public enum IndiaInteger implements IndiaElement {

  // Error Info
  ERRORINFO_FUNCTION_ID (IndiaFolder.PROXY_SG_AS_INFO_ERR_ERRORFUNCTION, "errorFunctionId"),
  ERRORINFO_SOURCE_ID (IndiaFolder.PROXY_SG_AS_INFO_ERR_ERRORSOURCE, "errorSourceId"),
  /**
   * The three MCD error entries share one folder and differ only by id.
   */
  ERRORINFO_MCD_ERROR_CODE (IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorCode"),
  ERRORINFO_MCD_ERROR_SEVERITY (IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorSeverity"),
  ERRORINFO_MCD_ERROR_VENDOR_CODE (IndiaFolder.PROXY_SG_AS_INFO_ERR_MCDERROR, "mcdErrorVendorCode"),
  
  // Segment Number
  SCN_INFO_SEGMENTNUMBER_CURRENTSEGMENTNUMBER (IndiaFolder.PROXY_SG_AS_INFO_SCN_SEGMENTNR, "currentSegmentNumber"),
  
  // these Integer Values are part of the Parameters of Programming
  FLASH_NUMBER_OF_RETRIES(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Number of tries in programming loop"),
  NUMBER_OF_MODULES(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Number of modules to programm"),
  TIME_FOR_PROGRAMMING(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "Time for programming [min]"),
  DELAY_BETWEEN_FLASH_MODULES_IN_MS(IndiaFolder.PROXY_SG_AS_PARAM_PROG, "delayBetweenFlashModules [ms]"),
  
  // these Integer Values are part of the Parameters of SCN
  SCN_FLAG_POS_SCN(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "position SCN"),
  
  // these Integer Values are part of the Parameters of Coding
  DELTA_SHOW_DEEP(IndiaFolder.AS_PARAM_CODING_DELTASHOW,"Delta_Show_ Deep"),
  
  // these Integer Values are part of the Parameters of Flash
  PROG_LOOP_COUNTER(IndiaFolder.FLASH,"flashLoopCounter"),
  
  // these Integer are part of on how to start the different IB actions
  IB_ACTION_PROGRAMMING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Programming"),
  IB_ACTION_CODING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Coding"),
  IB_ACTION_FBS4(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "FBS4"),
  IB_ACTION_IMMOBILIZER(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Immobilizer"),
  IB_ACTION_RELEARNING(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "Relearning"),
  IB_ACTION_VUM(IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS, "VUM"),
  
  ;
  private final IndiaFolder parentFolder;
  private final String id;

  IndiaInteger(IndiaFolder parentFolder, String id) {
    this.parentFolder = parentFolder;
    this.id = id;
  }

  
  @Override
  public String getId() {
    return id;
  }

  /**
   * Without a parent folder the path is the bare id; otherwise ERRORINFO_MCD_ERROR_CODE, for
   * example, yields the MCDERROR folder's path plus "/mcdErrorCode".
   */
  @Override
  public String getPath() {
    if (parentFolder == null) { 
      return id;
    } else {
      return parentFolder.getPath() + "/" + id;
    }
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  /**
   * Integer entries never belong to a file, only to folders.
   */
  @Override
  public IndiaFile getParentFile() {
    return null;
  }

  @Override
  public AtomType getType() {
    return AtomType.INTEGER;
  }
  
  /**
   * Shows the parent folder's path, not the element's own full path.
   */
  @Override
  public String toString() {
    return "IndiaInteger '" + id + "'" + (parentFolder == null ? "" : (" in path '" + parentFolder.getPath() + "'"));
  }

}
