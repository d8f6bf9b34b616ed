/*
 * Checks a parsed target-state backend response and throws a BackendException when it finds a
 * problem. validate() gathers three kinds of finding in a fixed order: event messages on the
 * vehicle or any ECU, requested ECUs missing from the response's error data, and per-ECU flash and
 * coding rules that compare flags, demands and instructions. Every ECU is checked and every
 * finding is logged before anything is thrown. Then only the first non-empty kind, in that order,
 * becomes the exception. ECUs that break a critical rule are collected in instance state shared by
 * the per-ECU checks.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import static com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition.E0028;
import static com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition.E0037;
import static com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition.E0038;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.GET_TARGETSTATE;
import static com.ixtatia.ib.infrastructure.backend.exception.BackendAdditionalErrorInfoType.REMEDY;

import com.ixtatia.ascc.json.mags.v20250423.ResponseTargetStateEcuEventMessages;
import com.ixtatia.ascc.json.mags.v20250423.ResponseTargetStateVehicleEventMessages;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.ErrorData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding;
import com.ixtatia.ib.infrastructure.backend.exception.BackendAdditionalErrorInfo;
import com.ixtatia.ib.infrastructure.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Wraps one response instance; a new validator is built per response, and validate() is the only
 * entry point used from outside.
 */
class TargetStateResponseValidator {

    /**
     * Log prefix taken from the runtime class name, so every log line of this validator carries
     * the same title.
     */
    private final String logTitle = getClass().getSimpleName();
    private static final IBProtocol logger = IBProtocol.getLogger(TargetStateResponseValidator.class);
    /**
     * Named constant for "not critical"; call sites pass it as is for rules that only warn, and
     * pass its negation for rules that count as critical.
     */
    private static final boolean isCriticalFalse = false;

    private final TargetStateResponseImpl response;
    /**
     * Diogenes names of ECUs that broke at least one critical flash or coding rule, without
     * duplicates; filled by validateEcuData and read at the end of validate(). The list is never
     * cleared, so a second validate() call on the same instance still sees names from the first.
     */
    private final List<String> inconsistencyEcus = Lists.newArrayList();

    TargetStateResponseValidator(TargetStateResponseImpl targetStateResponseToValidate) {
        this.response = targetStateResponseToValidate;
    }

    /**
     * Runs all three checks before deciding, so the logs show every finding. If several kinds are
     * found, event messages win (E0038), then missing ECUs (E0028), then inconsistent ECUs
     * (E0037).
     */
    void validate() throws BackendException {
        logger.info(logTitle, "Start validation of TargetStateResponse");

        // Any event message at all ends up here, whatever its severity, so a response with only
        // informational messages still leads to E0038.
        List<BackendAdditionalErrorInfo> errorInfos = validateEventMessages();
        List<String> foundMissingRequestedEcus = validateEcuCount();
        List<TargetStateEcu> ecuTargetStates = response.getEcuTargetStates();
        // Runs for every ECU even when event messages were already found; its results matter only
        // if the first two checks found nothing.
        for (TargetStateEcu ecuTargetState : ecuTargetStates) {
            validateEcuData(ecuTargetState);
        }

        if (!errorInfos.isEmpty()) {
            logValidationError();
            BackendAdditionalErrorInfos backendAdditionalErrorInfos = new BackendAdditionalErrorInfos(errorInfos);
            // The error info list is added twice: once as text via its toString, and once as
            // structured additional infos.
            throw AsccLayerExceptionBuilder.byDefinition(GET_TARGETSTATE, E0038)
                    .withAdditionalInfo("Related ECU(s): " + errorInfos).withAdditionalErrorInfos(backendAdditionalErrorInfos).build();
        } else if (!foundMissingRequestedEcus.isEmpty()) {
            logValidationError();
            throw AsccLayerExceptionBuilder.byDefinition(GET_TARGETSTATE, E0028)
                    .withAdditionalInfo("TargetState response failed to contain the following requested ECUs: " + foundMissingRequestedEcus).build();
        } else if (!inconsistencyEcus.isEmpty()) {
            logValidationError();
            String message = "Invalid GET_TARGETSTATE Backenddata for the following ECUs" + inconsistencyEcus;
            logger.error(logTitle, message);
            throw AsccLayerExceptionBuilder.byDefinition(GET_TARGETSTATE, E0037)
                    .withAdditionalInfo(message).build();
        }
        logger.info(logTitle, "Finished validation of TargetStateresponse - found no errors");
    }

