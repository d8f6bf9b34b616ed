/*
 * Converts an MCD error reported on a given ASAM link into a CommunicationException, or throws
 * ControlFlowException instead.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDError;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

@FunctionalInterface
public interface IMcdErrorTranslator {
	CommunicationException translate(ICAsam3dLink link, MCDError error) throws ControlFlowException;

}
