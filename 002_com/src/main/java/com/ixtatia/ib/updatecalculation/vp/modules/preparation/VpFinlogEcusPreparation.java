/*
 * Turns a list of ECUs into finlog entries and writes them through the context in one batch. For
 * each ECU it skips those not authored as programming relevant, reads the pre-flash ECU context,
 * filters its flashware list and stores the filtered list back. It then builds a FinlogEcu from
 * the filtered software part numbers plus flags from authoring data, the ECU business case and the
 * VP ECU client. It also stores the computed rate modules value on the flash process data and
 * writes VP-start aqua log items. A failure for any ECU aborts the batch before writing, but
 * values already stored for earlier ECUs remain.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEcu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class VpFinlogEcusPreparation {

  private static final IBProtocol logger = IBProtocol.getLogger(VpFinlogEcusPreparation.class);

  private final VpFinlogEcusPreparationContext moduleContext;

  VpFinlogEcusPreparation(VpFinlogEcusPreparationContext context) {
    this.moduleContext = context;
  }

  /**
   * Every ECU is built before anything is written. An empty input list still reaches
   * writeFinlogEcus, with an empty list.
   */
  void processEcus(List<IEcuBl> ecusToPrepare) throws EcuContextNotInitializedException, ControlFlowException, EcuBlServiceException {
    List<FinlogEcu> finlogEcus = buildFinlogEcusFor(ecusToPrepare);
    moduleContext.writeFinlogEcus(finlogEcus);
  }

  /**
   * create a finlog ecu for all passed ecus
   *
   * @return list of finlog ecus, may contain fewer entries than ecusToBuild
   * @throws EcuContextNotInitializedException if no ecu context is available for an ecu
   */
  private List<FinlogEcu> buildFinlogEcusFor(List<IEcuBl> ecusToBuild)
      throws ControlFlowException, EcuContextNotInitializedException, EcuBlServiceException {
    List<FinlogEcu> finlogEcus = Lists.newArrayList();

    logger.info("build FinlogEcu for all ecus which shall be added to the Finlog");
    // Non-relevant ECUs yield an empty Optional and are left out, keeping input order. For input
    // [A, B, C] where B is not programming relevant, the result is [A, C].
    for (IEcuBl ecu : ecusToBuild) {
      try {
        Optional<FinlogEcu> optFinlogEcu = buildFinlogEcuFor(ecu);
        if (optFinlogEcu.isPresent()) {
          finlogEcus.add(optFinlogEcu.get());
        }
      } catch (EcuContextNotInitializedException | EcuBlServiceException e) {
        // The name is looked up again only for this message, and the exception is rethrown
        // unchanged, so no later ECU is processed. A ControlFlowException is not caught here and
        // propagates without this log line.
        logger.error(String.format("Failed to build/add finlog entry for ecu=%s", moduleContext.getDiogenesName(ecu)));
        throw e;
      }
    }
    return finlogEcus;
  }

  /**
   * @return the finlog ecu, or empty if the ecu is not programming relevant
   * @throws EcuContextNotInitializedException if no ecu context is available
   */
  private Optional<FinlogEcu> buildFinlogEcuFor(IEcuBl ecu) throws ControlFlowException, EcuContextNotInitializedException, EcuBlServiceException {
    String diogenesName = moduleContext.getDiogenesName(ecu);
    logger.info("Try build Finlog for ECU: " + diogenesName);

    // Check Authored Programming -> if false, then do a short return
    boolean isAuthoredProgrammingRelevant = moduleContext.isAuthoredProgrammingRelevant(ecu);
    if (!isAuthoredProgrammingRelevant) {
      logger.info("Not adding " + diogenesName + " to FINLOG: Variant is not programmable.");
      return Optional.empty();
    }

    // The pre-flash context is read here and again in createFinLogBuilder and
    // doAquaLoggingVpStart. Each read can throw EcuContextNotInitializedException.
    EcuContext ecuContextPreFlash = moduleContext.getEcuContextPreFlashdataRequest(ecu);

    EcuContextFlashwareList flashWareListToFilter = ecuContextPreFlash.getFwSnrList();
    // A new filter is built for this ECU. Its output feeds the stored list, the finlog part
    // numbers and the aqua log software part number alike.
    EcuContextFlashwareList filteredFlashwareListForVpRequest = moduleContext.getFlashwareFilter(ecu)
        .getFilteredFlashWareListForFlashwareCalculationRequest(flashWareListToFilter);
    // Store the filtered SWPN list for the ecu
    moduleContext.setFilteredFlashwareList(ecu, filteredFlashwareListForVpRequest);

    List<SoftwarePartnumber> swPartnumbers = getSwPartnumbers(filteredFlashwareListForVpRequest);
    FinlogEcu.FinlogEcuBuilder finLogBuilder = moduleContext.createFinLogBuilder(ecu, swPartnumbers);

    boolean useZgsForSearch = moduleContext.isUseZgsForSearch(ecu);
    logger.info("Use ZGS for search (authoring parameter 'useZgs'): " + useZgsForSearch);
    // The ZGS, DG deactivation and Etne flags are only set when true, so a false value leaves the
    // builder's own default. SG exchange, by contrast, is always set explicitly from the business
    // case.
    if (useZgsForSearch) {
      finLogBuilder.setUseZgsForSearch(true);
    }

    finLogBuilder.setSgExchange(moduleContext.wasAddedToVehicle(ecu));

    // DG Deactivation
    boolean dgDeactivation = moduleContext.isDGDeactivation(ecu);
    logger.info("DGDeactivation (authoring parameter 'DG_Deactivation'): " + dgDeactivation);
    if (dgDeactivation) {
      finLogBuilder.setDGDeactivation(true);
    }

    // The value is computed once, so the flash process data and the finlog entry always carry the
    // same rate modules value.
    FlashRateModulesValue flashRateModulesMethodValue = moduleContext.calculateFlashRateModulesMethodValue(ecu);
    moduleContext.setFlashRateModulesValueUsedForSwUpdateRequest(ecu, flashRateModulesMethodValue);

    finLogBuilder.setVpRateModules(flashRateModulesMethodValue);

    logger.info("Check if ecu [diogenesName=]" + diogenesName + " is Etne-Dependent ");
    if (moduleContext.isEtneDependent(ecu)) {
      finLogBuilder.setEcuDependent(true);
    }

    // Logging comes after every builder step, so an ECU whose rate calculation or authoring read
    // throws gets no VP-start items.
    doAquaLoggingVpStart(ecu, filteredFlashwareListForVpRequest);

    return Optional.of(finLogBuilder.build());
  }

  /**
   * Produces one part number per flashware entry, in iteration order. Duplicates are kept, and an
   * empty list gives an empty result.
   */
  private List<SoftwarePartnumber> getSwPartnumbers(EcuContextFlashwareList filteredFlashwareList) {
    List<SoftwarePartnumber> swPartnumbers = new ArrayList<>();
    for (IEcuContextFlashware flashWare : filteredFlashwareList) {
      swPartnumbers.add(flashWare.getPartnumber());
    }
    return swPartnumbers;
  }

  /**
   * Writes five VP-start items for the ECU: FIN, model range, contact type, software part number
   * and hardware part number.
   */
  private void doAquaLoggingVpStart(IEcuBl ecu, EcuContextFlashwareList flashwareList)
      throws EcuContextNotInitializedException {
    String diogenesName = moduleContext.getDiogenesName(ecu);
    EcuContext ecuContextPreFlash = moduleContext.getEcuContextPreFlashdataRequest(ecu);

    String vin = moduleContext.getFinLoadedFromVehicle();
    String modelRange = moduleContext.getModelRange();

    // If the pre-flash context is null, the software part number stays "---" and the hardware part
    // number stays empty. If the context exists but the list is null, only the software part
    // number keeps its default.
    String swPartnumber = "---";
    String hwPartnumber = "";
    if (ecuContextPreFlash != null) {
      hwPartnumber = ecuContextPreFlash.getMbSnr(); // MbSnr is logged as HW partnumber
      if (flashwareList != null) {
        swPartnumber = flashwareList.getFwSnrAsStringRun();
      } else {
        logger.info("no SW partnumber found or SW partnumber was filtered for ecu " + diogenesName);
      }
    }

    AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.FIN, vin);
    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.MODELRANGE, modelRange);

    // FALLBACK here means the flash service reported not being online, as derived by isFallback.
    if (moduleContext.isFallback()) {
      aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE, "FALLBACK");
    } else {
      aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE, "ONLINE");
    }

    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.SW_PARTNUMBER, swPartnumber);
    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.HW_PARTNUMBER, hwPartnumber);
  }
}
