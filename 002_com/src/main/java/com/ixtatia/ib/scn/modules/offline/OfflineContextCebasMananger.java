/*
 * Holds a CebasManager given at construction and returns that same reference from its getter.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.cebas.CebasManager;

public class OfflineContextCebasMananger {

  private final CebasManager cebasManager;

  public OfflineContextCebasMananger(CebasManager cebasManager) {
    this.cebasManager = cebasManager;
  }

  public CebasManager getCebasManager() {
    return cebasManager;
  }
}
