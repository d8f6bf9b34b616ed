/*
 * Writes selected parts of a target-state response to the aqua logger as single key-value entries,
 * all under the UPDATE_CALCULATION diagnosis function and the POST_UPDATE_REQUEST process step.
 * The two public methods are independent and read only the response and logger given to the
 * constructor. Each collects ECU diogenes names into TreeSets, which sort them and drop
 * duplicates, then joins them with commas before passing them to aquaLogger.log. Mismatch lists
 * are also written to the debug log.
 */
package com.ixtatia.ib.common.services.backend.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;

import java.util.List;
import java.util.TreeSet;

/**
 * Aqua-logs the content of {@link GetTargetStateResponse}.
 */
public final class TargetStateResponseToAquaLogUtil {

  private static final IBProtocol logger =
      IBProtocol.getLogger(TargetStateResponseToAquaLogUtil.class);

  private static final String TITLE = "TargetStateResponse data";
  private static final String UPDATE_FOUND = "UpdateFound";
  private static final String UPDATE_NOT_FOUND = "NoUpdateFound";
  private static final AquaDiagFunction AQUA_DIAG_FUNCTION = AquaDiagFunction.UPDATE_CALCULATION;
  private static final AquaProcessStep AQUA_PROCESS_STEP = AquaProcessStep.POST_UPDATE_REQUEST;

  private final GetTargetStateResponse response;
  private final AquaLoggerInterface aquaLogger;

  /**
   * @param response to read from and log
   * @param aquaLogger for auqa-logging
   */
  public TargetStateResponseToAquaLogUtil(final GetTargetStateResponse response,
      final AquaLoggerInterface aquaLogger) {
    this.response = response;
    this.aquaLogger = aquaLogger;
  }

  /**
   * Log the ECUs that are missing in the request or in the response.
   */
  public void logEcuMismatchBtwRequestAndResponse() {

    final GetTargetStateResponse.ErrorData errorData = response.getErrorData();

    // The error data's lists map as follows: ECUs the response returned unexpectedly are those
    // missing in the request, and requested ECUs absent from the response are those missing in the
    // response.
    final List<String> ecusMissingInRequest = errorData.getUnexpectedResponseEcus();
    final List<String> ecusMissingInResponse = errorData.getMissingRequestedEcus();

    // Each list is logged only when it has entries, so a response with no mismatch writes no aqua
    // entry at all.
    if (!Check.isNullOrEmpty(ecusMissingInRequest)) {
      final String value = mergeAndSortDiogenesNames(ecusMissingInRequest);
      logger.debug(TITLE, "ECUs missing in request: " + value);
      aquaLogger.log(AQUA_DIAG_FUNCTION, AQUA_PROCESS_STEP,
          AquaItems.TARGETSTATE_RESPONSE_ECUS_MISSING_IN_REQUEST, value);
    }

    if (!Check.isNullOrEmpty(ecusMissingInResponse)) {
      final String value = mergeAndSortDiogenesNames(ecusMissingInResponse);
      logger.debug(TITLE, "ECUs missing in response: " + value);
      aquaLogger.log(AQUA_DIAG_FUNCTION, AQUA_PROCESS_STEP,
          AquaItems.TARGETSTATE_RESPONSE_ECUS_MISSING_IN_RESPONSE, value);
    }
  }

  /**
   * Copying into a TreeSet sorts and deduplicates; for example, ["X", "A", "X"] becomes "A,X".
   */
  private String mergeAndSortDiogenesNames(List<String> diogenesNames) {
    return mergeDiogenesNames(new TreeSet<>(diogenesNames));
  }

  /**
   * Log the ECUs that should be flashed and/or coded as per response.
   */
  public void logEcusToBeFlashedAndOrCoded() {

    TreeSet<String> sortedEcusToBeFlashed = new TreeSet<>();
    TreeSet<String> sortedEcusToBeCoded = new TreeSet<>();

    logger.debug(TITLE, "Collecting data");

    List<GetTargetStateResponse.TargetStateEcu> ecuTargetStates = response.getEcuTargetStates();
    // An ECU lands in both sets when it has both flash and coding demand.
    for (GetTargetStateResponse.TargetStateEcu ecu : ecuTargetStates) {

      boolean shouldBeFlashed = ecu.hasFlashDemand();
      boolean shouldBeCoded = ecu.hasCodingDemand();

      if (shouldBeFlashed)
        sortedEcusToBeFlashed.add(ecu.getDiogenesname());

      if (shouldBeCoded)
        sortedEcusToBeCoded.add(ecu.getDiogenesname());
    }

    logger.debug(TITLE, "To be flashed: " + sortedEcusToBeFlashed);
    logger.debug(TITLE, "To be coded  : " + sortedEcusToBeCoded);

    // Exactly one total entry is written: NoUpdateFound when no ECU has any demand, otherwise
    // UpdateFound followed by the detail entries.
    if (sortedEcusToBeFlashed.isEmpty() && sortedEcusToBeCoded.isEmpty()) {
      logUpdateNeeded(false);
    } else {

      logUpdateNeeded(true);

      // The flash entry is skipped when its set is empty, but the coding entry is always written
      // in this branch, so an update with flash demand only logs coding as an empty string.
      if (!sortedEcusToBeFlashed.isEmpty())
        logEcusToBeFlashed(sortedEcusToBeFlashed);

      logEcusToBeCoded(sortedEcusToBeCoded);
    }
  }

  private void logUpdateNeeded(boolean isUpdateFound) {
    final String value;
    if (isUpdateFound)
      value = UPDATE_FOUND;
    else
      value = UPDATE_NOT_FOUND;
    aquaLogger.log(AQUA_DIAG_FUNCTION, AQUA_PROCESS_STEP,
        AquaItems.TARGETSTATE_RESPONSE_UPDATE_NECESSITY_TOTAL, value);
  }

  private void logEcusToBeFlashed(TreeSet<String> sortedEcusToBeFlashed) {
    final String value = mergeDiogenesNames(sortedEcusToBeFlashed);
    aquaLogger.log(AQUA_DIAG_FUNCTION, AQUA_PROCESS_STEP,
        AquaItems.TARGETSTATE_RESPONSE_UPDATE_NECESSITY_FLASH, value);
  }

  private void logEcusToBeCoded(TreeSet<String> sortedEcusToBeCoded) {
    final String value = mergeDiogenesNames(sortedEcusToBeCoded);
    aquaLogger.log(AQUA_DIAG_FUNCTION, AQUA_PROCESS_STEP,
        AquaItems.TARGETSTATE_RESPONSE_UPDATE_NECESSITY_CODING, value);
  }

  /**
   * String.join over the TreeSet keeps its ascending order, and an empty set yields "".
   */
  private String mergeDiogenesNames(TreeSet<String> diogenesNames) {
    return String.join(",", diogenesNames);
  }

}
