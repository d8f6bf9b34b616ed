/*
 * Decides, per ECU, whether the SEC_OC IB teach-in must run, runs it, and records the outcome.
 * runSecOCIbForEcus and runSecOCIbForEcu both go through runSecOCIbForSingleEcuIfRequired, which
 * skips the vehicle master. For any other ECU, checkAndRunSecOcIbForSingleEcu builds a
 * SecOcIbDemand, decides from demand, CEBAS configuration and execution mode, and then runs the
 * task through the CebasTaskManager, followed by an optional soft reset. Two pieces of state
 * outlive a call: the redoc map, filled after successful runs, and the consumed flag of the ping
 * history result. doFinallyBlocks sets that flag after each run, so later demand checks stop
 * seeing ping-detected ECUs. Subclasses supply checkIsSecOcIbRequiredForEcu, which turns the
 * configuration flags into a demand.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.ping.PingServiceResults;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackContext;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackModule;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackModuleResult;
import com.ixtatia.ib.cebas.reset.CebasResetAuthorCallbackResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.cebas.types.ExecutionMode;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.sessioninit.util.ExternalSecOcEcuListBuilder;
import com.ixtatia.ib.main.sessioninit.util.SecOCIbBuilderWorkingData;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Base ISecOcIbTool implementation. An instance keeps its redoc map across calls until
 * clearRedocData, so one instance should serve a whole session's runs if their redoc data is
 * needed together.
 */
public abstract class AbstractSecOcIbTool implements ISecOcIbTool {
    private static final IBProtocol logger = IBProtocol.getLogger(AbstractSecOcIbTool.class);
    /**
     * logDiognesNames puts this text directly in front of its message with no separating space.
     */
    private static final String useSecOCIbInitText = "use the following detected SecOcIb";
    private static final String externalPingText = "relevant external ping ";

    /**
     * Taken from the runtime class, so log lines show the concrete subclass name, not this
     * abstract class.
     */
    private final String title = this.getClass().getSimpleName();
    /**
     * Keyed by ECU object. Entries are added only after a successful single-ECU run on an ECU
     * configured as CEBAS whose subject public key could be read. A later run for the same ECU
     * replaces its entry.
     */
    private final Map<IEcuBl, SecOcEtmRedocData> secOcEtmRedocDataMap = Maps.newHashMap();
    /**
     * Source of every ECU lookup, configuration list, ping history, logger and task manager used
     * below; subclasses read it too.
     */
    protected final SecOcManagerContext context;

    /**
     * Set in subclass dependent on check type
     */
    abstract SecOcIbDemand checkIsSecOcIbRequiredForEcu(
            IEcuBl targetEcu,
            boolean isSecOCIbConfiguredViaDebugIniForEcu,
            boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu,
            boolean isSecOcIbConfiguredViaFlashwareIniForEcu,
            String subtitle) throws ControlFlowException;

    /**
     * Parametrizing constructor
     * @param context a SecOCManagerContext.
     */
    public AbstractSecOcIbTool(SecOcManagerContext context) {
        // Stored without checks; nearly every method dereferences it, so it must be non-null.
        this.context = context;
    }

    /**
     * Returns one result per input entry, in input order. Creation failures and the four caught
     * exception types become failure entries instead of propagating. Example: three entries where
     * the second ECU cannot be created give [result, SEC_OC_IB_NOT_EXECUTED_ECU_CREATION_FAILED,
     * result]. ControlFlowException and unchecked exceptions still propagate, but the finally
     * block runs first.
     */
    @Override
    public List<SecOcIbSingleEcuResult> runSecOCIbForEcus(CebasIbUseCase usecase, ExecutionMode secOcMode,
                                                          List<SecOcEcuCalcData> secEcuCalcDataList,
                                                          IProgressAdapter progressAdapter,
                                                          boolean usePubCommErrorCheck)
            throws ControlFlowException {
        // Both status texts are resolved once before the loop and reused for every ECU.
        ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
        String textCarriedOut = textBlockMapper.getText(TBIDs.SEC_OC_IB_IS_CARRIED_OUT);
        String textUnsuccess = textBlockMapper.getText(TBIDs.SEC_OC_IB_UNSUC);

        List<SecOcIbSingleEcuResult> secOcIbList = Lists.newArrayList();
        // Counts only caught failures; it appears only in the error log line and never affects the
        // returned list.
        int failIndex = 0;
        int ecuIndex = 0;

        String vsmDiogenesName = context.getVsmDiogenesName();

        IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
        try {
            int maxValue = secEcuCalcDataList.size();
            // The maximum equals the entry count, so setProgress(ecuIndex) reaches the maximum
            // exactly at the last ECU.
            progressPresenter.setMax(maxValue);

            for (SecOcEcuCalcData secOcEcuCalcData : secEcuCalcDataList) {
                // Incremented before use, so numbering is 1-based: the first of three entries
                // shows "(1/3)".
                ecuIndex++;
                progressPresenter.setProgress(ecuIndex);

                String secOcDiogenesName = secOcEcuCalcData.getDiogenesName();
                // Starts empty so the first progress text, shown before the ECU exists, falls back
                // to the diogenes name.
                Optional<String> ecuName = Optional.empty();

                String progress = "(" + ecuIndex + "/" + maxValue + ")";
                String progressBarText = buildProgressBarText(
                        secOcDiogenesName,
                        ecuName,
                        progress,
                        textCarriedOut);

                try {
                    logger.logSeparationLong();
                    logger.info(progressBarText);
                    progressPresenter.setText(progressBarText);
                    // A creator is obtained for each ECU, carrying the caller's pub-comm error
                    // check flag.
                    IEcuCreator ecuCreator = context.getEcuCreator(usePubCommErrorCheck);
                    EcuCreatorResult ecuCreatorResult = ecuCreator.createEcuByDiogenesName(secOcDiogenesName,
                            CreationPurpose.LOADING_FOR_CEBAS_FCT_SEC_OC_IB);

                    progressPresenter.setIndeterminate(false);
                    // Updated before the isOK check, so the catch block below can show the short
                    // name if a later step fails.
                    ecuName = context.getOptionalEcuNameShort(ecuCreatorResult.getEcu());
                    progressBarText = buildProgressBarText(
                            secOcDiogenesName,
                            ecuName,
                            progress,
                            textCarriedOut);
                    logger.info(progressBarText);
                    progressPresenter.setText(progressBarText);

                    if (ecuCreatorResult.isOK()) {
                        // Relies on an OK creator result always carrying an ECU; an empty Optional
                        // here would throw NoSuchElementException, which is not caught by this
                        // loop.
                        IEcuBl secOcEcu = ecuCreatorResult.getEcu().get();
                        // Passes true so the demand is checked for every ECU in the batch, unlike
                        // runSecOCIbForEcu where the caller chooses.
                        SecOcIbResultType ecuSecOcIbSingleResult = runSecOCIbForSingleEcuIfRequired(
                                secOcEcuCalcData,
                                secOcEcu,
                                true,
                                usecase,
                                secOcMode,
                                progressAdapter,
                                progress);
                        SecOcIbSingleEcuResult secOcIbSingleEcuResult
                                = new SecOcIbSingleEcuResult(secOcDiogenesName, ecuSecOcIbSingleResult);
                        secOcIbList.add(secOcIbSingleEcuResult);
                    } else {
                        // A non-OK creation result without an exception is recorded as a creation
                        // failure and the loop continues with the next entry.
                        SecOcIbResultType failedReason =
                                SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_CREATION_FAILED;
                        SecOcIbSingleEcuResult secOcIbSingleEcuFailedResult
                                = new SecOcIbSingleEcuResult(secOcDiogenesName, failedReason);
                        secOcIbList.add(secOcIbSingleEcuFailedResult);
                    }
                } catch (EcuUtilityException | SecOcIbException | UserNotLoggedInException
                        | ZenzefiException failedException) {
                    // Replaces the status text with the unsuccessful text, naming the ECU by
                    // whatever name is known at the point of failure.
                    progressBarText = buildProgressBarText(secOcDiogenesName, ecuName, progress, textUnsuccess);
                    progressPresenter.setText(progressBarText);
                    failIndex++;
                    String failedMessage = progressBarText + " failedIndex=" + failIndex + ", vsm=" + vsmDiogenesName;
                    logger.error(failedMessage);
                    // getFailedReason maps the exception type to a result type, so the batch keeps
                    // going while the reason stays visible in the result list.
                    SecOcIbResultType failedReason = getFailedReason(failedException);
                    SecOcIbSingleEcuResult secOcIbSingleEcuFailedResult
                            = new SecOcIbSingleEcuResult(secOcDiogenesName, failedReason);
                    secOcIbList.add(secOcIbSingleEcuFailedResult);
                }
            }
            return secOcIbList;
        } finally {
            // Runs for a normal return and for a propagated exception alike. It evaluates the
            // partial list and consumes the ping history, so an aborted batch still produces an
            // overall Aqua entry.
            doFinallyBlocks(usecase, secOcIbList);
            // Hidden only after the overall logging, so the bar stays visible during the final
            // steps.
            progressPresenter.hide();
        }
    }

