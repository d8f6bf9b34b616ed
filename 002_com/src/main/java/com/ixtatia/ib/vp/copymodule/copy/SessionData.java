/*
 * Bundles the view manager and the logger for copy errors that a copy session passes around. Both
 * are fixed at construction and returned as given.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaLogger;

public class SessionData {

     private final IViewManager viewManager;
     private final IAquaLogger copyErrorAquaLogging;

     /**
      * Neither argument is checked, so a null is stored and later returned by its getter.
      */
     public SessionData(final IViewManager viewManager, final IAquaLogger copyErrorAquaLogger) {
          this.viewManager = viewManager;
          this.copyErrorAquaLogging = copyErrorAquaLogger;
     }

     public IViewManager getViewManager() {
          return this.viewManager;
     }

     public IAquaLogger getCopyErrorAquaLogging() {
          return this.copyErrorAquaLogging;
     }

     @Override
     public String toString() {
          return "SessionData [viewManager=" + this.viewManager
              + ", copyErrorAquaLogging=" + this.copyErrorAquaLogging + "]";
     }

}
