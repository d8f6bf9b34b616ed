/* Stand-in for the diagnosis host runtime (not available here): static helpers on atoms and the current session's model and services. */
package com.teradyne.ds.gradex.base;

import java.net.URL;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.ServiceSelector;

public final class Base {

	private static volatile Session currentSession;

	private Base() {
	}

	/** The host sets the session it runs. */
	public static void setSession(Session session) {
		currentSession = session;
	}

	public static Session getSession() {
		return currentSession;
	}

	public static Object getService(ServiceSelector selector) {
		Session session = currentSession;
		return session == null ? null : session.getService(selector);
	}

	/** The atom that the URL names in the session's model. */
	public static Object getContent(Session session, URL url) throws TargetNotFoundException {
		Object content = session.getContent(url);
		if (content == null) {
			throw new TargetNotFoundException(url, "No atom for " + url);
		}
		return content;
	}

	/** The atom the URL names in the current session's model, null if there is none. */
	public static Object getLogicalContent(URL url) {
		Session session = currentSession;
		return session == null ? null : session.getContent(url);
	}

	public static String getIdentifier(GrAtom atom) {
		return atom.getIdentifier();
	}

	public static String getUrl(GrAtom atom) {
		return atom == null ? null : atom.getUrlString();
	}

	public static boolean isEnabled(Object object) {
		return !(object instanceof GrAtom) || ((GrAtom) object).isEnabled();
	}

	/** The atom as the type asked for, null if it is not one. */
	public static <T> T getInstanceOf(GrAtom atom, Class<T> type) {
		return type.isInstance(atom) ? type.cast(atom) : null;
	}
}