    /**
     * Single-ECU variant. The caller decides whether the demand is checked, and the progress label
     * is empty. Unlike the batch method, a caught failure is recorded for the overall Aqua result
     * and then rethrown unchanged.
     */
    @Override
    public SecOcIbResultType runSecOCIbForEcu(SecOcEcuCalcData secOcEcuCalcData,
                                              IEcuBl targetEcu,
                                              boolean doCheckSecOcDemand,
                                              CebasIbUseCase usecase,
                                              ExecutionMode secOcMode,
                                              IProgressAdapter progressAdapter)
            throws ControlFlowException, SecOcIbException, UserNotLoggedInException, ZenzefiException {
        // Holds at most one entry. It exists so doFinallyBlocks can use the same overall-result
        // calculation as the batch path.
        List<SecOcIbSingleEcuResult> secOcIbList = Lists.newArrayList();
        String diogenesName = context.getDiogenesName(targetEcu);
        try {
            SecOcIbResultType resultType = runSecOCIbForSingleEcuIfRequired(secOcEcuCalcData,
                    targetEcu,
                    doCheckSecOcDemand,
                    usecase,
                    secOcMode,
                    progressAdapter,
                    "");
            SecOcIbSingleEcuResult secOcIbSingleEcuResult
                    = new SecOcIbSingleEcuResult(diogenesName, resultType);
            secOcIbList.add(secOcIbSingleEcuResult);
            return resultType;
        } catch (SecOcIbException | UserNotLoggedInException | ZenzefiException e) {
            SecOcIbResultType failedReason =
                    getFailedReason(e);
            SecOcIbSingleEcuResult secOcIbSingleEcuFailedResult
                    = new SecOcIbSingleEcuResult(diogenesName, failedReason);
            secOcIbList.add(secOcIbSingleEcuFailedResult);
            // Rethrown after recording, so the caller sees the original exception while the
            // overall result already counts it as failed.
            throw e;
        } finally {
            doFinallyBlocks(usecase, secOcIbList);
        }
    }

    /**
     * Builds a demand from explicit request sources, as used before running with the calc data's
     * sources. Either debug-ini source sets the debug flag. Example: sources
     * [EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB, FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB] give debug
     * false, ping true, flashware true.
     */
    public SecOcIbDemand createSecOcIbDemandFor(IEcuBl targetEcu, List<SecOcIbReqSourceType> sources, String subtitle)
            throws ControlFlowException {
        boolean isSecOCIbConfiguredViaDebugIniForEcu =
                sources.contains(SecOcIbReqSourceType.INIT_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB)
                        || sources.contains(SecOcIbReqSourceType.POST_DEBUG_INI_CONFIG_ECU_FOR_SECOC_IB);

        boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu =
                sources.contains(SecOcIbReqSourceType.EXTERNAL_DETECTION_VIA_PING_FOR_SECOC_IB);

        boolean isSecOcIbConfiguredViaFlashwareIniForEcu =
                sources.contains(SecOcIbReqSourceType.FLASHWARE_INI_CONFIG_ECU_FOR_SECOC_IB);

        return checkIsSecOcIbRequiredForEcu(
                targetEcu,
                isSecOCIbConfiguredViaDebugIniForEcu,
                isSecOcIbConfiguredViaExternalPingDetectionForEcu,
                isSecOcIbConfiguredViaFlashwareIniForEcu,
                subtitle);
    }

    /**
     * Builds a demand from the current configuration for the use case instead of from stored
     * sources. The ping flag depends on the ping history not yet being consumed, so after
     * doFinallyBlocks has run, the same call reports no ping detection.
     */
    @Override
    public SecOcIbDemand createSecOcIbDemandFor(IEcuBl targetEcu, CebasIbUseCase useCase, String subtitle)
            throws ControlFlowException {
        String targetEcuDiogenesName = context.getDiogenesName(targetEcu);
        boolean isSecOCIbConfiguredViaDebugIniForEcu =
                isSecOCIbConfiguredViaDebugIniForEcu(useCase, targetEcuDiogenesName);
        boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu =
                isSecOcIbConfiguredViaExternalPingDetectionForEcu(useCase, targetEcuDiogenesName);
        boolean isSecOcIbConfiguredViaFlashwareIniForEcu =
                isSecOcIbConfiguredViaFlashwareIniForEcu(useCase, targetEcuDiogenesName);

        return checkIsSecOcIbRequiredForEcu(
                targetEcu,
                isSecOCIbConfiguredViaDebugIniForEcu,
                isSecOcIbConfiguredViaExternalPingDetectionForEcu,
                isSecOcIbConfiguredViaFlashwareIniForEcu,
                subtitle);
    }

