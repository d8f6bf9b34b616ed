/*
 * Builds MBOS vehicle redoc data from the target-state vehicle instruction response, validates it
 * and hands it to the request builder only when validation passes. process first builds the data,
 * then asks the context's validator for a result, then checks that result twice: the check with
 * false decides whether the status is logged, the check with true decides whether the data is
 * added. Release fields are copied as they come, a missing MBOS release becomes an empty string,
 * and the task step is always EcuUpdate.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessorBase;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;

import java.util.Optional;

/**
 * This class creates the MBOSVehicle redoc data.
 */
class MBOSVehicleRedoc extends RedocCommonDataProcessorBase {

  private static final IBProtocol logger = IBProtocol.getLogger(MBOSVehicleRedoc.class);
  /**
   * Passed to the superclass and named in the info log after the data is added.
   */
  private static final RedocUseCase mbosRedocUseCase = RedocUseCase.MBOS_TARGETSTATE;
  private final MBOSVehicleRedocContext mbosVehicleRedocContext;

  /**
   * Ctor
   *
   * @param mbosVehicleRedocContext
   */
  MBOSVehicleRedoc(final MBOSVehicleRedocContext mbosVehicleRedocContext) {
    super(mbosRedocUseCase);
    this.mbosVehicleRedocContext = mbosVehicleRedocContext;
  }

  @Override
  public void process(final RedocVehicleRequestBuilder redocVehicleRequestBuilder) {

    MBOSRedocData mbosRedocData = buildMBOSRedocData();

    // Validation needs the fully built data, so building must come first.
    RedocumentationValidationDataContainer validatedMBOSRedocData = mbosVehicleRedocContext.validate(mbosRedocData);

    // Logging the status and adding the data are separate checks, so data can be logged without
    // being added.
    if (validatedMBOSRedocData.checkValidationData(false)) {
      validatedMBOSRedocData.logStatus();
    }

    if (validatedMBOSRedocData.checkValidationData(true)) {
      logger.debug("MBOSVehicleRedoc has valid data which are now added to redocumentation data.");
      // Only step that touches the request builder; when the true check fails, the request gets no
      // MBOS data from here.
      redocVehicleRequestBuilder.mbosRedocData(mbosRedocData);
      logger.info(String.format("MBOSVehicleRedoc has valid data which was added to redocumentation data. for %s", mbosRedocUseCase.name()));
    }
  }

  private MBOSRedocData buildMBOSRedocData() {
    IVehicleInstructionResponse vehicleInstructionResponse = mbosVehicleRedocContext.getVehicleInstructionResponse();
    MBOSRedocData mbosRedocData = new MBOSRedocData();
    mbosRedocData.setCarPackageReleaseId(vehicleInstructionResponse.getCarPackageReleaseID());
    mbosRedocData.setCarPackageReleaseName(vehicleInstructionResponse.getCarPackageReleaseName());
    mbosRedocData.setCarPackageReleaseVersion(vehicleInstructionResponse.getCarPackageReleaseVersion());
    // An empty Optional release is stored as an empty string rather than null.
    mbosRedocData.setMbosRelease(determineMbosRelease(vehicleInstructionResponse.getMbosRelease()));

    // The task step
    ServiceJobTaskStep taskStep = ServiceJobTaskStep.EcuUpdate;
    logger.debug("Setting task step as: " + taskStep);
    // Added on every build with no check of existing task steps.
    mbosRedocData.addTaskStep(taskStep);
    return mbosRedocData;
  }

  /**
   * Optional.of("R") returns "R"; Optional.empty() returns "".
   */
  private String determineMbosRelease(final Optional<String> mbosRelease) {
    if (mbosRelease.isPresent()) {
      return mbosRelease.get();
    }
    return "";
  }
}
