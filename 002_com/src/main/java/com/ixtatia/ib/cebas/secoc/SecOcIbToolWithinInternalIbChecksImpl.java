/*
 * Decides per ECU whether SecOC IB is needed by querying the ECU itself, records the outcome in a
 * SecOcIbDemand, and later logs summaries from that demand. checkIsSecOcIbRequiredForEcu starts
 * communication first. For a CEBAS ECU it then either reads SEC_OC DTCs, when the ECU is the
 * vehicle master, or runs the hash, tick count and DataID key checksum checks. The configuration
 * flags passed in are copied into the demand unchanged.
 * checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu and logInfos read only the stored demand,
 * so they depend on that first call having filled it.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuPDUDataIDKeyChecksumChecker;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuTickCountChecker;
import com.ixtatia.ib.asam.dtc.DtcModel;
import com.ixtatia.ib.asam.dtc.DtcReader;
import com.ixtatia.ib.asam.dtc.DtcStatusBits;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public class SecOcIbToolWithinInternalIbChecksImpl extends AbstractSecOcIbTool {

    private static final IBProtocol logger = IBProtocol.getLogger(SecOcIbToolWithinInternalIbChecksImpl.class);

    private static final String CONFIGURED_AS_CEBAS = "configured as part of the CEBAS security system";
    /**
     * The DTC codes that isSecOCIbRequiredBecauseOfDtcs searches for. The reader gets a new list
     * built from this set on each call.
     */
    private static final Set<String> secOCDtcs = Sets.newHashSet("U112083");

    public SecOcIbToolWithinInternalIbChecksImpl(SecOcManagerContext context) {
        super(context);
    }

    /**
     * True when any of the tick count, hash or DataID key checksum flags is set. The DTC flag and
     * the configuration flags are not consulted, and a vehicle-master demand gets only its DTC
     * flag from this class.
     */
    @Override
    public boolean checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(SecOcIbDemand secOcIbDemand) {
        boolean isSecOCIbRequiredBecauseOfTickCount = secOcIbDemand.isSecOCIbRequiredBecauseOfTickCount();
        boolean isSecOCIbRequiredBecauseOfHashes = secOcIbDemand.isSecOCIbRequiredBecauseOfHashes();
        boolean isSecOCIbRequiredBecauseOfDataIDKeyChecksum = secOcIbDemand.isSecOCIbRequiredBecauseOfDataIDKeyChecksum();

        if (!isSecOCIbRequiredBecauseOfTickCount && !isSecOCIbRequiredBecauseOfHashes && !isSecOCIbRequiredBecauseOfDataIDKeyChecksum) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a demand for every outcome instead of throwing on ECU access errors; only
     * ControlFlowException escapes.
     */
    @Override
    SecOcIbDemand checkIsSecOcIbRequiredForEcu(IEcuBl targetEcu,
                                               boolean isSecOCIbConfiguredViaDebugIniForEcu, boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu, boolean isSecOcIbConfiguredViaFlashwareIniForEcu, String subtitle)
            throws ControlFlowException
    {
        SecOcIbDemand res = new SecOcIbDemand(true);
        String diogenesName = context.getDiogenesName(targetEcu);
        String title = " ecu=" + diogenesName + " [" + subtitle + "]";

        res.setDiogenesName(diogenesName);
        res.setTitle(title);

        try {
            // Communication starts before any query, so the CEBAS lookup and all physical reads
            // below run after the ECU link is opened.
            context.startCommunication(targetEcu);

            boolean isEcuConfiguredAsCebas = context.isConfiguredAsCebasEcu(targetEcu);
            res.setEcuConfiguredAsCebas(isEcuConfiguredAsCebas);
            // The three configuration flags are stored only for CEBAS ECUs. For other ECUs, and on
            // access errors before this point, the demand keeps whatever SecOcIbDemand holds by
            // default.
            if (isEcuConfiguredAsCebas) {
                logger.info("The ECU (" + context.getDiogenesName(targetEcu) + ") is configured as part of the CEBAS security system");
                res.setSecOCIbConfiguredViaDebugIniForEcu(isSecOCIbConfiguredViaDebugIniForEcu);
                res.setSecOcIbDetectedViaExternalPingDetectionForEcu(isSecOcIbConfiguredViaExternalPingDetectionForEcu);
                res.setSecOcIbConfiguredViaFlashwareIniForEcu(isSecOcIbConfiguredViaFlashwareIniForEcu);
                // A vehicle master is judged only by its active SEC_OC DTCs, and every other CEBAS
                // ECU only by the three physical checks. Each demand therefore carries one of the
                // two kinds of evidence.
                if (context.isVehicleMaster(targetEcu)) {
                    boolean secOCIbRequiredBecauseOfDtcs = isSecOCIbRequiredBecauseOfDtcs(targetEcu);
                    res.setSecOCIbRequiredBecauseOfDtcs(secOCIbRequiredBecauseOfDtcs);
                    res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS);
                } else {
                    res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_TARGET_ECU);

                    // The three checks run one after another on the same ECU. A hash comparison
                    // that hits an access error counts as differing hashes, while a tick count the
                    // checker cannot give counts as not needed.
                    boolean isSecOCIbNeededBecauseOfHashes = checkPhysicallyIfSecOcIsRequiredBecausOfDifferentHashes(targetEcu);
                    boolean isSecOCIbNeededBecauseOfTickCount = checkPhysicallyIfSecOcIsRequiredBecauseOfTickCount(targetEcu);
                    boolean isSecOCIbNeededBecauseOfDataIDKeyChecksum = checkPhysicallyIfSecOcIsRequiredBecauseOfDataIDKeyChecksum(targetEcu);

                    res.setSecOCIbRequiredBecauseOfHashes(isSecOCIbNeededBecauseOfHashes);
                    res.setSecOCIbRequiredBecauseOfTickCount(isSecOCIbNeededBecauseOfTickCount);
                    res.setSecOCIbRequiredBecauseOfDataIDKeyChecksum(isSecOCIbNeededBecauseOfDataIDKeyChecksum);
                }
            } else {
                logger.info("The ECU (" + context.getDiogenesName(targetEcu) + ") is not configured as part of the CEBAS security system");
                res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
            }
        } catch (AsamAccessException e) {
            logger.warn(e.getMessage(), e);
            res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
        }
        return res;
    }

    /**
     * Reads the ECU's DTCs, limited to the codes in secOCDtcs with the Active status bit, and
     * returns true when at least one comes back. A non-CEBAS ECU returns false without any read,
     * and access errors propagate to the caller.
     */
    public boolean isSecOCIbRequiredBecauseOfDtcs(IEcuBl targetEcu) throws ControlFlowException, AsamAccessException {
        boolean useDtcReader = (context.isConfiguredAsCebasEcu(targetEcu));
        if (useDtcReader) {
            EcuServiceContext ecuServiceContext = context.getServiceContext(targetEcu);
            DtcReader dtcReader = new DtcReader(ecuServiceContext, Lists.newArrayList(secOCDtcs), Lists.newArrayList(DtcStatusBits.Active));
            List<DtcModel> dtcList = dtcReader.run();
            logSecOcRelevantDtcsIfAvailable(dtcList);
            return !dtcList.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * The comparison result is negated, so matching hashes give false and differing hashes give
     * true, matching the NOK text in logPhysicalHashes.
     */
    public boolean checkPhysicallyIfSecOcIsRequiredBecausOfDifferentHashes(IEcuBl targetEcu) throws ControlFlowException {
        boolean isCebasMode = (context.isConfiguredAsCebasEcu(targetEcu));
        if (isCebasMode) {
            boolean secOcRequiredBecausOfDifferentHashes = !compareSecOCVehicleSharedSecretHashes(targetEcu);
            return secOcRequiredBecausOfDifferentHashes;
        } else {
            return false;
        }
    }

    /**
     * Only a present false from the tick count checker means not synchronous and so needed. An
     * empty Optional and a present true both give false.
     */
    public boolean checkPhysicallyIfSecOcIsRequiredBecauseOfTickCount(IEcuBl targetEcu) throws ControlFlowException {
        boolean isCebasMode = (context.isConfiguredAsCebasEcu(targetEcu));
        boolean isSecOCIbNeeded = false;
        if (isCebasMode) {
            Optional<Boolean> optIsTickCountSynchron = checkEcuTickCount(targetEcu);
            if (optIsTickCountSynchron.isPresent()) {
                boolean isTickCountSynchron = optIsTickCountSynchron.get();
                if (!isTickCountSynchron) {
                    isSecOCIbNeeded = true;
                }
            }
        }
        return isSecOCIbNeeded;
    }

    /**
     * The checker's boolean is used as the required flag as it is. logPhysicalDataIDKeyChecksum
     * reports a true value as an invalid checksum.
     */
    public boolean checkPhysicallyIfSecOcIsRequiredBecauseOfDataIDKeyChecksum(IEcuBl targetEcu) throws ControlFlowException {
        boolean isCebasMode = (context.isConfiguredAsCebasEcu(targetEcu));
        if (isCebasMode) {
            return checkDataIDKeyChecksum(targetEcu);
        }
        return false;
    }

    /**
     * Logs from the stored demand only, so it can run before or after the SecOC IB run. Non-CEBAS
     * ECUs log nothing.
     */
    @Override
    public void logInfos(CebasIbUseCase useCase, SecOcIbDemand secOcIbDemandEcu, boolean beforeRun) {
        if (secOcIbDemandEcu.isEcuConfiguredAsCebas()) {
            boolean isVehicle = secOcIbDemandEcu.isVehicle();
            boolean isSecOCIbConfiguredViaDebugIniForEcu = secOcIbDemandEcu.isSecOCIbConfiguredViaDebugIniForEcu();
            // The ping result counts only in the before-run log. When beforeRun is false, a
            // ping-detected ECU shows no ping demand.
            boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu = beforeRun && secOcIbDemandEcu.isSecOcIbDetectedViaExternalPingForEcu();
            boolean isSecOcIbConfiguredViaFlashwareIniForEcu = secOcIbDemandEcu.isSecOcIbConfiguredViaFlashwareIniForEcu();

            // Vehicle demands get the DTC-based VSM summary. All others get the per-ECU verdict,
            // then one OK/NOK line for each configuration source and each physical check.
            if (isVehicle) {
                boolean secOCIbRequiredBecauseOfDtcs = secOcIbDemandEcu.isSecOCIbRequiredBecauseOfDtcs();
                logSummaryForVsm(useCase, secOcIbDemandEcu.getTitle(),
                        isSecOCIbConfiguredViaDebugIniForEcu,
                        secOCIbRequiredBecauseOfDtcs,
                        isSecOcIbConfiguredViaExternalPingDetectionForEcu,
                        isSecOcIbConfiguredViaFlashwareIniForEcu);

            } else {
                boolean isSecOCIbRequiredBecauseOfTickCount = secOcIbDemandEcu.isSecOCIbRequiredBecauseOfTickCount();
                boolean isSecOCIbRequiredBecauseOfHashes = secOcIbDemandEcu.isSecOCIbRequiredBecauseOfHashes();
                boolean isSecOCIbRequiredBecauseOfDataIDKeyChecksum = secOcIbDemandEcu.isSecOCIbRequiredBecauseOfDataIDKeyChecksum();
                boolean isSecOCIbRequired = checkSecOcIbDemandForEcu(
                        isSecOCIbConfiguredViaDebugIniForEcu,
                        isSecOcIbConfiguredViaExternalPingDetectionForEcu,
                        isSecOcIbConfiguredViaFlashwareIniForEcu,
                        isSecOCIbRequiredBecauseOfTickCount,
                        isSecOCIbRequiredBecauseOfHashes,
                        isSecOCIbRequiredBecauseOfDataIDKeyChecksum);

                logIfSecOcIsRequired(useCase, isSecOCIbRequired, secOcIbDemandEcu.getDiogenesName());
                logger.logSeparationShort();
                logDebugEntriesInfo(isSecOCIbConfiguredViaDebugIniForEcu);
                logPingExternalEcuInfo(isSecOcIbConfiguredViaExternalPingDetectionForEcu);
                logFlashWareIniInfo(isSecOcIbConfiguredViaFlashwareIniForEcu);

                logPhysicalTickCount(isSecOCIbRequiredBecauseOfTickCount);
                logPhysicalHashes(isSecOCIbRequiredBecauseOfHashes);
                logPhysicalDataIDKeyChecksum(isSecOCIbRequiredBecauseOfDataIDKeyChecksum);
            }
        }
    }

    /**
     * diogenesNameText receives the demand's title. The combined verdict comes from
     * checkSecOcIbDemandForVsm over the DTC result and the three configuration sources.
     */
    private void logSummaryForVsm(CebasIbUseCase useCase, String diogenesNameText,
                                  boolean isSecOCIbRequiredByDebugIni,
                                  boolean secOCIbRequiredBecauseOfDtcs,
                                  boolean isSecOcIbRequiredForPingExternalEcu,
                                  boolean isSecOCIbRequiredViaFlashwareIni) {
        boolean isSecOCIbRequired = checkSecOcIbDemandForVsm(secOCIbRequiredBecauseOfDtcs,
                isSecOCIbRequiredByDebugIni,
                isSecOcIbRequiredForPingExternalEcu,
                isSecOCIbRequiredViaFlashwareIni);

        logger.logSeparationLong();
        String useCaseVal = useCase.getValue();
        if (isSecOCIbRequired) {
            logger.info("SEC OC IB is required for useCase=" + useCaseVal + " ecu=" + diogenesNameText);
        } else {
            logger.info("SEC OC IB is NOT required useCase=" + useCaseVal + " ecu=" + diogenesNameText);
        }
        logger.logSeparationShort();
        logDebugEntriesInfo(isSecOCIbRequiredByDebugIni);
        logPingExternalEcuInfo(isSecOcIbRequiredForPingExternalEcu);
        logFlashWareIniInfo(isSecOCIbRequiredViaFlashwareIni);
        logDtcs(secOCIbRequiredBecauseOfDtcs);
    }

    private void logDtcs(boolean secOCIbRequiredBecauseOfDtcs) {
        if (secOCIbRequiredBecauseOfDtcs) {
            logger.warn("(NOK) Found SEC_OC relevant DTC(s)");
        } else {
            logger.info("(OK) Found NO SEC_OC relevant DTC(s)");
        }
    }

    /**
     * Reads the target ECU and the VSM through separate service contexts. An access error on
     * either is logged and returned as false, which the caller turns into "hashes differ".
     */
    private boolean compareSecOCVehicleSharedSecretHashes(IEcuBl targetEcu) throws ControlFlowException {
        try {
            EcuServiceContext ecuServiceContext = context.getServiceContext(targetEcu);
            EcuServiceContext vsmServiceAdapter = context.getServiceContext(context.getVsmEcu());
            return new SharedSecretHashValueComparator(ecuServiceContext, vsmServiceAdapter).compare();
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * A new checker is built on every call, so no tick count reading is reused between ECUs or
     * calls.
     */
    private Optional<Boolean> checkEcuTickCount(IEcuBl targetEcu) throws ControlFlowException {
        EcuServiceContext ecuServiceContext = context.getServiceContext(targetEcu);
        SecOcEcuTickCountChecker tickCountChecker = new SecOcEcuTickCountChecker(ecuServiceContext);
        return tickCountChecker.checkTickCountSynchron();
    }

    private boolean checkDataIDKeyChecksum(IEcuBl targetEcu) throws ControlFlowException {
        EcuServiceContext ecuServiceContext = context.getServiceContext(targetEcu);
        SecOcEcuPDUDataIDKeyChecksumChecker dataIDKeyChecksumChecker = new SecOcEcuPDUDataIDKeyChecksumChecker(ecuServiceContext);
        return dataIDKeyChecksumChecker.checkKeyChecksum();
    }

    /**
     * Like the other physical log methods, maps true to a NOK warning and false to an OK info
     * line, matching the required meaning of the stored flags.
     */
    private void logPhysicalTickCount(boolean isSecOCIbRequiredBecauseOfTickCount) {
        if (isSecOCIbRequiredBecauseOfTickCount) {
            logger.warn("(NOK) TickCountSyncByte indicates NOT synchron");
        } else {
            logger.info("(OK) TickCountSyncByte indicates synchron");
        }
    }

    private void logPhysicalDataIDKeyChecksum(boolean isSecOCIbRequiredBecauseDataIDKeyChecksum) {
        if (isSecOCIbRequiredBecauseDataIDKeyChecksum) {
            logger.warn("(NOK) PDUDataIDsKeyChecksum is invalid");
        } else {
            logger.info("(OK) PDUDataIDsKeyChecksum is valid");
        }
    }

    private void logPhysicalHashes(boolean secOCIbRequiredBecauseOfHashes) {
        if (secOCIbRequiredBecauseOfHashes) {
            logger.warn("(NOK) Found different VehicleSharedSecretHash");
        } else {
            logger.info("(OK) VehicleSharedSecretHash is equal");
        }
    }

    /**
     * Logs one line per DTC returned, and an empty list logs nothing here. The OK/NOK summary
     * comes later from logDtcs.
     */
    private void logSecOcRelevantDtcsIfAvailable(List<DtcModel> dtcList) {
        for (DtcModel dtc : dtcList) {
            logger.info("Found SecOc IB relevant DTC=" + dtc.getDtcDisplayTroubleCodeValue() +
                    " status=" + dtc.getDtcStatusTextValue() +
                    " description=" + dtc.getDtcTroubleCodeTextValue());
        }
    }
}
