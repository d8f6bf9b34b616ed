/*
 * Pairs an India view manager with a session ID, both fixed in the constructor. No null checks are
 * made, so the getters return exactly what was passed in.
 */
package com.ixtatia.ib.scn.modules.preScnCleanup;

import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;

public class PreScnCleanupContext {

  private final IIndiaViewManager viewManager;
  private final String sessionId;

  public PreScnCleanupContext(IIndiaViewManager viewManager, String sessionId) {
    this.viewManager = viewManager;
    this.sessionId = sessionId;
  }

  public IIndiaViewManager getViewManager() {
    return viewManager;
  }


  public String getSessionId() {
    return sessionId;
  }

}
