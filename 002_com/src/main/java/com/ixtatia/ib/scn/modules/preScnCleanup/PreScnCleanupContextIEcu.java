/*
 * Gives the pre-cleanup step access to one ECU and to that ECU's pre-SCN ECU context, which is
 * read through the business-layer service.
 */
package com.ixtatia.ib.scn.modules.preScnCleanup;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;

public class PreScnCleanupContextIEcu {

  /**
   * Resolved once per instance during construction, unlike the per-call lookups in the other
   * contexts, so the service must be registered before an instance is created.
   */
  private final BusinessLayerService scnBLService =
      ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  private final IEcuBl ecuBl;

  public PreScnCleanupContextIEcu(IEcuBl ecuBl) {
    this.ecuBl = ecuBl;
  }

  public IEcuBl getEcu() throws EcuBlServiceException {
    return ecuBl;
  }

  /**
   * Works in two steps. The service returns the common ECU data for the stored ECU, and that
   * object then supplies the pre-SCN context. Each step can throw its own declared exception.
   */
  public EcuContext getEcuContextPreScn() throws EcuBlServiceException, EcuContextException {
    return scnBLService.getEcuDataCommon(ecuBl).getEcuContextPreScn();
  }

}
