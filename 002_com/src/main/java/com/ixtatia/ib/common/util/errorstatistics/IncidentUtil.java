/*
 * Turns diagnostic outcomes into short incident strings for error statistics: logbook step
 * entries, battery status, control-tree callback results, communication and flash exceptions,
 * flash check results and failed preconditions. Every method is static and keeps no state. The
 * exception-handling methods share getExceptionText, which reduces a throwable to its simple class
 * name, and the MCD-aware methods share fillMcdErrorIncident. Methods taking
 * ErrorAuthorCallbackData read its error description, so that data must carry one.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescriptionMCDError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class IncidentUtil {
    private static final IBProtocol LOGGER = IBProtocol.getLogger(IncidentUtil.class);

    private IncidentUtil() {
        // helper
    }

    /**
     * extract incidents from logbook entries
     * @param logbookStepIncidents entries of the form "step#incident", separated by ';'
     * @return list of incidents
     */
    static List<Incident> extractLogbookIncidents(String logbookStepIncidents) {
        // Stays empty on malformed input, because split builds the whole map before the loop runs.
        List<Incident> incidents = Lists.newArrayList();

        try {
            // Guava's map splitter throws IllegalArgumentException for an entry without '#' or a
            // repeated step key. An empty string or a trailing ';' also fails, since it yields an
            // entry with no separator. Entry order is kept, so "Flash#Timeout; Check#Abort" gives
            // step Flash, then step Check.
            Map<String, String> stepIncidentsMap = Splitter.on(';').trimResults().withKeyValueSeparator("#")
                    .split(logbookStepIncidents);

            for (Map.Entry<String, String> step : stepIncidentsMap.entrySet()) {
                // The value is the incident text and the key is the step, matching the
                // Incident(description, step) order used in preparePreconditonIncident.
                incidents.add(new Incident(step.getValue(), step.getKey()));
            }

            return incidents;
        } catch (IllegalArgumentException e) {
            // Logged rather than rethrown, so callers get an empty list for any malformed input.
            LOGGER.error("illegal logbook incident entry: " + logbookStepIncidents, e);
        }

        return incidents;
    }

    static String getIncidentFromBatteryStatus(BatteryVoltageChecker.BatteryStatus batteryStatus) {
        // A null status yields an empty string instead of an incident.
        return batteryStatus != null ? batteryStatus.getIncident() : "";
    }

    /**
     * Precedence is a set throwable first, then a mapped result type, else the generic NOK id; a
     * null result also gives NOK.
     */
    public static String getIncidentFromCallbackResult(ControlTreeResult ctResult) {
        String result = ResultDefinition.NOK.getId();

        if (ctResult != null) {
            Throwable throwable = ctResult.getThrowable();
            if (throwable != null) {
                // if a throwable is set, always return an exception description
                return getExceptionText(throwable);
            }

            ControlTreeResultType resultType = ctResult.getResultType();
            if (resultType != null) {
                Optional<String> fromCallbackResultType = getIncidentFromCallbackResultType(resultType);
                if (fromCallbackResultType.isPresent()) {
                    // Unmapped result types leave the NOK default in place.
                    result = fromCallbackResultType.get();
                }
            }
        }

        return result;
    }

    /**
     * Only the four failure reasons below have a specific incident; any other type returns empty.
     */
    private static Optional<String> getIncidentFromCallbackResultType(ControlTreeResultType resultType) {
        final String result;
        switch (resultType) {
            case FAIL_REASON_ECU_ERROR:
                result = ResultDefinition.ECU_ERROR.getId();
                break;
            case FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW:
                result = ResultDefinition.NOK_ABORTION.getId();
                break;
            case FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW:
                result = ResultDefinition.NOK_USER_ABORTION.getId();
                break;
            case FAIL_REASON_UNHANDLED_EXCEPTION:
                result = ResultDefinition.EXCEPTION.getId();
                break;
            default:
                result = null;
        }


        return Optional.ofNullable(result);
    }

    /**
     * Prefers the MCD error from the callback data over the exception; the exception supplies its
     * class name only when no MCD error is recorded.
     */
    static String getIncidentFromCommunicationException(Exception e, ErrorAuthorCallbackData data) {
        StringBuilder incident = new StringBuilder();
        Optional<IErrorDescriptionMCDError> mcdError = data.getErrorDescription().getMCDError();
        if (mcdError.isPresent()) {
            fillMcdErrorIncident(incident, mcdError.get());
        } else {
            incident.append(getExceptionText(e));
        }
        return incident.toString();
    }

    /**
     * The vendor code takes precedence over the ASAM code, and a zero code counts as unset. Vendor
     * 0 with code 42 appends "McdError.AsamCode.42"; both zero leave just "McdError".
     */
    private static void fillMcdErrorIncident(StringBuilder incident, IErrorDescriptionMCDError mcdErrorDescription) {
        incident.append("McdError");
        if (mcdErrorDescription.getMCDVendorCode() != 0) {
            incident.append(".VendorCode.").append(mcdErrorDescription.getMCDVendorCode());
        } else if (mcdErrorDescription.getMCDCode() != 0) {
            incident.append(".AsamCode.").append(mcdErrorDescription.getMCDCode());
        }
    }

    /**
     * With an MCD error present, this returns the same text as getIncidentFromFlashjob. Otherwise
     * it uses the class name of the wrapped cause when there is one, falling back to the
     * FlashModulException itself.
     */
    static String getIncidentFromPrePostFlashjob(FlashModulException e, ErrorAuthorCallbackData data) {
        String flashjobStyleIncident = getIncidentFromFlashjob(data);

        if (data.getErrorDescription().getMCDError().isPresent()) {
            return flashjobStyleIncident;
        }

        if (e.getCause() != null) {
            return getExceptionText(e.getCause());
        }

        return getExceptionText(e);
    }

    static String getIncidentFromFlashjob(ErrorAuthorCallbackData data) {
        StringBuilder incident = new StringBuilder();
        Optional<IErrorDescriptionMCDError> mcdError = data.getErrorDescription().getMCDError();
        if (mcdError.isPresent()) {
            fillMcdErrorIncident(incident, mcdError.get());
        } else {
            // Marks flash jobs that failed without MCD details.
            incident.append("McdErrorNotSet");
        }
        return incident.toString();
    }

    /**
     * Both fingerprint error kinds collapse into one incident; any result type not listed maps to
     * an empty string.
     */
    static String getIncidentFromFlashCheckException(FlashCheckException flashCheckException) {
        String incident;
        switch (flashCheckException.getOverwriteResultType()) {
            case FINGERPRINT_ERROR:
            case FINGERPRINT_ERROR_UNFLASHED:
                incident = "CrcSignatureInvalid";
                break;
            case FW_MISMATCH_HWSW:
                incident = "Fingerprint.HwSwMismatch";
                break;
            case FW_MISMATCH_SWSW:
                incident = "Fingerprint.SwSwMismatch";
                break;
            case BOOTMODE_VIA_CONTEXT:
                incident = "BootloaderDetected";
                break;
            case COMPARISON_FAILED:
                incident = "ComparisonFailed";
                break;
            case GET_CURRENT_CONTEXT_FAILED:
                incident = "GetCurrentContextFailed";
                break;
            default:
                incident = "";
                break;
        }
        return incident;
    }

    private static String getExceptionText(Throwable throwable) {
        // Keeps only the simple class name, so every instance of an exception class produces the
        // same incident, regardless of its message.
        return ResultDefinition.getExceptionWith(throwable.getClass().getSimpleName());
    }

    public static Incident preparePreconditonIncident(AquaErrorStatisticsProcessStep processStep,
                                                      PreconditionResultReaction preconditionResultReaction,
                                                      PreconditionCheckResult preconditionResult) {
        // Builds a dotted step such as processStepId.preconditionDescription; Guava's Joiner
        // throws NullPointerException if either part is null.
        String step = Joiner.on(".").join(processStep.getId(),
                preconditionResult.getPrecondition().getAquaDescription());
        String description = ResultDefinition.getNokWith(preconditionResultReaction.getAquaDescription());
        Incident incident = new Incident(description, step);
        return incident;
    }
}
