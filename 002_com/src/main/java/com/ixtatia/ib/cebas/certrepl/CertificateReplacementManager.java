/*
 * Coordinates certificate replacement for ECUs and records the outcomes. Callers take one of two
 * paths: calculateUpdateDemand followed by perfromCertificateUpdateFor for each ECU, or the
 * deprecated runCertificateReplacementIfRequiredV0For, which computes a
 * CertReplacementCalculatorV0 strategy and carries it out. Both paths first require an ensured VSM
 * connection and a cebas-configured VSM; without them they produce a not-executed result that
 * names the reason. State kept across calls is the result container and the analysed-ECU set,
 * which are handed to the calculators built here, plus two flags that remember vehicle-wide and
 * debug-ini runs. certReplTool and certReplRunResult are replaced by each V0 run before its
 * private helpers use them.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasDemandInputModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CertificateReplacementManager {

    /**
     * Counts a result as failed only when it is non-null and its type reports hasFailed; null
     * entries in a result list are skipped rather than treated as failures.
     */
    private static class FailedCertificateReplacementFilter implements Predicate<CertificateReplacementSingleEcuResult> {

        @Override
        public boolean test(CertificateReplacementSingleEcuResult certResult) {
            if (certResult != null && certResult.getType().hasFailed()) {
                return true;
            }
            return false;
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementManager.class);

    /**
     * Runtime simple class name, used as the log tag in every message, so a subclass would log
     * under its own name.
     */
    private final String title = getClass().getSimpleName();
    /**
     * Receives each V0 run result together with its use case, and is also handed to every
     * calculator built here, so results of earlier runs are available to later calculations.
     */
    private final CertificateReplacementResultContainer resultContainer = new CertificateReplacementResultContainer();
    /**
     * ECUs whose update analysis was marked complete through markAnalysisAsCompletedForCertUpdate;
     * passed to each CertUpdateCalculator, and nothing in this class removes entries.
     */
    private final Set<IEcuBl> determinedEcusForCertUpdate = Sets.newHashSet();

    private final CertificateReplacementManagerContext context;
    /**
     * Tool and run result of the most recent V0 run; runCertificateReplacementIfRequiredV0For
     * replaces both before any private V0 helper reads them, so those helpers must only run inside
     * that method.
     */
    private CertificateReplacementTool certReplTool;
    private CertificateReplacementRunResult certReplRunResult;
    /**
     * Set to true by vehicle-wide and debug-ini replacement runs and never reset here; each later
     * V0 calculator receives their current values, so it can see that such a run already happened.
     */
    private boolean wasVehicleCertReplacmentStillExecuted;
    private boolean wasDebugIniCertReplacementStillExecuted;

    public CertificateReplacementManager(CertificateReplacementManagerContext context) {
        this.context = context;
    }

    /**
     * Builds a new CertUpdateCalculator on each call, wired with the manager's result container
     * and analysed-ECU set, and returns its result unchanged; the input is logged before and after
     * the calculation.
     */
    public CertUpdateCalcResult calculateUpdateDemand(final CebasDemandInputModel  input) throws ControlFlowException {
        final String action = " calculate certificate update demand - ";
        logger.info(title, " Start" + action + input);
        final CertUpdateCalculator certUpdateCalculator =
                context.buildCertUpdateCalculator(resultContainer, determinedEcusForCertUpdate);
        final CertUpdateCalcResult calcResult = certUpdateCalculator.calculate(input);
        logger.info(title, " Finished" + action + input);
        return calcResult;
    }

    /**
     * Carries out one update described by the execute data, guarded by the VSM. The per-ECU update
     * runs only when the VSM connection can be ensured and the VSM is configured as a cebas ECU;
     * otherwise a not-executed result is returned. This method does not add the returned result to
     * the result container.
     */
    public CertificateReplacementSingleEcuResult perfromCertificateUpdateFor(final CertificateUpdateExecuteData certUpdateExeData)
            throws ControlFlowException, CertificateReplacementException {

        final CertEcuCalcData certEcuDemand = certUpdateExeData.getCertEcuCalcData();
        final IEcuBl targetEcu = certEcuDemand.getTargetEcu();
        
        logger.logSeparationShort();
        logger.info(title , "start run certificate update for " + getEcuInfo(targetEcu));
        try {
            // Short-circuit: if the connection cannot be ensured, the configuration check is
            // skipped and the else branch works out the reason from isVsmConnected.
            if (context.ensureVsmConnection() && context.checkVsmIsConfiguredAsCebasEcu()) {
                // title is passed as the log header, so the per-ECU log line reads as the class
                // name followed by the ECU name.
                return performCertificateUpdateFor(certUpdateExeData, title);
            } else {
                final String diogenesName = context.getDiogenesName(targetEcu);
                CertificateReplacementResultType certReplNotExecutedResult;
                // A connected but unconfigured VSM gives NOT_CEBAS_RELEVANT, and no connection at
                // all gives NOT_USABLE; the not-executed result is named after the target ECU, not
                // the VSM.
                if (context.isVsmConnected()) {
                    logger.warn(title, getMessageHeader(diogenesName) + " cebas configuration for VSM - VSM is not Cebas relevant");
                    certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT;
                } else {
                    logger.warn(title, getMessageHeader(diogenesName) + " communication to VSM - VSM is not usable");
                    certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_USABLE;
                }
                final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(diogenesName,certReplNotExecutedResult);
                return singleResult;
            }
        } finally {
            logger.info(title ,"finished run certificate update for " + getEcuInfo(targetEcu));
        }
    }

    public CertificateReplacementResultContainer getCertificateReplacementAllRunsResultContainer() {
        return resultContainer;
    }

    /**
     * Deprecated V0 entry point that creates a fresh run result and tool and applies the same VSM
     * guard as the update path; when the guard passes, it computes a V0 strategy and carries it
     * out. The run result is returned on normal exit, and the finally block adds it to the result
     * container even when an exception escapes.
     */
    @Deprecated
    public CertificateReplacementRunResult runCertificateReplacementIfRequiredV0For(IEcuBl targetEcu,
                                                                                          CebasIbUseCase cebasIbUseCase,
                                                                                          IProgressAdapter secOCProgressAdapter)
            throws ControlFlowException, CertificateReplacementException, PersonalizationException {

        logger.info(title, "runCertificateReplacementIfRequiredFor " + getEcuText(targetEcu));
        // Both fields must be replaced before the strategy is calculated, because the calculator
        // receives certReplTool and the helpers append to certReplRunResult.
        this.certReplRunResult = new CertificateReplacementRunResult(cebasIbUseCase);
        this.certReplTool = context.createCertificateUpdateTool();
        try {
    
            if (context.ensureVsmConnection() && context.checkVsmIsConfiguredAsCebasEcu()) {
                final CertReplCalcResultV0 calcResult = buildCertificateReplaceV0Strategy(targetEcu, cebasIbUseCase);
                runCertificateReplacementIfRequiredFor(targetEcu, cebasIbUseCase, calcResult, secOCProgressAdapter);
            } else {
                final String diogenesName = context.getDiogenesName(targetEcu);
                CertificateReplacementResultType certReplNotExecutedResult;
                if (context.isVsmConnected()) {
                    logger.warn(title, getMessageHeader(diogenesName) + " cebas configuration for VSM - VSM is not Cebas relevant");
                    certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT;
                } else {
                    logger.warn(title, getMessageHeader(diogenesName) + " communication to VSM - VSM is not usable");
                    certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_USABLE;
                }
                final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(diogenesName,certReplNotExecutedResult);
                // The not-executed reason becomes the only entry of this run's result.
                certReplRunResult.addSingleResult(singleResult);
    
            }
          
            return certReplRunResult;
        } finally {
            // Executed even when a PersonalizationException or CertificateReplacementException
            // escapes, so a failed run is still recorded along with any single results added
            // before the failure.
            this.resultContainer.add(cebasIbUseCase, this.certReplRunResult);
        }
    }
    
    

    @Deprecated
    private CertReplCalcResultV0 buildCertificateReplaceV0Strategy(IEcuBl targetEcu, CebasIbUseCase cebasIbUseCase)
            throws ControlFlowException {
        // The two flags are passed by value, so the calculator sees what earlier runs on this
        // manager set, not changes made later in this run.
        final CertReplacementCalculatorV0 certReplacementCalculator =
                context.buildCertReplCalculatorV0(resultContainer, certReplTool,
                                                      wasVehicleCertReplacmentStillExecuted,
                                                      wasDebugIniCertReplacementStillExecuted);
        final CertReplCalcResultV0 calcResult = certReplacementCalculator.calculate(targetEcu, cebasIbUseCase);
        return calcResult;
    }

    /**
     * Prefix that callers complete with the missing prerequisite, e.g. "...ecu=X because it is not
     * supported without communication to VSM - VSM is not usable".
     */
    private String getMessageHeader(String diogenesName) {
        return "Certificate replacement will be suppressed for ecu=" + diogenesName + " because it is not supported without";
    }

    /**
     * Carries out a V0 strategy according to its CebasUsage. The three ERROR usages abort with a
     * PersonalizationException carrying a VSM IbError, and the two SUPPRESS usages return without
     * adding any result. CERT_REPL_FOR_TARGET_ECU handles the single target, and any other usage
     * runs the calculated ECU list.
     */
    @Deprecated
    private void runCertificateReplacementIfRequiredFor(IEcuBl targetEcu,
                                                        CebasIbUseCase cebasIbUseCase,
                                                        CertReplCalcResultV0 calcResult,
                                                        IProgressAdapter cebasProgressAdapter) 
        throws ControlFlowException, CertificateReplacementException, PersonalizationException {
        final String targetDiogenesName = context.getDiogenesName(targetEcu);
        final String mode = calcResult.getCebasUsage().name();
        final String header = "run [Mode=" + mode + "] ";

        final CebasUsage cebasUsage = calcResult.getCebasUsage();
        final String vsmDiogenesname = context.getVsmDiogenesName();
        
        // The error and suppress checks must come first: a throw or an early return skips every
        // replacement step below.
        if (cebasUsage == CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED) {
            logger.error(title, "Certificate replacement can not be executed because vsm is not personalized");
            final IbError ibError = context.getErrorVsmNotPersonalized(vsmDiogenesname);
            throw new PersonalizationException("Certificate replacement can not be executed because vsm is not personalized", ibError);        
        } else if (cebasUsage == CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE) {
            logger.error(title, "Certificate replacement can not be executed because for choosen businesscase vsm must be personalized");
            final IbError ibError = context.getErrorVsmNotPersonalizedWrongBusinessCase(vsmDiogenesname);
            throw new PersonalizationException("Certificate replacement can not be executed because for choosen businesscase vsm must be personalized", ibError);        
        } else if (cebasUsage == CebasUsage.CERT_REPL_SUPPRESS_NOT_PERSONALIZED_FOR_VSM) {
            logger.warn(title, "Suppress certificate replacement for vsm because it is currently not personalized");
            return;
        } else if (cebasUsage == CebasUsage.CERT_REPL_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED) {
            logger.error(title, "Certificate replacement can not be executed for entry ecu because vsm is not personalized");
            final IbError ibError = context.getErrorVsmNotPersonalized(vsmDiogenesname);
            throw new PersonalizationException("Certificate replacement can not be executed for entry ecu because vsm is not personalized", ibError);        
        } else if (cebasUsage == CebasUsage.CERT_REPL_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED) {
            logger.warn(title, "Suppress certificate replacement for dependant ecu because vsm is currently not personalized");
            return;
        } 
        
        // For a target that is not the vehicle master, ECU certificates are first imported into
        // the VSM when the calculation requires it, and only then is the target replaced; a failed
        // import throws and prevents the target step.
        if (cebasUsage == CebasUsage.CERT_REPL_FOR_TARGET_ECU) {
            if (!context.isVehicleMaster(targetEcu)) {
                importEcuCertificatesToVehicleMasterforEtmIfRequired(cebasIbUseCase, calcResult, cebasProgressAdapter, header);
            }
            runCertificateReplacementTargetEcuIfRequired(targetEcu, cebasIbUseCase, cebasProgressAdapter, targetDiogenesName, header);
        } else {
            final List<String> ecuList = calcResult.getEcuList();
            // An empty list means no ECU needs replacement; only the optional import into the VSM
            // is still attempted.
            if (ecuList.isEmpty()) {
                logger.info(title, "CertificateReplacement will not executed for ecu=" + targetDiogenesName);
                importEcuCertificatesToVehicleMasterforEtmIfRequired(cebasIbUseCase, calcResult, cebasProgressAdapter, header);
            } else {
                // The flags are set before the run, so they stay true even if the run below
                // throws, and later V0 calculations see the run as executed.
                if (cebasUsage == CebasUsage.CERT_REPL_FOR_ALL_VEHICLE_ECUS) {
                    wasVehicleCertReplacmentStillExecuted = true;
                } else if (cebasUsage == CebasUsage.CERT_REPL_FOR_DEBUG_INI_ECUS 
                           && !wasDebugIniCertReplacementStillExecuted) {
                    wasDebugIniCertReplacementStillExecuted = true;
                }
                
                runCertificateReplacementForEcusAndEvaluate(cebasProgressAdapter, cebasIbUseCase, header, targetDiogenesName, ecuList);
            }
        }
    }
    
    
    /**
     * Runs only when the calculation says the vehicle master needs the ECU certificates, treating
     * the VSM ECU as a single replacement target under the same header.
     */
    @Deprecated
    private void importEcuCertificatesToVehicleMasterforEtmIfRequired(CebasIbUseCase cebasIbUseCase,
                                                                      CertReplCalcResultV0 calcResult,
                                                                      IProgressAdapter cebasProgressAdapter,
                                                                      String header) 
         throws ControlFlowException, CertificateReplacementException {
        
        if (calcResult.isImportEcuCertificatesRequiredForVehicleMaster()) {
            logger.info(title, "import ecu certifcates required for vehicle master ecu=" + context.getVsmDiogenesName());
            logger.info(title, "try import ecu certifcates for vehicel master");
            runCertificateReplacementTargetEcuIfRequired(context.getVsmEcu(), cebasIbUseCase, cebasProgressAdapter, context.getVsmDiogenesName(), header);
        }
    }
    
    /**
     * Replaces certificates on one ECU if it is reachable and cebas-configured, adding exactly one
     * single result to the current run in every branch. Example: a connected ECU that is not
     * cebas-configured adds NOT_CEBAS_RELEVANT and returns normally. A configured ECU whose result
     * hasFailed is recorded first and then raises CertificateReplacementException.
     */
    @Deprecated
    private void runCertificateReplacementTargetEcuIfRequired(IEcuBl targetEcu,
                                                              CebasIbUseCase cebasIbUseCase,
                                                              IProgressAdapter cebasProgressAdapter,
                                                              String targetDiogenesName,
                                                              String header) 
         throws ControlFlowException, CertificateReplacementException {
        
        if (context.ensureEcuConnection(targetEcu) && context.isConfiguredAsCebasEcu(targetEcu)) {
            logger.info(title, header + targetDiogenesName);
            logger.logSeparationShort();
            final CertificateReplacementSingleEcuResult result = runCertificateReplacementForSingleEcuIfRequired(targetEcu, cebasIbUseCase, cebasProgressAdapter);
            certReplRunResult.addSingleResult(result);                
            if (result.getType().hasFailed()) {
                throw new CertificateReplacementException("Failed execute " + header);
            }
        } else {
            if (context.isEcuConnected(targetEcu)) {
                logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName + ", because the ecu is not cebas relevant");
                final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(targetDiogenesName,CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT);
                certReplRunResult.addSingleResult(singleResult);
            } else {
                logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName + ", because the ecu is not usable");
                final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(targetDiogenesName,CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_USABLE);
                certReplRunResult.addSingleResult(singleResult);
            }
        } 
    }

    private String getEcuText(IEcuBl targetEcu) {
        final String diogenesName = context.getDiogenesName(targetEcu);
        // The master check changes only the label prefix, e.g. masterEcu=X versus ecu=X.
        final String ecuText = context.isMasterEcu(targetEcu) ? "masterEcu=" + diogenesName : "ecu=" + diogenesName;
        return ecuText;
    }

   
    /**
     * Runs the candidate list with the VSM moved to the front and stores all results as the
     * vehicle result, then judges the failures. A failed VSM is only logged as an error, while a
     * failed target ECU aborts with CertificateReplacementException.
     */
    @Deprecated
    private void runCertificateReplacementForEcusAndEvaluate(IProgressAdapter cebasProgressAdapter,
                                               CebasIbUseCase cebasIbUseCase,
                                               String vehicleHeader,
                                               String targetDiogenesName,
                                               List<String> allCertReplEcuCandidates) throws ControlFlowException, CertificateReplacementException{
        try {

            logger.info(title, "Before certificate replacement");
            final List<String> sortedCertReplEcus = sortCertReplEcus(allCertReplEcuCandidates);
            final List<CertificateReplacementSingleEcuResult> vehicleResult = runCertificateReplacementForEcusIfRequired(cebasProgressAdapter, cebasIbUseCase, sortedCertReplEcus);
            certReplRunResult.setVehicleResult(vehicleResult);        
            // Results already stored through setVehicleResult stay in the run result even when the
            // exception below is thrown.
            final List<CertificateReplacementSingleEcuResult> failedCertReplEcus = vehicleResult.stream().filter(new FailedCertificateReplacementFilter()).collect(Collectors.toList());
            if (!failedCertReplEcus.isEmpty()) {
                for (CertificateReplacementSingleEcuResult certReplSingleEcuResult : failedCertReplEcus) {
                    logger.warn(title, "Failed " + vehicleHeader + certReplSingleEcuResult.getDiogensName() + " result= " + certReplSingleEcuResult.getType().name());
                }
                final String vsmDiogenesName = context.getVsmDiogenesName();
                // Matching is by name, so the VSM is found only if the tool reported it under the
                // same name that getVsmDiogenesName returns.
                final Optional<CertificateReplacementSingleEcuResult> failedVsmEcu = failedCertReplEcus.stream().filter(certRepl -> (certRepl.getDiogensName().equals(vsmDiogenesName))).findFirst();
                if (failedVsmEcu.isPresent() && failedVsmEcu.get().getDiogensName().equals(vsmDiogenesName)) {
                    logger.error(title, "Certificate replacement failed for all candidates and the vsmEcu=" + vsmDiogenesName);
                }
                final Optional<CertificateReplacementSingleEcuResult> failedRequiredTargetEcu = failedCertReplEcus.stream().filter(certRepl -> (certRepl.getDiogensName().equals(targetDiogenesName))).findFirst();
                if (failedRequiredTargetEcu.isPresent() && failedRequiredTargetEcu.get().getDiogensName().equals(targetDiogenesName)) {
                    throw new CertificateReplacementException("Certificate replacement failed for all candidates and the targetEcu=" + targetDiogenesName);
                }
            }
        } finally {
            // Also runs when the target-ECU exception is thrown, so the log block is always
            // closed.
            logger.logSeparationLong();
            logger.info(title, "After vehicle Certificate Replacement");
        }
    }

    /**
     * Moves the VSM name to the front of the given list in place and returns that same list.
     * Example: [A, VSM, B] has the VSM at index 1 > 0, so it is removed and reinserted, giving
     * [VSM, A, B]. A list without the VSM, or with it already first, is returned unchanged.
     */
    private List<String> sortCertReplEcus(List<String> allCertReplEcuCandidates) {
        final String vsmdiogenesName = context.getVsmDiogenesName();
        final boolean isReplCandidatesContainsVsmEcu = allCertReplEcuCandidates.contains(vsmdiogenesName);
        if (isReplCandidatesContainsVsmEcu && allCertReplEcuCandidates.indexOf(vsmdiogenesName) > 0) {
            allCertReplEcuCandidates.remove(vsmdiogenesName);
            allCertReplEcuCandidates.add(0, vsmdiogenesName);
        }
        return allCertReplEcuCandidates;
    }

    private List<CertificateReplacementSingleEcuResult> runCertificateReplacementForEcusIfRequired(IProgressAdapter cebasProgressAdapter, CebasIbUseCase cebasIbUseCase, List<String> allCertReplEcuCandidates) throws ControlFlowException {
        // Delegates to the current V0 run's tool with a fixed false flag and passes the returned
        // list back as is.
        final List<CertificateReplacementSingleEcuResult> runResult = certReplTool.runCertificateReplacementForEcusIfRequired(allCertReplEcuCandidates, cebasProgressAdapter, cebasIbUseCase, false);
        return runResult;
    }
    
    @Deprecated
    private CertificateReplacementSingleEcuResult runCertificateReplacementForSingleEcuIfRequired(IEcuBl targetEcu,
                                                                                                  CebasIbUseCase cebasIbUseCase,
                                                                                                  IProgressAdapter ping) throws ControlFlowException {
        // Wraps the tool's result type with the ECU's diogenes name, so it can be added to the run
        // result and checked with hasFailed.
        final CertificateReplacementResultType resultType = certReplTool.runCertificateReplacementForSingleEcuIfRequired(targetEcu, cebasIbUseCase, ping);
        final CertificateReplacementSingleEcuResult certReplResultForSingleEcu = new CertificateReplacementSingleEcuResult(context.getDiogenesName(targetEcu), resultType);
        return certReplResultForSingleEcu;
    }
  
    /**
     * Update-path counterpart of the V0 single-ECU step, with the same connection and cebas
     * checks. It creates a fresh tool on each call, and the result is returned rather than added
     * to a run result or thrown on failure.
     */
    private CertificateReplacementSingleEcuResult performCertificateUpdateFor(final CertificateUpdateExecuteData exedata, final String header)
                                                            throws ControlFlowException, CertificateReplacementException {
        final IEcuBl targetEcu = exedata.getTargetEcu();
        final String targetDiogenesName = context.getDiogenesName(targetEcu);

        if (context.ensureEcuConnection(targetEcu) && context.isConfiguredAsCebasEcu(targetEcu)) {
            logger.info(title, header + targetDiogenesName);
            CertificateReplacementTool certificateUpdateTool = context.createCertificateUpdateTool();
            CertificateReplacementResultType resultType = certificateUpdateTool.performCertificateUpdateFor(exedata);
            CertificateReplacementSingleEcuResult result = new CertificateReplacementSingleEcuResult(context.getDiogenesName(targetEcu), resultType);
            return result;
        }else if (context.isEcuConnected(targetEcu)) {
            logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName + ", because the ecu is not cebas relevant");
            final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(targetDiogenesName, CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT);
            return singleResult;
        } else {
            logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName + ", because the ecu is not usable");
            final CertificateReplacementSingleEcuResult singleResult = new CertificateReplacementSingleEcuResult(targetDiogenesName, CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_USABLE);
            return singleResult;
        }
    }
    
    private String getEcuInfo(final IEcuBl targetEcu) {
        final String diogenesName = context.getDiogenesName(targetEcu);
        return context.isMasterEcu(targetEcu) ? "masterEcu=" + diogenesName : "ecu=" + diogenesName;
    }

    
    /**
     * Adds the ECU to the set handed to later update calculators; adding an equal ECU again leaves
     * the set unchanged, as judged by the ECU's equals and hashCode.
     */
    public void markAnalysisAsCompletedForCertUpdate(final IEcuBl targetEcu) {
        this.determinedEcusForCertUpdate.add(targetEcu);
    }
}