    /**
     * If it is the vehicle master use the
     * 'checkSecOcIbDemandForVsm' method.
     *
     */
    public boolean isSecOcIbRequiredFor(IEcuBl ecu, CebasIbUseCase useCase)
            throws ControlFlowException {
        // The subtitle is empty because this check is not logged as part of a before/after
        // comparison.
        SecOcIbDemand secOcIbDemand = createSecOcIbDemandFor(ecu, useCase, "");
        // Uses the context's vehicle-master test. The run path uses isEcuVehicleMaster instead,
        // which compares object identity or diogenes name.
        if (context.isVehicleMaster(ecu)) {
            return isSecOcIbRequiredForVehicleMaster(secOcIbDemand);
        } else {
            return checkIsSecOcIbRequiredInAnyCaseForEcu(secOcIbDemand);
        }
    }

    @Override
    public boolean isSecOcIbRequiredForVehicleMaster(SecOcIbDemand secOcIbDemand) {
        // Only the external-vehicle-ECU usage can yield true; any other usage returns false
        // whatever flags are set.
        if (secOcIbDemand.getCebasUsage() == CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS) {
            // Unlike checkIsSecOcIbRequiredbyConfigurations, this also counts the DTC flag. Only
            // one of the four flags has to be true.
            if (checkSecOcIbDemandForVsm(
                    secOcIbDemand.isSecOCIbRequiredBecauseOfDtcs(),
                    secOcIbDemand.isSecOCIbConfiguredViaDebugIniForEcu(),
                    secOcIbDemand.isSecOcIbDetectedViaExternalPingForEcu(),
                    secOcIbDemand.isSecOcIbConfiguredViaFlashwareIniForEcu())) {
                return true;
            }
        }
        return false;
    }

    /**
     * INIT and POST_FLASH read separate debug-ini lists; every other use case logs and returns
     * false. A null use case throws NullPointerException from the switch.
     */
    public boolean isSecOCIbConfiguredViaDebugIniForEcu(CebasIbUseCase useCase, String diogenesName) {
        switch (useCase) {
            case INIT:
                return context.getSecOcInitEcuListFromDebugIni().contains(diogenesName);
            case POST_FLASH:
                return context.getSecOcPostFlashEcuListFromDebugIni().contains(diogenesName);
            default:
                logger.info("ecu=" + diogenesName
                        + " is not Defined in Debug.ini && not required for SEC_OC_IB useCase="
                        + useCase.name());
                return false;
        }
    }

    /**
     * Only INIT consults the flashware list; every other use case is treated as not configured.
     */
    public boolean isSecOcIbConfiguredViaFlashwareIniForEcu(CebasIbUseCase useCase, String diogenesName) {
        switch (useCase) {
            case INIT:
                return context.getExternalFlashWareIniInitSecOCIbEcus().contains(diogenesName);
            default:
                logger.info("ecu=" + diogenesName
                        + " is not Defined in Flashware.ini && not required for SEC_OC_IB useCase="
                        + useCase.name());
                return false;
        }
    }

    /**
     * True only while a non-consumed ping history exists for the use case and its builder output
     * contains this name.
     */
    public boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu(CebasIbUseCase useCase, String diogenesName) {
        return getNotConsumedExternalPingDetectedSecOCIbEcusFor(useCase).contains(diogenesName);
    }

    /**
     * Final so subclasses cannot change the mapping. A null type, meaning no result was obtained,
     * maps to FAIL; otherwise the type supplies its own IbResultType.
     */
    @Override
    public final IbResult getIbResultFor(SecOcIbResultType type) {
        if (type == null) {
            return new IbResult(IbResultType.FAIL);
        } else {
            return new IbResult(type.getResultingIbResultType());
        }
    }

    @Override
    public boolean checkIsSecOcIbRequiredInAnyCaseForEcu(SecOcIbDemand secOcIbDemand) {
        // Short-circuits: the configuration flags are read only when the internal-check verdict is
        // false.
        if (checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(secOcIbDemand)
                || checkIsSecOcIbRequiredbyConfigurations(secOcIbDemand)) {
            return true;
        }
        return false;
    }

    /**
     * Lists the internal-check reasons in the fixed order hashes, tick count, data ID key
     * checksum. Example: hashes and checksum set give ["SharedSecretHashes",
     * "PDUDataIDKeyChecksum"]. No flags give an empty list.
     */
    @Override
    public List<String> getSecOCReason(SecOcIbDemand secOcIbDemand) {
        boolean isSecOCIbRequiredBecauseOfHashes = secOcIbDemand.isSecOCIbRequiredBecauseOfHashes();
        boolean isSecOCIbRequiredBecauseOfTickCount = secOcIbDemand.isSecOCIbRequiredBecauseOfTickCount();
        boolean isSecOCIbRequiredBecauseOfDataIDKeyChecksum = secOcIbDemand.isSecOCIbRequiredBecauseOfDataIDKeyChecksum();

        List<String> reasonList = Lists.newArrayList();
        if (isSecOCIbRequiredBecauseOfHashes) {
            reasonList.add("SharedSecretHashes");
        }
        if (isSecOCIbRequiredBecauseOfTickCount) {
            reasonList.add("TickCount");
        }
        if (isSecOCIbRequiredBecauseOfDataIDKeyChecksum) {
            reasonList.add("PDUDataIDKeyChecksum");
        }
        return reasonList;
    }

