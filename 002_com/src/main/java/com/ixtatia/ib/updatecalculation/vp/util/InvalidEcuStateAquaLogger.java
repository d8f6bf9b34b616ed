/*
 * Records invalid ECU states to the Aqua logger after a VP response. logErrorsToAqua asks the
 * context about three conditions in a fixed order: invalid UDS fingerprints, a fingerprint
 * mismatch, then boot mode. Each condition that holds produces its own group of three entries
 * under the FLASH function and VP_RESP step, keyed by the ECU's diogenes name. One call can
 * therefore log several states for the same ECU.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class InvalidEcuStateAquaLogger {

    private final InvalidEcuStateAquaLoggerContext context;

    private final AquaLoggerInterface aquaLogger;

    /**
     * Each constant carries three strings. Only aquaLogName is read here, as the VP_STATUS value
     * written by logInvalidEcuState. The HW-SW and SW-SW constants are reached only through a
     * FingerprintMismatch.
     */
    public enum InvalidEcuState {
        NOTHINGNEW_SWINVALID   ("NOTHINGNEW_SWINVALID",   "No new flashware was found. CRC invaild.", "NOTHINGNEW_SWINVALID"),
        NOTHINGNEW_HWSWMISMATCH("NOTHINGNEW_HWSWMISMATCH","No new flashware was found. HW-SW mismatch.", "NOTHINGNEW_HWSWMISMATCH"),
        NOTHINGNEW_SWSWMISMATCH("NOTHINGNEW_SWSWMISMATCH","No new flashware was found. SW-SW mismatch.", "NOTHINGNEW_SWSWMISMATCH"),
        NOTHINGNEW_BOOTMODE    ("NOTHINGNEW_BOOTMODE",    "No new flashware was found but ecu is in bootmode.","NOTHINGNEW_BOOTMODE");

        private final String shortName;
        private final String descriptionForEventLog;
        private final String aquaLogName;

        InvalidEcuState(String shortName, String descriptionForEventLog, String aquaLogName) {
            this.shortName             = shortName;
            this.descriptionForEventLog = descriptionForEventLog;
            this.aquaLogName = aquaLogName;
        }

        public String getShortName() { return shortName; }

        public String getDescriptionForEventLog() {
            return descriptionForEventLog;
        }

        public String getAquaLogName() {
            return aquaLogName;
        }
    }

    public InvalidEcuStateAquaLogger(InvalidEcuStateAquaLoggerContext context, AquaLoggerInterface aquaLogger) {

        this.context = context;
        this.aquaLogger = aquaLogger;
    }

    /**
     * The checks run one after another with no early return. An ECU with invalid fingerprints that
     * is also in boot mode therefore gets two VP_STATUS entries. An exception thrown by one check
     * skips the checks after it.
     */
    public void logErrorsToAqua() throws EcuContextException, ControlFlowException {
        logSwInvalid();
        logMismatch();
        logBootmode();
    }

    private void logSwInvalid() throws EcuContextException, ControlFlowException {
        if (context.hasInvalidUdsFingerprints()) {
            logInvalidEcuState(InvalidEcuState.NOTHINGNEW_SWINVALID);
        }
    }

    private void logMismatch() throws EcuContextException, ControlFlowException {
        Optional<FingerprintMismatch> mismatch = context.getFingerprintMismatch();

        // An empty Optional means there is no mismatch, and nothing is logged. Otherwise the
        // mismatch object itself chooses which InvalidEcuState constant is logged.
        mismatch.ifPresent(fingerprintMismatch -> logInvalidEcuState(fingerprintMismatch.getInvalidEcuState()));
    }

    private void logBootmode() throws EcuContextException {
        if (context.isInBootmode()) {
            logInvalidEcuState(InvalidEcuState.NOTHINGNEW_BOOTMODE);
        }
    }

    /**
     * Writes three entries for one ECU: its diogenes name, the getFlashwareSnr value of the
     * context, and the state's Aqua log name. The name is fetched once and serves both as the
     * entry key and as the first logged value.
     */
    private void logInvalidEcuState(InvalidEcuState invalidEcuState) {

        final String diogenesName = context.getDiogenesName();

        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.DIOG_NAME, diogenesName);
        // This needs a flash data container for the ECU. The context calls Optional.get on it,
        // which throws NoSuchElementException when the container is absent.
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.FITTING, context.getFlashwareSnr());
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.VP_STATUS, invalidEcuState.getAquaLogName());
    }

}
