/*
 * Names the two short-valued entries, each an IndiaFolder plus an id that getPath joins with a
 * slash. Both ids are "Callback-Result", so getId cannot tell them apart; only getPath or
 * getParentFolder does, through their different folders.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * IndiaShortNode is an enumeration which maps all node names to the folder the context is in.
 *
 */
public enum IndiaShortNode implements IndiaElement.IndiaShort {
  /* ---------------------------- Begin of Short-Nodes ----------------------------*/
  
  //--- PROXY_SG_AS_INTERN ----------------------------------------------------------
  AS_CALLBACK_RESULT_VARIABLE(IndiaFolder.PROXY_SG_AS_INTERN, "Callback-Result"),
  
  //--- CP_CALLBACKS -----------------------------------------------
  ADDITIONAL_DATA_GLOBAL_CALLBACK_RESULT(IndiaFolder.CP_CALLBACKS, "Callback-Result");
  
  /* ---------------------------- End of Short-Nodes ----------------------------*/
  
  private final IndiaFolder parentFolder;
  private final String id;
  
  
  /**
   * The parameter is called name but is stored as the id, the same role the other node enums give
   * their id argument.
   */
  IndiaShortNode(IndiaFolder parentFolder, String name) {
    this.parentFolder = parentFolder;
    this.id = name;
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
    // The two constants give the PROXY_SG_AS_INTERN path and the CP_CALLBACKS path, each followed
    // by "/Callback-Result".
    return parentFolder.getPath() + "/" + id;
  }
  
  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }
  
  @Override
  public IndiaFile getParentFile() {
    // Both constants sit under folders, so this is null for each.
    return null;
  }
  
  @Override
  public String toString() {
    // Because both ids are equal, the folder path in this text is what separates the two constants
    // in log output.
    return "IndiaShortNode '" + id + "'" + (parentFolder == null ? "" : " in path '" + parentFolder.getPath() + "'");
  }
}
