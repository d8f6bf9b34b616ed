/*
 * Works out which ECUs need certificate update tasks and returns them as a CertUpdateCalcResult.
 * calculate(input) first stores the single target ECU, the use case and the ping-detected ECUs in
 * fields, which the private helpers then read. Next it builds the set of candidate ECUs. For each
 * enabled candidate not yet marked as completed, it asks the context for tasks and keeps only ECUs
 * that have tasks. The overall usage is PERFORM when any ECU was kept and NOT_REQUIRED otherwise.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

class CertUpdateCalculator {

  private static final IBProtocol        logger                        = IBProtocol.getLogger(CertUpdateCalculator.class);
  private static final String            methodTitle                   = "perform certification update calculation";

  /**
   * Used as the log title both here and, through the constructor, in the context.
   */
  private final String                   logTitle                      = getClass().getSimpleName();
  private final CertUpdateCalculatorContext                 context;

  /**
   * These three fields are set only by calculate(input) and are null before it runs. One instance
   * therefore holds the state of a single calculation at a time.
   */
  private Optional<IEcuBl>               optSingleTargetEcu;
  private CebasIbUseCase                 useCase;
  private List<SecOCEcuPingDataModel>    pingDetectedSecOCIbEcus;

  CertUpdateCalculator(CertUpdateCalculatorContext context) {
    this.context = context;
    // Gives the context this class's logger and title, so that the context's log lines appear
    // under the same title.
    this.context.setLogger(logger);
    this.context.setLogTitle(logTitle);
  }

  CertUpdateCalcResult calculate(CebasUpdateCalculatorData input) throws ControlFlowException {

    optSingleTargetEcu = input.getTargetEcu();
    useCase = input.getUseCase();
    pingDetectedSecOCIbEcus = input.getPingDetectedSecOCIbEcus();

    // The header is built once and shared by the start and result logs, so both show the same
    // business case and use case text.
    String logHeader = buildHeader();

    logStart(logHeader);
    CertUpdateCalcResult result = calculate();
    logResult(logHeader, result);
    return result;
  }

  private CertUpdateCalcResult calculate() throws ControlFlowException {

    Set<IEcuBl> ecuCandidates = buildRelevantEcuCandidates();

    context.logEcuCandidates(ecuCandidates);

    return calculateUpdateDemandFor(ecuCandidates);
  }

  private CertUpdateCalcResult calculateUpdateDemandFor(Set<IEcuBl> ecuCandidates) throws ControlFlowException {

    logger.logSeparationLong();
    logger.debug(logTitle, "start calculate update demand for relevant ecus");

    CertUpdateCalcResult retResult = new CertUpdateCalcResult();
    // Candidates come from a hash set, so the order in which they are processed, and therefore the
    // order of the result, is not defined.
    for (final IEcuBl ecuCandidate : ecuCandidates) {
      logger.logSeparationShort();
      String diogenesname = context.getDiogenesname(ecuCandidate);
      // Disabled ECUs are only logged. They never reach the demand calculation and are never
      // marked as completed.
      if (!context.isDisabled(ecuCandidate)) {
        calculateUpdateDemandForEnabledEcu(retResult, ecuCandidate, diogenesname);
      } else {
        logger.warn(logTitle,
            "Did NOT calculate certificate update demand for ECU=" + context.getDiogenesname(ecuCandidate) + "  to list (reason:ecu is disabled) usecase== " + useCase);
      }
    }
    logger.debug(logTitle, "finished calculate update demand for relevant ecus");

    // The overall usage depends only on whether any ECU was added. An ECU whose calculation failed
    // adds nothing, so it cannot cause CERT_UPDATE_PERFORM.
    if (retResult.isCertReplRequired()) {
      retResult.setCebasUsage(CebasUsage.CERT_UPDATE_PERFORM);
    } else {
      retResult.setCebasUsage(CebasUsage.CERT_UPDATE_NOT_REQUIRED);
    }

    return retResult;
  }

  private void calculateUpdateDemandForEnabledEcu(CertUpdateCalcResult retResult, final IEcuBl ecuCandidate, String diogenesname) throws ControlFlowException {
    // ECUs already marked completed are skipped. Only ECUs calculated without demand get marked, so
    // ECUs with pending tasks stay unmarked and pass this check again.
    if (!context.hasEcuCompletedAnalysisForCertUpdate(ecuCandidate)) {
      logger.info(logTitle, "check update demand for ecuCandidate=" + diogenesname);

      CertEcuUpdateData certEcuCalcData = calculateDemandFor(ecuCandidate, useCase);
      if (certEcuCalcData.hasUpdateDemand()) {
        logger.info(logTitle, "added to list - ecu has update demand add ecuCandidate=" + diogenesname);
        retResult.add(ecuCandidate, certEcuCalcData);
      } else {
        logger.info(logTitle, "skipped add to list - ecu has no update demand ecu=" + diogenesname + " [not required] " + certEcuCalcData.toString());
      }

    } else {
      logger.info(logTitle, "skip check update demand - The certificate update demand calculation is no longer necessary, as it has already been completed for ecu=" + diogenesname);
    }
  }

  /**
   * Tasks are set only when there is demand. On EcuBlServiceException the usage becomes
   * CERT_UPDATE_CALC_ERROR but the task list stays empty, so the caller treats the ECU as having
   * no demand. Only a successful calculation without demand marks the ECU as completed.
   */
  private CertEcuUpdateData calculateDemandFor(final IEcuBl targetEcu, final CebasIbUseCase useCase) throws ControlFlowException {
    // The usage starts unset and is changed by exactly one of three branches: demand found, no
    // demand, or a service error.
    final CertEcuUpdateData ecuCalcData = new CertEcuUpdateData(targetEcu, context.getDiogenesname(targetEcu), useCase);
    try {
      List<CertUpdateTask> tasks = context.buildCertificateUpdateTasksFor(targetEcu);
      // Any non-empty task list counts as demand. For example, one task gives
      // CERT_REPL_FOR_TARGET_ECU, and the list is stored for the caller.
      boolean hasUpdateDemand = tasks.size() > 0;
      if (hasUpdateDemand) {
        ecuCalcData.setCebasUsage(CebasUsage.CERT_REPL_FOR_TARGET_ECU);
        ecuCalcData.setTasks(tasks);
      } else {
        ecuCalcData.setCebasUsage(CebasUsage.CERT_REPL_NOT_REQUIRED_TARGET_ECU);
        // The ECU is marked only after a successful calculation that found no demand. Later
        // calculations then skip it through hasEcuCompletedAnalysisForCertUpdate.
        context.markAnalysisAsCompletedForCertUpdate(targetEcu);
      }
      logger.debug(logTitle, "succeed - " + methodTitle + " result=" + ecuCalcData);

    } catch (EcuBlServiceException e) {
      logger.error(logTitle, "failed - " + methodTitle + " result=" + ecuCalcData, e);
      ecuCalcData.setCebasUsage(CebasUsage.CERT_UPDATE_CALC_ERROR);
    }
    return ecuCalcData;
  }

  private Set<IEcuBl> buildRelevantEcuCandidates() throws ControlFlowException {

    Set<IEcuBl> ecuCandidates;

    // With a single target ECU, the vehicle master check is skipped entirely. Ping-detected and
    // debug.ini ECUs are still added below.
    if (optSingleTargetEcu.isPresent()) {
      ecuCandidates = Sets.newHashSet();
      IEcuBl targetEcu = optSingleTargetEcu.get();
      logger.info(logTitle, "added ecuCandidate to check update Demand => Certificate update demand for singleEcu=" + context.getDiogenesname(targetEcu));
      ecuCandidates.add(targetEcu);
    } else {
      // The vehicle master's answer selects one of three candidate sets: all relevant vehicle
      // ECUs, the in-scope IB ECUs plus the VSM, or the in-scope IB ECUs alone.
      CertificateUpdateInfo vsmCertificateReplaceInfo = context.isAnyCertificateUpdateRequiredVehicleMaster();

      if (vsmCertificateReplaceInfo.isAnyCertificationUpdateRequired()) {
        logger.info(logTitle, "build ecuCandidates => check certificate update demand for all Cebas(Etm) - relevant vehicle ECUs");
        // The vehicle ECUs are created first so that the following lookup can return them.
        context.createVehicleEcusIfNeeded(useCase);
        // This early return means that ping-detected and debug.ini ECUs are not added in the
        // full-vehicle case.
        return Sets.newHashSet(context.getAllCebasRelevantSgsForVehicle());
      }

      if (vsmCertificateReplaceInfo.isImportEcuCertificatesRequiredForEtm()) {
        logger.info(logTitle, "Import demand for ECU certificates confirmed for the ETM ecu=" + context.getVehicleMasterDiogenesName());
        logger.info(logTitle, "build ecuCandidates => check Certificate update demand for all Cebas-relevant in-scope IB ECUs and VSM=" + context.getVehicleMasterDiogenesName());
        ecuCandidates = createEcuCandidatesForVsmImport();
      } else {
        logger.info(logTitle, "build ecuCandidates => check Certificate update demand for all Cebas-relevant in-scope IB ECUs");
        ecuCandidates = Sets.newHashSet(context.getCebasRelevantIbInScobeEcus());
      }
    }
    // Ping-detected ECUs are added first. The debug.ini step then builds its name list from the
    // enlarged set, so an ECU already added by ping is not created a second time.
    addPingDetectedSecOCIbEcusIfNeeded(ecuCandidates);
    addDebugIniEcusSecOCIbEcusIfNeeded(ecuCandidates);

    return ecuCandidates;
  }

  private Set<IEcuBl> createEcuCandidatesForVsmImport() throws ControlFlowException {
    Set<IEcuBl> ecuCandidates;
    ecuCandidates = Sets.newHashSet(context.getCebasRelevantIbInScobeEcus());

    // Adds the VSM to the in-scope IB ECUs only in the import case. The set prevents a duplicate
    // when the VSM is already in scope.
    IEcuBl vsmEcu = context.getVsmEcu();
    if (!ecuCandidates.contains(vsmEcu)) {
      ecuCandidates.add(vsmEcu);
    }
    return ecuCandidates;
  }

  private void addDebugIniEcusSecOCIbEcusIfNeeded(Set<IEcuBl> ecuCandidates) throws ControlFlowException {
    // Names of the current candidates are taken before filtering, so that debug.ini entries are
    // compared by Diogenes name rather than by ECU object.
    List<String> ecuCandidateList = context.getEcusAsStringList(ecuCandidates);

    List<String> debugIniEcus = buildDebugIniEcus();

    if (!debugIniEcus.isEmpty()) {
      logger.info(logTitle, "build ecuCandidates => additionally add certificate update relevant debugIni [ECUs=" + debugIniEcus + "]");
      // Only names not yet among the candidates are passed on. For example, with candidates [A, B]
      // and debug.ini [B, C], only C is created and added.
      List<String> debugIniEcuCandiatesToLoad = debugIniEcus.stream().filter(diogenesname -> !ecuCandidateList.contains(diogenesname)).toList();
      List<IEcuBl> debugIniEcusToAdd = context.createEcusIfNeeded(debugIniEcuCandiatesToLoad, useCase);
      ecuCandidates.addAll(debugIniEcusToAdd);
    }

  }

  private void addPingDetectedSecOCIbEcusIfNeeded(Set<IEcuBl> ecuCandidates) throws ControlFlowException {
    // An empty ping list ends the method before any name lookup. The list is expected to be
    // non-null.
    if (pingDetectedSecOCIbEcus.isEmpty()) {
      logger.debug(logTitle, "skip addPingDetectedSecOCIbEcusIfNeeded - no ping detected SecOCIb ecus found");
      return;
    }

    List<String> ecuCandidateList = context.getEcusAsStringList(ecuCandidates);

    // Keeps ping-detected ECUs whose Diogenes name is not already a candidate, then maps them to
    // names for createEcusIfNeeded.
    List<String> pingDetectedCandiatesToLoad = pingDetectedSecOCIbEcus.stream().filter(sm -> !ecuCandidateList.contains(sm.getDiogenesname())).map(sm -> sm.getDiogenesname()).toList();
    if (!pingDetectedCandiatesToLoad.isEmpty()) {
      logger.debug(logTitle, "added ecuCandidates to load ecus if needed => additionally add ping detected SecOCIb [ECUs=" + pingDetectedCandiatesToLoad + "]");
      List<IEcuBl> pingDetectedEcusToAdd = context.createEcusIfNeeded(pingDetectedCandiatesToLoad, useCase);
      logger.info(logTitle, "added ecuCandidates to calculate update demand => additionally add ping detected SecOCIb [ECUs=" + pingDetectedEcusToAdd + "]");
      ecuCandidates.addAll(pingDetectedEcusToAdd);

    }

  }

  private List<String> buildDebugIniEcus() {
    // A set merges the three debug.ini lists. A name found in two lists therefore appears once,
    // and the order of the returned list is not defined.
    Set<String> debugIniEcus = Sets.newHashSet();
    Optional<List<String>> optDebugIniBackendCertReplCebasEcus = context.getBackendCertificateReplacementCebasEcusViaDebugIni();
    Optional<List<String>> optDebugIniRootCertReplEtmEcus = context.getRootCertificateReplacementEtmEcusViaDebugIni();
    Optional<List<String>> optDebugIniImportEcuCertReplEtmEcus = context.getImportMissingEcuCertificateEtmEcusViaDebugIni();

    // Each debug.ini list is optional. An empty Optional adds nothing, so with all three empty the
    // result is an empty list and no ECUs are added.
    if (optDebugIniBackendCertReplCebasEcus.isPresent()) {
      List<String> list = optDebugIniBackendCertReplCebasEcus.get();
      logger.info(logTitle, "Found the following CertificateReplacementCebasEcus in debug.ini=" + list.toString());
      debugIniEcus.addAll(list);
    }
    if (optDebugIniRootCertReplEtmEcus.isPresent()) {
      List<String> list = optDebugIniRootCertReplEtmEcus.get();
      logger.info(logTitle, "Found the following CertificateReplacementEtmEcus in debug.ini=" + list.toString());
      debugIniEcus.addAll(list);
    }
    if (optDebugIniImportEcuCertReplEtmEcus.isPresent()) {
      List<String> list = optDebugIniImportEcuCertReplEtmEcus.get();
      logger.info(logTitle, "Found the following ImportMissingTrustModelCertificates (Ecus) in debug.ini=" + list.toString());
      debugIniEcus.addAll(list);
    }
    return Lists.newArrayList(debugIniEcus);
  }

  private String buildHeader() {
    return " - calculate certificate update demand for businessCase = " + context.getIbBusinessCase() + " " + context.getUseCaseInfo(useCase);
  }

  private void logResult(String logHeader, CertUpdateCalcResult result) {
    // Reports the same demand test that set the result's usage, so the log matches
    // CERT_UPDATE_PERFORM or CERT_UPDATE_NOT_REQUIRED.
    if (result.isCertReplRequired()) {
      logger.info(logTitle, "finished - HAS DEMAND" + logHeader);
      return;
    }
    logger.info(logTitle, "finished - HAS NO DEMAND" + logHeader);
  }

  private void logStart(String logHeader) {
    logger.logSeparationLong();
    logger.info(logTitle, "start" + logHeader);
    if (optSingleTargetEcu.isPresent()) {
      String diogenesName = context.getDiogenesname(optSingleTargetEcu.get());
      logger.info(logTitle, "Certificate single demand calculation for ecu=" + diogenesName + context.getUseCaseInfo(useCase));
    } else {
      logger.info(logTitle, "Certificate global demand calculation for all relevant ecus" + context.getUseCaseInfo(useCase));
    }
  }
}
