/*
 * Holds an IViewManager supplied at construction and returns that same reference from its only
 * getter.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

public class OfflineContextViewMananger {

  private final IViewManager viewManager;

  public OfflineContextViewMananger(IViewManager viewManager) {
    this.viewManager = viewManager;
  }

  public IViewManager getViewManager() {
    return viewManager;
  }
}
