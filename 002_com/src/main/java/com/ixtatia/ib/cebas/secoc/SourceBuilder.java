/*
 * Works out which request sources mark the target ECU for a SecOC IB update: a debug-ini entry
 * chosen by use case, a flashware-ini entry for the init use case, and detection via ping. Each
 * check reads the ECU name and lists from the shared context, and build collects the hits in a
 * fixed order.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

class SourceBuilder {

  private final SourceBuilderContext context;

  SourceBuilder(SourceBuilderContext context) {
    this.context = context;
  }

  /**
   * The result holds zero to three sources, ordered debug ini, flashware ini, then ping; for
   * example an init-case ECU in the debug init list that is also found by ping gives
   * INIT_DEBUG_INI then EXTERNAL_DETECTION_VIA_PING.
   */
  List<SecOcIbReqSourceType> build() {
    String targetEcuDiogenesName = context.getDiogenesname();
    CebasIbUseCase useCase = context.getUsecase();

    // The debug-ini step returns a fresh mutable list, so the later sources can be appended to it.
    List<SecOcIbReqSourceType> sources = buildDebugIniSourceIfRequired(useCase, targetEcuDiogenesName);

    Optional<SecOcIbReqSourceType> optFashwareIniSource = buildExternalFashwareIniSourceIfRequired(targetEcuDiogenesName);
    Optional<SecOcIbReqSourceType> optPingDetectedSource = buildExternalPingDetectedSourceIfRequired();

    if (optFashwareIniSource.isPresent()) {
      sources.add(optFashwareIniSource.get());
    }
    if (optPingDetectedSource.isPresent()) {
      sources.add(optPingDetectedSource.get());
    }

    return sources;
  }
  
  private List<SecOcIbReqSourceType> buildDebugIniSourceIfRequired(CebasIbUseCase useCase, String ecu) {
    List<SecOcIbReqSourceType> sources = Lists.newArrayList();
    // The init check comes first, so at most one debug-ini source is added, even when the ECU also
    // appears in the post-flash list.
    if (context.isInitUseCase() && context.getSecOcInitEcuListViaDebugIni().contains(ecu)) {
      sources.add(SecOcIbReqSourceType.INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB);
    } else if (useCase == CebasIbUseCase.POST_FLASH && context.getSecOcPostFlashEcuListViaDebugIni().contains(ecu)) {
      sources.add(SecOcIbReqSourceType.POST_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB);
    }
    return sources;
  }

  private Optional<SecOcIbReqSourceType> buildExternalFashwareIniSourceIfRequired(String ecu) {
    if (context.isInitUseCase() && context.getExternalFlashWareIniInitSecOCIbEcus()
            .contains(ecu)) {
      return Optional.of(SecOcIbReqSourceType.FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB);
    }
    return Optional.empty();
  }

  private Optional<SecOcIbReqSourceType> buildExternalPingDetectedSourceIfRequired() {
    List<SecOCEcuPingDataModel> secOcRelevantEcuCandidates = createSecOcRelevantEcuCandidates();

    boolean isExternalPingDetectedSource = secOcRelevantEcuCandidates.stream().anyMatch(
            sdm -> context.getDiogenesname().equals(sdm.getDiogenesname()));

    if (isExternalPingDetectedSource) {
      return Optional.of(SecOcIbReqSourceType.EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB);
    }

    return Optional.empty();
  }


  /**
   * With the filter always on, this yields a one-entry list holding the first entry whose name
   * matches the target; when none matches, the full list comes back and the caller's match finds
   * nothing.
   */
  private List<SecOCEcuPingDataModel> createSecOcRelevantEcuCandidates() {
    boolean isTargetEcuFilterActivated = true;

    List<SecOCEcuPingDataModel> pingDetectedSecOCIBRelevantEcus = context.getPingDetectedSecOCIBRelevantEcus();
    if (isTargetEcuFilterActivated) {
      Optional<SecOCEcuPingDataModel> foundSecOCDataModel = pingDetectedSecOCIBRelevantEcus.stream()
              .filter(sm -> context.getDiogenesname().equals(sm.getDiogenesname())).findFirst();
      if (foundSecOCDataModel.isPresent()) {
        List<SecOCEcuPingDataModel> retSingleEcuList = Lists.newArrayList();
        retSingleEcuList.add(foundSecOCDataModel.get());
        return retSingleEcuList;
      }
    }
    return pingDetectedSecOCIBRelevantEcus;
  }

  
}
