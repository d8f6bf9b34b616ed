/*
 * Checks a backend target-state response and throws a BackendDataValidationException when it finds
 * a problem. validate() gathers event messages from the vehicle and from requested ECUs, then the
 * missing requested ECUs reported in the response's error data, then per-ECU flash and coding
 * consistency rules, and finally a Redoc compatibility check. The consistency rules write
 * offending ECU names into the shared inconsistencyEcus list, which evaluateResults reads
 * afterwards. evaluateResults reduces all findings to at most one exception, chosen by a fixed
 * priority. Each rule is a boolean that is logged at error level when critical and at warn level
 * otherwise, and only critical results can mark an ECU.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfo;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfoType;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingProperties;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilderByDef;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.EcuEventMessage;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.ErrorData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuCoding;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.VehicleEventMessage;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Each instance validates one response. inconsistencyEcus is never cleared, so a second validate()
 * call on the same instance starts with the names found by the first call.
 */
public class TargetStateResponseValidator {

    private static final String logTitle = TargetStateResponseValidator.class.getSimpleName();
    private static final IBProtocol logger = IBProtocol.getLogger(TargetStateResponseValidator.class);
    /**
     * ANDed with the results of non-critical rules so that those rules are still computed and
     * logged but always enter the combined state as false.
     */
    private static final boolean isCriticalFalse = false;
    /**
     * Names of ECUs with at least one critical flash or coding inconsistency, without duplicates.
     * validateEcuData fills it and evaluateResults turns a non-empty list into E0037.
     */
    private final List<String> inconsistencyEcus = Lists.newArrayList();

    private final GetTargetStateResponse response;
    private final MagsErrorEventMappingProperties magsErrorEventMappings;
    /**
     * Compared against each ECU's diogenesname. ECU event messages from ECUs not in this list are
     * logged but not evaluated, while the consistency rules still run for every ECU in the
     * response.
     */
    private final List<String> requestedEcus;

    /**
     * Only stores the references. Nothing is read or checked until validate() is called.
     */
    public TargetStateResponseValidator(GetTargetStateResponse targetStateResponseToValidate, MagsErrorEventMappingProperties magsErrorEventMappings, List<String> requestedEcus) {
        this.response = targetStateResponseToValidate;
        this.magsErrorEventMappings = magsErrorEventMappings;
        this.requestedEcus = requestedEcus;
    }

    /**
     * Returns normally only when evaluateResults finds nothing to report, so the closing info log
     * is reached only in that case. All checks run before any exception is thrown, so every
     * finding is logged even when only one exception comes out.
     */
    public void validate() throws BackendDataValidationException {
        logger.info(logTitle, "Start validation of TargetStateResponse");
        List<BackendAdditionalErrorInfo> errorInfos = validateEventMessages();
        List<String> foundMissingRequestedEcus = validateEcuCount();

        // Runs for every ECU in the response, not only requested ones, and records results in
        // inconsistencyEcus rather than returning them.
        List<TargetStateEcu> ecuTargetStates = response.getEcuTargetStates();
        for (TargetStateEcu ecuTargetState : ecuTargetStates) {
            validateEcuData(ecuTargetState);
        }
        // Returns false when the response does not fit the Redoc process, which becomes E0040
        // unless a higher-priority check already produced an exception.
        boolean isCompatibleWithRedoc = new TargetStateResponseRedocCompatibilityValidation(response).run();

        evaluateResults(errorInfos, foundMissingRequestedEcus, isCompatibleWithRedoc);

        logger.info(logTitle, "Finished validation of TargetStateresponse - found no errors");
    }

