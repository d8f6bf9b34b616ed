/*
 * Resolves the current vehicle's product group from the IntegrationFrameManager vehicle context.
 * The service is looked up in the ServiceRegistry on every call, and the context's product group
 * code is mapped through ProductGroupProvider. Any failure is reported by throwing IndiaException
 * instead of returning a default.
 */
package com.ixtatia.ib.india.util.impl.access;

import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroupProvider;
import com.ixtatia.ib.india.exception.IndiaException;

import java.util.Optional;

final class IFMProductGroupLoader implements IProductGroupLoader {

  private static final String MISSING_VEHICLE_CONTEXT_MESSAGE = "Could not get vehicle context by IntegrationFrameManager. Vehicle context is null";

  @Override
  public ProductGroup load() throws IndiaException {
    return loadProductGroup();
  }

  private ProductGroup loadProductGroup() throws IndiaException {
    IntegrationFrameManagerAccess service = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class);
    Optional<IntegrationFrameManagerAccess.VehicleContext> vc = service.getVehicleContext();
    // An absent context cannot be mapped, so the call stops here with the missing-context message.
    if (!vc.isPresent()) {
      throw new IndiaException(MISSING_VEHICLE_CONTEXT_MESSAGE);
    }
    ProductGroup productGroup = ProductGroupProvider.productGroupForPueGroup(vc.get().getGermanProductGroup());
    // An undefined result is treated as a failure, so a group returned by this method is never
    // BUSINESSUNIT_NOT_DEFINED.
    if ((ProductGroup.BUSINESSUNIT_NOT_DEFINED == productGroup)) {
      throw new IndiaException("Could not load businness unit");
    } else {
      return productGroup;
    }

  }

}