    /**
     * Shared summary line, logged on each of the three failure paths just before the exception is
     * built.
     */
    private void logValidationError() {
        logger.error(logTitle, "Finished TargetStateresponse validation - found errors");
    }

    /**
     * Runs the flash rules and then the coding rules for one ECU. A critical hit in either adds
     * the ECU name to the inconsistency list. Both checks always run, so both sets of log lines
     * appear.
     */
    private void validateEcuData(TargetStateEcu ecuTargetState) {
        String diogenesname = ecuTargetState.getDiogenesname();
        logger.debug(logTitle, "Start validating backend response flash inconsistency for ECU=" + diogenesname);
        boolean foundInconsistencyFlashData = validateInconsistencyFlashEcuResponse(ecuTargetState);
        if (foundInconsistencyFlashData) {
            addDiogenesNameToInvalidEcuList(ecuTargetState);
        }
        logger.debug(logTitle, "Finished validating backend response flash inconsistency for ECU=" + diogenesname);

        logger.debug(logTitle, "Start validating backend response coding inconsistency for ECU=" + diogenesname);
        boolean foundInvalidCodingData = validateInconsistencyCodingEcuResponse(ecuTargetState);
        if (foundInvalidCodingData) {
            addDiogenesNameToInvalidEcuList(ecuTargetState);
        }
        logger.debug(logTitle, "Finished validating backend response coding inconsistency for ECU=" + diogenesname);
    }

    /**
     * Keeps the list free of duplicates, so an ECU that fails both the flash and the coding check
     * is reported once.
     */
    private void addDiogenesNameToInvalidEcuList(TargetStateEcu ecuTargetState) {
        final String diogenesname = ecuTargetState.getDiogenesname();
        if (!inconsistencyEcus.contains(diogenesname)) {
            inconsistencyEcus.add(diogenesname);
        }
    }

    /**
     * Collects one error info per event message, first from vehicle-level messages and then from
     * each ECU's own messages. The list starts from the common empty-list helper and the two loops
     * append to it.
     */
    private List<BackendAdditionalErrorInfo> validateEventMessages() {
        List<BackendAdditionalErrorInfo> errorInfos = Collections.emptyList();
        List<TargetStateVehicleEventMessage> vehicleEventMessages = response.getVehicleEventMessages();
        for (TargetStateVehicleEventMessage vem : vehicleEventMessages) {
            validateVehicleEventMessages(errorInfos, vem);
        }

        // ECU event messages come from the response's ECU data map, not from getEcuTargetStates()
        // used in validate().
        Collection<TargetStateEcuImpl> ecus = response.getEcuData().values();
        for (TargetStateEcuImpl targetStateEcu : ecus) {
            validateEcuEventMessages(errorInfos, targetStateEcu);
        }
        return errorInfos;
    }

    /**
     * Logs one vehicle-level event message and appends its error info. Severity only chooses
     * between error and debug logging; the error info is added in both cases.
     */
    private void validateVehicleEventMessages(List<BackendAdditionalErrorInfo> errorInfos, TargetStateVehicleEventMessage vem) {
        // A vehicle message without an ECU name gets a fixed placeholder, so the error info and
        // log line always carry a name.
        String diogenesname = vem.getEcuName().orElse("[no diogenesname]");
        String msg = String.format("TargetState-VEHICLE-EventMessage found for ECU '%s'. Event data: %s", diogenesname, vem.toString());

        // Compared as strings against the generated enum's value; a null severity falls to debug
        // logging instead of failing.
        String eventMsgSeverityLevel = vem.getSeverity();
        if (ResponseTargetStateVehicleEventMessages.SeverityEnum.ERROR.getValue().equals(eventMsgSeverityLevel)) {
            logger.error(logTitle, msg);
        } else {
            logger.debug(logTitle, msg);
        }

        // Each info is tagged with the REMEDY type and carries the message's type and severity
        // next to the ECU name.
        BackendAdditionalErrorInfo backendAdditionalErrorInfo = new BackendAdditionalErrorInfo(diogenesname, REMEDY, vem.getType(),
                vem.getSeverity());
        errorInfos.add(backendAdditionalErrorInfo);
    }

