/*
 * Daimler variant that changes only where the access type comes from. It looks up a diagnostic
 * service named after the seed service's identifier plus a configured postfix, and reads the
 * access type from that service's PDU. Reading the seed, reading variant info and unlocking are
 * inherited unchanged.
 */
package com.ixtatia.ib.zkb;

import com.ixtatia.ib.asam.AsamAccess;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDataPrimitiveSupport;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultDiagService;

public class EcuCommRenault extends EcuCommDaimler {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCommRenault.class);
  private final String usedPostFix;

  public EcuCommRenault(ISubTacticExecutor subTacticExecutor,
      ICAsam3dDataPrimitiveSupport seedService, GrAtom seedParameter,
      ICAsam3dDataPrimitiveSupport unlockService, GrAtom keyParameter, String postfix) {
    super(subTacticExecutor, seedService, seedParameter, unlockService, keyParameter);
    // A null postfix becomes the empty string, so the lookup then uses the seed service's own
    // identifier.
    this.usedPostFix = calculatePostFixToUse(postfix);
    logger.info(String.format("Renault postfix: %s", this.usedPostFix));
  }

  private String calculatePostFixToUse(String postfix) {
    String usedPostFix;
    if (postfix != null) {
      usedPostFix = postfix;
    } else {
      usedPostFix = "";
    }
    return usedPostFix;
  }

  @Override
  public Integer getAccessType() throws EcuCommException, ControlFlowException {
    return getAccessType(createRenaultSeedService(this.seedService, this.usedPostFix));
  }

  /**
   * Resolves the service by name over the seed service's link. Example: identifier "Seed" with
   * postfix "_R" gives "Seed_R". An AsamAccess failure becomes an EcuCommException.
   */
  private ICAsam3dDefaultDiagService createRenaultSeedService(
      ICAsam3dDataPrimitiveSupport seedService, String servicePostfix)
      throws EcuCommException, ControlFlowException {
    String renaultServiceName = seedService.getIdentifier() + servicePostfix;
    ICAsam3dDefaultDiagService renaultSeedService = null;
    try {
      renaultSeedService = AsamAccess
          .getInstance(linkProviderFromService(seedService), createSubTacticExecutorProvider())
          .getAsam3dDefaultDiagService(renaultServiceName, null);
    } catch (AsamAccessException e) {
      throw new EcuCommException("Could not resolve service for reading AccessMode.", e);
    }
    return renaultSeedService;
  }
}