    /**
     * The priority is: restrictive events (E0039, thrown at once), missing requested ECUs (E0028),
     * inconsistent ECUs (E0037), Redoc incompatibility (E0040), and last the non-restrictive
     * events (E0038). For example, non-restrictive events plus one missing ECU "X" throw E0028
     * naming X, and the event exception is dropped.
     */
    private void evaluateResults(List<BackendAdditionalErrorInfo> errorInfos, List<String> foundMissingRequestedEcus, boolean isCompatibleWithRedoc)
        throws BackendDataValidationException {
        // Starts as null and is only assigned by the checks below. Each later check runs only
        // while it is still null, so the first failing check in order wins.
        BackendDataValidationException exception = null;
        BackendDataValidationException lowestPriorityException = null;
        if (!errorInfos.isEmpty()) {
            logValidationError();
            BackendAdditionalErrorInfos backendAdditionalErrorInfos = new BackendAdditionalErrorInfos(errorInfos);
            BackendErrorCodeDefinition errorCodeDefinition = this.getErrorCodeDefinitionForEvents(backendAdditionalErrorInfos);
            // The additional info text is built from the errorInfos list's string form. The same
            // infos are also attached in structured form.
            IbBackendExceptionBuilderByDef exceptionBuilder = IbBackendExceptionBuilder.byDefinition(Usecase.GET_TARGETSTATE, errorCodeDefinition)
                .withAdditionalInfo("Related ECU(s): " + errorInfos)
                .withAdditionalErrorInfos(backendAdditionalErrorInfos);

            //throw immediate event based exceptions, others ar lowest priorrity
            if (errorCodeDefinition == BackendErrorCodeDefinition.E0039) {
                // A restrictive event skips all later checks, even when ECUs are missing or
                // inconsistent.
                throw exceptionBuilder.buildValidationException();
            }
            // A non-restrictive event is kept only as a fallback and is thrown only if no other
            // check fails.
            lowestPriorityException = exceptionBuilder.buildValidationException();
        }
        // Failing ECUs are only listed when the response's error data has findings, as decided in
        // validateEcuCount.
        if (exception == null && foundMissingRequestedEcus.size() > 0) {
            logValidationError();
            exception = IbBackendExceptionBuilder.byDefinition(Usecase.GET_TARGETSTATE, BackendErrorCodeDefinition.E0028)
                .withAdditionalInfo("TargetState response failed to contain the following requested ECUs: " + foundMissingRequestedEcus)
                .buildValidationException();
        }
        //means flash demand/coding demand/codeable/falshable are inconsistant
        if (exception == null && inconsistencyEcus.size() > 0) {
            logValidationError();
            String message = "Invalid GET_TARGETSTATE Backenddata for the following ECUs" + inconsistencyEcus;
            logger.error(logTitle, message);

            exception = IbBackendExceptionBuilder.byDefinition(Usecase.GET_TARGETSTATE, BackendErrorCodeDefinition.E0037)
                .withAdditionalInfo(message)
                .buildValidationException();
        }

        // inconsistency with REDOC validation

        if (exception == null && !isCompatibleWithRedoc) {
            logValidationError();
            exception = IbBackendExceptionBuilder.byDefinition(Usecase.GET_TARGETSTATE, BackendErrorCodeDefinition.E0040)
                .withAdditionalInfo("TargetState response data incompatible with Redoc process.")
                .buildValidationException();
        }

        // Only reached with a non-null lowestPriorityException when the events were
        // non-restrictive.
        if (exception == null && lowestPriorityException != null) {
            exception = lowestPriorityException;
        }
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Collects the distinct getInfo() values and returns E0039 if the mapping marks any of them
     * restrictive, otherwise E0038. For example, three infos with types T1, T1 and T2 log "3
     * (distinct types: 2)". If only T2 is restrictive the result is E0039, and if neither is
     * restrictive it is E0038.
     */
    private BackendErrorCodeDefinition getErrorCodeDefinitionForEvents(BackendAdditionalErrorInfos backendAdditionalErrorInfos) {
        BackendErrorCodeDefinition errCodeDef;
        boolean isRestrictive = false;
        // Collections here is the project class from com.ixtatia.ib.common.collection, not
        // java.util. The loop below adds to the returned set, so that set has to accept additions.
        Set<String> eventTypes = Collections.emptySet();
        for (BackendAdditionalErrorInfo errInfo : backendAdditionalErrorInfos) {
            eventTypes.add(errInfo.getInfo());
        }
        logger.debug(logTitle, "EventMessages in TargetState response found: " + backendAdditionalErrorInfos.size() + " (distinct types: " + eventTypes.size() + ")");

        for (String eventType : eventTypes) {
            if (magsErrorEventMappings.isRestrictive(eventType)) {
                logger.debug(logTitle, "Found restrictive eventMessage: " + eventType);
                isRestrictive = true;
                // One restrictive type is enough to choose E0039, so the remaining types are not
                // checked.
                break;
            }
        }
        if (isRestrictive) {
            errCodeDef = BackendErrorCodeDefinition.E0039;
        } else {
            errCodeDef = BackendErrorCodeDefinition.E0038;
        }
        logger.debug(logTitle, "BackendErrorCodeDefinition for eventMessages: " + errCodeDef);
        return errCodeDef;
    }

    /**
     * Called once for each failing check in evaluateResults, so one validation can write this line
     * more than once.
     */
    private void logValidationError() {
        logger.error(logTitle, "Finished TargetStateresponse validation - found errors");
    }

    /**
     * Both the flash and the coding checks always run, even after the flash check has marked the
     * ECU, so all findings of both groups are logged.
     */
    private void validateEcuData(TargetStateEcu ecuTargetState) {
        final String diogenesname = ecuTargetState.getDiogenesname();
        logger.debug(logTitle, "Start validating backend response flash inconsistency for ECU=" + diogenesname);
        final boolean foundInconsistencyFlashData = validateInconsistencyFlashEcuResponse(ecuTargetState);
        if (foundInconsistencyFlashData) {
            addDiogenesNameToInvalidEcuList(ecuTargetState);
        }
        logger.debug(logTitle, "Finished validating backend response flash inconsistency for ECU=" + diogenesname);
        logger.debug(logTitle, "Start validating backend response coding inconsistency for ECU=" + diogenesname);

        final boolean foundInvalidCodingData = validateInconsistencyCodingEcuResponse(ecuTargetState);
        if (foundInvalidCodingData) {
            addDiogenesNameToInvalidEcuList(ecuTargetState);
        }
        logger.debug(logTitle, "Finished validating backend response coding inconsistency for ECU=" + diogenesname);


    }

    /**
     * The contains check keeps the name listed once when both the flash and the coding check fail
     * for the same ECU.
     */
    private void addDiogenesNameToInvalidEcuList(TargetStateEcu ecuTargetState) {
        String diogenesname = ecuTargetState.getDiogenesname();

        if (!inconsistencyEcus.contains(diogenesname)) {
            inconsistencyEcus.add(diogenesname);
        }
    }

    /**
     * Vehicle messages come first, then ECU messages in the order of getEcuTargetStates. The
     * resulting list order is the order shown in the exception's additional info.
     */
    private List<BackendAdditionalErrorInfo> validateEventMessages() {
        // The helpers add to this list, so the Collections.emptyList() from the project class has
        // to return a mutable list.
        List<BackendAdditionalErrorInfo> errorInfos = Collections.emptyList();
        final List<VehicleEventMessage> vehicleEventMessages = response.getVehicleEventMessages();
        for (VehicleEventMessage vehicleEventMessage : vehicleEventMessages) {
            validateVehicleEventMessages(errorInfos, vehicleEventMessage);
        }
        final List<TargetStateEcu> tsEcus = response.getEcuTargetStates();
        for (TargetStateEcu tsEcu : tsEcus) {
            validateEcuEventMessages(errorInfos, tsEcu);
        }
        return errorInfos;
    }

    private void validateVehicleEventMessages(List<BackendAdditionalErrorInfo> errorInfos, VehicleEventMessage vehicleEventMessage) {
        // A vehicle event without an ECU name is still recorded, with the placeholder text as its
        // name.
        String diogenesname = vehicleEventMessage.getEcuName().orElse("[no diogenesname]");
        String msg = String.format("TargetState-VEHICLE-EventMessage found for ECU '%s'. Event data: %s", diogenesname, vehicleEventMessage);
        //log based on severity!
        if (vehicleEventMessage.isError()) {
            TargetStateResponseValidator.logger.error(TargetStateResponseValidator.logTitle, msg);
        } else {
            TargetStateResponseValidator.logger.debug(TargetStateResponseValidator.logTitle, msg);
        }
        // Added whether or not isError() is true. Severity only chooses the log level, so a
        // non-error event still leads to an exception in evaluateResults.
        BackendAdditionalErrorInfo backendAdditionalErrorInfo = new BackendAdditionalErrorInfo(diogenesname,
            BackendAdditionalErrorInfoType.REMEDY, vehicleEventMessage.getEventType());
        errorInfos.add(backendAdditionalErrorInfo);
    }

    private void validateEcuEventMessages(List<BackendAdditionalErrorInfo> errorInfos, TargetStateEcu targetStateEcu) {
        final List<EcuEventMessage> ecuEventMessages = targetStateEcu.getEcuEventMessages();
        // An ECU without events returns before its name is read.
        if (ecuEventMessages.isEmpty()) {
            return;
        }
        final String diogenesname = targetStateEcu.getDiogenesname();
        for (EcuEventMessage ecuEventMessage : ecuEventMessages) {
            String msg = String.format("ECU-EventMessage found for ECU '%s'. Event data: %s.", diogenesname, ecuEventMessage);
            // Events of ECUs that were not requested are dropped here. For example, with
            // requestedEcus [A], two events on ECU B add nothing and produce two debug lines.
            if (!requestedEcus.contains(diogenesname)) {
                logger.debug(logTitle, msg + " ECU was not requested in TargetState request. Event will not be evaluated.");
            } else {
                //log based on severity!
                if (ecuEventMessage.isError()) {
                    logger.error(logTitle, msg);
                } else {
                    logger.debug(logTitle, msg);
                }
                BackendAdditionalErrorInfo backendAdditionalErrorInfo = new BackendAdditionalErrorInfo(diogenesname,
                    BackendAdditionalErrorInfoType.REMEDY, ecuEventMessage.getEventType());
                errorInfos.add(backendAdditionalErrorInfo);
            }
        }
    }

    /**
     * @return list of missing requested ecus
     */
    private List<String> validateEcuCount() {
        // With no findings the empty list means E0028 cannot be raised. Unexpected extra ECUs are
        // only warned about and never cause a failure.
        ErrorData errorData = response.getErrorData();
        if (!errorData.hasFindings()) //not errors found in response
        {
            return Collections.emptyList();
        }

        logger.info(logTitle, "Response contains errorData: " + errorData);
        if (Check.isNotEmpty(errorData.getUnexpectedResponseEcus())) {
            logger.warn(logTitle, "TargetState response contains ecus not expected in response: " + errorData.getUnexpectedResponseEcus());
        }

        // This list becomes the E0028 message in evaluateResults whenever it is non-empty.
        return errorData.getMissingRequestedEcus();
    }

    /**
     * @return true if a critical flash inconsistency was found
     */
    private boolean validateInconsistencyFlashEcuResponse(TargetStateEcu ecuTargetState) {
        // Evaluates six flash rules, numbered 0 to 5. Rules 0, 2, 3 and 4 are always critical,
        // rule 1 is critical only with an ECU flash demand, and rule 5 is never critical.
        final String diogenesname = ecuTargetState.getDiogenesname();
        final boolean isEcuFlashable = ecuTargetState.isFlashable();
        final List<TargetStateEcuApplication> flashInstructions = ecuTargetState.getFlashInstructions();
        final boolean hasEcuFlashDemand = ecuTargetState.hasFlashDemand();
        // Rule 0 compares this response-level flag with the ECU's own demand. An ECU flash demand
        // without a vehicle flash update is critical.
        final boolean vehicleFlashDemand = response.hasFlashUpdate();

        //Flash inconsistency responses:
        boolean criticalInconsistencyFlashResponse0 = (!vehicleFlashDemand
            && hasEcuFlashDemand);
        logInconsistencyFlashResponse0(diogenesname, criticalInconsistencyFlashResponse0, true);

        boolean inconsistencyFlashResponse1 = calcInconsistencyResponse1(isEcuFlashable, flashInstructions);
        // hasEcuFlashDemand is passed as the critical flag, so the log level matches whether rule
        // 1 is counted on the next line.
        logInconsistencyFlashResponse1(diogenesname, inconsistencyFlashResponse1, hasEcuFlashDemand);
        boolean criticalInconsistencyResponse1 = (hasEcuFlashDemand
            && inconsistencyFlashResponse1);

        // Rule 2 covers a flashable ECU with an empty instruction list. Rule 1 needs a non-empty
        // list, so at most one of the two is true for an ECU.
        boolean criticalInconsistencyFlashResponse2 = ((isEcuFlashable && flashInstructions.isEmpty()));
        logInconsistencyFlashResponse2(diogenesname, criticalInconsistencyFlashResponse2, true);

        // Rule 3 is a flash demand on an ECU that is not flashable.
        boolean criticalInconsistencyFlashResponse3 = (!isEcuFlashable && hasEcuFlashDemand);
        logInconsistencyFlashResponse3(diogenesname, criticalInconsistencyFlashResponse3, true);


        // Rule 4 is true if any application is flashable while its flashware metadata Optional is
        // empty. An empty instruction list gives false.
        boolean criticalInconsistencyFlashResponse4 = flashInstructions.stream()
            .anyMatch(tsEcuApp -> tsEcuApp.isFlashable() && tsEcuApp.getFlashwareMeta().isEmpty());
        logInconsistencyFlashResponse4(diogenesname, criticalInconsistencyFlashResponse4, true);

        // Rule 5 is the mirror case of rule 4: an application that is not flashable but has
        // metadata present.
        boolean inconsistencyFlashResponse5 = calcInconsistencyFlashResponse5(flashInstructions);

        logInconsistencyFlashResponse5(diogenesname, inconsistencyFlashResponse5, isCriticalFalse);

        // Always false because isCriticalFalse is false, so rule 5 alone never adds the ECU to
        // inconsistencyEcus.
        boolean criticalInconsistencyResponse5 = isCriticalFalse && inconsistencyFlashResponse5; //set critical to false to avoid E0037

        // True if any of the six values is true.
        boolean criticalInconsistencyResponsesAvailable =
            calcInconsistencyResponsesState(criticalInconsistencyFlashResponse0, criticalInconsistencyResponse1,
                criticalInconsistencyFlashResponse2, criticalInconsistencyFlashResponse3,
                criticalInconsistencyFlashResponse4, criticalInconsistencyResponse5);

        return criticalInconsistencyResponsesAvailable;
    }

    /**
     * True only if the ECU is flashable, the list is non-empty, and no instruction is both
     * flashable and hardware-compatible. For example, instructions (flashable, incompatible) and
     * (not flashable, compatible) give true, while adding one (flashable, compatible) entry makes
     * it false.
     */
    private boolean calcInconsistencyResponse1(boolean isFlashable, List<TargetStateEcuApplication> flashInstructions) {
        final boolean isInconsistency = isFlashable
            && !flashInstructions.isEmpty()
            && flashInstructions.stream()
            .filter(fi -> fi.isFlashable() && fi.isHwCompatible())
            .collect(Collectors.toList()).isEmpty();
        if (isInconsistency) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-empty lists only. An empty list yields false.
     */
    private boolean calcInconsistencyFlashResponse5(List<TargetStateEcuApplication> flashInstructions) {
        return flashInstructions.stream().anyMatch(tsEcuApp -> !tsEcuApp.isFlashable() && tsEcuApp.getFlashwareMeta().isPresent());

    }

    /**
     * @return true if a critical coding inconsistency was found
     */
    private boolean validateInconsistencyCodingEcuResponse(TargetStateEcu ecuTargetState) {

        // Evaluates seven coding rules, numbered 0 to 6. Rules 4 and 6 are only logged at warn
        // level and forced to false, and the rest are critical.
        final String diogenesname = ecuTargetState.getDiogenesname();
        final boolean isEcuCodeable = ecuTargetState.isCodeable();
        final boolean isEcuFlashable = ecuTargetState.isFlashable();
        final boolean hasEcuCodingDemand = ecuTargetState.hasCodingDemand();
        final boolean hasEcuFlashDemand = ecuTargetState.hasFlashDemand();
        final Optional<TargetStateEcuCoding> optCodingInstruction = ecuTargetState.getCodingInstructions();
        // Rule 0 flags an ECU coding demand when the response has no vehicle code update.
        final boolean vehicleCodingDemand = response.hasCodeUpdate();

        // Coding inconsistency responses:
        boolean criticalInconsistencyCodingResponse0 = (!vehicleCodingDemand
            && hasEcuCodingDemand);
        logInconsistencyCodingResponse0(diogenesname, criticalInconsistencyCodingResponse0, true);

        // Rule 1 flags a codeable and flashable ECU that will be flashed without being coded.
        boolean criticalInconsistencyFlashCodingResponse1 = this.calcInconsistencyFlashCodingResponse1(isEcuCodeable, isEcuFlashable, hasEcuCodingDemand, hasEcuFlashDemand);
        logInconsistencyCodingResponse1(diogenesname, criticalInconsistencyFlashCodingResponse1, true);

        // Rule 2 reads the same getters again instead of the locals above, so it matches
        // isEcuCodeable and hasEcuCodingDemand only while those getters return the same values.
        boolean criticalInconsistencyCodingResponse2 = (!ecuTargetState.isCodeable()
            && ecuTargetState.hasCodingDemand());
        logInconsistencyCodingResponse2(diogenesname, criticalInconsistencyCodingResponse2, true);

        // Rule 3 flags a codeable ECU with no coding instruction at all.
        boolean criticalInconsistencyCodingResponse3 = (isEcuCodeable && optCodingInstruction.isEmpty());
        logInconsistencyCodingResponse3(diogenesname, criticalInconsistencyCodingResponse3, true);

        // Rule 4 flags coding instructions present on an ECU that is not codeable.
        boolean inconsistencyCodingResponse4 = (!isEcuCodeable && optCodingInstruction.isPresent());
        logInconsistencyCodingResponse4(diogenesname, inconsistencyCodingResponse4, false);
        // non critical: only logged, never counted as inconsistency
        boolean criticalInconsistencyResponse4 = isCriticalFalse && inconsistencyCodingResponse4;

        // Rule 5 flags a codeable ECU whose coding instruction is present but has a null new
        // coding. Together with rule 3, this means a codeable ECU passes only with an instruction
        // that carries new coding.
        boolean criticalInconsistencyResponse5 = calcInconsistencyCodingResponse5(isEcuCodeable, optCodingInstruction);
        logInconsistencyCodingResponse5(diogenesname, criticalInconsistencyResponse5, true);

        // non critical: only logged, never counted as inconsistency
        boolean inconsistencyCodingResponse6 = calcInconsistencyCodingResponse6(isEcuCodeable, optCodingInstruction);
        logInconsistencyCodingResponse6(diogenesname, inconsistencyCodingResponse6, false);
        // Both non-critical rules are masked the same way, so they can never mark the ECU.
        boolean criticalInconsistencyResponse6 = isCriticalFalse && inconsistencyCodingResponse6;

        // True if any of the seven values is true. Only the critical rules 0, 1, 2, 3 and 5 can
        // make it true.
        boolean InconsistencyCodingResponse =
            calcInconsistencyResponsesState(criticalInconsistencyCodingResponse0, criticalInconsistencyFlashCodingResponse1, criticalInconsistencyCodingResponse2,
                criticalInconsistencyCodingResponse3, criticalInconsistencyResponse4, criticalInconsistencyResponse5, criticalInconsistencyResponse6);

        return InconsistencyCodingResponse;
    }

    /**
     * Condition :inconsistency cases for the situation where the ecu is not codeable and codingInstrutions is present
     *
     * @return inconsistency6
     */
    private boolean calcInconsistencyCodingResponse6(boolean isEcuCodeable, Optional<TargetStateEcuCoding> optCodingInstruction) {
        // Adds the non-null new coding check to rule 4's condition, so whenever rule 6 is logged,
        // rule 4 is logged for the same ECU too.
        boolean inconsistency6 = (!isEcuCodeable && optCodingInstruction.isPresent() && optCodingInstruction.get().getNewcoding() != null);
        if (inconsistency6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validate inconsistency cases for the situation where the ecu is codeable and codingInstrutions is present
     */
    private boolean calcInconsistencyCodingResponse5(boolean isEcuCodeable, Optional<TargetStateEcuCoding> optCodingInstruction) {
        // An absent instruction gives false here, since that case belongs to rule 3.
        boolean inconsistency5 = (isEcuCodeable && (optCodingInstruction.isPresent() && optCodingInstruction.get().getNewcoding() == null));
        if (inconsistency5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validate inconsistency case where the codeable and flashable ecu has flash demand but no coding demand
     *
     * @return critical inconsistency
     */
    private boolean calcInconsistencyFlashCodingResponse1(boolean isCodeable, boolean isFlashable, boolean hasCodingDemand, boolean hasFlashDemand) {
        // For example, a codeable and flashable ECU with a flash demand and no coding demand gives
        // true. If the same ECU also has a coding demand, or is not codeable, the result is false.
        boolean inconsistency1 = (isCodeable
            && !hasCodingDemand
            && isFlashable
            && hasFlashDemand);
        if (inconsistency1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each logInconsistency helper writes only when its rule is true. The isCritical argument
     * chooses error or warn level through log().
     */
    private void logInconsistencyCodingResponse0(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse0 - ecu has coding demand but no vehicle coding demand {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyCodingResponse1(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("inconsistencyFlashCodingResponse1 - ecu should be flashed, but not coded {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyCodingResponse2(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse2 - ecu is not codeable, but has coding demand {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyCodingResponse3(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse3 - ecu is codable, but codingInstructions are missing {ecu=%s}", diogenesname), isCritical);

        }
    }

    private void logInconsistencyCodingResponse4(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse4 - ecu is not codable , but coding instructions are present {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyCodingResponse5(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse5 = ecu is codable , optCodingInstruction isPresent , but has no new coding {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyCodingResponse6(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyCodingResponse6 = ecu is not codable , optCodingInstruction isPresent , but has new coding {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyFlashResponse0(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse0 - ecu has flash demand but no vehicle flash demand {ecu=%s}", diogenesname), isCritical);

        }
    }

    private void logInconsistencyFlashResponse1(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse1 - ecu is flashable, but we found no compatible hardware within flashInstructions {ecu=%s}", diogenesname), isCritical);

        }
    }

    private void logInconsistencyFlashResponse2(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse2 - ecu is flashable, but flashInstructions are empty {ecu=%s}", diogenesname), isCritical);

        }
    }

    private void logInconsistencyFlashResponse3(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse3 - ecu is not flashable, but has flash demand {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyFlashResponse4(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse4 - ecu is flashable, but metadata is missing {ecu=%s}", diogenesname), isCritical);
        }
    }

    private void logInconsistencyFlashResponse5(String diogenesname, boolean isInconsistency, boolean isCritical) {
        if (isInconsistency) {
            log(String.format("InconsistencyFlashResponse5 - ecu is not flashable, but metadata is present {ecu=%s}", diogenesname), isCritical);

        }
    }

    /**
     * The prefix marks which level was chosen, so critical and non-critical findings can be told
     * apart in one log.
     */
    private void log(String message, boolean isCriticalError) {
        if (isCriticalError) {
            logger.error(logTitle, "[Critcal error] " + message);
        } else {
            logger.warn(logTitle, "[Non critcal error] " + message);
        }
    }

    /**
     * Returns true if at least one value is true, and false when called with no arguments.
     */
    private static boolean calcInconsistencyResponsesState(Boolean... inconsistencys) {
        return Lists.newArrayList(inconsistencys)
            .stream()
            .anyMatch(iv -> iv);

    }
}
