/*
 * Works out which ECUs need a SEC_OC_IB update for one use case and collects per-ECU calculation
 * data into a SecOcUpdateCalcResult. calculate(input) resets the result and stores the
 * ping-detected ECUs and use case in fields that the private steps then read, so each call
 * overwrites that shared state. Candidates come first from ping detection, then from debug.ini
 * lists, then from flashware-ini lists, with names already present skipped; each enabled candidate
 * is asked whether it needs an update, and those that do get matching ping data and request
 * sources attached. All ECU lookups, configuration and demand checks go through
 * SecOcIbUpdateCalculatorContext.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

class SecOcIbUpdateCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(SecOcIbUpdateCalculator.class);
    /**
     * Simple class name, handed to the context in the constructor so the context's log lines carry
     * the same title.
     */
    private final String logTitle = this.getClass().getSimpleName();

    private final SecOcIbUpdateCalculatorContext context;
    /**
     * Per-run state set by calculate(input) and read by the private helpers; each call replaces
     * all three fields.
     */
    private SecOcUpdateCalcResult secOcUpdateDemand;
    private List<SecOCEcuPingDataModel> pingDetectedSecOCIBRelevantEcus;
    private CebasIbUseCase useCase;

    SecOcIbUpdateCalculator(final SecOcIbUpdateCalculatorContext context) {
        this.context = context;
        // The context logs through this class's logger and title, so its output appears under this
        // calculator.
        this.context.setLogger(logger);
        this.context.setLogTitle(logTitle);
    }

    public SecOcUpdateCalcResult calculate(final CebasUpdateCalculatorData input) throws ControlFlowException {
        // A fresh result per call, so demand from an earlier run never carries over;
        // buildRelevantEcuCandidates may set its CebasUsage.
        secOcUpdateDemand = new SecOcUpdateCalcResult();
        this.pingDetectedSecOCIBRelevantEcus = input.getPingDetectedSecOCIbEcus();
        this.useCase = input.getUseCase();
        // doLogging reads the useCase field, so it must come after the assignment above.
        String logHeader = doLogging(input);

        calculate();


        // An empty ECU list means no ECU needs an update; the result object is returned either
        // way.
        if (secOcUpdateDemand.getEcuDataList().isEmpty()) {
            logger.info(logTitle, "finished - NO SEC_OC_IB UPDATE DEMAND -" + logHeader);
        } else {
            logger.info(logTitle, "finished - HAS SEC_OC_IB UPDATE DEMAND - " + logHeader);
        }
        return secOcUpdateDemand;
    }

    private void calculate() throws ControlFlowException {
        List<IEcuBl> ecuCandidates = buildRelevantEcuCandidates(useCase);
        context.logEcuCandidates(ecuCandidates);


        // Disabled ECUs are skipped before the demand check, so they are never queried for demand
        // and never appear in the result.
        for (final IEcuBl ecuCandidate : ecuCandidates) {
            final String diogenesname = context.getDiogenesname(ecuCandidate);

            if (context.isDisabled(ecuCandidate)) {
                logger.info(logTitle, "Did NOT calculate secoc IB update demand for ECU=" + diogenesname + "  to list (reason:ecu is disabled) usecase== " + useCase);
                continue;
            }

            // Empty when the context reports no update demand for this ECU and use case.
            final Optional<SecOcEcuCalcData> optCalculateData = calculateEnabledEcu(ecuCandidate);

            if (optCalculateData.isPresent()) {
                final SecOcEcuCalcData data = optCalculateData.get();
                logger.info(logTitle, "Added secoc IB update demand data for ECU=" + diogenesname + "  to list (reason:required) usecase== " + data.toString());
                secOcUpdateDemand.add(ecuCandidate, data);
            } else {
                logger.info(logTitle, "Did NOT add secoc IB update demand data for ECU=" + diogenesname + "  to list (reason:not required) usecase== " + useCase);
            }

        }
    }

    private Optional<SecOcEcuCalcData> calculateEnabledEcu(final IEcuBl ecu) throws ControlFlowException {
        final String diogenesname = context.getDiogenesname(ecu);

        final boolean hasSecOcIbUpdateDemand = context.hasSecOcIbUpdateDemand(ecu, useCase);

        if (hasSecOcIbUpdateDemand) {
            SecOcEcuCalcData data = new SecOcEcuCalcData(ecu, diogenesname, useCase);
            // Matches ping data by exact diogenes name; if several entries share the name the
            // first wins, and with no match the data keeps no ping model.
            final Optional<SecOCEcuPingDataModel> optSecOCDemand = pingDetectedSecOCIBRelevantEcus.stream()
                    .filter(sm -> diogenesname.equals(sm.getDiogenesname())).findFirst();
            if (optSecOCDemand.isPresent()) {
                logger.info(logTitle, "Found SecOCDemand via pingService" + optSecOCDemand.get().toString());
                data.setSecOCDataModel(optSecOCDemand.get());
            }

            // setSources is called only for a non-empty list, so an ECU without identified sources
            // leaves the data's sources untouched.
            final List<SecOcIbReqSourceType> sources = context.buildSources(ecu, useCase, pingDetectedSecOCIBRelevantEcus);
            if (!sources.isEmpty()) {
                logger.info(logTitle, "secOCIB sources for ecu=" + diogenesname + context.getInfo(sources.toString()));
                data.setSources(sources);
            }

            // data was just constructed and is never null here, so this Optional is always
            // present.
            return Optional.ofNullable(data);
        } else {
            return Optional.empty();
        }
    }

    private List<IEcuBl> buildRelevantEcuCandidates(final CebasIbUseCase useCase) throws ControlFlowException {
        List<IEcuBl> ecuCandidates;

        // Only a non-empty ping list marks the result as SEC_OC_IB_FOR_EXTERNAL_PING_ECUS;
        // otherwise the usage is left unset here and candidates start empty.
        if (!pingDetectedSecOCIBRelevantEcus.isEmpty()) {
            logger.info(logTitle, "detected SecOCIb demand via the ping service");
            secOcUpdateDemand.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_PING_ECUS);
            ecuCandidates = calculatePingDetectedSecOcEcus(useCase);
        } else {
            ecuCandidates = Lists.newArrayList();
        }

        // Debug.ini ECUs are added before flashware-ini ones, and each step skips names already
        // present; e.g. with ping candidates [A], debug.ini [A,B] and flashware-ini [B,C], only B
        // and then C are requested, giving [A,B,C] if both are created.
        addDebugIniEcusSecOCIbEcusIfNeeded(ecuCandidates, useCase);
        addFlashwareIniEcusSecOCIbEcusIfNeeded(ecuCandidates, useCase);

        return ecuCandidates;
    }

    private void addFlashwareIniEcusSecOCIbEcusIfNeeded(final List<IEcuBl> ecuCandidates, final CebasIbUseCase useCase) throws ControlFlowException {
        // Rebuilt from the list as it now stands, so ECUs added by the debug.ini step are already
        // excluded.
        List<String> ecuCandidateList = context.getEcusAsStringList(ecuCandidates);

        final List<String> flashwareIniEcus = buildFlashWareIniEcus(useCase);
        if (!flashwareIniEcus.isEmpty()) {
            logger.info(logTitle, "Additionally, add flashware INI ECUs configured as SecOC Ib update relevant ECUs. [ECUs=" + flashwareIniEcus + "]");
        }
        List<String> flashwareIniEcuCandiatesToLoad = flashwareIniEcus.stream().filter(diogenesname -> (ecuCandidateList.contains(diogenesname) == false)).toList();
        List<IEcuBl> flashwareIniEcusToAdd = context.createEcusIfNeeded(flashwareIniEcuCandiatesToLoad, useCase);
        ecuCandidates.addAll(flashwareIniEcusToAdd);
    }

    private void addDebugIniEcusSecOCIbEcusIfNeeded(final List<IEcuBl> ecuCandidates, final CebasIbUseCase useCase) throws ControlFlowException {
        List<String> ecuCandidateList = context.getEcusAsStringList(ecuCandidates);

        final List<String> debugIniEcus = buildDebugIniEcus(useCase);
        if (!debugIniEcus.isEmpty()) {
            logger.info(logTitle, "Additionally, add the debug INI ECUs configured as relevant for SecOC Ib updates. [ECUs=" + debugIniEcus + "]");
        }

        List<String> debugIniEcuCandiatesToLoad = debugIniEcus.stream().filter(diogenesname -> (ecuCandidateList.contains(diogenesname) == false)).toList();
        List<IEcuBl> debugIniEcusToAdd = context.createEcusIfNeeded(debugIniEcuCandiatesToLoad, useCase);
        ecuCandidates.addAll(debugIniEcusToAdd);
    }

    private List<String> buildFlashWareIniEcus(final CebasIbUseCase useCase) {
        // Flashware-ini ECUs apply only to the INIT use case; any other use case yields an empty
        // list.
        if (context.isInitUseCase(useCase)) {
            return Lists.newArrayList(context.getExternalFlashWareIniInitSecOCIbEcus());
        }
        return Lists.newArrayList();
    }

    private List<String> buildDebugIniEcus(final CebasIbUseCase useCase) {
        // A set drops names repeated within the debug.ini list; since INIT and POST_FLASH cannot
        // both match, at most one list is read. HashSet order is unspecified, so the order in
        // which these ECUs are added is not fixed.
        final Set<String> debugIniEcus = Sets.newHashSet();

        if (context.isInitUseCase(useCase)) {
            final List<String> list = context.getSecOcInitEcuListViaDebugIni();
            if (!list.isEmpty()) {
                logger.info(logTitle, "Found the following SecOcIbInit list in debug.ini=" + list.toString());
            }
            debugIniEcus.addAll(list);
        }

        if (useCase == CebasIbUseCase.POST_FLASH) {
            final List<String> list = context.getSecOcPostFlashEcuListViaDebugIni();
            if (!list.isEmpty()) {
                logger.info(logTitle, "Found the following SecOcIbPostFlash list in debug.ini=" + list.toString());
            }
            debugIniEcus.addAll(list);
        }

        return Lists.newArrayList(debugIniEcus);
    }

    private List<IEcuBl> calculatePingDetectedSecOcEcus(final CebasIbUseCase useCase) throws ControlFlowException {
        final List<IEcuBl> retList = Lists.newArrayList();

        final List<SecOCEcuPingDataModel> secOcRelevantEcuCandidates = createSecOcRelevantEcuCandidates();
        // Each ping-detected name is resolved to an ECU, created if needed, and kept only if the
        // ECU exists and is configured as a CEBAS ECU.
        for (SecOCEcuPingDataModel ecuSecOCDataModel : secOcRelevantEcuCandidates) {
            final String diogenesname = ecuSecOCDataModel.getDiogenesname();
            String sdInfo = ecuSecOCDataModel.toString();
            final String info = useCase.name() + " " + sdInfo;

            final Optional<IEcuBl> optEcu = context.getOrCreateEcu(diogenesname, useCase, CreationPurpose.LOADING_FOR_CEBAS_FCT_SEC_OC_IB);
            if (optEcu.isPresent()) {
                logger.debug(logTitle, "added ecu=" + diogenesname + "  to list for cebas IbUseCase= " + info);
                IEcuBl ecu = optEcu.get();

                if (context.isConfiguredAsCebasEcu(ecu)) {
                    retList.add(ecu);
                } else {
                    logger.debug(logTitle, "Did NOT add ECU=" + diogenesname + "  to list (reason:ecu is not configured as cebas) usecase=" + info);
                }
            } else {
                logger.debug(logTitle, "Did NOT add ecu=" + diogenesname + "  to list (reason: is not present) usecase=" + info);
            }
        }
        return retList;
    }

    private List<SecOCEcuPingDataModel> createSecOcRelevantEcuCandidates() {
        // Returns the stored field itself, so callers iterate the same list given in the input.
        return this.pingDetectedSecOCIBRelevantEcus;
    }

    private String doLogging(final CebasUpdateCalculatorData input) {
        // Relies on useCase having been assigned in calculate(input) before this call.
        String logHeader = " calculate SEC_OC_IB update demand for businessCase = " + context.getIbBusinessCase() + context.getUseCaseInfo(useCase);
        logger.logSeparationLong();
        logger.info(logTitle, "start" + logHeader);

        // The target ECU only changes the log text; candidate selection in this class never reads
        // it.
        final Optional<IEcuBl> optTargetEcu = input.getTargetEcu();
        if (optTargetEcu.isPresent()) {
            final String diogenesName = context.getDiogenesname(optTargetEcu.get());
            logger.info(logTitle, "SEC_OC_IB single demand calculation for only this ecu=" + diogenesName + context.getUseCaseInfo(useCase));
        } else {
            logger.info(logTitle, "SEC_OC_IB global demand calculation for all relevant ecus " + context.getUseCaseInfo(useCase));
        }

        return logHeader;
    }
}
