/*
 * Reports which MCD interface an ASAM 3D link currently uses by delegating to FuSoKoComm; its
 * IllegalArgumentException and MCDException reach the caller.
 */
package com.ixtatia.ib.common.services;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class DefaultFuSoKoComm implements FuSoKoCommInterface {

  @Override
  public FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterface(ICAsam3dLink link)
      throws IllegalArgumentException, MCDException {
    return FuSoKoComm.getCurrentMcdInterface(link);
  }

}
