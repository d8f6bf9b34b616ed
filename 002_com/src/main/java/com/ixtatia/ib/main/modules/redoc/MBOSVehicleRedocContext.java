/*
 * Gives the MBOS vehicle redocumentation its two dependencies: the vehicle instruction response
 * from the target-state client and the redoc data validator held by the ECU redoc context.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

/**
 * {@link MBOSVehicleRedocContext} provides access to the dependencies of the MBOS vehicle redocumentation.
 */
class MBOSVehicleRedocContext {

  private final ITsServiceClient tsServiceClient;
  private final EcuRedocContext ecuRedocContext;

  MBOSVehicleRedocContext(final ITsServiceClient tsServiceClient, final EcuRedocContext ecuRedocContext) {
    this.tsServiceClient = tsServiceClient;
    this.ecuRedocContext = ecuRedocContext;
  }

  /**
   * Forwards straight to the target-state client; no per-ECU sub-client is involved here.
   */
  public IVehicleInstructionResponse getVehicleInstructionResponse() {
    return tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse();
  }

  /**
   * The validator is fetched from the ECU redoc context on each call.
   */
  public RedocumentationValidationDataContainer validate(final MBOSRedocData mbosRedocData) {
    RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
    return dataValidator.validate(mbosRedocData);
  }
}