    /**
     * Returns the builder's list when a non-consumed history with service results exists;
     * otherwise an empty, modifiable list. The two miss cases log at different levels: a missing
     * history at warn, missing service results at info.
     */
    @Override
    public List<String> getNotConsumedExternalPingDetectedSecOCIbEcusFor(CebasIbUseCase useCase) {
        List<String> retList = Lists.newArrayList();
        Optional<PingHistoryResult> optPingHistoryRes = getNotConsumedPingHistoryResultForSecOcIb(useCase);
        if (optPingHistoryRes.isPresent()) {
            PingHistoryResult pingHistoryResult = optPingHistoryRes.get();
            Optional<PingServiceResults> optPingSecOcResults = pingHistoryResult.getPingResult().getPingServiceResults();
            if (optPingSecOcResults.isPresent()) {
                PingServiceResults pingResults = optPingSecOcResults.get();
                // Each call rebuilds the list through ExternalSecOcEcuListBuilder, so callers that
                // query repeatedly pay for the build each time.
                return calcExternalPingDetectedSecOCIbEcus(pingResults);
            } else {
                logger.info("Failed to getUnmarkedExternalPingDetectedSecOCIbEcusFor() - no PingSecOcResults available for given useCase=" + useCase);
            }
        } else {
            logger.warn("Failed to getUnmarkedExternalPingDetectedSecOCIbEcusFor() - no unmarked PingHistory result available for given useCase=" + useCase);
        }

        return retList;
    }

    /**
     * True only when a non-consumed history exists and its ping ran with the SecOc check enabled.
     * A consumed history gives false even if the ping did check.
     */
    public boolean wasPingSecOCExecutedByIbFor(CebasIbUseCase useCase) {
        Optional<PingHistoryResult> optPingHistoryRes = getNotConsumedPingHistoryResultForSecOcIb(useCase);
        if (optPingHistoryRes.isPresent()) {
            PingHistoryResult pingHistoryResult = optPingHistoryRes.get();
            return pingHistoryResult.getPingResult().isSecOcCheckEnabled();
        } else {
            logger.warn("Failed to getUnmarkedExternalPingDetectedSecOCIbEcusFor() - no unmarked PingHistory result available for given useCase=" + useCase);
        }
        return false;
    }

    @Override
    public boolean hasExternalPingDetectedSecOcEcusFor(CebasIbUseCase useCase) {
        // Recomputes the full list just to test for emptiness; it also decides in doFinallyBlocks
        // whether the history gets consumed.
        return !getNotConsumedExternalPingDetectedSecOCIbEcusFor(useCase).isEmpty();
    }