    /**
     * Same handling as for vehicle messages, but once per message of one ECU, and always under the
     * ECU's own Diogenes name.
     */
    private void validateEcuEventMessages(List<BackendAdditionalErrorInfo> errorInfos, TargetStateEcuImpl targetStateEcu) {
        List<TargetStateEcuEventMessage> eventMessages = targetStateEcu.getEcuEventMessages();
        // ECUs without messages return at once and add nothing.
        if (eventMessages.isEmpty()) {
            return;
        }

        String diogenesname = targetStateEcu.getDiogenesname();
        for (TargetStateEcuEventMessage em : eventMessages) {
            String msg = String.format("TargetState-ECU-EventMessage found for ECU '%s'. Event data: %s", diogenesname, em.toString());

            String eventMsgSeverityLevel = em.getSeverity();
            if (ResponseTargetStateEcuEventMessages.SeverityEnum.ERROR.getValue().equals(eventMsgSeverityLevel)) {
                logger.error(logTitle, msg);
            } else {
                logger.debug(logTitle, msg);
            }

            BackendAdditionalErrorInfo backendAdditionalErrorInfo = new BackendAdditionalErrorInfo(diogenesname, REMEDY, em.getType(),
                    em.getSeverity());
            errorInfos.add(backendAdditionalErrorInfo);
        }

    }

    /**
     * Returns the requested ECUs that the backend reported as missing, or an empty list.
     * Unexpected extra ECUs in the response only cause a warning and never fail validation.
     */
    private List<String> validateEcuCount() {
        final ErrorData errorData = response.getErrorData();

        // Without findings, the missing and unexpected lists are not looked at at all.
        if (!errorData.hasFindings()) {
            return Collections.emptyList();
        }

        logger.info(logTitle, "Response contains errorData: " + errorData);

        if (Check.isNotEmpty(errorData.getUnexpectedResponseEcus())) {
            logger.warn(logTitle,
                    "TargetState response contains ecus not expected in response: " + errorData.getUnexpectedResponseEcus());
        }
        boolean notEmpty = Check.isNotEmpty(errorData.getMissingRequestedEcus());
        if (notEmpty) {
            // Returns the error data's own list object rather than a copy.
            return errorData.getMissingRequestedEcus();
        }
        return Collections.emptyList();
    }

