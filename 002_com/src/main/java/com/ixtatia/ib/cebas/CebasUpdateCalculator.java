/*
 * Works out which ECUs need a certificate update, which need SecOC IB, and in what order to
 * process them. calculate passes through fixed gates. A vehicle that is not personalized goes to a
 * separate handler, and configured suppression or an unusable VSM gives a result with empty
 * demands and an empty ECU list. Only then are ping-detected SecOC ECUs attached to the input and
 * both demands computed. The target ECUs of both demands are merged, ordered with the VSM first
 * and the entry master ECU next, and stored with the input in a CebasUpdateCalcResult. Most other
 * methods only build log text.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertEcuUpdateData;
import com.ixtatia.ib.cebas.certrepl.CertUpdateCalcResult;
import com.ixtatia.ib.cebas.secoc.SecOcEcuCalcData;
import com.ixtatia.ib.cebas.secoc.SecOcUpdateCalcResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class CebasUpdateCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasUpdateCalculator.class);

    private final String title = getClass().getSimpleName();

    private final CebasUpdateCalculatorContext context;

    CebasUpdateCalculator(CebasUpdateCalculatorContext context) {
        this.context = context;
    }

    CebasUpdateCalcResult calculate(CebasUpdateCalculatorData input) throws CebasDemandException, ControlFlowException {

        // Text describing the use case, appended to several log messages below.
        var useCaseInfo = context.getUseCaseInfo(input.getUseCase());

        logger.logSeparationLong();

        boolean isPersonalized = context.isPersonalized();
        if (!isPersonalized) {
            // This is the only path whose result does not come from this method's own demand
            // calculation.
            return context.handleNotPeronalized(input);
        }

        if (context.shouldSuppressCebasFunctions()) {
            String message = "skip calculation because suppress cebas functions is configured";
            logger.warn(title, message);
            return new CebasUpdateCalcResult(input, new CertUpdateCalcResult(), new SecOcUpdateCalcResult(), Lists.newArrayList());
        }

        // Both checks run before the combined test, so the configuration check runs even when the
        // connection fails, and both values are logged on failure.
        boolean isVsmConnected = context.ensureVsmConnection();
        boolean isVsmConfiguredAsCebasEcu = context.checkVsmIsConfiguredAsCebasEcu();
        var isVsmUsable = isVsmConnected && isVsmConfiguredAsCebasEcu;
        if (!isVsmUsable) {
            var message = "Cebas methods can not be executed because vsm=" + context.getVsmDiogenesName() + " is not usable" + useCaseInfo;
            logger.warn(title, message);
            logger.warn(title, "vsmConneted=" + isVsmConnected);
            logger.warn(title, "isVsmConfiguredAsCebasEcu=" + isVsmConfiguredAsCebasEcu);

            // An empty ECU list means no per-ECU CEBAS methods run later for this input.
            return new CebasUpdateCalcResult(input, new CertUpdateCalcResult(), new SecOcUpdateCalcResult(), Lists.newArrayList());
        }

        logger.info(title, "start certificate update demand calculation for the relevant ECUs" + useCaseInfo);
        logger.logSeparationShort();

        // Attached to the input before the two demand calculations, which both receive this same
        // input object.
        List<SecOCEcuPingDataModel> pingDetectedSecOCIbEcus = context.getNotConsumedExternalPingDetectedSecOCIbEcusFor(input.getUseCase());
        input.setPingDetectedSecOCIbEcus(pingDetectedSecOCIbEcus);

        logger.logSeparationShort();

        CertUpdateCalcResult certUpdateCalcResult = context.calculateCertificateUpdateDemand(input);

        List<String> certUpdateDiogenesNames = getCertUpdateDiogenesNames(certUpdateCalcResult);

        logger.info(title, "Certificate update relevant ECUs=" + certUpdateDiogenesNames);
        logger.logSeparationShort();

        SecOcUpdateCalcResult secOcCalcResult = context.calculateSecOcIbDemand(input);

        List<String> secOCDiogenesNames = logSecOCDiogenesNames(secOcCalcResult);

        logger.logSeparationShort();

        // Built from both demands, so an ECU needing only one kind of update is still included
        // once.
        List<IEcuBl> sortedEcusToUpdate = buildSortedEcus(certUpdateCalcResult, secOcCalcResult);

        List<String> sortedDiogenesnamesToUpdate = sortedEcusToUpdate.stream().map(e -> context.getDiogenesName(e)).toList();
        logger.info(title, "Summarize all needed update ECUs, sorted by order =" + sortedDiogenesnamesToUpdate);

        logger.info(title, buildCertUpdateInfo(certUpdateCalcResult, certUpdateDiogenesNames));
        logger.info(title, buildSecOcIbUpdateInfo(secOcCalcResult, secOCDiogenesNames));
        CebasUpdateCalcResult cebasDemandResult = new CebasUpdateCalcResult(input, certUpdateCalcResult, secOcCalcResult, sortedEcusToUpdate);

        logger.info(title, "finished Certificate update demand calculation for the  relevant ecus" + useCaseInfo);
        return cebasDemandResult;
    }

    private String buildSecOcIbUpdateInfo(SecOcUpdateCalcResult secOcCalcResult, List<String> secOCDiogenesNames) {
        // Status depends only on whether the demand list is empty. An empty list gives "NO UPDATE
        // DEMAND" with no names; two ECUs give "UPDATE DEMAND " followed by their name list.
        boolean empty = secOcCalcResult.getEcuDataList().isEmpty();
        return "secOCIb update status=" + getDemandInfo(empty) + getEcuInfo(secOCDiogenesNames);
    }

    private String buildCertUpdateInfo(CertUpdateCalcResult certUpdateCalcResult, List<String> certUpdateDiogenesNames) {
        boolean empty = certUpdateCalcResult.getEcuDataList().isEmpty();
        return "certififcation update status=" + getDemandInfo(empty) + getEcuInfo(certUpdateDiogenesNames);
    }

    private String getEcuInfo(List<String> updateDiogenesNames) {
        return updateDiogenesNames.isEmpty() ? "" : updateDiogenesNames.toString();
    }

    private String getDemandInfo(boolean isEmpty) {
        return isEmpty ? "NO UPDATE DEMAND" : "UPDATE DEMAND ";
    }

    private List<String> getCertUpdateDiogenesNames(CertUpdateCalcResult certUpdateCalcResult) {
        List<CertEcuUpdateData> ecuDataList = certUpdateCalcResult.getEcuDataList();
        List<String> diogenesNameList = ecuDataList.stream().map(e -> context.getDiogenesName(e.getTargetEcu())).toList();
        return diogenesNameList;
    }

    /**
     * Returns the SecOC target names and also logs them. The detailed ping data models are logged
     * only for entries that have one; entries with a null model are left out.
     */
    private List<String> logSecOCDiogenesNames(SecOcUpdateCalcResult secOcCalcResult) {
        List<SecOcEcuCalcData> ecuDataList = secOcCalcResult.getEcuDataList();
        List<String> diogenesNameList = ecuDataList.stream().map(e -> context.getDiogenesName(e.getTargetEcu())).toList();
        logger.info(title, "SecOC IB update relevant ECUs=" + diogenesNameList);
        if (!ecuDataList.isEmpty()) {
            List<SecOCEcuPingDataModel> ecuSecOCPingDataModelList = ecuDataList.stream().filter(e -> e.getSecOCDataModel() != null).map(e -> e.getSecOCDataModel()).toList();
            if (!ecuSecOCPingDataModelList.isEmpty()) {
                logger.info(title, "SecOC IB update relevant detailed data=" + ecuSecOCPingDataModelList);
            }
        }
        return diogenesNameList;
    }

    /**
     * The HashSet keeps an ECU that appears in both demands only once, based on IEcuBl equality.
     * The set has no defined order, so the only order guaranteed afterwards is the one sort places
     * at the front.
     */
    List<IEcuBl> buildSortedEcus(CertUpdateCalcResult certReplDemand, SecOcUpdateCalcResult secOcDemand) {
        List<IEcuBl> certUpdateDemandEcus = certReplDemand.getEcuDataList().stream().map(e -> e.getTargetEcu()).collect(Collectors.toList());
        List<IEcuBl> secOcIbDemandDemandEcus = secOcDemand.getEcuDataList().stream().map(e -> e.getTargetEcu()).collect(Collectors.toList());
        Set<IEcuBl> allEcus = new HashSet<>(certUpdateDemandEcus);
        allEcus.addAll(secOcIbDemandDemandEcus);
        return sort(allEcus);
    }

    /**
     * The entry master ECU is moved to the front first, then the VSM, which pushes the entry
     * master to second place. Example: [A, M, V] becomes [M, A, V] and then [V, M, A]. An ECU
     * missing from the list leaves that step without effect.
     */
    List<IEcuBl> sort(Set<IEcuBl> allEcusSet) {
        List<IEcuBl> allEcus = Lists.newArrayList(allEcusSet);
        moveToFirstPosition(allEcus, context.getEntryMasterEcu());
        moveToFirstPosition(allEcus, context.getVsmEcu());
        return allEcus;
    }

    private void moveToFirstPosition(List<IEcuBl> ecuList, IEcuBl ecu) {
        boolean containsEcu = ecuList.contains(ecu);
        // The index check skips ECUs that are already first, avoiding a needless remove and
        // insert.
        if (containsEcu && ecuList.indexOf(ecu) > 0) {
            ecuList.remove(ecu);
            ecuList.add(0, ecu);
        }
    }
}