    @Override
    public Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu) {
        // Empty when no successful run has stored data for this ECU, or after clearRedocData.
        return Optional.ofNullable(secOcEtmRedocDataMap.get(ecu));
    }

    @Override
    public Set<IEcuBl> getEtmRedocEcus() {
        // Returns the map's live key set, not a copy, so later additions and clearRedocData show
        // up through it.
        return secOcEtmRedocDataMap.keySet();
    }

    @Override
    public void clearRedocData() {
        secOcEtmRedocDataMap.clear();
    }

    /**
     * True when at least one of the four flags is set; for example, only the flashware flag set
     * still gives true.
     */
    protected boolean checkSecOcIbDemandForVsm(boolean isSecOCIbRequiredBecauseOfDtcs,
                                               boolean isSecOCIbRequiredByDebugIni,
                                               boolean isSecOcIbRequiredForPingExternalEcu,
                                               boolean isSecOCIbRequiredViaFlashwareIni) {
        if (!isSecOCIbRequiredBecauseOfDtcs
                && !isSecOCIbRequiredByDebugIni
                && !isSecOcIbRequiredForPingExternalEcu
                && !isSecOCIbRequiredViaFlashwareIni) {
            return false;
        }
        return true;
    }

    /**
     * Considers only the three configuration sources (ping, flashware, debug ini), not DTCs or
     * internal checks. Package-private so subclasses in this package can reuse it.
     */
    boolean checkIsSecOcIbRequiredbyConfigurations (SecOcIbDemand secOcIbDemand) {
        boolean isSecOcIbDetectedViaExternalPingForEcu = secOcIbDemand.isSecOcIbDetectedViaExternalPingForEcu();
        boolean isSecOcIbConfiguredViaFlashwareIniForEcu = secOcIbDemand.isSecOcIbConfiguredViaFlashwareIniForEcu();
        boolean isSecOCIbConfiguredViaDebugIni = secOcIbDemand.isSecOCIbConfiguredViaDebugIniForEcu();

        if (!isSecOcIbDetectedViaExternalPingForEcu &&
                !isSecOcIbConfiguredViaFlashwareIniForEcu &&
                !isSecOCIbConfiguredViaDebugIni) {
            return false;
        }
        return true;
    }

    /**
     * Call here commonly used final block methods
     */
    private void doFinallyBlocks(CebasIbUseCase useCase,
                                 List<SecOcIbSingleEcuResult> secOcIbList) {
        // The overall result is logged first. The emptiness test must come before marking, because
        // a consumed history makes hasExternalPingDetectedSecOcEcusFor return false.
        calculateAndLogOverallResult(useCase, secOcIbList);
        boolean hasExternalPingPingDetectedSecOcEcusFor = hasExternalPingDetectedSecOcEcusFor(useCase);
        // A history whose ping found no SEC_OC ECUs is left unconsumed, so
        // wasPingSecOCExecutedByIbFor can still report it on later runs.
        if (hasExternalPingPingDetectedSecOcEcusFor) {
            markPingHistoryResultForSecOcIbAsComsumed(useCase);
        }
    }

    protected void logIfSecOcIsRequired(CebasIbUseCase useCase, boolean isSecOCIbRequired, String diogenesName) {
        logger.logSeparationLong();
        // The subclass title is included so logs from different demand strategies can be told
        // apart.
        String info = " " + title + " for useCase=" + useCase.name()
                + " diogensName=" + diogenesName;
        if (isSecOCIbRequired) {
            logger.info("SEC OC IB is required for" + info);
        } else {
            logger.info("SEC OC IB is NOT required for" + info);
        }
    }

    protected void logDebugEntriesInfo(boolean isSecOCIbRequiredByDebugIni) {
        // A found entry is logged at warn level and labelled NOK, because it forces SEC_OC IB
        // regardless of internal checks.
        if (isSecOCIbRequiredByDebugIni) {
            logger.warn("(NOK) Found SEC_OC relevant entry in debugIni for current ecu and useCase");
        } else {
            logger.info("(OK) Found NO SEC_OC relevant entry in debugIni for current ecu and useCase");
        }
    }

    protected void logFlashWareIniInfo(boolean isSecOCIbRequiredViaFlashwareIni) {
        // Same pattern as the debug-ini log: a flashware entry is flagged at warn level, its
        // absence at info.
        if (isSecOCIbRequiredViaFlashwareIni) {
            logger.warn("(NOK) Found SEC_OC relevant entry in FlashWare.ini for current ecu and useCase");
        } else {
            logger.info("(OK) Found NO SEC_OC relevant entry in FlashWare.ini for current ecu and useCase");
        }
    }

    protected void logPingExternalEcuInfo(boolean isSecOcIbRequiredForPingExternalEcu) {
        // A ping-detected ECU is flagged at warn level like the configuration sources, since it
        // also forces a run.
        if (isSecOcIbRequiredForPingExternalEcu) {
            logger.warn("(NOK) Found SEC_OC relevant external Ping ECU");
        } else {
            logger.info("(OK) Found NO SEC_OC relevant external Ping ECU");
        }
    }

    /**
     * True when a VSM ECU exists and is either the same object or shares the diogenes name. With
     * no VSM ECU, the result is false even if the names match.
     */
    private boolean isEcuVehicleMaster(IEcuBl workingEcu) {
        IEcuBl vsmEcu = context.getVsmEcu();
        String diogenesName = context.getDiogenesName(workingEcu);
        String vsmDiogenesName = context.getVsmDiogenesName();

        if (vsmEcu != null && (vsmEcu == workingEcu || diogenesName.equals(vsmDiogenesName))) {
            return true;
        }
        return false;
    }

    /**
     * Combines the progress label, a status text and the ECU label through SecOcUtil so every
     * status line has the same layout.
     */
    private String buildProgressBarText(String secOcDiogenesName, Optional<String> ecuNameOpt,
                                        String progress, String text) {
        String ecuTextAndValue = getSecOcEcuDisplayname(secOcDiogenesName, ecuNameOpt);
        String progressBarText = SecOcUtil.buildProgressBarText(progress, text, ecuTextAndValue);
        return progressBarText;
    }

    private String getSecOcEcuDisplayname(String secOcDiogenesName, Optional<String> ecuNameOpt) {
        ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
        // Prefers the short ECU name and falls back to the diogenes name, which happens before the
        // ECU has been created.
        String displayName = ecuNameOpt.isPresent() ? ecuNameOpt.get() : secOcDiogenesName;
        String ecuTextAndValue = textBlockMapper.getText(TBIDs.SEC_OC_ECU, displayName);
        return ecuTextAndValue;
    }

    /**
     * Checks are ordered. A SecOcIbException without the negative-response workaround flag falls
     * through to the deep search, not to a fixed reason.
     */
    private SecOcIbResultType getFailedReason(Exception ignoreEx) {
        SecOcIbResultType failedReason;
        if (ignoreEx instanceof UserNotLoggedInException) {
            failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_USER_NOT_LOGGEDIN;
        } else if (ignoreEx instanceof ZenzefiException) {
            failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ZENZEFI_ERROR;
        } else if (ignoreEx instanceof SecOcIbException
                && ((SecOcIbException) ignoreEx).isSecOCNegativeResponseWorkaroundError()) {
            logger.warn(title, "Ignore Etm SecOCIB Error as Workaround because of Ecu negative"
                    + " responses - conditions not correct", ignoreEx);
            failedReason =
                    SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_USABLE;
        } else {
            failedReason = getFailedReasonFindDeep(ignoreEx);
        }
        return failedReason;
    }

    /**
     * The first matching type wins, in order: missing rights, teach-in failure, ECU utility. An
     * exception matching several types gets the earliest reason. Anything else is logged at error
     * level as unknown.
     */
    private SecOcIbResultType getFailedReasonFindDeep(Exception ignoreException) {
        SecOcIbResultType failedReason;

        if (Propagater.isExceptionOfType(ignoreException, AsamAccessMissingEnhancedRightsException.class)) {
            failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_MISSING_CEBAS_RIGHTS;
        } else if (Propagater.isExceptionOfType(ignoreException, SecOcIbTeachInException.class)) {
            failedReason = SecOcIbResultType.SEC_OC_IB_EXECUTION_FAILED;
        } else if (Propagater.isExceptionOfType(ignoreException, EcuUtilityException.class)) {
            failedReason = SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_CREATION_FAILED;
        } else {
            logger.error("Unknown fail reason", ignoreException);
            failedReason = SecOcIbResultType.SEC_OC_IB_FAILED_UNKNOW_ERROR;
        }
        return failedReason;
    }

    /**
     * The calculator decides whether an overall entry is written at all and whether it is a
     * success; nothing is logged when it declines.
     */
    private void calculateAndLogOverallResult(CebasIbUseCase usecase,
                                              List<SecOcIbSingleEcuResult> secOcIbList) {
        SecOcIbAquaLoggingCalculatorResult secOcIbLoggingResult
                = new SecOcIbAquaLoggingCalculator(secOcIbList).calculate();
        if (secOcIbLoggingResult.isDoLogging()) {
            logSecOcIbResultOverallToAqua(usecase, secOcIbLoggingResult.isSecOcIbSuccess());
        }
    }

    /**
     * The vehicle master is never taught in on its own. It returns NOT_REQUIRED without demand
     * checks, reset or redoc data. Any other ECU goes through the full check-and-run.
     */
    private SecOcIbResultType runSecOCIbForSingleEcuIfRequired(
            SecOcEcuCalcData secOcEcuCalcData,
            IEcuBl targetEcu,
            boolean doCheckSecOcDemand,
            CebasIbUseCase usecase,
            ExecutionMode secOcMode,
            IProgressAdapter progressAdapter,
            String progress)
            throws ControlFlowException, UserNotLoggedInException, ZenzefiException, SecOcIbException {
        String diogenesName = context.getDiogenesName(targetEcu);

        // Uses identity or name equality with the context's VSM, not context.isVehicleMaster.
        boolean isVsmEcu = isEcuVehicleMaster(targetEcu);
        logger.logSeparationShort();
        if (!isVsmEcu) {
            SecOcIbResultType singeEcuSecOcIBResult = checkAndRunSecOcIbForSingleEcuAndStoreRedocData(
                    targetEcu, secOcEcuCalcData, doCheckSecOcDemand, usecase, secOcMode, progressAdapter, progress);
            logger.info("SEC_OC IB for ECU=" + diogenesName
                    + " result=" + singeEcuSecOcIBResult.name());
            return singeEcuSecOcIBResult;
        }

        logger.warn("SEC_OC IB for Vsm respectively will not be in single Mode executed");
        logger.info("SEC_OC IB for Vsm  means call SEC_OC_IB for every ecu of the vehicle");
        return SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_IS_NOT_REQUIRED;

    }

    /**
     * Decision table: a demand check happens when the caller asks or when the ping ran with its
     * SecOc check; without a check the ECU counts as requiring the run. ECUs not configured as
     * CEBAS never run, even when forced. A CEBAS ECU runs when required or when the global or
     * per-ECU mode is FORCE. Example: demand false, global mode FORCE gives a run plus an info
     * log; demand false and no FORCE gives NOT_REQUIRED.
     */
    private SecOcIbResultType checkAndRunSecOcIbForSingleEcu(IEcuBl targetEcu,
                                                             SecOcEcuCalcData secOcEcuCalcData,
                                                             boolean shallCheckSecOcDemand,
                                                             CebasIbUseCase useCase,
                                                             ExecutionMode globalExeMode,
                                                             IProgressAdapter progressAdapter,
                                                             String progress)
            throws ControlFlowException, SecOcIbTeachInException, UserNotLoggedInException, ZenzefiException {
        String diogenesName = context.getDiogenesName(targetEcu);
        String ecuName = context.getEcuNameShort(targetEcu);

        try {
            // Requires both the configured external ping check and a non-consumed ping history
            // whose ping had its SecOc check enabled.
            boolean isPingSecOCCOnfiguredAndWasExecutedByIbForUseCase =
                    context.isConfiguredExternalPingSecOCIbCheck() && wasPingSecOCExecutedByIbFor(useCase);
            boolean doCheckSecOcDemand = shallCheckSecOcDemand || isPingSecOCCOnfiguredAndWasExecutedByIbForUseCase;

            boolean isSecOcIbRequiredForEcuInAnyCase;
            if (doCheckSecOcDemand) {
                SecOcIbDemand secOcIbDemandBeforeSecOCIb
                        = createSecOcIbDemandFor(targetEcu, secOcEcuCalcData.getSources(), "Check before running SecOcIb");

                // The before-run demand is compared with the ping outcome and written to Aqua only
                // when both the ping and the internal checks ran; otherwise there is nothing to
                // compare.
                if (isPingSecOCCOnfiguredAndWasExecutedByIbForUseCase
                        && secOcIbDemandBeforeSecOCIb.isInternalIbChecksEnabled()) {
                    new SecOcDemandComparatorAndAquaLogger(
                            new SecOcDemandContext(this, context.getAquaLogger()))
                            .compareAndLogToAquaIfRequired(useCase, secOcIbDemandBeforeSecOCIb);
                }
                logger.info("SEC_OC IB demand will be checked for ecu=" + diogenesName);
                isSecOcIbRequiredForEcuInAnyCase = checkIsSecOcIbRequiredInAnyCaseForEcu(secOcIbDemandBeforeSecOCIb);
                logInfos(useCase, secOcIbDemandBeforeSecOCIb, true);
            } else {
                // Skipping the check means the caller has already decided, so the ECU counts as
                // requiring the run.
                isSecOcIbRequiredForEcuInAnyCase = true;
            }

            IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();

            boolean isEcuConfiguredAsCebas = context.isConfiguredAsCebasEcu(targetEcu);
            if (isEcuConfiguredAsCebas) {
                // Either the global mode or the per-ECU preferred mode can force execution.
                boolean isSecOcIbForced = ExecutionMode.FORCE == globalExeMode
                        || ExecutionMode.FORCE == secOcEcuCalcData.getPreferredExeMode();
                if (isSecOcIbForced && !isSecOcIbRequiredForEcuInAnyCase) {
                    logger.info("currently we force SEC_OC IB for Vehicle mode to execute all ecus even if the ecu does not need SecOCIB");
                    logger.info("SEC_OC IB is currently not required for ecu=" + diogenesName + " but forced to be executed");
                }

                boolean shallSecOCIbExecuted = isSecOcIbForced || isSecOcIbRequiredForEcuInAnyCase;
                if (shallSecOCIbExecuted) {
                    // Failures propagate out of here, skipping the reset; the finally block below
                    // still logs the after-run demand and stops communication.
                    runSecOcIbAndRetryIfRequired(targetEcu, useCase, progressAdapter, progress);
                    // Only a soft reset configuration triggers the reset callback; any other type
                    // returns OK right away.
                    boolean doResetAfterSecOc = isSecOcIsReset(targetEcu);
                    if (doResetAfterSecOc) {
                        logger.info("Reset will now be executed for ECU=" + diogenesName);
                        CebasResetAuthorCallbackContext resetData = new CebasResetAuthorCallbackContext(targetEcu);
                        CebasResetAuthorCallbackModule resetModule = new CebasResetAuthorCallbackModule(resetData);
                        CebasResetAuthorCallbackModuleResult resetModuleResult = resetModule.run();
                        // With a reset, the result comes from the reset callback: PASSED gives OK,
                        // anything else gives OK with reset failed.
                        return calculateSecOcIbResult(resetModuleResult);
                    } else {
                        logger.info("SEC_OC IB succeeded for ECU=" + diogenesName);
                        logger.info("Reset will be skipped for ECU=" + diogenesName + " because execution is not configured.");
                        return SecOcIbResultType.SEC_OC_IB_EXECUTION_OK;
                    }
                } else {
                    setToProgressBarViewAndLog(diogenesName, ecuName, isEcuConfiguredAsCebas, progressPresenter, progress);
                    return SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_IS_NOT_REQUIRED;
                }
            } else {
                setToProgressBarViewAndLog(diogenesName, ecuName, isEcuConfiguredAsCebas, progressPresenter, progress);
                return SecOcIbResultType.SEC_OC_IB_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT;
            }
        } finally {
            // Runs on every exit path. It re-reads the demand from current configuration to log
            // the post-run state next to the pre-run log, and then stops communication if the
            // context requires it.
            SecOcIbDemand secOcIbDemandAfterSecOC
                    = createSecOcIbDemandFor(targetEcu, useCase, "Check after running SecOcIb");
            logInfos(useCase, secOcIbDemandAfterSecOC, false);
            context.executeStopCommIfRequired(targetEcu);
        }
    }

    private SecOcIbResultType checkAndRunSecOcIbForSingleEcuAndStoreRedocData(
            IEcuBl targetEcu,
            SecOcEcuCalcData secOcEcuCalcData,
            boolean shallCheckSecOcDemand,
            CebasIbUseCase useCase,
            ExecutionMode globalExeMode,
            IProgressAdapter progressAdapter,
            String progress) throws ControlFlowException, UserNotLoggedInException, ZenzefiException, SecOcIbException {

        SecOcIbResultType secOcIbResultForSingleEcu = checkAndRunSecOcIbForSingleEcu(
                targetEcu, secOcEcuCalcData, shallCheckSecOcDemand, useCase, globalExeMode, progressAdapter, progress);

        // Redoc data is collected only for results whose type reports success, including a
        // succeeded teach-in with a failed reset if that type counts as success.
        if (secOcIbResultForSingleEcu.success()) {
            readEtmSubjectPublicKeyAndAddEtmRedocData(targetEcu);
        }
        return secOcIbResultForSingleEcu;
    }

    /**
     * Shown when the run is skipped. It uses the same no-need text whether the ECU was not
     * required or not CEBAS-relevant; the CEBAS flag in the warn log tells the two apart.
     */
    private void setToProgressBarViewAndLog(String diogenesName, String ecuName,
                                            boolean isEcuConfiguredAsCebas,
                                            IProgressPresenter progressPresenter,
                                            String progress) {
        String noNeedText = getSecOCIbNoNeedRecognizedText();
        // ofNullable because the short name from the context may be null, in which case the
        // diogenes name is shown.
        String ecuTextAndValue = getSecOcEcuDisplayname(diogenesName, Optional.ofNullable(ecuName));
        String progressBarText = SecOcUtil.buildProgressBarText(progress, noNeedText, ecuTextAndValue);
        progressPresenter.setText(progressBarText);
        logger.warn(progressBarText + ", ecuConfiguredAsCebas = " + isEcuConfiguredAsCebas);
    }

    private String getSecOCIbNoNeedRecognizedText() {
        // Resolves the mapper through the ServiceRegistry at call time instead of through the
        // context.
        ITextBlockMapper textBlockMapper
                = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        String message = textBlockMapper.getText(TBIDs.SEC_OC_IB_NO_NEED_RECOGNIZED);
        return message;
    }

    /**
     * Runs the teach-in as a retriable task through the CebasTaskManager and turns any failure
     * into a SecOcIbTeachInException. The result model is logged to Aqua on every path; it is null
     * when the manager threw and the exception carried no model.
     */
    private void runSecOcIbAndRetryIfRequired(
            IEcuBl targetEcu,
            CebasIbUseCase useCase,
            IProgressAdapter progressAdapter,
            String progress) throws SecOcIbTeachInException, ControlFlowException, UserNotLoggedInException, ZenzefiException {
        String diogenesName = context.getDiogenesName(targetEcu);

        // A service context is created for each run and shared by the teach-in module and the task
        // context, so both talk to the ECU through the same context.
        EcuServiceContext teachInEcuServContext = getServiceContext(targetEcu, progress);
        ISecOcTeachInModule secOcTeachInModul
                = context.createSecOcTeachInModul(targetEcu, teachInEcuServContext, progressAdapter);
        SecOCIbTaskContext taskContext = new SecOCIbTaskContext(
                teachInEcuServContext,
                useCase,
                progressAdapter.getProgressPresenter(),
                secOcTeachInModul);
        RetriableCebasTask<SecOcDataResultModel> task = new SecOCIbTask(taskContext);
        SecOcDataResultModel secOcDataResultModel = null;
        try {
            CebasTaskManager cebasTaskManager = context.getCebasTaskManager();
            secOcDataResultModel = cebasTaskManager.run(task, targetEcu, useCase);
            Optional<SecOcIbTeachInException> optSecOcIbTeachInException
                    = secOcDataResultModel.getSecOcIbTeachInException();

            // A task that returns normally but carries a teach-in exception is still a failure, so
            // that exception is thrown. It is not a CebasTaskException, so it bypasses the catch,
            // and the model stays set for logging.
            if (optSecOcIbTeachInException.isPresent()) {
                throw optSecOcIbTeachInException.get();
            }
        } catch (CebasTaskException e) {
            Throwable cause = e.getCause();
            if (cause instanceof SecOcIbTeachInException) {
                SecOcIbTeachInException secOcEx = (SecOcIbTeachInException) cause;
                if (secOcEx.getSecOcDataResultModel().isPresent()) {
                    secOcDataResultModel = secOcEx.getSecOcDataResultModel().get();
                }
                logger.warn(e.getMessage(), e);
                throw secOcEx;
            } else {
                throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
            }
        } finally {
            // Runs last on every path, so Aqua receives the teach-in outcome for both success and
            // failure.
            new SecOcResultAquaLogger(useCase, diogenesName, context.getAquaLogger())
                    .doSecOcIbAquaLogging(secOcDataResultModel);
        }
    }

    private EcuServiceContext getServiceContext(IEcuBl secOcIbEcu, String progress)
            throws ControlFlowException {

        return context.getServiceContext(secOcIbEcu, progress);
    }

    /**
     * Called only after a successful teach-in. Any callback result other than PASSED is reported
     * as OK with reset failed, not as a teach-in failure.
     */
    private SecOcIbResultType calculateSecOcIbResult(CebasResetAuthorCallbackModuleResult result) {
        SecOcIbResultType secOcResult;
        switch (result.getCallbackResult()) {
            case PASSED:
                logger.info("CebasResetAuthorCallbackModuleResult passed");
                logger.info("SEC_OC IB succeeded for ECU=" + result.getDiogenesName());
                secOcResult = SecOcIbResultType.SEC_OC_IB_EXECUTION_OK;
                break;
            default:
                logger.error(
                        "CebasResetAuthorCallbackModuleResult failed (" + "Execution of Callback "
                                + result.getTreeId() + ")");
                logger.warn("SEC_OC IB succeeded but reset failed for ECU="
                        + result.getDiogenesName());
                secOcResult = SecOcIbResultType.SEC_OC_IB_EXECUTION_OK_RESET_FAILED;
        }
        return secOcResult;
    }

    /**
     * Does nothing for ECUs not configured as CEBAS. A missing key is only logged, leaving any
     * older entry in place. A service failure becomes a SecOcIbException carrying only the
     * message.
     */
    private void readEtmSubjectPublicKeyAndAddEtmRedocData(IEcuBl targetEcu)
            throws SecOcIbException, ControlFlowException {
        if (context.isConfiguredAsCebasEcu(targetEcu)) {
            try {
                Optional<String> subjectPublicKey = context.readCebasETMEcuCertificateSubjectPublicKey(targetEcu);
                String diogenesName = context.getDiogenesName(targetEcu);

                if (subjectPublicKey.isPresent()) {
                    logger.info("create etm redoc data and add to map for ecu=" + diogenesName);
                    SecOcEtmRedocData secOcEtmRedocData = new SecOcEtmRedocData(subjectPublicKey.get());
                    addEtmRedocData(targetEcu, secOcEtmRedocData);
                } else {
                    logger.warn("could not read subject pulic key for ecu=", diogenesName);
                }
            } catch (EcuBlServiceException ese) {
                throw new SecOcIbException(ese.getMessage());
            }
        }
    }

    private void addEtmRedocData(IEcuBl ecu, SecOcEtmRedocData data) {
        // Put replaces any previous entry for the same ECU, so the map holds the most recent key
        // per ECU.
        secOcEtmRedocDataMap.put(ecu, data);
    }

    /**
     * Feeds the ping's ECU sets and the VSM name to ExternalSecOcEcuListBuilder, logs the
     * resulting names, and returns them as the ping-detected list.
     */
    private List<String> calcExternalPingDetectedSecOCIbEcus(PingServiceResults externalSecOcPingResults) {
        Optional<SecOCIbBuilderWorkingData> optSecOcBuilderData = createSecOcBuilderData(externalSecOcPingResults);
        if (optSecOcBuilderData.isPresent()) {
            ExternalSecOcEcuListBuilder builder = new ExternalSecOcEcuListBuilder(optSecOcBuilderData.get());
            List<String> extSecOCIbDiogenesNames = builder.build();
            logDiognesNames("relevant external ping  ecu diogenesnames", extSecOCIbDiogenesNames);
            return extSecOCIbDiogenesNames;
        }
        return Lists.newArrayList();
    }

    /**
     * Bundles the ping's relevant ECU, gateway and gateway-member name sets with the VSM name into
     * the builder's working data; the sets are logged on the way.
     */
    private Optional<SecOCIbBuilderWorkingData> createSecOcBuilderData(PingServiceResults externalSecOcPingResults) {
        logger.info("use external ping requested ecu=", externalSecOcPingResults.getRequestedEcu());
        Set<String> allEcusDiogName = externalSecOcPingResults.getAllExternalSecOCRelevantEcusDiogName();
        Set<String> gatewaysDiogName = externalSecOcPingResults.getGatewaysDiogName();
        logDiognesNames("relevant external ping gateway diogenesnames", gatewaysDiogName);
        Set<String> gatewayMembersDiogName = externalSecOcPingResults.getGatewayMembersDiogName();
        logDiognesNames("relevant external ping gateway member diogenesnames", gatewayMembersDiogName);
        String vsmDiogenesName = context.getVsmDiogenesName();
        SecOCIbBuilderWorkingData data = new SecOCIbBuilderWorkingData(
                allEcusDiogName,
                gatewaysDiogName,
                gatewayMembersDiogName,
                vsmDiogenesName);
        return Optional.of(data);
    }

    /**
     * Empty when ping ECUs are not used for this use case, when there is no history, or when it
     * was already consumed. This is how consumption hides a ping from later demand checks.
     */
    private Optional<PingHistoryResult> getNotConsumedPingHistoryResultForSecOcIb(CebasIbUseCase useCase) {
        if (shallUseSecOCIbPingEcus(useCase)) {
            Optional<PingHistoryResult> optPingHistoryResultForUseCase = context.getPingHistoryResultFor(useCase);
            if (optPingHistoryResultForUseCase.isPresent() && !optPingHistoryResultForUseCase.get().isConsumed()) {
                return optPingHistoryResultForUseCase;
            }
        }
        return Optional.empty();
    }

    /**
     * Marks the history even if it is already consumed; the flag is the only thing changed.
     */
    private void markPingHistoryResultForSecOcIbAsComsumed(CebasIbUseCase useCase) {
        if (shallUseSecOCIbPingEcus(useCase)) {
            Optional<PingHistoryResult> optPingHistoryResultForUseCase = context.getPingHistoryResultFor(useCase);
            if (optPingHistoryResultForUseCase.isPresent()) {
                optPingHistoryResultForUseCase.get().setConsumed(true);
            }
        }
    }

    /**
     * Null or empty collections are skipped. Names are joined with ";", so A and B log as "[A;B]".
     */
    private void logDiognesNames(String message, Collection<String> diogenesNames) {
        if (diogenesNames != null && !diogenesNames.isEmpty()) {
            logger.info(title, useSecOCIbInitText + message + " [" + Joiner.on(";").join(diogenesNames) + "]");
        }
    }

    /**
     * With the external ping check configured, every use case uses ping ECUs; without it, only
     * INIT does.
     */
    private boolean shallUseSecOCIbPingEcus(CebasIbUseCase useCase) {
        if (!context.isConfiguredExternalPingSecOCIbCheck()) {
            if (useCase == CebasIbUseCase.INIT) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when any of the six flags is set; the first three come from configuration and ping, the
     * last three from internal checks. Example: only the tick count flag set gives true.
     */
    protected boolean checkSecOcIbDemandForEcu(
            boolean isSecOCIbConfiguredViaDebugIni,
            boolean isSecOcIbConfiguredViaPingExternalEcu,
            boolean isSecOcIbConfiguredViaFlashwareIniExternalEcu,
            boolean isSecOCIbRequiredBecauseOfTickCount,
            boolean isSecOCIbRequiredBecauseOfHashes,
            boolean isSecOCIbRequiredBecauseOfDataIDKeyChecksum) {

        boolean part1 = isSecOCIbConfiguredViaDebugIni
                || isSecOcIbConfiguredViaPingExternalEcu
                || isSecOcIbConfiguredViaFlashwareIniExternalEcu;
        boolean part2 = isSecOCIbRequiredBecauseOfTickCount
                || isSecOCIbRequiredBecauseOfHashes
                || isSecOCIbRequiredBecauseOfDataIDKeyChecksum;
        boolean hasSecOcIbDemand = part1 || part2;

        return hasSecOcIbDemand;
    }

    /**
     * Logs the overall result of SecOCIB to aqua.
     *
     * @param useCase
     *            the use case whose value prefixes the logged result
     * @param resultValue
     *            <code>true</code> if the overall SecOCIB result is OK,
     *            <code>false</code> otherwise
     */
    private void logSecOcIbResultOverallToAqua(CebasIbUseCase useCase, boolean resultValue) {
        // The logged value is the use case value, then the overall marker, then the OK or NOK id,
        // all concatenated without separators.
        String valuePrefix = useCase.getValue() + SecOcAquaValue.SECOC_INITIALSTARTUP_OVERALL.getValue();

        String resultString;
        if (resultValue) {
            resultString = ResultDefinition.OK.getId();
        } else {
            resultString = ResultDefinition.NOK.getId();
        }

        context.getAquaLogger().log(
                AquaDiagFunction.CEBAS,
                AquaProcessStep.SECOC,
                AquaItems.CEBAS_SECOCIB_RESULTOVERALL,
                valuePrefix + resultString);

    }

    /**
     * Only a reset type equal to "SoftReset", ignoring case, triggers the reset. A null type gives
     * false, since equalsIgnoreCase(null) returns false.
     */
    private boolean isSecOcIsReset(IEcuBl ecu) throws ControlFlowException {
        String secOcIsResetType = context.getCebasTool().getSecOcIsResetType(ecu);
        return "SoftReset".equalsIgnoreCase(secOcIsResetType);
    }
}
