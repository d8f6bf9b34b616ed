/*
 * Decides which ECUs need their certificates replaced for a target ECU and use case, and returns
 * the ECU names with a CebasUsage verdict. calculate branches on the use case. POST_FLASH always
 * yields not-required, and POST_FBS needs a personalized vehicle. INIT first computes the demand
 * and only then replaces a positive demand with a suppress or error verdict when the vehicle is
 * not personalized. The demand is chosen in priority order: debug.ini ECU lists, then a
 * whole-vehicle replacement driven by the vehicle master, then the target ECU alone, otherwise
 * nothing. All data and prior-run flags come through the context object.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * CertReplacementCalculator
 */
@Deprecated
class CertReplacementCalculatorV0 {

    private static final IBProtocol logger = IBProtocol.getLogger(CertReplacementCalculatorV0.class);
    /**
     * Simple class name, passed as the source tag of each titled log message.
     */
    private final String title = this.getClass().getSimpleName();

    private final CertReplacementCalculatorLV0Context context;

    CertReplacementCalculatorV0(CertReplacementCalculatorLV0Context context) {
        super();
        this.context = context;
    }

    CertReplCalcResultV0 calculate(IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException {
        CertReplCalcResultV0 retResult;
        boolean personalized = this.context.isPersonalized();
        this.logger.logSeparationLong();
        logHeader(targetEcu, useCase);

        switch (useCase) {
        case INIT:
            // The demand is computed even when the vehicle is not personalized. Only a positive
            // demand is swapped for the not-personalized verdict, so a not-required result passes
            // through either way.
            CertReplCalcResultV0 retResultTemp = calculateCertificateReplacementEcus(targetEcu, useCase);
            if (retResultTemp.isCertReplRequired()) {
                if (!personalized) {
                    retResult = calculateResultUsecaseInitNotPersonalized(targetEcu);
                } else {
                    retResult = retResultTemp;
                }
            } else {
                retResult = retResultTemp;
            }
            break;

        case POST_FLASH:
            this.logger.warn("Certificate replacement suppressed" + getUseCaseInfo(useCase));
            // An empty list with not-required, so isCertReplRequired is false for every POST_FLASH
            // call.
            retResult = new CertReplCalcResultV0(Lists.newArrayList());
            retResult.setCebasUsage(CebasUsage.CERT_UPDATE_NOT_REQUIRED);
            break;

        case POST_FBS:
            // No calculation is done unless the vehicle is personalized. In that case the result
            // is an error usage with no ECUs.
            if (!personalized) {
                retResult = new CertReplCalcResultV0(Lists.newArrayList());
                retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED);
            } else {
                retResult = calculateCertificateReplacementEcus(targetEcu, useCase);
            }
            break;

        default:
            throw new IllegalArgumentException("unknown useCase=" + useCase);
        }
        return retResult;
    }

