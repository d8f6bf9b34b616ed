package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

/**
 * Long-typed elements; the path is the parent folder's path, "/" and the id, or the bare id when
 * there is no folder.
 */
public enum IndiaLong implements IndiaElement {


	// These Long Values are part of the delay Parameters of the ECU
  DELAY(IndiaFolder.PROXY_SG_AS_PARAM,"Delay"),
  // These Long Values are part of the Parameters of SCN Commands
  SCN_FLAG_DELAY_BETWEEN_CVN_TRIGGER_AND_CVN_READ (IndiaFolder.PROXY_SG_AS_PARAM_SCN_VAR, "delayBetweenCvnTriggerAndCvnRead"), 
  ;
  
  private final IndiaFolder parentFolder;
  private final String id;

  IndiaLong(IndiaFolder parentFolder, String id) {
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
    } else {
      return parentFolder.getPath() + "/" + id;
    }
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  /**
   * Long entries are always folder-based, never file-based.
   */
  @Override
  public IndiaFile getParentFile() {
    return null;
  }

  @Override
  public AtomType getType() {
    return AtomType.LONG;
  }

  @Override
  public String toString() {
    return "IndiaLong '" + id + "'" + (parentFolder == null ? "" : (" in path '" + parentFolder.getPath() + "'"));
  }

}
