/*
 * Adds a fixed target SK id, paired with the ECU's DiogenesName, to the redocumentation request
 * under the CEBAS use case. process skips ECUs whose presence state is not normal.
 * validateAndAddToRedoc builds a CebasRedocData, validates it with the validator from the ECU
 * redoc context and logs any abnormalities. If validation passes, it adds the data to the builder
 * and flags success. Unlike CebasEtmRedoc, it needs no service lookup, because the SK id is given
 * at construction.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.CebasRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CebasRedoc extends RedocDataProcessorBase {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasRedoc.class);

  /**
   * The same value is used for every ECU this instance processes, and it goes into CebasRedocData
   * unchanged.
   */
  private final String targetSkId;

  private final IEcuRedocContext ecuRedocContext;

  private static final RedocUseCase cebasRedocUseCase = RedocUseCase.CEBAS;

  CebasRedoc(String targetSkId, IEcuRedocContext context) {
    super(cebasRedocUseCase);

    this.targetSkId = targetSkId;
    this.ecuRedocContext = context;
  }

  @Override
  public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
      throws ControlFlowException, EcuBlServiceException {
    if (ecuRedocContext.isPresenceStateNormal(ecu)) {
      validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
    } else {
      logger.info("Ecu is not enabled. Nothing to redoc.");
    }
  }

  private void validateAndAddToRedoc(
      IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
      throws ControlFlowException, EcuBlServiceException {

    String diogenesName = ecuRedocContext.getDiogenesNameForRedoc(ecu);
    CebasRedocData cebasRedocData = new CebasRedocData(diogenesName, targetSkId);
    RedocumentationDataValidator dataValidator = ecuRedocContext.getRedocDataValidator();
    RedocumentationValidationDataContainer validatedCebasRedocData =
        dataValidator.validate(cebasRedocData);
    // The check with false gates only the abnormality logging; the check with true below decides
    // whether the data is added.
    if (validatedCebasRedocData.checkValidationData(false)) {
      validatedCebasRedocData.logStatus();

      // An ECU already flagged with invalid data for CEBAS gets only a skip log, not a second
      // Aqualog entry, and then falls through to the final check.
      if (ecuRedocContext.hasInvalidRedocDataFor(ecu, cebasRedocUseCase)) {
        ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(
            ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase);
      } else {
        validatedCebasRedocData.doAqualogInvalidData(
            AquaDiagFunction.ASC,
            AquaProcessStep.DOCUMENT_VEHICLEDATA,
            cebasRedocData.getDiogenesName());

        // Only an invalid DiogenesName aborts: it is logged as an abnormality, the ECU is flagged
        // for CEBAS and nothing is added. Other invalid keys fall through to the final check.
        if (validatedCebasRedocData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {

          validatedCebasRedocData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC,
              AquaProcessStep.DOCUMENT_VEHICLEDATA, "", "DiogenesName=" + diogenesName);
          logger.error("Skipping redocumentation because of an invalid diogenesname: "
              + diogenesName);
          ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, cebasRedocUseCase);
          return;
        }
      }
    }
    if (validatedCebasRedocData.checkValidationData(true)) {
      logger.debug("CebasRedoc has valid data which are now added to redocumentation data.");
      redocEcuRequestBuilder.cebasRedocData(cebasRedocData);
      // Success is flagged only together with adding the data to the builder.
      ecuRedocContext.setRedocumentationSucceededFor(ecu, cebasRedocUseCase);
      logger.info(
          String.format("CebasRedoc has valid data which was added to redocumentation data. for Ecu %s - %s",
              ecuRedocContext.getDiogenesNameForRedoc(ecu), cebasRedocUseCase.name()));
    }
  }
}