    /**
     * Evaluates six flash rules for one ECU and returns true if any critical one holds. Rules 0
     * and 2 to 4 are always critical. Rule 1 counts only when the ECU has flash demand, and rule 5
     * only warns.
     */
    private boolean validateInconsistencyFlashEcuResponse(TargetStateEcu ecuTargetState) {
        final String diogenesname = ecuTargetState.getDiogenesname();

        final boolean isEcuFlashable = ecuTargetState.isFlashable();
        final List<TargetStateEcuApplication> flashInstructions = ecuTargetState.getFlashInstructions();

        final boolean hasEcuFlashDemand = ecuTargetState.hasFlashDemand();
        final boolean vehicleFlashDemand = response.hasFlashUpdate();
        // Rule 0: the ECU asks for a flash while the vehicle as a whole reports no flash update.
        final boolean criticalInconsistencyFlashResponse0 = (!vehicleFlashDemand && hasEcuFlashDemand);
        logInconsistencyFlashResponse0(diogenesname, criticalInconsistencyFlashResponse0, !isCriticalFalse);

        // Rule 1 is logged at error level only when the ECU has flash demand, because
        // hasEcuFlashDemand is passed as the criticality flag.
        boolean inconsistencyFlashResponse1 = calcInconsistencyResponse1(isEcuFlashable, flashInstructions);
        logInconsistencyFlashResponse1(diogenesname, inconsistencyFlashResponse1, hasEcuFlashDemand);
        // Example: flashable ECU, no hardware-compatible flashable instruction, no flash demand.
        // Rule 1 is then only a warning and does not count.
        final boolean criticalInconsistencyResponse1 = hasEcuFlashDemand && inconsistencyFlashResponse1;

        // Rule 2: a flashable ECU with an empty instruction list. Rule 1 returns false for that
        // case, so the two never both fire.
        final boolean criticalInconsistencyFlashResponse2 = isEcuFlashable && flashInstructions.isEmpty();
        logInconsistencyFlashResponse2(diogenesname, criticalInconsistencyFlashResponse2, !isCriticalFalse);
        // Rule 3: flash demand on an ECU that is not flashable.
        final boolean criticalInconsistencyFlashResponse3 = !isEcuFlashable && hasEcuFlashDemand;
        logInconsistencyFlashResponse3(diogenesname, criticalInconsistencyFlashResponse3, !isCriticalFalse);

        // Rule 4: at least one flashable instruction has no flashware metadata.
        final boolean criticalInconsistencyFlashResponse4 = flashInstructions.stream()
                .anyMatch(tsEcuApp -> tsEcuApp.isFlashable() && tsEcuApp.getFlashwareMeta().isEmpty());
        logInconsistencyFlashResponse4(diogenesname, criticalInconsistencyFlashResponse4, !isCriticalFalse);

        // Rule 5 (non-flashable instruction that carries metadata) is only logged as a warning.
        final boolean inconsistencyFlashResponse5 = calcInconsistencyFlashResponse5(flashInstructions);
        logInconsistencyFlashResponse5(diogenesname, inconsistencyFlashResponse5, isCriticalFalse);
        // Forced to false so rule 5 never adds the ECU to the inconsistency list.
        final boolean criticalInconsistencyResponse5 = false;

        final boolean criticalInconsistencyResponsesAvailable = calcInconsistencyResponsesState(criticalInconsistencyFlashResponse0,
                criticalInconsistencyResponse1, criticalInconsistencyFlashResponse2, criticalInconsistencyFlashResponse3,
                criticalInconsistencyFlashResponse4, criticalInconsistencyResponse5);

        return criticalInconsistencyResponsesAvailable;
    }

