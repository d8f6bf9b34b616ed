/*
 * Package-private IEcuBl implementation with no state of its own; its text form comes from the
 * business-layer ECU service found in the registry.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

class Ecu implements IEcuBl {

  public Ecu() {}

  @Override
  public String toString() {
    // The name is looked up on every call, keyed by this instance, and is not cached.
    return "Ecu [" + getBlService().getEcuBlService(this).getDiogenesName()
        + "]";
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
