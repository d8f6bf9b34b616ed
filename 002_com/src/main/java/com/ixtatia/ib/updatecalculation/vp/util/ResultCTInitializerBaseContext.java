/*
 * Reads per-ECU programming settings from the common and flash service clients and writes them as
 * info tables and warnings under the title given at construction. Every helper asks
 * commonServiceClient or flashServiceClient for the ECU-specific client again on each call, so
 * nothing is cached and the class keeps no per-ECU state. logAuthorProgrammingData reports the
 * authored parameters and how fingerprint evaluation applies. logRateModulesMethod compares the
 * rate-modules method sent in a request with the one the update system reported back.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ResultCTInitializerBaseContext {

    private static final IBProtocol logger = IBProtocol.getLogger(ResultCTInitializerBaseContext.class);

    /**
     * Used as the title of every info, warning and error entry this class writes.
     */
    protected final String title;
    protected final IFlashServiceClient flashServiceClient;
    protected final ICommonServiceClient commonServiceClient;

    public ResultCTInitializerBaseContext(String title, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
        this.title = title;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient  = commonServiceClient;
    }

    String getTitle() {
        return title;
    }

    /**
     * Reads the value kept in the ECU's flash process data; it can be null, which
     * logRateModulesMethod reports as UNDEFINED.
     */
    private FlashRateModulesValue getRateModulesValueUsedForUpdateCalculationRequest(IEcuBl ecu) {

        IFlashEcuServiceClient ecuFlashServiceClientsFor = flashServiceClient.getFlashEcuServiceClientFor(ecu);
        final EcuFlashProcessData ecuFlashProcessData = ecuFlashServiceClientsFor.getEcuFlashProcessData();
        return ecuFlashProcessData.getRateModulesValueUsedForUpdateCalculationRequest();
    }

    private boolean isAuthoredFlashIndependent(IEcuBl ecu) throws ControlFlowException {
        IbIndiaData indiaDataEcu = getIbIndiaDataFromBlService(ecu);
        return indiaDataEcu.isFlashIndependent();
    }

    private boolean isAuthoredFlashAllModules(IEcuBl ecu)  throws ControlFlowException {
        IbIndiaData indiaDataEcu = getIbIndiaDataFromBlService(ecu);
        return indiaDataEcu.isFlashAllModules();
    }

    /**
     * Inverts the stored disabled flag, so true means fingerprint evaluation is switched on.
     */
    private boolean isFingerprintEnabled(IEcuBl ecu)  throws ControlFlowException {
        IbIndiaData indiaDataEcu = getIbIndiaDataFromBlService(ecu);
        return !indiaDataEcu.isFingerprintDisabled();
    }

    private FlashSwUpdateRateModules getAuthoredVpoRateModules(IEcuBl ecu) throws ControlFlowException {
        IbIndiaData indiaDataEcu = getIbIndiaDataFromBlService(ecu);
        return indiaDataEcu.getVpoRateModules();
    }

    public String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * The result is logged with a " min" suffix in logAuthorProgrammingData.
     */
    private int getTimeForProgramming(IEcuBl ecu) throws ControlFlowException {
        return getCommonEcuServiceClientFor(ecu).getIbIndiaData().getTimeForProgramming();
    }

    public boolean hasInvalidUdsFingerprints(IEcuBl ecu) throws EcuContextException, ControlFlowException {
        return getCommonEcuServiceClientFor(ecu).hasInvalidUdsFingerprints();
    }

    public boolean isInUnfinishedState(IEcuBl ecu) throws EcuContextException, ControlFlowException {
        return getCommonEcuServiceClientFor(ecu).isInUnfinishedState();
    }

    /**
     * Returns false both when the protocol is not KWP and when no EcuContext could be obtained, so
     * an ECU whose context fails to load is logged along the UDS branch.
     */
    private boolean isEcuUsingKwp(IEcuBl ecu) {
        Optional<EcuContext> ecuContext = getEcuContextInit(ecu);
        boolean ecuUsesKWPProtocol = false;
        if (ecuContext.isPresent()) {
            ecuUsesKWPProtocol = ecuContext.get().getDiagnosticProtocol() == DiagnosticProtocol.KWP;
        }
        return ecuUsesKWPProtocol;
    }

    /**
     * Collects every value before building any table, then logs two tables: a fixed five-row table
     * of authored parameters, followed by a protocol-specific table about fingerprint evaluation.
     */
    public void logAuthorProgrammingData(IEcuBl ecu) throws ControlFlowException {
        FlashRateModulesValue rateModulesValueUsedForUpdateCalculationRequest = getRateModulesValueUsedForUpdateCalculationRequest(ecu);
        // Selective mode is true only for BYPRIORITY; equals is called on the constant, so a null
        // request value yields false rather than an exception.
        boolean useSelectiveFlashModus = FlashRateModulesValue.BYPRIORITY.equals(rateModulesValueUsedForUpdateCalculationRequest);
        boolean isAuthorsParameterFlashIndependantEnabled = isAuthoredFlashIndependent(ecu);
        boolean isAuthorsParameterFlashAllModulesEnabled = isAuthoredFlashAllModules(ecu);
        FlashSwUpdateRateModules authoredVpoRateModules = getAuthoredVpoRateModules(ecu);
        boolean ecuUsesKWPProtocol = isEcuUsingKwp(ecu);
        boolean isFingerPrintEvaluationEnabled = isFingerprintEnabled(ecu);
        List<String[]> logTable = Lists.newArrayList();
        logTable.add(new String[]{"FlashRateModulesMethod => calculated use selektive Flash method (partielles Flashen) =" + useSelectiveFlashModus});
        logTable.add(new String[]{"Programming Author-Parameter: FlashIndependant= " + isAuthorsParameterFlashIndependantEnabled});
        logTable.add(new String[]{"Programming Author-Parameter: FlashAllModules= " + isAuthorsParameterFlashAllModulesEnabled});
        logTable.add(new String[]{"Programming Author-Parameter: VpoRateModules= " + authoredVpoRateModules.getValue()});
        logTable.add(new String[]{"Programming Author-Parameter: TimeForProgramming= " + getTimeForProgramming(ecu) + " min"});


        logger.logInfoTable(title, logTable);

        // A fresh list keeps the first table's rows out of the second logged table.
        logTable = Lists.newArrayList();
        // On KWP the fingerprint flag is logged but marked as unused. On UDS the second row's
        // wording depends only on the authored fingerprint flag.
        if (ecuUsesKWPProtocol) {
            logTable.add(new String[]{"KWP Protocol= " + ecuUsesKWPProtocol});
            logTable.add(new String[]{"Programming Author-Parameter: FingerPrintEvaluation= " + isFingerPrintEvaluationEnabled
                    + "=> not used in KWP Protocol Mode/ only supported by UDS Protocol"});
            logger.logInfoTable(title, logTable);
        } else {
            logTable.add(new String[]{"Programming Author-Parameter: FingerPrintEvaluation= " + isFingerPrintEvaluationEnabled});
            if (isFingerPrintEvaluationEnabled) {
                logTable.add(new String[]{"UDS Protocol= " + !ecuUsesKWPProtocol
                        + " => Ecu does support Fingerprint Evaluation"});
            } else {
                logTable.add(new String[]{"UDS Protocol= " + !ecuUsesKWPProtocol
                        + " -> This Ecu does not support Fingerprint, cause Author deactivated Fingerprint Evaluation"});
            }

            logger.logInfoTable(title, logTable);
        }


    }

    /**
     * Logs both rate-modules values and warns when they differ; requestSystem appears only in the
     * message text.
     */
    public void logRateModulesMethod(IEcuBl ecu, EcuFlashDataContainer flashDataContainerEcu, String requestSystem) {

        FlashRateModulesValue rateModulesValueUsedByUpdateSystem = flashDataContainerEcu.getRateModulesValueUsedByUpdateSystem();
        FlashRateModulesValue rateModulesValueUsedForUpdateRequest = getRateModulesValueUsedForUpdateCalculationRequest(ecu);

        // Starts false, so a null value from the update system always triggers the mismatch
        // warning below, even when the request value is also null. For example, request BYPRIORITY
        // with response BYPRIORITY gives no warning, but request BYPRIORITY with response null
        // does.
        boolean isRateModulesMethodConsistent = false;
        if (rateModulesValueUsedByUpdateSystem != null) {
            isRateModulesMethodConsistent = rateModulesValueUsedByUpdateSystem.equals(rateModulesValueUsedForUpdateRequest);
            logger.info(title, "delivered by response from " + requestSystem + " FlashRateModulesMethod=" + rateModulesValueUsedByUpdateSystem);
        } else {
            logger.warn(title, "delivered by response from " + requestSystem + " FlashRateModulesMethod=UNDEFINED (for usecase Fallback (Legacy) OK)");
        }
        if (rateModulesValueUsedForUpdateRequest != null) {
            logger.info(title, "defined IB (for request for " + requestSystem + ") FlashRateModulesMethod=" + rateModulesValueUsedForUpdateRequest);
        } else {
            logger.warn(title, "defined IB (for request for " + requestSystem + ") FlashRateModulesMethod=UNDEFINED (for usecase Fallback (Legacy) OK)");
        }

        if (!isRateModulesMethodConsistent) {
            logger.warn(title, "defined IB FlashRateModulesMethod=" + rateModulesValueUsedForUpdateRequest + " diffs from used " + requestSystem + " rateModulesMethodTool=" + rateModulesValueUsedByUpdateSystem
                    + " (for usecase Fallback (Legacy) OK)");
        }

    }

    /**
     * Turns both a thrown EcuContextException, which is logged as an error, and a null context
     * into an empty Optional, so callers never see the exception.
     */
    private Optional<EcuContext> getEcuContextInit(IEcuBl ecu) {
        try {
            EcuContext ecuContextInit = getCommonEcuServiceClientFor(ecu).getEcuDataCommon().getEcuContextInit();
            return Optional.ofNullable(ecuContextInit);
        } catch (EcuContextException e) {
            logger.error(title, "Failed to load EcuContext!", e);
        }
        return Optional.empty();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    private IbIndiaData getIbIndiaDataFromBlService(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getIbIndiaData();
    }

    /**
     * Every per-ECU lookup on the common side passes through here, so the ECU client is fetched
     * anew each time.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
