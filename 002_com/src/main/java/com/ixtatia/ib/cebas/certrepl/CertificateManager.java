/*
 * Drives certificate replacement for ECUs in two phases. calculateUpdateDemand builds a fresh
 * calculator from the context on each call, but hands it the same result container and the same
 * set of analysed ECUs, so both build up over the manager's lifetime;
 * markAnalysisAsCompletedForCertUpdate adds to that set. perfromCertificateUpdateFor first
 * requires the VSM to be connected and Cebas-configured, then the target ECU to be connected and
 * Cebas-configured, and only then hands off to a new CertificateTool. Each refusal yields a
 * CertificateUpdateSingleEcuResult with a NOT_EXECUTED type instead of an exception.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

public class CertificateManager {

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateManager.class);

    private final String title = getClass().getSimpleName();
    /**
     * One container per manager: getCertificateUpdateAllRunsResultContainer returns this instance,
     * and every calculator built here is given it too.
     */
    private final CertificateUpdateResultContainer resultContainer = new CertificateUpdateResultContainer();
    /**
     * Holds the ECUs whose analysis is complete, and because it is a HashSet, marking an ECU twice
     * has no effect. The set is shared by reference with each calculator built in
     * calculateUpdateDemand.
     */
    private final Set<IEcuBl> determinedEcusForCertUpdate = Sets.newHashSet();
    private final CertificateManagerContext context;

    public CertificateManager(CertificateManagerContext context) {
        super();
        this.context = context;
    }

    public CertUpdateCalcResult calculateUpdateDemand(CebasUpdateCalculatorData input) throws ControlFlowException {
        final String action = " calculate certificate update demand - ";
        logger.info(title, " Start" + action + input);
        // A new calculator is built on each call; only the container and the ECU set carry over
        // between calls.
        final CertUpdateCalculator certUpdateCalculator = context.buildCertUpdateCalculator(resultContainer,
                determinedEcusForCertUpdate);
        final CertUpdateCalcResult calcResult = certUpdateCalculator.calculate(input);
        logger.info(title, " Finished" + action + input);
        return calcResult;
    }

    /**
     * Start Certificate Update on a specific ecu.
     * 
     * @param certUpdateExeData
     *            holds ecu and update specific data
     * @return the single update result
     * @throws ControlFlowException
     */
    public CertificateUpdateSingleEcuResult perfromCertificateUpdateFor(CertificateUpdateExecuteData certUpdateExeData)
            throws ControlFlowException {
        final CertEcuUpdateData certEcuDemand = certUpdateExeData.getCertEcuCalcData();
        final IEcuBl targetEcu = certEcuDemand.getTargetEcu();
        logger.logSeparationShort();

        logger.info(title, "start run certificate update for " + getEcuInfo(targetEcu));
        try {
            // The VSM's Cebas configuration is queried only after the connection has succeeded,
            // because && short-circuits.
            boolean isVsmConnected = context.ensureVsmConnection();
            if (isVsmConnected && context.checkVsmIsConfiguredAsCebasEcu()) {
                return performCertificateUpdateFor(certUpdateExeData);
            } else {
                // isVsmConnected tells handleVsmError which of the two refusal reasons applies.
                return handleVsmError(isVsmConnected, targetEcu);
            }
        } finally {
            logger.info(title, "finished run certificate update for " + getEcuInfo(targetEcu));
        }

    }

    /**
     * Example: a VSM that is connected but not configured gives
     * CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT, and an unconnected VSM gives
     * CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_USABLE. The target ECU is not contacted on either path.
     */
    private CertificateUpdateSingleEcuResult handleVsmError(boolean isVsmConnected, final IEcuBl targetEcu) {
        String diogenesName = context.getDiogenesName(targetEcu);
        CertificateReplacementResultType certReplNotExecutedResult;
        if (isVsmConnected) {
            logger.warn(title,
                    getMessageHeader(diogenesName) + " cebas configuration for VSM - VSM is not Cebas relevant");
            certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_CEBAS_RELEVANT;
        } else {
            logger.warn(title, getMessageHeader(diogenesName) + " communication to VSM - VSM is not usable");
            certReplNotExecutedResult = CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_VSM_IS_NOT_USABLE;
        }
        CertificateUpdateSingleEcuResult singleResult = new CertificateUpdateSingleEcuResult(targetEcu, diogenesName,
                certReplNotExecutedResult);
        return singleResult;
    }

    /**
     * Return the results of all Certificate Update Runs.
     * 
     * <p>
     * <b>Attention:</b> Be sure that you have started {@link #perfromCertificateUpdateFor(CertificateUpdateExecuteData)}
     * before accessing this method. Otherwise you can not be sure that the result are already calculated.
     * 
     * @return the result of all Certificate Update Runs for all Ecus
     */
    public CertificateUpdateResultContainer getCertificateUpdateAllRunsResultContainer() {
        return resultContainer;
    }

    /**
     * Applies the same gate to the target ECU as to the VSM: connection first, then Cebas
     * configuration, and only then the actual update.
     */
    private CertificateUpdateSingleEcuResult performCertificateUpdateFor(CertificateUpdateExecuteData exedata)
            throws ControlFlowException {
        final IEcuBl targetEcu = exedata.getTargetEcu();
        String targetDiogenesName = context.getDiogenesName(targetEcu);

        boolean isEcuConnected = context.ensureEcuConnection(targetEcu);

        if (isEcuConnected) {
            if (context.isConfiguredAsCebasEcu(targetEcu)) {
                logger.debug(title, "performCertificateUpdateFor ecu=" + targetDiogenesName);
                // A new tool is created for each ECU run, and its result type is passed on
                // unchanged.
                CertificateTool certificateUpdateTool = context.createCertificateUpdateTool();
                final CertificateReplacementResultType resultType = certificateUpdateTool
                        .performCertificateUpdateFor(exedata);
                return new CertificateUpdateSingleEcuResult(targetEcu,
                        targetDiogenesName, resultType);
            } else {
                logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName
                        + ", because the ecu is not cebas relevant");
                CertificateUpdateSingleEcuResult singleResult = new CertificateUpdateSingleEcuResult(targetEcu,
                        targetDiogenesName,
                        CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_CEBAS_RELEVANT);
                return singleResult;
            }
        } else {
            logger.warn(title, "CertificateReplacement will be supressed for ecu= " + targetDiogenesName
                    + ", because the ecu is not usable");
            CertificateUpdateSingleEcuResult singleResult = new CertificateUpdateSingleEcuResult(targetEcu,
                    targetDiogenesName, CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ECU_IS_NOT_USABLE);
            return singleResult;

        }
    }

    /**
     * Example: a master ECU named X gives "masterEcu=X", any other ECU gives "ecu=X".
     */
    private String getEcuInfo(IEcuBl targetEcu) {
        String diogenesName = context.getDiogenesName(targetEcu);
        return context.isMasterEcu(targetEcu) ? "masterEcu=" + diogenesName : "ecu=" + diogenesName;
    }

    /**
     * Marks Ecu analysis as complete so the certificate update will be running for the particular ecu
     * @param targetEcu
     * 
     */
    public void markAnalysisAsCompletedForCertUpdate(IEcuBl targetEcu) {
        determinedEcusForCertUpdate.add(targetEcu);
    }

    /**
     * Returns a fragment ending in "without"; both callers append the missing reason, e.g. "
     * communication to VSM - VSM is not usable", to complete the sentence.
     */
    private String getMessageHeader(String diogenesName) {
        return "Certificate replacement will be suppressed for ecu=" + diogenesName
                + " because it is not supported without";
    }
}