    /**
     * True only for a flashable ECU with at least one instruction, none of which is both flashable
     * and hardware-compatible. Example: two instructions, one flashable but incompatible and one
     * compatible but not flashable; the filter keeps neither, so the result is true.
     */
    private boolean calcInconsistencyResponse1(final boolean isFlashable,
            final List<TargetStateEcuApplication> flashInstructions) {
        // check if backend-responses with inconsistent state exists!
        if (isFlashable && !flashInstructions.isEmpty()) {
            List<TargetStateEcuApplication> collect = flashInstructions.stream()
                    .filter(fi -> fi.isFlashable() && fi.isHwCompatible())
                    .collect(Collectors.toList());

            if (collect.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any instruction is marked not flashable yet has flashware metadata present; an empty
     * list gives false.
     */
    private boolean calcInconsistencyFlashResponse5(List<TargetStateEcuApplication> flashInstructions) {
        final boolean someFlashInstructionsHavingMetadataWithoutFlashable = flashInstructions.stream()
                .anyMatch(tsEcuApp -> !tsEcuApp.isFlashable() && tsEcuApp.getFlashwareMeta().isPresent());
        return someFlashInstructionsHavingMetadataWithoutFlashable;
    }

    /**
     * Evaluates seven coding rules for one ECU and returns true if any critical one holds. Rules 4
     * and 6 are only logged as warnings and their critical flags are fixed to false.
     */
    private boolean validateInconsistencyCodingEcuResponse(TargetStateEcu ecuTargetState) {
        final String diogenesname = ecuTargetState.getDiogenesname();

        final boolean isEcuCodeable = ecuTargetState.isCodeable();
        final boolean isEcuFlashable = ecuTargetState.isFlashable();

        final boolean hasEcuCodingDemand = ecuTargetState.hasCodingDemand();
        final boolean hasEcuFlashDemand = ecuTargetState.hasFlashDemand();
        final Optional<TargetStateEcuCoding> optCodingInstruction = ecuTargetState.getCodingInstructions();

        final boolean vehicleCodingDemand = response.hasCodeUpdate();
        // Rule 0: the ECU asks for coding while the vehicle reports no code update.
        final boolean criticalInconsistencyCodingResponse0 = (!vehicleCodingDemand && hasEcuCodingDemand);
        logInconsistencyCodingResponse0(diogenesname, criticalInconsistencyCodingResponse0, !isCriticalFalse);

        // Rule 1: a codeable, flashable ECU that has flash demand but no coding demand.
        final boolean criticalInconsistencyFlashCodingResponse1 = calcInconsistencyFlashCodingResponse1(isEcuCodeable, isEcuFlashable,
                hasEcuCodingDemand, hasEcuFlashDemand);
        logInconsistencyCodingResponse1(diogenesname, criticalInconsistencyFlashCodingResponse1, !isCriticalFalse);

        // Rule 2 reads the flags from the ECU again; its result is the same as using isEcuCodeable
        // and hasEcuCodingDemand.
        final boolean criticalInconsistencyCodingResponse2 = (!ecuTargetState.isCodeable() && ecuTargetState.hasCodingDemand());
        logInconsistencyCodingResponse2(diogenesname, criticalInconsistencyCodingResponse2, !isCriticalFalse);
        // Rule 3: codeable ECU without any coding instruction.
        final boolean criticalInconsistencyCodingResponse3 = isEcuCodeable && optCodingInstruction.isEmpty();
        logInconsistencyCodingResponse3(diogenesname, criticalInconsistencyCodingResponse3, !isCriticalFalse);

        // Rule 4: instruction present on an ECU that is not codeable; warning only.
        final boolean inconsistencyCodingResponse4 = !isEcuCodeable && optCodingInstruction.isPresent();
        logInconsistencyCodingResponse4(diogenesname, inconsistencyCodingResponse4, isCriticalFalse);
        final boolean criticalInconsistencyResponse4 = false;

        // Rule 5 is critical: codeable ECU whose instruction exists but holds no new coding.
        // Example: codeable with no instruction triggers rule 3, not rule 5.
        final boolean criticalInconsistencyResponse5 = calcInconsistencyCodingResponse5(isEcuCodeable, optCodingInstruction);
        logInconsistencyCodingResponse5(diogenesname, criticalInconsistencyResponse5, !isCriticalFalse);

        // Rule 6 is the narrower form of rule 4 (the instruction also holds new coding) and is
        // likewise only a warning.
        final boolean inconsistencyCodingResponse6 = calcInconsistencyCodingResponse6(isEcuCodeable, optCodingInstruction);
        logInconsistencyCodingResponse6(diogenesname, inconsistencyCodingResponse6, isCriticalFalse);
        final boolean criticalInconsistencyResponse6 = false;

        boolean InconsistencyCodingResponse = calcInconsistencyResponsesState(criticalInconsistencyCodingResponse0,
                criticalInconsistencyFlashCodingResponse1, criticalInconsistencyCodingResponse2, criticalInconsistencyCodingResponse3,
                criticalInconsistencyResponse4, criticalInconsistencyResponse5, criticalInconsistencyResponse6);
        return InconsistencyCodingResponse;
    }

    /**
     * True when the ECU is not codeable but an instruction with a non-null new coding is present;
     * any true result here also makes rule 4 true.
     */
    private boolean calcInconsistencyCodingResponse6(final boolean isEcuCodeable,
            final Optional<TargetStateEcuCoding> optCodingInstruction) {
        // check if backend-responses with inconsistent state exists!
        if (!isEcuCodeable && optCodingInstruction.isPresent()) {
            final TargetStateEcuCoding tsEcuCoding = optCodingInstruction.get();
            if (tsEcuCoding.getNewcoding() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the ECU is codeable and an instruction is present but its new coding is null. An
     * absent instruction gives false here, because rule 3 covers that case.
     */
    private boolean calcInconsistencyCodingResponse5(final boolean isEcuCodeable,
            final Optional<TargetStateEcuCoding> optCodingInstruction) {
        // check if backend-responses with inconsistent state exists!
        if (isEcuCodeable && optCodingInstruction.isPresent()) {
            final TargetStateEcuCoding tsEcuCoding = optCodingInstruction.get();
            if (tsEcuCoding.getNewcoding() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when all four hold: codeable, no coding demand, flashable, flash demand. For
     * example, the same ECU with coding demand gives false.
     */
    private boolean calcInconsistencyFlashCodingResponse1(final boolean isCodeable, final boolean isFlashable,
            final boolean hasCodingDemand, final boolean hasFlashDemand) {
        // check if backend-responses with inconsistent state exists!
        if (isCodeable && !hasCodingDemand && isFlashable && hasFlashDemand) {
            return true;
        }
        return false;
    }

    /**
     * Each rule logger writes nothing when its rule did not fire; the criticality flag only picks
     * the log level through log().
     */
    private void logInconsistencyCodingResponse0(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse0 - ecu has coding demand but no vehicle coding demand {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyCodingResponse1(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("inconsistencyFlashCodingResponse1 - ecu should be flashed, but not coded {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyCodingResponse2(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse2 - ecu is not codeable, but has coding demand {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyCodingResponse3(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse3 - ecu is codable, but codingInstructions are missing  {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyCodingResponse4(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse4 - ecu is not codable , but coding instructions are present {ecu=" + diogenesname + "}",
                    isCritical);
        }
    }

    private void logInconsistencyCodingResponse5(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse5 = ecu is codable , optCodingInstruction isPresent , but has no new coding  {ecu="
                    + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyCodingResponse6(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyCodingResponse6 = ecu is not codable , optCodingInstruction isPresent , but has new coding {ecu="
                    + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyFlashResponse0(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse0 - ecu has flash demand but no vehicle flash demand {ecu=" + diogenesname + "}", isCritical);
        }
    }

    /**
     * Called with the ECU's flash demand as criticality, so this is the one rule logger whose
     * level depends on the data.
     */
    private void logInconsistencyFlashResponse1(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse1 - ecu is flashable, but we found no compatible hardware within flashInstructions {ecu="
                    + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyFlashResponse2(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse2 - ecu is flashable, but flashInstructions are empty {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyFlashResponse3(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse3 - ecu is not flashable, but has flash demand {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyFlashResponse4(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse4 - ecu is flashable, but metadata is missing {ecu=" + diogenesname + "}", isCritical);
        }
    }

    private void logInconsistencyFlashResponse5(final String diogenesname, final boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log("InconsistencyFlashResponse5 - ecu is not flashable, but metadata is present {ecu=" + diogenesname + "}", isCritical);
        }
    }

    /**
     * Critical findings go to error level and the rest to warn level, each with a text prefix that
     * marks which it is.
     */
    private void log(final String message, final boolean isCriticalError) {
        if (isCriticalError) {
            logger.error(logTitle, "[Critcal error] " + message);
        } else {
            logger.warn(logTitle, "[Non critcal error] " + message);
        }
    }

    // true if any of the given inconsistency flags is set
    private static boolean calcInconsistencyResponsesState(final Boolean... inconsistencys) {
        // The primitive flags are boxed into the varargs array; an empty call returns false
        // because anyMatch on an empty stream is false.
        return Lists.newArrayList(inconsistencys).stream().anyMatch(iv -> iv);
    }
}
