/*
 * Decides whether a backend response finlog belongs to a given request finlog. Two checks run in
 * turn: the request's header VIN must appear among the response's VINs, and at least one non-empty
 * Diogenes name must occur in both finlogs' ECU sections. Both checks are always evaluated and
 * each logs its own reason. Only when the combined result is false are both finlogs converted to
 * text and logged as an error.
 */
package com.ixtatia.ib.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.finlog.FinLogConverter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class FinlogMatcher {

    private static final IBProtocol logger = IBProtocol.getLogger(FinlogMatcher.class);

    /**
     * Compares user finlog and backend response. If finlogs match true is returned and false if not.
     *
     * @param finLogData
     *            User finlog. (Request)
     * @param responseFinLogDataToMatch
     *            Backend finlog. (response)
     *
     * @return True if match -> false otherwise.
     *
     * @throws IOException
     *             if a finlog cannot be converted for logging.
     */
    public boolean matches(IFinLogData finLogData, IFinLogData responseFinLogDataToMatch) throws IOException {
        boolean matchingFinlogs = true;
        // The compound &= evaluates its right side even after a false result, so the ECU check
        // still runs and logs after a VIN mismatch.
        matchingFinlogs &= hasSameVin(finLogData, responseFinLogDataToMatch);
        matchingFinlogs &= checkDiogenesNames(finLogData, responseFinLogDataToMatch);
        if (!matchingFinlogs) {
            // The conversions run only on a mismatch, so an IOException can only come from this
            // logging path.
            final String message = String.format("Resoponse finlog: %s ### does not match finlog: %s",
                    new FinLogConverter().convertToString(responseFinLogDataToMatch),
                    new FinLogConverter().convertToString(finLogData));
            logger.error(message);
        }
        return matchingFinlogs;
    }

    private boolean hasSameVin(IFinLogData finLogData, IFinLogData responseFinLogDataToMatch) {
        boolean matchingFinlogs = true;
        // Any RuntimeException while reading or comparing VINs is logged and counts as a mismatch
        // rather than propagating.
        try {
            Set<String> responseVins = getVins(responseFinLogDataToMatch);
            String xentryVin = getVinFromHeader(finLogData);
            String message = String.format("EXF: %s / Local: %s", Joiner.on(",").join(responseVins), xentryVin);
            logger.info(message);
            // Example: a response header VIN X with ETN internal FIN Y gives {X, Y}, so a request
            // header VIN of Y matches and Z does not.
            matchingFinlogs &= responseVins.contains(xentryVin);
        } catch (RuntimeException e) {
            logger.error("VINs do not match.", e);
            matchingFinlogs = false;
        }

        if (!matchingFinlogs) {
            logger.info("FinlogMatcher mismatch: Finlogs may have different VINs or response finlog is for a different request.");
        }
        return matchingFinlogs;
    }

    private boolean checkDiogenesNames(IFinLogData finLogData, IFinLogData responseFinLogDataToMatch) {
        List<String> xentryEcus = getDiogenesNames(finLogData);
        List<String> responseEcus = getDiogenesNames(responseFinLogDataToMatch);
        boolean containsAtLeastOneEcu = containsAtLeastOneEcu(xentryEcus, responseEcus);
        if (!containsAtLeastOneEcu) {
            logger.error("No DiogenesName of the request is contained in the response.");
        }
        return containsAtLeastOneEcu;
    }

    /**
     * Uses exact string comparison; the first shared name ends the scan, and an empty request list
     * always yields false.
     */
    private boolean containsAtLeastOneEcu(List<String> requestEcus, List<String> responseEcus) {
        for (String requestEcu : requestEcus) {
            if (responseEcus.contains(requestEcu)) {
                return true;
            }
        }
        return false;
    }

    private String getVinFromHeader(IFinLogData finLogData) {
        return finLogData.getHeaderSection().getVin();
    }

    private Set<String> getVins(IFinLogData finLogData) {
        Set<String> result = Sets.newHashSet();
        result.add(getVinFromHeader(finLogData));
        // Adds the ETN value only when it is present and non-empty, so the set holds at most two
        // entries, or one if both are equal.
        result.addAll(getFinInternalFromEtn(finLogData).map(Collections::singleton).orElse(Collections.emptySet()));
        return result;
    }

    private Optional<String> getFinInternalFromEtn(IFinLogData finLogData) {
        IFinLogEtnSection etn = finLogData.getEtnSection();
        if (etn == null) {
            return Optional.empty();
        }
        String finInternal = etn.getFinInteral();
        if (finInternal == null || finInternal.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(finInternal);
    }

    /**
     * Sections with a null or empty Diogenes name are skipped; duplicates are kept, which does not
     * affect the containment check.
     */
    private List<String> getDiogenesNames(IFinLogData finLogData) {
        List<String> vpOnlineEcus = new ArrayList<>();
        for (IFinLogEcuSection currentEcuEntryInMap : finLogData.getEcuSections()) {
            String diogenesName = currentEcuEntryInMap.getDiogenesName();
            if (diogenesName != null && !diogenesName.isEmpty()) {
                vpOnlineEcus.add(diogenesName);
            }
        }
        return vpOnlineEcus;
    }
}
