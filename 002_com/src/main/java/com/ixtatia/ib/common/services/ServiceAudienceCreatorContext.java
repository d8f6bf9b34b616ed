/*
 * Holds the ECU's ASAM access, the service ID and the variant name for ServiceAudienceCreator, and
 * fetches the MCD base variant through the ECU's ASAM 3D link.
 */
package com.ixtatia.ib.common.services;

import asam.d.MCDDbEcuBaseVariant;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ServiceAudienceCreatorContext {

  private final String serviceId;
  private final IAsamAccess ecuAsamAccess;
  private final String ecuVariantFromProvider;

  ServiceAudienceCreatorContext(IAsamAccess asamAccess, String serviceId, String ecuVariantFromProvider) {
    this.ecuAsamAccess = asamAccess;
    this.serviceId = serviceId;
    this.ecuVariantFromProvider = ecuVariantFromProvider;
  }

  String getServiceId() {
    return serviceId;
  }

  String getEcuVariantFromProvider() throws ControlFlowException {
    return ecuVariantFromProvider;
  }

  MCDDbEcuBaseVariant getMCDDbEcuBaseVariant(String currentEcuIdVariant) throws AsamAccessException, ControlFlowException {
    return getAsam3dSoftingCoreLink().getMCDDbEcuBaseVariant(currentEcuIdVariant);
  }

  private Asam3dLink getAsam3dSoftingCoreLink() throws AsamAccessException, ControlFlowException {
    // The cast throws ClassCastException if the access returns a link that is not an Asam3dLink.
    return (Asam3dLink)ecuAsamAccess.getAsam3dLink();
  }
}
