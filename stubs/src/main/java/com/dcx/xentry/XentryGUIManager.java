/* Stand-in for the Xentry integration frame (not available here): the frame's user interface, which holds the user's session. */
package com.dcx.xentry;

import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;

public final class XentryGUIManager {

	private static final XentryGUIManager INSTANCE = new XentryGUIManager();

	private XentryGUIManager() {
	}

	public static XentryGUIManager getInstance() {
		return INSTANCE;
	}

	/** The user's session: the one the host runs. */
	public Session getSession() {
		return Base.getSession();
	}
}
