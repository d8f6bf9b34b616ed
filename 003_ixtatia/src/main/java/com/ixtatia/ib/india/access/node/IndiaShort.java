/*
 * Names two short-valued entries that hold callback results, one in the SG-internal folder and one
 * in the global callback folder. Each is addressed by folder path plus id and reports
 * AtomType.SHORT.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

public enum IndiaShort implements IndiaElement {

  // Callback Results for the Observer on the SG
  AS_CALLBACK_RESULT_VARIABLE(IndiaFolder.PROXY_SG_AS_INTERN, "Callback-Result"),
  
  // Global callback result
  ADDITIONAL_DATA_GLOBAL_CALLBACK_RESULT (IndiaFolder.CP_CALLBACKS, "Callback-Result"),
  ;

  private final IndiaFolder parentFolder;
  private final String id;

  /**
   * The name parameter becomes the id. Both constants share the id "Callback-Result", so only the
   * parent folder separates their paths.
   */
  IndiaShort(IndiaFolder parentFolder, String name) {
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
    } else {
      return parentFolder.getPath() + "/" + id;
    }
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  @Override
  public IndiaFile getParentFile() {
    // Short entries are always folder-based and never have a parent file.
    return null;
  }

  @Override
  public AtomType getType() {
    return AtomType.SHORT;
  }
  
  @Override
  public String toString() {
    return "IndiaShort '" + id + "'" + (parentFolder == null ? "" : (" in path '" + parentFolder.getPath() + "'"));
  }

}
