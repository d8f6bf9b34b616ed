/*
 * Adds CEBAS ETM data to an ECU's redocumentation request. For an ECU in normal presence state it
 * reads the SSA version information, wraps it with the ECU's Diogenes name and validates it. The
 * data are written to the request builder only if validation passes. An invalid Diogenes name
 * marks the ECU invalid for this use case and skips it, while other invalid values are aqualogged.
 * When no SSA information can be read, nothing is added.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasEtmEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CebasEtmEcuRedoc extends RedocDataProcessorBase {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasEtmEcuRedoc.class);

  private static final RedocUseCase cebasRedocUseCase = RedocUseCase.CEBAS_ETM;
  private final CebasEtmEcuRedocContext cebasEtmEcuRedocContext;

  public CebasEtmEcuRedoc(CebasEtmEcuRedocContext cebasEtmEcuRedocContext) {
    super(cebasRedocUseCase);
    this.cebasEtmEcuRedocContext = cebasEtmEcuRedocContext;
  }

  @Override
  public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
      throws ControlFlowException, EcuBlServiceException {
    IEcuRedocContext ecuRedocContext = cebasEtmEcuRedocContext.getRedocUtil();

    // ECUs in any presence state other than normal are skipped with only an info log.
    if (ecuRedocContext.isPresenceStateNormal(ecu)) {
      validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
    } else {
      logger.info("Ecu is not enabled. Nothing to redoc.");
    }
  }

  private void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
      throws ControlFlowException, EcuBlServiceException {
    Optional<SSAVersionInformationResult> ssaVersionInformationOpt =
        cebasEtmEcuRedocContext.readSSAVersionInformation(ecu);

    if (ssaVersionInformationOpt.isPresent()) {
      SSAVersionInformationResult ssaVersionInformation = ssaVersionInformationOpt.get();
      CebasEtmEcuRedocData cebasEtmEcuRedocData =
          createCebasRedocData(ecu, ssaVersionInformation);

      IEcuRedocContext ecuRedocContext = cebasEtmEcuRedocContext.getRedocUtil();
      RedocumentationValidationDataContainer validatedCebasEtmEcuRedocData =
          cebasEtmEcuRedocContext.validate(cebasEtmEcuRedocData);

      // The container is checked twice with different flags. This first check leads to status and
      // abnormality logging, and the second one decides whether the data are added.
      if (validatedCebasEtmEcuRedocData.checkValidationData(false)) {
        validatedCebasEtmEcuRedocData.logStatus();
        // Once an ECU has been marked invalid for CEBAS_ETM, later runs only log the skip. They do
        // not aqualog again or repeat the Diogenes name check below.
        if (ecuRedocContext.hasInvalidRedocDataFor(ecu, cebasRedocUseCase)) {
          ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(
              ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase);
        } else {
          validatedCebasEtmEcuRedocData.doAqualogInvalidData(AquaDiagFunction.ASC,
              AquaProcessStep.DOCUMENT_VEHICLEDATA, cebasEtmEcuRedocData.getDiogenesName());
          // An invalid DIOGENESNAME is the only case that ends processing early. The abnormality
          // is logged with the name, the ECU is marked invalid, and the method returns before the
          // second check, so nothing is added.
          if (validatedCebasEtmEcuRedocData
              .containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
            String diogenesName = cebasEtmEcuRedocData.getDiogenesName();
            validatedCebasEtmEcuRedocData.doAqualogAbnormality4RequestKey(
                RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC,
                AquaProcessStep.DOCUMENT_VEHICLEDATA, "", "DiogenesName=" + diogenesName);
            logger.error("Skipping redocumentation because of an invalid diogenesname: " +
                diogenesName);
            ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, cebasRedocUseCase);
            return;
          }
        }
      }

      // This point is also reached after invalid non-name data or for a previously marked ECU. The
      // data enter the request only if this check passes, and the ECU is then marked as
      // successfully redocumented.
      if (validatedCebasEtmEcuRedocData.checkValidationData(true)) {
        logger.debug("CebasEtmEcuRedoc has valid data which are now added to redocumentation data.");
        redocEcuRequestBuilder.cebasEtmEcuRedocData(cebasEtmEcuRedocData);
        ecuRedocContext.setRedocumentationSucceededFor(ecu, cebasRedocUseCase);
        logger.info(String.format("CebasEtmEcuRedoc has valid data which was added to" +
            " redocumentation data. for Ecu %s - %s",
            ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase.name()));
      }
    } else {
      logger.debug("SSAVersionInformation not present");
    }

  }

  /**
   * The name comes from the same redoc context used for the log messages, so the two match.
   */
  private CebasEtmEcuRedocData createCebasRedocData(IEcuBl ecu,
      SSAVersionInformationResult ssaVersionInformation)
      throws ControlFlowException, EcuBlServiceException {
    String diogenesName = cebasEtmEcuRedocContext.getDiogenesNameForRedoc(ecu);
    return new CebasEtmEcuRedocData(diogenesName, ssaVersionInformation);
  }
}
