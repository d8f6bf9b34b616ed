/*
 * Walks every ECU target state of a response and checks only new flash instructions that have a
 * valid software part number, skipping the rest. The mutable flag isOverallOk starts true and is
 * cleared by any missing field. Once one instruction fails, run returns false, yet every remaining
 * instruction is still checked and logged. The flag is never reset, so calling run again on the
 * same object still returns false after any earlier failure.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;

import java.util.List;

import static com.ixtatia.ib.common.collection.Collections.nullToEmpty;
import static com.ixtatia.ib.common.primitives.Check.isNullOrEmpty;

/**
 * Checks whether the new flash instructions of a target state response carry the data DIOGENES Redoc needs
 * (software ID, software container ID and version) and logs a warning for every flash instruction that lacks any of it.
 */
public class TargetStateResponseRedocCompatibilityValidation {
    private static final IBProtocol logger = IBProtocol.getLogger(TargetStateResponseRedocCompatibilityValidation.class);

    private final List<TargetStateEcu> ecuTargetStates;
    private boolean isOverallOk;


    public TargetStateResponseRedocCompatibilityValidation(TargetStateResponseImpl response) {
        // A null target state list becomes empty, so run then returns true without checking
        // anything.
        this.ecuTargetStates = nullToEmpty(response.getEcuTargetStates());
        isOverallOk = true;
    }


    public boolean run() {
        for (final TargetStateEcu ecuUpdateInstruction : ecuTargetStates) {
            // ECUs without flash instructions have nothing to check.
            if (isNullOrEmpty(ecuUpdateInstruction.getFlashInstructions())) {
                continue;
            } else {
                valideEcuUpdateInstruction(ecuUpdateInstruction);
            }
        }
        return isOverallOk;
    }


    private void valideEcuUpdateInstruction(TargetStateEcu ecuUpdateInstruction) {
        for (final TargetStateEcuApplication ecuFlashInstruction : ecuUpdateInstruction.getFlashInstructions()) {
            if (isSkipEcuFlashInstruction(ecuFlashInstruction)) {
                continue;
            }

            // The flashware meta is present here, because a false result from
            // isSkipEcuFlashInstruction requires it.
            String softwarePartNumber = ecuFlashInstruction.getFlashwareMeta().get().getSoftwarePartNumber();
            validateRedocCompatibilityForSingleSwPnr(ecuUpdateInstruction.getDiogenesname(), ecuFlashInstruction, softwarePartNumber);
        }
    }


    /**
     * Skips when the flashware meta is absent, when it is not marked new, or when its part number
     * fails the validator. The checks run in that order, so the later ones only see a present
     * meta.
     */
    private boolean isSkipEcuFlashInstruction(TargetStateEcuApplication ecuFlashInstruction) {
        boolean isSkipEcuFlashInstruction = false;
        if (ecuFlashInstruction.getFlashwareMeta().isEmpty()) {
            isSkipEcuFlashInstruction = true;
        } else if (!ecuFlashInstruction.getFlashwareMeta().get().isNew()) {
            isSkipEcuFlashInstruction = true;
        } else if (!isValidSwPartnumber(ecuFlashInstruction.getFlashwareMeta().get())) {
            isSkipEcuFlashInstruction = true;
        }
        return isSkipEcuFlashInstruction;
    }


    private boolean isValidSwPartnumber(TargetStateEcuApplicationFlashwareMeta ecuFlashMeta) {
        // A new validator is created for each instruction checked.
        final SoftwarePartnumberValidator swPartnumberValidator = new SoftwarePartnumberValidator();
        return swPartnumberValidator.validate(ecuFlashMeta.getSoftwarePartNumber());
    }


    private void validateRedocCompatibilityForSingleSwPnr(String diogenesname, TargetStateEcuApplication ecuFlashInstruction,
                                                          String swPnr) {
        // Collects one reason per missing field, so a single warning lists them all, and each
        // missing field also clears the overall flag.
        final List<String> warnings = Collections.emptyList();
        if(isNullOrEmpty(ecuFlashInstruction.getSoftwareId())) {
            warnings.add("Valid software-ID missing.");
            isOverallOk = false;
        }
        if(isNullOrEmpty(ecuFlashInstruction.getFlashwareApplicationId())) {
            warnings.add("Valid softwareContainer-ID missing.");
            isOverallOk = false;
        }
        if(isNullOrEmpty(ecuFlashInstruction.getVersion())) {
            warnings.add("Valid softwareContainer-version missing.");
            isOverallOk = false;
        }
        // Example: a missing software ID and version yield one warning that ends "Reason(s):Valid
        // software-ID missing. Valid softwareContainer-version missing."
        if (!warnings.isEmpty()) {
            logger.warn("TargetStateResponseValidation", "ECU '" + diogenesname + "', software partnumber '" + swPnr + "' not compatible with Redoc! Reason(s):"
                    + String.join(" ", warnings));
        }
    }
}
