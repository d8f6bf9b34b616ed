/*
 * Supplies CebasEtmEcuRedoc with its data access. It reads SSA version information through the
 * optional CEBAS service client, forwards Diogenes-name lookups, and validates data with the
 * validator held by the shared EcuRedocContext. The same EcuRedocContext is handed out through
 * getRedocUtil, so state set by the processor and the lookups made here go through one object.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.EcuRedocContext;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CebasEtmEcuRedocContext {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmEcuRedocContext.class);

  private final ICommonServiceClient commonServiceClient;
  private final EcuRedocContext ecuRedocContext;

  public CebasEtmEcuRedocContext(ICommonServiceClient commonServiceClient,
      EcuRedocContext ecuRedocContext) {
    this.commonServiceClient = commonServiceClient;
    this.ecuRedocContext = ecuRedocContext;
  }

  public IEcuRedocContext getRedocUtil() {
    return ecuRedocContext;
  }

  /**
   * Returns empty in two cases: when no CEBAS service client is available, and when reading fails
   * with an AsamAccessException, which is logged and not rethrown. Callers cannot tell these two
   * cases apart. An empty result from the ECU client itself is passed through unchanged.
   */
  Optional<SSAVersionInformationResult> readSSAVersionInformation(
      IEcuBl ecu) throws EcuBlServiceException, ControlFlowException {
    Optional<ICebasServiceClient> optCebasServiceClient =
        commonServiceClient.getCebasServiceClient();

    if (optCebasServiceClient.isPresent()) {
      ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
      try {
        return cebasServiceClient.getCebasEcuServiceClientFor(ecu).readSSAVersionInformation();
      } catch (AsamAccessException e) {
        logger.error(e.getMessage(), e);
      }
    }
    return Optional.empty();
  }

  String getDiogenesNameForRedoc(IEcuBl ecu)
      throws ControlFlowException, EcuBlServiceException {
    return ecuRedocContext.getDiogenesNameForRedoc(ecu);
  }

  /**
   * The validator is fetched from the redoc context on each call rather than held in a field.
   */
  RedocumentationValidationDataContainer validate(CebasEtmEcuRedocData cebasEtmEcuRedocData) {
    RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
    return dataValidator.validate(cebasEtmEcuRedocData);
  }

}
