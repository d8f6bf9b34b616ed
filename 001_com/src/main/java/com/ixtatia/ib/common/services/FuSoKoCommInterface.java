/*
 * Declares how to find the MCD interface currently used for an ASAM 3D link; the lookup can throw
 * MCDException.
 */
package com.ixtatia.ib.common.services;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

/**
 * Wrapper for FuSoKoComm class
 *
 */
public interface FuSoKoCommInterface {

	FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterface(ICAsam3dLink asamLink)
			throws IllegalArgumentException, MCDException;
}
