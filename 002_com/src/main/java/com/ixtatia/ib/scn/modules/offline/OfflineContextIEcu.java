/*
 * Wraps one ECU business-layer object. It either returns that object directly or asks the
 * registry's business-layer service for the object's data handler.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;

public class OfflineContextIEcu {

  private final IEcuBl ecuBl;

  public OfflineContextIEcu(IEcuBl ecuBl) {
    this.ecuBl = ecuBl;
  }

  public static BusinessLayerService bLService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

  /**
   * Declares EcuBlServiceException although it only returns the stored field.
   */
  public IEcuBl getEcu() throws EcuBlServiceException {
    return ecuBl;
  }

  /**
   * Not cached: each call looks up the service again and queries the handler again.
   */
  public IEcuDataHandler getEcuDataHandler() throws EcuBlServiceException {
    return bLService().getEcuDataHandler(ecuBl);
  }
}
