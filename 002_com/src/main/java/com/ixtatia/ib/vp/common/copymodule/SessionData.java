/*
 * Bundles a view manager and an AQUA logger for copy errors into one object passed through calls.
 * Both are set once at construction, not checked for null, and returned as given.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;

/**
 * Data holder object to allow only one variable to pass through calls
 */
public class SessionData {

    private final IViewManager viewManager;

    private final IAquaLogger copyErrorAquaLogging;

    public SessionData(IViewManager viewManager, IAquaLogger copyErrorAquaLogging) {
        this.viewManager = viewManager;
        this.copyErrorAquaLogging = copyErrorAquaLogging;
    }

    public IViewManager getViewManager() {
        return this.viewManager;
    }

    public IAquaLogger getCopyErrorAquaLogging() {
        return copyErrorAquaLogging;
    }

    @Override
    public String toString() {
        return "SessionData [viewManager=" + viewManager + ", copyErrorAquaLogging=" + copyErrorAquaLogging + "]";
    }
}
