/*
 * Builds the vehicle-wide instruction info model for the update calculation result view from the
 * session's service clients. build always fills the FIN, the business case and the Mbos fields,
 * and it reads release data from tsServiceClient only in an Mbos session. Only when a calculation
 * result is available does it run TotalUpdateTimeCalculator. From the calculator's lists it then
 * derives the ECU counts, the formatted total time, the motor hint and the add-on flag, and it
 * logs hotline-relevant ECUs along the way. Each call returns a new model.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculator;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculatorContext;
import com.ixtatia.ib.updatecalculation.util.TotalUpdateTimeCalculatorResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public final class UpdateSwCalcResultViewInstructionInfoModelBuilder
    implements IBuilder<UpdateSwCalcResultViewInstructionInfoModel> {

  private static final IBProtocol logger =
      IBProtocol.getLogger(UpdateSwCalcResultViewInstructionInfoModelBuilder.class);

  private final IVehicleData vehicleData;
  private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
  private final ICommonServiceClient commonServiceClient;
  private final ITsServiceClient tsServiceClient;

  public UpdateSwCalcResultViewInstructionInfoModelBuilder(
      IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
      ICommonServiceClient commonServiceClient,
      ITsServiceClient tsServiceClient) {
    this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
    this.commonServiceClient = commonServiceClient;
    // Vehicle data is taken once at construction, and build reads the FIN from that object.
    this.vehicleData = commonServiceClient.getVehicleData();
    this.tsServiceClient = tsServiceClient;
  }

  @Override
  public UpdateSwCalcResultViewInstructionInfoModel build() throws ControlFlowException {
    UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel =
        new UpdateSwCalcResultViewInstructionInfoModel();

    // Set explicitly so the count is 0 when no calculation result is available and the block below
    // is skipped.
    instructionInfoModel.setProgRelEcuCount(0);

    final String finLoadedFromVehicle = this.vehicleData.getFinLoadedFromVehicle();
    instructionInfoModel.setFinLoadedFromVehicle(finLoadedFromVehicle);
    
    final Optional<String> totalTelCdsAsString =
        this.updateSwCalculationServiceClient.getTotalTelCdsAsString();
    
    // If absent, the field stays null and the model's getter returns an empty string.
    if (totalTelCdsAsString.isPresent()) {
      instructionInfoModel.setTotalTelCds(totalTelCdsAsString.get());
    }

    instructionInfoModel.setBusinessCase(this.commonServiceClient.getProcessBusinessCase());

    if (this.commonServiceClient.isMbos()) {
      IVehicleInstructionResponse swUpdateInstruction =
          this.tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse();
      // A missing Mbos release is stored as an empty string, while the car package release version
      // is copied exactly as returned.
      instructionInfoModel.setMbosRelease(swUpdateInstruction.getMbosRelease().orElse(""));
      instructionInfoModel.setCarPackageReleaseVersion(swUpdateInstruction
          .getCarPackageReleaseVersion());
      instructionInfoModel.setIsMbos(true);
    } else {
      // Empty strings rather than null keep the model's Mbos getters non-null outside Mbos
      // sessions as well.
      instructionInfoModel.setMbosRelease("");
      instructionInfoModel.setCarPackageReleaseVersion("");
      instructionInfoModel.setIsMbos(false);
    }

    // Without a calculation result the counts stay 0, the flags stay false and
    // totalProgrammingTime stays null.
    if (this.updateSwCalculationServiceClient.isSwCalculationResultAvailable()) {
      TotalUpdateTimeCalculatorContext calculatorContext =
          new TotalUpdateTimeCalculatorContext(this.commonServiceClient,
              this.updateSwCalculationServiceClient, this.tsServiceClient);

      TotalUpdateTimeCalculator calculator = new TotalUpdateTimeCalculator(calculatorContext);

      TotalUpdateTimeCalculatorResult calcResult = calculator.calculateResult();

      List<IEcuBl> allEcusWithUpdateCalcResponse = calcResult.getAllEcusWithUpdateCalcResponse();
      List<IEcuBl> progRelEcusList = calcResult.getProgRelEcusList();

      // Counts are the sizes of the calculator's lists; for example, three programming-relevant
      // and two coding-relevant ECUs give 3 and 2.
      instructionInfoModel.setProgRelEcuCount(progRelEcusList.size());
      
      String totalProgrammingTime = getTotalUpdateTime(calcResult);
      instructionInfoModel.setTotalProgrammingTime(totalProgrammingTime);

      List<IEcuBl> codingRelEcusList = calcResult.getCodingRelEcusList();

      instructionInfoModel.setCodingRelEcuCount(codingRelEcusList.size());

      instructionInfoModel.setShowMotorHint(detectShowMotorHint(progRelEcusList));

      // This step only writes log entries and does not change the model.
      logEcuIfHotlineRelevantFor(allEcusWithUpdateCalcResponse);

      instructionInfoModel.setNewFWOnAddonAvailable(detectFWOnAddOnAvailable(
          allEcusWithUpdateCalcResponse));
    }

    return instructionInfoModel;
  }
  
  /**
   * Sums the calculator's programming and coding minutes and passes the total to TimeFormatter,
   * which is built with the session text block mapper, so the wording comes from that mapper. For
   * example, 12.5 plus 3.0 minutes is formatted from 15.5.
   */
  private String getTotalUpdateTime(final TotalUpdateTimeCalculatorResult calcResult){
    double totalTimeMinutes = 0;
    
    totalTimeMinutes = calcResult.getTotalProgrammingTime()
        + calcResult.getTotalCodingTime();
    
    TimeFormatter timeFormatter = new TimeFormatter(this.commonServiceClient.getTextBlockMapper());
    String formattedDuration = timeFormatter.formatDurationFromMinutes(totalTimeMinutes);

    return formattedDuration;
  }

  /**
   * Returns true as soon as one ECU's client reports new firmware via add-on, so later ECUs are
   * not queried; an empty list gives false.
   */
  private boolean detectFWOnAddOnAvailable(List<IEcuBl> allEcusWithUpdateResponse) {
    for (IEcuBl ecu : allEcusWithUpdateResponse) {
      boolean isNewFWOnAddonAvailable =
          getUpdateSwCalculationEcuServiceClient(ecu).isNewFWOnAddonAvailable();
      if (isNewFWOnAddonAvailable) {
        logger.debug("show new FW via addon available");
        return true;
      }
    }
    return false;
  }

  /**
   * Checks only programming-relevant ECUs and stops at the first one whose IbIndiaData asks for
   * the motor safety hint; an empty list gives false.
   */
  private boolean detectShowMotorHint(List<IEcuBl> progRelEcusList)
      throws ControlFlowException {

    for (IEcuBl ecu : progRelEcusList) {
      // getIbIndiaData must not return null here, or the next line throws NullPointerException.
      IbIndiaData ibIndiaData = getCommonEcuServiceClient(ecu).getIbIndiaData();
      if (ibIndiaData.isShowMotorSafetyHint()) {
        logger.debug("show motor hint - required");
        return true;
      }
    }
    return false;
  }

  /**
   * Logs every ECU with an update calculation response at debug level and adds a warning for each
   * one that calcHotlineRelevant flags.
   */
  private void logEcuIfHotlineRelevantFor(List<IEcuBl> allEcusWithVpResponse) {
    for (IEcuBl ecu : allEcusWithVpResponse) {
      String diogenesName = getDiogenesName(ecu);

      logger.debug("Check ECU: " + diogenesName);

      boolean isHotlineRelevant = calcHotlineRelevant(ecu);
      if (isHotlineRelevant) {
        logger.warn("Hotline relevant ECU found. diogenesName=" + diogenesName);
      }
    }

  }

  /**
   * Any result other than PROG_RECOMMENDED, NO_NEW_FW or DOWNGRADE counts as hotline relevant,
   * including a null result, since equals on these constants is false for null.
   */
  private boolean calcHotlineRelevant(IEcuBl ecu) {
    FlashwareUpdateCalculationResult fwUpdateResult = getUpdateSwCalculationEcuServiceClient(ecu)
        .getFlashwareUpdateCalculationResult();

    if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED.equals(
        fwUpdateResult)
        || FlashwareUpdateCalculationResult.NO_NEW_FW.equals(fwUpdateResult)
        || FlashwareUpdateCalculationResult.DOWNGRADE.equals(
            fwUpdateResult)) {
      return false;
    }

    return true;
  }

  //
  // helper
  //

  private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(
      IEcuBl ecu) {
    return this.updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
  }


  private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
    return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
  }

  private String getDiogenesName(IEcuBl ecu) {
    return getCommonEcuServiceClient(ecu).getDiogenesName();
  }

}
