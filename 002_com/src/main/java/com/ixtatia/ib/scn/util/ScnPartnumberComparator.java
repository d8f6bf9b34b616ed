/*
 * Decides whether every part number in a backend SCN response was also sent in the request.
 * allPartnumbersInMscnRequest checks each response number against the current SW, new SW and HW
 * request numbers through getMatchingPartnumbers and stops at the first number that appears in
 * none of them. collectRequestPartnumbers only builds the request list shown in that error
 * message. allPartnumbersInScnRequest runs the same check against one flat request list. Both
 * methods fail on an empty response list and skip empty entries.
 */
package com.ixtatia.ib.scn.util;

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
     * Labels which request source produced a match. It is used only for the debug log text.
     */
    private enum CompSourceType {
        Curr_SW_PARTNUMBER("current SW partnumber list"),
        NEW_SW_PARTNUMBER("new SW partnumber list"),
        HW_PARTNUMBER("HW partnumber");

        private final String logDescription;

        CompSourceType(final String logDescr) {
            logDescription = logDescr;
        }

        public String getLogDescription() {
            return logDescription;
        }
    }

    private ScnPartnumberComparator() {
        // only utility methods
    }

    private static final IBProtocol logger = IBProtocol.getLogger(ScnPartnumberComparator.class);

    /**
     * Example: response [A, "", B], current SW [A], new SW [C] and HW "B" returns true, because A
     * matches current SW, "" is skipped and B matches HW. Response [A, D] returns false with an
     * error log, because D is in no source.
     */
    public static boolean allPartnumbersInMscnRequest(final List<String> responsePartnumbers,
            final List<String> requestCurrentSWPartnumbers, final List<String> requestNewSWPartnumbers,
            final String requestHWPartnumber) {
        // This list accumulates across all loop passes. Every entry added during a pass equals
        // that pass's responsePartnumber, so the contains check below tells whether the current
        // number was found in some source.
        List<String> matchingPartnumbers = Lists.newArrayList();

        // Verify: All partnumbers in the response are also in the request
        if (responsePartnumbers == null || responsePartnumbers.isEmpty()) {
            logger.warn("Found an null or empty response partnumer list");
            return false;
        }
        for (String responsePartnumber : responsePartnumbers) {
            if (Strings.isNullOrEmpty(responsePartnumber)) {
                // empty and null partnumbers are accepted as a workaround
                logger.warn("Found an null or empty partnumer in the list, which is currently as workaround accepted");
                continue;
            }

            // The response list (responsePartnumbers) may contain partnumbers of the current software
            // installation and of the newly flashed software. Only check whether the response partnumber
            // is available in one of the request lists.
            matchingPartnumbers
                    .addAll(getMatchingPartnumbers(CompSourceType.Curr_SW_PARTNUMBER, requestCurrentSWPartnumbers,
                            responsePartnumber));
            matchingPartnumbers.addAll(getMatchingPartnumbers(CompSourceType.NEW_SW_PARTNUMBER,
                    requestNewSWPartnumbers, responsePartnumber));
            // The HW number is wrapped in a one-element list. A null HW number gives [null], which
            // never matches, because a non-empty response number never equals null.
            matchingPartnumbers
                    .addAll(getMatchingPartnumbers(CompSourceType.HW_PARTNUMBER,
                                                   Lists.newArrayList(requestHWPartnumber),
                                                   responsePartnumber));

            if (!matchingPartnumbers.contains(responsePartnumber)) {
                final List<String> allRequestPartnumbers =
                        collectRequestPartnumbers(requestHWPartnumber, requestCurrentSWPartnumbers,
                                requestNewSWPartnumbers);
                logger.error(String.format(
                        "Partnumber %s was in GetScn Offline Response but missing in request. Response partnumbers: %s. Request partnumbers: %s",
                        responsePartnumber, responsePartnumbers, allRequestPartnumbers));
                return false;
            }
        }
        logger.debug(String.format("All GetScn Offline Response Partnumbers %s were also in the request.",
                responsePartnumbers));
        return true;
    }

    private static List<String> getMatchingPartnumbers(final CompSourceType compSource,
            final List<String> requestPartnumbers,
            final String responsePartnumber) {
        List<String> matchingPartnumbers = Lists.newArrayList();
        // A null request list is treated as empty, so that source yields no match.
        final List<String> requestPartNrList = Optional.ofNullable(requestPartnumbers)
                .orElseGet(Collections::emptyList);
        for (String partnumber : requestPartNrList) {
            if (responsePartnumber.equals(partnumber)) {
                logger.debug(String.format("Response partnumber %s found in GetMscnRequest %s", responsePartnumber,
                        compSource.getLogDescription()));
                matchingPartnumbers.add(partnumber);
                // The break adds at most one entry per source, so a response number adds at most
                // three entries.
                break;
            }
        }
        return matchingPartnumbers;
    }

    /**
     * Null lists count as empty. A null HW number becomes "" and is then filtered out. The result
     * keeps the order current, new, HW, without duplicates. Example: current [A, B], new [B] and
     * HW null give [A, B].
     */
    private static List<String> collectRequestPartnumbers(final String requestHWPartnumber,
            final List<String> requestCurrSnrPartNr, final List<String> requestNewSnrPartNr) {
        final List<String> currSwPartNum = Optional.ofNullable(requestCurrSnrPartNr)
                .orElseGet(Collections::emptyList);
        final List<String> newSwPartNum = Optional.ofNullable(requestNewSnrPartNr)
                .orElseGet(Collections::emptyList);
        final String hwPartNum = Strings.nullToEmpty(requestHWPartnumber);

        return Streams.concat(currSwPartNum.stream(), newSwPartNum.stream(), Lists
                .newArrayList(hwPartNum).stream()).filter(Objects::nonNull).filter(
                        StringUtils::isNotEmpty).distinct().collect(Collectors.toList());
    }

    /**
     * A package-private flat-list variant. The response list, the request list and their entries
     * must be non-null, and only empty strings are skipped. An empty response list returns false.
     */
    static boolean allPartnumbersInScnRequest(final List<String> responsePartnumbers,
            final List<String> requestPartnumbers) {
        if (responsePartnumbers.isEmpty()) {
            return false;
        }
        for (String responsePartnumber : responsePartnumbers) {
            if (responsePartnumber.isEmpty()) {
                logger.warn("Found an empty partnumer in the list, which is currently as workaround accepted");
                continue;
            }
            // contains relies on equals, so the match is exact and case-sensitive.
            if (!requestPartnumbers.contains(responsePartnumber)) {
                logger.error(String.format(
                        "Partnumber %s was in GetScn Offline Response but missing in request. Response partnumbers: %s. Request partnumbers: %s",
                        responsePartnumber, responsePartnumbers, requestPartnumbers));
                return false;
            }
        }
        logger.debug(String.format("All GetScn Offline Response Partnumbers %s were also in the request.",
                responsePartnumbers));
        return true;
    }
}
