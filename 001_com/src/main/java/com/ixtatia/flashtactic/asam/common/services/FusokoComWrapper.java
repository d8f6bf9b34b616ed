package com.ixtatia.flashtactic.asam.common.services;

import asam.d.MCDDbLocation;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * FusokoComm wrapper which we SHOULD use when calling Fusoko library methods.
 */
public class FusokoComWrapper {

  /**
   * Wrapper for Fusoko FusokoComm.isCommStarted.
   * 
   * @param activeAsam3dLink
   *          ifc parameter
   * @param tacticContext
   *          ifc parameter
   * @param tacticModel
   *          ifc parameter
   * @return true if communication has been established.
   * @throws CommunicationException
   *           if the communication status could not be determined
   */
  public boolean isCommStarted(ICAsam3dLink activeAsam3dLink,
      TacticContext tacticContext,
      TacticModel tacticModel) throws CommunicationException {

    // The static library call sits behind an instance method so services can be handed a different
    // wrapper through their constructors.
    return FuSoKoComm.isCommStarted(activeAsam3dLink, tacticContext, tacticModel);

  }

  /**
   * Wrapper for Fusoko FusokoComm.getMCDDbLocation.
   * 
   * @param link
   *          ifc parameter: the link object
   * @return the result object
   */
  public MCDDbLocation getMCDDbLocation(ICAsam3dLink link) {
    // The result is returned unchanged; callers treat null as "no location".
    return FuSoKoComm.getMCDDbLocation(link);
  }

}
