/*
 * Checks that every non-empty part number in a GetScn offline response also appears in the
 * request, and logs the outcome. allPartnumbersInMscnRequest looks in three request sources in
 * turn through getMatchingPartnumbers: the current software list, the new software list and the
 * single hardware part number. It builds a merged, de-duplicated request list only for its error
 * log. allPartnumbersInScnRequest runs the same check against one flat list. Both return false on
 * an empty response list or at the first unmatched part number, and both skip empty entries.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Streams;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;

public final class ScnPartnumberComparator {

  /**
   * source of component in GetSCNRequest
   */
  public enum CompSourceType {
    /**
     * parts of currently installed partnumbers
     */
    Curr_SW_PARTNUMBER("current SW partnumber list"),
    /**
     * parts of new measures partnumbers
     */
    NEW_SW_PARTNUMBER("new SW partnumber list"),
    /**
     * hardware partnumber
     */
    HW_PARTNUMBER("HW partnumber");

    /**
     * Readable source name that goes into the debug log when a match is found in this source.
     */
    private final String logDescription;

    CompSourceType(final String logDescr) {
      logDescription = logDescr;
    }

    public String getLogDescription() {
      return logDescription;
    }
  }

  private ScnPartnumberComparator() {
  }

  private static final IBProtocol logger = IBProtocol
      .getLogger(ScnPartnumberComparator.class);

  /**
   * compares partnumbers
   * 
   * @param responsePartnumbers
   * @param requestCurrentSWPartnumbers
   * @param requestNewSWPartnumbers
   * @param requestHWPartnumber
   * @return true as long as all response partnumbers are also in the request
   *         partnumbers. false otherwise
   */
  public static boolean allPartnumbersInMscnRequest(
      List<String> responsePartnumbers, List<String> requestCurrentSWPartnumbers,
      List<String> requestNewSWPartnumbers, String requestHWPartnumber) {
    // Collects matches for all response part numbers and is never cleared, so a response number is
    // accepted once any source has yielded an equal string.
    List<String> matchingPartnumbers = Lists.newArrayList();
    // A null or empty response list counts as a failed comparison rather than as a match.
    if (null == responsePartnumbers || responsePartnumbers.isEmpty()) {
      logger.warn("Found an null or empty response partnumer list");
      return false;
    }

    for (String responsePartnumber : responsePartnumbers) {
      // Null or empty entries are skipped, so ["", "A1"] is judged only on "A1", and a list of
      // nothing but empty entries returns true.
      if (Strings.isNullOrEmpty(responsePartnumber)) {
        logger.warn("Found an null or empty partnumer in the list, which is currently as workaround accepted");
        continue;
      }

      matchingPartnumbers.addAll(getMatchingPartnumbers(
          CompSourceType.Curr_SW_PARTNUMBER, requestCurrentSWPartnumbers,
          responsePartnumber));
      matchingPartnumbers.addAll(getMatchingPartnumbers(
          CompSourceType.NEW_SW_PARTNUMBER, requestNewSWPartnumbers, responsePartnumber));
      // The single hardware number is wrapped in a one-element list so it uses the same lookup; a
      // null hardware number becomes [null], which equals() never matches.
      matchingPartnumbers.addAll(getMatchingPartnumbers(CompSourceType.HW_PARTNUMBER,
          Lists.newArrayList(requestHWPartnumber), responsePartnumber));

      // Example: response ["A1","B2"], current SW ["A1"], new SW [] and HW "C3". A1 is matched
      // from the current list, B2 matches nowhere, so the method logs an error and returns false.
      if (!matchingPartnumbers.contains(responsePartnumber)) {
        // The merged request list is built only here, for the error message.
        List<String> allRequestPartnumbers = collectRequestPartnumbers(requestHWPartnumber,
            requestCurrentSWPartnumbers, requestNewSWPartnumbers);
        logger.error(
            String.format(
                "Partnumber %s was in GetScn Offline Response but missing in request. Response partnumbers: %s. Request partnumbers: %s",
                responsePartnumber, responsePartnumbers, allRequestPartnumbers));
        return false;
      }
    }

    logger.debug(String.format(
        "All GetScn Offline Response Partnumbers %s were also in the request.",
        responsePartnumbers));

    return true;
  }

  /**
   * Returns a list that holds the response number at most once for this source, because the loop
   * stops at the first equal entry; a null source list is treated as empty.
   */
  private static List<String> getMatchingPartnumbers(CompSourceType compSource,
      List<String> requestPartnumbers, String responsePartnumber) {
    List<String> matchingPartnumbers = Lists.newArrayList();
    String logDescr = compSource.getLogDescription();
    List<String> requestPartNrList = Optional.ofNullable(requestPartnumbers)
        .orElseGet(Collections::emptyList);

    for (String partnumber : requestPartNrList) {
      if (responsePartnumber.equals(partnumber)) {
        logger.debug(String.format("Response partnumber %s found in GetMscnRequest %s",
            responsePartnumber, logDescr));
        matchingPartnumbers.add(partnumber);
        break;
      }
    }

    return matchingPartnumbers;
  }

  private static List<String> collectRequestPartnumbers(String requestHWPartnumber,
      List<String> requestCurrSnrPartNr, List<String> requestNewSnrPartNr) {
    List<String> currSwPartNum = Optional.ofNullable(requestCurrSnrPartNr)
        .orElseGet(Collections::emptyList);
    List<String> newSwPartNum = Optional.ofNullable(requestNewSnrPartNr)
        .orElseGet(Collections::emptyList);
    // Null lists become empty lists, and a null hardware number becomes "", which the isNotEmpty
    // filter below removes.
    String hwPartNum = Strings.nullToEmpty(requestHWPartnumber);

    // Joins current SW, new SW and hardware numbers in that order, drops null and empty strings,
    // and keeps the first occurrence of each duplicate; for example [A1,B2], [B2] and "C3" give
    // [A1,B2,C3].
    return Streams.concat(currSwPartNum.stream(), newSwPartNum.stream(),
        Lists.newArrayList(hwPartNum).stream()).filter(Objects::nonNull)
            .filter(StringUtils::isNotEmpty).distinct().collect(Collectors.toList());
  }

  /**
   * compares partnumbers
   * 
   * @param responsePartnumbers
   * @param requestPartnumbers
   * @return true as long as all response partnumbers are also in the request
   *         partnumbers
   */
  public static boolean allPartnumbersInScnRequest(List<String> responsePartnumbers,
      List<String> requestPartnumbers) {
    // An empty response list returns false; the response list, its entries and the request list
    // are used directly, so callers must pass non-null values.
    if (responsePartnumbers.isEmpty()) {
      return false;
    }

    for (String responsePartnumber : responsePartnumbers) {
      // Empty entries are skipped here as well, matching the behaviour of the three-source check.
      if (responsePartnumber.isEmpty()) {
        logger.warn("Found an empty partnumer in the list, which is currently as workaround accepted");
        continue;
      }

      // List.contains compares with equals, so matching is exact and case-sensitive.
      if (!requestPartnumbers.contains(responsePartnumber)) {
        logger.error(
            String.format(
                "Partnumber %s was in GetScn Offline Response but missing in request. Response partnumbers: %s. Request partnumbers: %s",
                responsePartnumber, responsePartnumbers, requestPartnumbers));
        return false;
      }
    }

    logger.debug(String.format(
        "All GetScn Offline Response Partnumbers %s were also in the request.",
        responsePartnumbers));

    return true;
  }
}
