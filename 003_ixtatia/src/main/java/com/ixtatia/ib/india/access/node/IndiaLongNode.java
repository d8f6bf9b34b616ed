/*
 * Names the two long-valued entries, each an IndiaFolder plus an id that getPath joins with a
 * slash. DELAY sits in PROXY_SG_AS_PARAM, and the other shares PROXY_SG_AS_PARAM_SCN_VAR with
 * boolean and integer nodes.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * IndiaLongNode is an enumeration which maps all node names to the folder the context is in.
 *
 */
public enum IndiaLongNode implements IndiaElement.IndiaLong {
  /* ---------------------------- Begin of Long-Nodes ----------------------------*/
  DELAY(IndiaFolder.PROXY_SG_AS_PARAM, "Delay"),
  
  //------- Scn Flag Stuff ---------------------------------------------------
  SCN_FLAG_DELAY_BETWEEN_CVN_TRIGGER_AND_CVN_READ(IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "delayBetweenCvnTriggerAndCvnRead");
  /* ---------------------------- End of Long-Nodes ----------------------------*/

  private final IndiaFolder parentFolder;
  private final String id;
  
  IndiaLongNode(IndiaFolder parentFolder, String id) {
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
    // For DELAY the result is the PROXY_SG_AS_PARAM path followed by "/Delay".
    return parentFolder.getPath() + "/" + id;
  }
  
  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }
  
  @Override
  public IndiaFile getParentFile() {
    // Each long node hangs off a folder, so this returns null for both constants.
    return null;
  }
  
  @Override
  public String toString() {
    return "IndiaLongNode '" + id + "'" + (parentFolder == null ? "" : " in path '" + parentFolder.getPath() + "'");
  }
}
