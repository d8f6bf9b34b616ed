/* Replacement for the maker's diagnosis common library (served by no registry): detection of the DoIP (diagnostics over IP) interface. No interface detection runs here, so none is found. */
package com.ixtatia.fusoko.common;

import asam.d.MCDException;
import asam.d.MCDInterface;

import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public final class Doip {

	private Doip() {
	}

	/** Asks for a new interface detection; there is none to ask here. */
	public static void triggerFreshDetect(String reason) {
		// no interface detection runs here
	}

	/** The detected interface of the link, null when none is found. */
	public static MCDInterface detectMCDInterface(ICAsam3dLink link, DoipMode mode, boolean simulation)
			throws MCDException, CommunicationException, ApplicationDataException {
		return null;
	}
}
