/*
 * Adds or removes a PropertyChangeListener on a GrAtom, but only after
 * PrePostConditionsChecker.check passes. An IndiaException from that check ends the call before
 * the listener is touched.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.GrAtom;

import java.beans.PropertyChangeListener;

class AsyncListenerProvider {
	void addListener(final GrAtom grAtom, final PropertyChangeListener listener) throws IndiaException {
		// preconditions
		PrePostConditionsChecker.check(grAtom, "NO_PROPTERTY_NEEDED");

		// do the access
		grAtom.addPropertyChangeListener(listener);
	}

	void removeListener(final GrAtom grAtom, final PropertyChangeListener listener) throws IndiaException {
		// preconditions
		PrePostConditionsChecker.check(grAtom, "NO_PROPTERTY_NEEDED");

		// do the access
		grAtom.removePropertyChangeListener(listener);
	}
}
