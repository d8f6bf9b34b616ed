/*
 * Turns the VUI backend's software update calculation responses into per-ECU result containers and
 * derives follow-up necessities from them. For each ECU with an update calculation response,
 * initialize builds a container through the context, saves it, and sets the SCN necessity from the
 * container's coding demand. ECUs that also appear in the flashware response list also get a
 * programming necessity, a filtered flashware list and Aqua logging. All reads and writes go
 * through VuiResultCTInitializerContext, which is the only state this class holds besides its log
 * title.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.vui.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class VuiResultCTInitializer {

  private final static IBProtocol logger = IBProtocol.getLogger(VuiResultCTInitializer.class);

  private final String title = VuiResultCTInitializer.class.getSimpleName();
  private final VuiResultCTInitializerContext moduleContext;

  public VuiResultCTInitializer(VuiResultCTInitializerContext context) {
    logger.debug("Creating VpResultContainers...");
    this.moduleContext = context;
  }

  /**
   * Runs a single pass over the ECUs and shares one necessity module across all iterations. An
   * EcuBlServiceException or ControlFlowException from building or saving a container aborts the
   * whole loop. An uninitialized ECU context only skips the flashware filtering for that ECU.
   */
  public void initialize() throws ControlFlowException, EcuBlServiceException {
    logger.info(title, "create And Init Vui Result Container for all ecus");

    List<IEcuBl> ecusWithSwUpdateCalculationResponse = moduleContext.getEcusWithUpdateCalculationResponse();
    List<IEcuBl> ecusWithFlashwareSwUpdateCalculationResponse = moduleContext.getEcusWithFlashwareUpdateCalculationResponse();
    INecessityModule necessityModule = moduleContext.createNecessityModule();

    for (IEcuBl ecu : ecusWithSwUpdateCalculationResponse) {
      UpdateSwCalculationResultContainerEcu vuiResultContainerEcu = createAndInitVuiResultContainerEcu(ecu);
      // The container is saved before the coding demand check, and the save also stores any
      // backend SCN data into the data model.
      moduleContext.saveVuiResultContainer(ecu, vuiResultContainerEcu);

      boolean hasCodingDemand = hasCodingDemand(vuiResultContainerEcu);
      necessityModule.setScnNecessityForEcuAfterUpdateSwCalculation(ecu, hasCodingDemand);

      // List.contains relies on IEcuBl equality. Only ECUs present in both lists get programming
      // necessity, flashware filtering and Aqua logging.
      if (ecusWithFlashwareSwUpdateCalculationResponse.contains(ecu)) {
        necessityModule.setProgrammingNecessityForEcuAfterUpdateSwCalculation(ecu);
        try {
          setFilteredFlashwareList(ecu);
        } catch (EcuContextNotInitializedException e) {
          // A missing flashware calculation context is logged and tolerated. The programming
          // necessity already set and the Aqua logging below still happen for this ECU.
          logger.warn("failed setFilteredFlashwareList - skipped ecu is not initialized", e);
        }
        doAquaLogging(ecu);
      }
    }
  }

  /**
   * Absent SCN data and absent coding demand info are both treated as no demand. Only an explicit
   * coding demand flag in the backend SCN data yields true.
   */
  private boolean hasCodingDemand(UpdateSwCalculationResultContainerEcu vuiResultContainerEcu) {
    Optional<IScnData> scnData = vuiResultContainerEcu.getScnDataFromBackend();
    if (scnData.isEmpty()) {
      return false;
    }
    Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> codingDemandInfo = scnData.get().getMScnData()
        .getEcuData()
        .getCodingDemandInfo();
    if (codingDemandInfo.isEmpty()) {
      return false;
    }
    return codingDemandInfo.get().hasCodingDemand();
  }

  /**
   * Takes the flashware list of the ECU context used for the flashware calculation, runs it
   * through an ECU-specific FlashwareFilter and stores the result through the context. Throws
   * EcuContextNotInitializedException when that ECU context cannot be obtained, and the caller
   * catches it.
   */
  private void setFilteredFlashwareList(IEcuBl ecu)
      throws ControlFlowException, EcuContextNotInitializedException {
    EcuContext ecuContextForFlashCalculation = moduleContext.getEcuContextForFlashwareCalculation(ecu);
    EcuContextFlashwareList flashWareListToFilter = ecuContextForFlashCalculation.getFwSnrList();

    EcuContextFlashwareList filteredFlashwareListForFlashwareLinker = moduleContext.getFlashwareFilter(ecu)
        .getFilteredFlashWareListForFlashwareCalculationRequest(flashWareListToFilter);
    moduleContext.setFilteredFlashwareList(ecu, filteredFlashwareListForFlashwareLinker);
  }

  /**
   * Builds the container through the context, then logs the author programming data and the
   * container's calculation result. For an ECU named X the last log line ends in "RESULT: X - "
   * followed by the result text.
   */
  private UpdateSwCalculationResultContainerEcu createAndInitVuiResultContainerEcu(IEcuBl ecu)
      throws ControlFlowException, EcuBlServiceException {

    String diogenesName = moduleContext.getDiogenesName(ecu);
    logger.info(title, "Program current ECU = " + diogenesName);

    UpdateSwCalculationResultContainerEcu vuiResultContainerEcu = moduleContext.createUpdateCalulationResultContainerFor(ecu);
    String requestSystem = " from multiple ecu - GetTargetStateResponse and calculated via Ib [" + diogenesName + "]";
    moduleContext.logAuthorProgrammingData(ecu);
    FlashwareUpdateCalculationResult vuiResult = vuiResultContainerEcu.getFlashwareUpdateCalculationResult();
    logger.info(title, requestSystem + " RESULT: " + diogenesName + " - " + vuiResult.toString());
    return vuiResultContainerEcu;
  }

  /**
   * Takes one of two paths. When no new flashware was found and the ECU is in an unfinished state
   * or has invalid UDS fingerprints, the invalid-state logger reports the errors. Otherwise four
   * VP_RESP items are logged under the FLASH function, keyed by the ECU name. Because of the
   * short-circuit &&, the state checks run only for NO_NEW_FW.
   */
  private void doAquaLogging(IEcuBl ecu) throws ControlFlowException {
    // The result is read back through the per-ECU VUI client that the container was saved to, not
    // from the container object itself.
    FlashwareUpdateCalculationResult fwUpdateCalcResult = moduleContext.getVuiResult(ecu);
    try {
      if (fwUpdateCalcResult == FlashwareUpdateCalculationResult.NO_NEW_FW &&
          (moduleContext.isInUnfinishedState(ecu) || moduleContext.hasInvalidUdsFingerprints(ecu))) {
        moduleContext.getInvalidEcuStateAquaLogger(ecu).logErrorsToAqua();
      } else  {

        String diogenesName = moduleContext.getDiogenesName(ecu);

        AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.DIOG_NAME, diogenesName);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.FITTING,
            moduleContext.getFittingFlashware(ecu));
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.NEWFW,
            moduleContext.getNewFlashware(ecu));
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.VP_STATUS,
            fwUpdateCalcResult.getAquaLogName());
      }
    } catch (EcuContextException e) {
      // An EcuContextException raised inside the try ends Aqua logging for this ECU with a
      // warning. The exception does not reach initialize, so its loop continues.
      logger.warn(
          "We can not determine the state of the ECU. Therefore no Aqua logging of crc invalid, fingerprint mismatch or bootmode.",
          e);
    }
  }
}
