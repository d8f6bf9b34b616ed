/*
 * Names each tree the program addresses in its folder hierarchy as a fixed constant that pairs a
 * parent IndiaFolder with an id, exposed through IndiaElement.IndiaTree. getPath joins the
 * folder's path and the id with a slash, and getParentFile returns null, so trees hang directly
 * off folders. The constants hold no mutable state, and the folder constants come from IndiaFolder
 * through the static import.
 */
package com.ixtatia.ib.india.access.node;

import static com.ixtatia.ib.india.access.node.IndiaFolder.*;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * As in the string constants, each constant's first argument alone decides where its tree sits.
 */
public enum IndiaTreeNode implements IndiaElement.IndiaTree {

  // ecu folders
  TREE_01_INIT(TREES_MISC, "01_Init"),
  TREE_11_FBS4(TREES_MISC, "11_FBS4 "),
  TREE_13_IMMOBILIZER(TREES_MISC, "13_Immobilizer"),

  TREE_01_SAVEDATA(TREES_AUTOIS, "01_SaveData"),
  TREE_02_ECUEXCHANGE(TREES_AUTOIS, "02_EcuExchange"),

  TREE_01_PREFLASH_SAVECODING(TREES_PROGRAMMING, "01_PreFlash_SaveCoding"),
  TREE_MERGE_CODING(TREES_CODING, "Merge Coding"),

  // [CPA]/Trees
  TREE_03_CHECKIGNITION(CP_TREES, "03_CheckIgnition"),
  TREE_08_ENABLEVEHICLEACCESS(CP_TREES, "08_EnableVehicleAccess"),

  // [PROXY] / SG_AS / Procedures / Coding
  TREE_ENTRYMANUALCODING(PROXY_SG_AS_PROCEDURES_CODING, "Entry manual coding"),
  /**
   * These three pass PROXY_IB rather than the coding folder named in the comment above them, so
   * their paths start from PROXY_IB's path.
   */
  TREE_CACHECVNSCN(PROXY_IB, "DBL - Autor SetCache CVN SCN"),
  TREE_CACHEFBS3(PROXY_IB, "DBL Autor SetCach FBS3"),
  TREE_CACHESERIALNR(PROXY_IB, "DBL Autor SetCacheSerialNumber"),

  //=======================================
  // ECU Error Handling
  //=======================================
  //  FEHLERBEHANDLUNG
  DIAG_TREE_PUB_COMM_ERROR_CHECK_FOR_ECU(FEHLERBEHANDLUNG, "PubCommErrorCheck"),
  DIAG_TREE_PUB_COMM_ERROR_CHECK_NO_MMI_FOR_ECU(FEHLERBEHANDLUNG, "PubCommErrorCheckNoMMI"),

  //  CP_ADDITIONAL_DATA
  ADDITIONAL_DATA_CLOSE_ALL_CHANNELS(CP_ADDITIONAL_DATA, "closeAllChannels"),
  ADDITIONAL_DATA_PUB_COMM_ERROR_CHECK_GLOBAL(CP_ADDITIONAL_DATA, "pubCommErrorCheckGlobal"),

  //=======================================
  // preCon Checks
  //=======================================

  // Wiper
  CP_PRECONCHECKS_WIPERSTATE_CHECK(CP_PRECONCHECKS_WIPERSTATE, "WiperStateCheck"),

  // BatteryState
  CP_PRECONCHECKS_BATT_VOLTAGE_CHECK(CP_PRECONCHECKS_BATT_VOLTAGE, "BatteryVoltageCheck"),

  // EngineState
  CP_PRECONCHECKS_ENGINESTATE_CHECK(CP_PRECONCHECKS_ENGINESTATE, "EngineStateCheck"),

  // ConnectionType
  CP_PRECONCHECKS_CONNECTIONTYPE_CHECK(CP_PRECONCHECKS_CONNECTIONTYPE, "ConnectionTypeCheck"),

  // HvCharger
  CP_PRECONCHECKS_HVCHARGERSTATE_CHECK(CP_PRECONCHECKS_HVCHARGERSTATE, "HvChargerCheck"),

  // PtReady
  CP_PRECONCHECKS_PTREADYSTATE_CHECK(CP_PRECONCHECKS_PTREADYSTATE, "PtReadyCheck"),

  // Ext ConnectionType
  CP_PRECONCHECKS_EXTCONNECTIONTYPECHECK(CP_PRECONCHECKS_EXTERNALS, "ExtConnectionTypeCheck"),;

  /**
   * This is the folder the tree hangs under. getPath needs it to be non-null, and every constant
   * here passes one.
   */
  private final IndiaFolder parentFolder;
  /**
   * This is the tree's name inside its folder, used verbatim as the last path segment.
   */
  private final String id;

  IndiaTreeNode(IndiaFolder parentFolder, String id) {
    this.parentFolder = parentFolder;
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getPath() {
    // There is no null check, so a constant built with a null folder would throw
    // NullPointerException here. For a folder with path P, TREE_MERGE_CODING yields "P/Merge
    // Coding".
    return parentFolder.getPath() + "/" + id;
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  @Override
  public IndiaFile getParentFile() {
    return null;
  }

  @Override
  public String toString() {
    // Like the string enum, this shows the id and the parent folder's path separately, and leaves
    // out the folder part when the folder is null.
    return "IndiaCallback '" + id + "'"
               + (parentFolder == null ?
                      "" :
                      " in path '" + parentFolder.getPath() + "'");
  }
}
