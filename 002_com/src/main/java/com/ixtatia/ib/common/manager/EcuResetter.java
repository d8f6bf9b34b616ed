/*
 * Resets a list of ecus one by one through the India business layer service found in
 * ServiceRegistry. For each ecu it logs the last known diogenes name, switches programming flash
 * loop mode off, resets the variable monitor and resets the ASAM diogenes name.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class EcuResetter
{
  private static final IBProtocol logger = IBProtocol.getLogger(
      EcuResetter.class);

  /**
   * Processes ecus in list order; a ControlFlowException from one ecu ends the loop and leaves the
   * later ecus untouched.
   */
  void reset(List<IEcuBl> ecus) throws ControlFlowException
  {
    logger.info("reset all registered ecus");
    for (IEcuBl ecu : ecus)
    {
      reset(ecu);
    }
  }

  private void reset(IEcuBl ecu) throws ControlFlowException
  {
    EcuBlService ecuBlService = getEcuBlService(ecu);
    // Logged before resetAsamDiogenesName so the name shown is the one from before the reset.
    logger.info(
        "Reset Ecu. Last known diogenesName=" + ecuBlService.getDiogenesName());
    getIndiaBlService().setProgrammmingFlashLoopModeActive(ecu, false);
    getIndiaBlService().resetEcuVariableMonitor(ecu);
    getIndiaBlService().resetAsamDiogenesName(ecu);
  }

  private EcuBlService getEcuBlService(IEcuBl ecu)
  {
    return getBlService().getEcuBlService(ecu);
  }

  private static IndiaBusinessLayerService getIndiaBlService()
  {
    return getBlService().getIndiaBlService();
  }

  private static BusinessLayerService getBlService()
  {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }
}
