/*
 * Binds one ECU business-layer object to the business-layer service so callers can run FIN write
 * steps without passing the ECU each time. Every instance method looks up the service from the
 * service registry again and forwards the call with the stored ECU. It returns the service's
 * result or lets the service's checked exceptions propagate. The class keeps no state beyond the
 * ECU reference.
 */
package com.ixtatia.ib.scn.modules.WriteFin;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class WriteFinIndiaContext {

  /**
   * Set once in the constructor and passed as the first argument to every call forwarded to the
   * service.
   */
  private final IEcuBl ecuBl;

  public WriteFinIndiaContext(IEcuBl ecuBl) {
    this.ecuBl = ecuBl;
  }

  /**
   * Public and static, and looked up on every call; the class never caches the service.
   */
  public static BusinessLayerService bLService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  public void setPresFinService(String finToWriteValue)
      throws DataAccessException, ControlFlowException, EcuBlServiceException {
    bLService().setPresFinService(ecuBl, finToWriteValue);
  }

  public ControlTreeResult callControlTree(ITreeIdent treeident)
      throws ControlFlowException, EcuBlServiceException {
    return bLService().callControlTree(ecuBl, treeident);
  }

  /**
   * Performs no presence check of its own; callers can ask isFinWritePreparationTacticPresent
   * first.
   */
  public void executeFinWritePreparationTactic()
      throws ControlFlowException, DataAccessException, TacticException, EcuBlServiceException {
    bLService().executeFinWritePreparationTactic(ecuBl);

  }

  public boolean isFinWritePreparationTacticPresent()
      throws DataAccessException, ControlFlowException, EcuBlServiceException {
    return bLService().isFinWritePreparationTacticPresent(ecuBl);

  }

  /**
   * Like the preparation tactic, this forwards directly; isFinWriteServicePresent is the matching
   * query a caller can use beforehand.
   */
  public void executeFinWriteService()
      throws DataAccessException, ControlFlowException, AsamAccessException, TacticException, EcuBlServiceException {
    bLService().executeFinWriteService(ecuBl);
  }

  public boolean isFinWriteServicePresent() throws DataAccessException, ControlFlowException, EcuBlServiceException {
    return bLService().isFinWriteServicePresent(ecuBl);
  }
}
