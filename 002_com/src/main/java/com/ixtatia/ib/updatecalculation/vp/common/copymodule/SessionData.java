package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;

/**
 * Data that is valid for a fBVID copy session.
 */
public class SessionData {

	/* access to the HMI - do not pass objects */
	private final IViewManager viewManager;
	/**
	 * Set once in the constructor and never null-checked. Getters return the same references
	 * passed in, shared with whoever created this session.
	 */
	private final IAquaLogger copyErrorAquaLogging;

	/**
	 * @param viewManager
	 *            access to HMI.
	 * @param copyErrorAquaLogger
	 */
	public SessionData(final IViewManager viewManager, final IAquaLogger copyErrorAquaLogger) {
		super();
		this.viewManager = viewManager;
		copyErrorAquaLogging = copyErrorAquaLogger;
	}

	public IViewManager getViewManager() {
		return viewManager;
	}

	public IAquaLogger getCopyErrorAquaLogging() {
		return copyErrorAquaLogging;
	}

	@Override
	public String toString() {
		return "SessionData [viewManager=" + viewManager + ", copyErrorAquaLogging=" + copyErrorAquaLogging + "]";
	}

}