    /**
     * Every verdict here comes with an empty ECU list and is outside the CERT_REPL_FOR_* set, so
     * isCertReplRequired becomes false. The VSM checks come before the master check, so a VSM that
     * is also a master ECU gets a VSM verdict. Example: a VSM in initial startup is suppressed; a
     * VSM in any other business case is an error; a non-VSM master ECU is an error; any other ECU
     * is suppressed.
     */
    private CertReplCalcResultV0 calculateResultUsecaseInitNotPersonalized(IEcuBl targetEcu) {
        CertReplCalcResultV0 retResult;
        retResult = new CertReplCalcResultV0(Lists.newArrayList());
        boolean isVsm = this.context.isEcuEqualToVsm(targetEcu);
        boolean isEntryEcu = this.context.isMasterEcu(targetEcu);
        IbBusinessCase ibBusinessCase = this.context.getIbBusinessCase();

        if (isVsm && ibBusinessCase.isInitialStartup()) {
            retResult.setCebasUsage(CebasUsage.CERT_REPL_SUPPRESS_NOT_PERSONALIZED_FOR_VSM);
        } else if (isVsm) {
            retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE);
        } else if (isEntryEcu) {
            retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED);
        } else {
            retResult.setCebasUsage(CebasUsage.CERT_REPL_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED);
        }
        return retResult;
    }

    private CertReplCalcResultV0 calculateCertificateReplacementEcus(IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException {
        this.logger.logSeparationLong();

        // b) For production Same to the (a) AND ECUS of vehicle
        CertificateUpdateInfo vehicleCertificateReplaceInfo = checkCertReplIsRequiredForCompleteVehicle(useCase,
            !this.context.wasVehicleCertReplacmentStillExecuted());
        boolean isCertReplRequiredForCompleteVehicle = vehicleCertificateReplaceInfo.isAnyCertificationUpdateRequired();
        // a) If debug(any parameter defined in) INI EXIST, return Testecu AND VSM ELSE
        List<String> debugIniCertReplEcus = buildDebugIniEcus();
        CertReplCalcResultV0 retResult;

        // Any non-empty debug.ini list overrides the vehicle and target checks. If that list
        // already ran, the result is not-required and does not fall through to those checks.
        if (!debugIniCertReplEcus.isEmpty()) {
            if (!this.context.wasDebugIniCertReplacementStillExecuted()) {

                String header = "Found the following complete list of ecus for any certificate modification (replace|import) via debug.ini: ";
                this.logger.warn(this.title, header + debugIniCertReplEcus.toString());
                this.logger.warn(this.title, "note: This is an specified Test Mode and we only use the informations from DEBUG.INI");

                this.logger.warn(this.title, "If any other ecu should replace its certificates => add this one to the debug.ini List");
                List<String> debugIniEcusToUse = calculateDebugIniToUseList(debugIniCertReplEcus);
                retResult = new CertReplCalcResultV0(debugIniEcusToUse);
                retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_DEBUG_INI_ECUS);
            } else {
                this.logger.warn(this.title, "The following ecus where still executed for certificate replacement in debug.ini: "
                    + debugIniCertReplEcus.toString());
                this.logger.warn(this.title, "Skip multiple execution for the replacement ecus from debug.ini: " + debugIniCertReplEcus.toString());
                retResult = new CertReplCalcResultV0(Lists.newArrayList());
                retResult.setCebasUsage(CebasUsage.CERT_UPDATE_NOT_REQUIRED);
            }
        } else if (isCertReplRequiredForCompleteVehicle) {
            retResult = buildResultForVehicleEcus();
        }

        else if (!this.context.isEcuEqualToVsm(targetEcu) && this.context.isAnyCertificateUpdateRequired(targetEcu)) {
            retResult = new CertReplCalcResultV0(Lists.newArrayList());
            // Passes the vehicle master's import need through, even though only the target ECU is
            // replaced.
            if (vehicleCertificateReplaceInfo.isImportEcuCertificatesRequiredForEtm()) {
                retResult.setImportEcuCertificatesRequiredForVehicleMaster(true);
            }
            retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_TARGET_ECU);
        } else {
            retResult = new CertReplCalcResultV0(Lists.newArrayList());
            retResult.setCebasUsage(CebasUsage.CERT_UPDATE_NOT_REQUIRED);

            if (vehicleCertificateReplaceInfo.isImportEcuCertificatesRequiredForEtm()) {
                retResult.setImportEcuCertificatesRequiredForVehicleMaster(true);
            }
        }
        return retResult;
    }

    /**
     * Merges the three optional debug.ini lists through a HashSet, so an ECU named in several
     * lists appears once and the configured order is lost. Example: [A, B], [B] and an absent list
     * give {A, B} in hash order. If all three are absent or empty, the result is empty and
     * debug.ini is ignored.
     */
    private List<String> buildDebugIniEcus() {
        Set<String> debugIniEcus = Sets.newHashSet();
        Optional<List<String>> optDebugIniBackendCertReplCebasEcus = this.context.getBackendCertificateReplacementCebasEcusViaDebugIni();
        Optional<List<String>> optDebugIniRootCertReplEtmEcus = this.context.getRootCertificateReplacementEtmEcusViaDebugIni();
        Optional<List<String>> optDebugIniImportEcuCertReplEtmEcus = this.context.getImportMissingEcuCertificateEtmEcusViaDebugIni();

        if (optDebugIniBackendCertReplCebasEcus.isPresent()) {
            List<String> list = optDebugIniBackendCertReplCebasEcus.get();
            this.logger.info(this.title, "Found the following CertificateReplacementCebasEcus in debug.ini=" + list.toString());
            debugIniEcus.addAll(list);
        }

        if (optDebugIniRootCertReplEtmEcus.isPresent()) {
            List<String> list = optDebugIniRootCertReplEtmEcus.get();
            this.logger.info(this.title, "Found the following CertificateReplacementEtmEcus in debug.ini=" + list.toString());
            debugIniEcus.addAll(list);
        }

        if (optDebugIniImportEcuCertReplEtmEcus.isPresent()) {
            List<String> list = optDebugIniImportEcuCertReplEtmEcus.get();
            this.logger.info(this.title, "Found the following ImportMissingTrustModelCertificates (Ecus) in debug.ini=" + list.toString());
            debugIniEcus.addAll(list);
        }

        return Lists.newArrayList(debugIniEcus);
    }

    /**
     * Makes sure the vehicle master is in the list by putting it in front when it is missing.
     * Example: [A, B] with VSM V gives [V, A, B]. [A, V] is returned as the same list object.
     */
    private List<String> calculateDebugIniToUseList(List<String> debugIniEcus) {
        String vsmDiogenesName = this.context.getVehicleMasterDiogenesName();

        List<String> retList;

        if (debugIniEcus.contains(vsmDiogenesName)) {
            retList = debugIniEcus;
        } else {
            List<String> debugIniEcusAndVsm = Lists.newArrayList(vsmDiogenesName);
            debugIniEcusAndVsm.addAll(debugIniEcus);
            retList = debugIniEcusAndVsm;
        }

        return retList;
    }

    /**
     * A whole-vehicle replacement is requested only when three things all hold: the caller allows
     * it, it has not yet run for this use case, and the vehicle master needs an update. Example:
     * if the master needs an update but this use case already ran, the result is false. The
     * import-for-ETM flag is copied across whatever that decision is.
     */
    private CertificateUpdateInfo checkCertReplIsRequiredForCompleteVehicle(CebasIbUseCase useCase,
        boolean allowRunCertReplForVehicleIfRequired) throws ControlFlowException {
        CertificateUpdateInfo certVsmInfo = this.context.isAnyCertificateUpdateRequiredVehicleMaster();
        boolean isCertReplRequiredForVehicleMaster = certVsmInfo.isAnyCertificationUpdateRequired();
        boolean wasSecCertReplacementExecutedForUseCase = this.context.wasCertUpdateExecutedFor(useCase);
        boolean isCertReplRequiredForCompleteVehicle = allowRunCertReplForVehicleIfRequired
            && !wasSecCertReplacementExecutedForUseCase && isCertReplRequiredForVehicleMaster;
        CertificateUpdateInfo vehicleCertReplInfo = this.context.buildVehicleCertificateReplaceInfo();
        vehicleCertReplInfo.setAnyCertificationUpdateRequired(isCertReplRequiredForCompleteVehicle);
        vehicleCertReplInfo.setImportEcuCertificatesRequiredForEtm(certVsmInfo.isImportEcuCertificatesRequiredForEtm());
        return vehicleCertReplInfo;
    }

    /**
     * Uses the configured CEBAS vehicle ECU list as returned, with no check against the target
     * ECU.
     */
    private CertReplCalcResultV0 buildResultForVehicleEcus() throws ControlFlowException {
        List<String> vehicleCertReplEcus = this.context.getConfiguredCebasVehicleEcus();
        CertReplCalcResultV0 retResult = new CertReplCalcResultV0(vehicleCertReplEcus);
        retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_ALL_VEHICLE_ECUS);
        return retResult;
    }

    /**
     * Queries the context again instead of reusing the caller's values, so it can also throw
     * ControlFlowException.
     */
    private void logHeader(IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException {
        String diogenesName = this.context.getDiogenesName(targetEcu);
        this.logger.info(this.title, "Certificate replacement demand calculation for vehicle/ecu =" + diogenesName + getUseCaseInfo(useCase));
        boolean personalized = this.context.isPersonalized();
        boolean isVsm = this.context.isEcuEqualToVsm(targetEcu);
        IbBusinessCase ibBusinessCase = this.context.getIbBusinessCase();
        this.logger.debug(this.title, "Personalized = " + personalized + ", isVsm = " + isVsm + ", businessCase = " + ibBusinessCase);
    }

    /**
     * Example: INIT gives " [useCase=INIT]", which is appended to log messages.
     */
    private String getUseCaseInfo(CebasIbUseCase useCase) {
        return " [useCase=" + useCase.name() + "]";
    }

}
