/*
 * Decides whether a response FinLog belongs to a request FinLog. The request's header VIN must be
 * among the response's VINs, and at least one diogenes name must appear in both. Both checks
 * always run and each logs its own reason; on a mismatch, both FinLogs are converted to strings
 * and logged in full.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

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
     * The &= operator evaluates the name check even after the VIN check fails, so both reasons are
     * logged.
     */
    public boolean matches(IFinLogData finLogData, IFinLogData responseFinLogDataToMatch) throws IOException {

        boolean matchingFinlogs = true;

        matchingFinlogs &= hasSameVin(finLogData, responseFinLogDataToMatch);

        matchingFinlogs &= checkDiogenesNames(finLogData, responseFinLogDataToMatch);

        if (!matchingFinlogs) {
            // Converting either FinLog can throw IOException, which reaches the caller in place of
            // a result.
            String message = String.format("Resoponse finlog: %s ### does not match finlog: %s",
                    new FinLogConverter().convertToString(responseFinLogDataToMatch),
                    new FinLogConverter().convertToString(finLogData));
            logger.error(message);
        }
        return matchingFinlogs;
    }

    private boolean hasSameVin(IFinLogData finLogData,
            IFinLogData responseFinLogDataToMatch) {
        boolean matchingFinlogs = true;

        // Any RuntimeException thrown while reading the VINs counts as a mismatch instead of
        // propagating.
        try {
            Set<String> responseVins = getVins(responseFinLogDataToMatch);
            String xentryVin = getVinFromHeader(finLogData);
            String message = String.format("EXF: %s / Local: %s", Joiner.on(",").join(responseVins), xentryVin);
            logger.info(message);
            // Example: response header "V1" and ETN value "V2" give {V1, V2}, so a request header
            // of "V2" matches. A null request VIN matches only when the response header VIN is
            // also null.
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

    private boolean checkDiogenesNames(IFinLogData finLogData,
            IFinLogData responseFinLogDataToMatch) {
        List<String> xentryEcus = getDiogenesNames(finLogData);
        List<String> responseEcus = getDiogenesNames(responseFinLogDataToMatch);

        boolean containsAtLeastOneEcu = containsAtLeastOneEcu(xentryEcus, responseEcus);
        if (!containsAtLeastOneEcu) {
            logger.error("No DiogenesName of the request is contained in the response.");
        }
        return containsAtLeastOneEcu;
    }

    /**
     * Returns false when either list is empty; names are compared by exact string equality.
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

    /**
     * The header VIN is always added, even when null; the ETN value is added only when present and
     * non-empty.
     */
    private Set<String> getVins(IFinLogData finLogData) {
        Set<String> result = Sets.newHashSet();
        result.add(getVinFromHeader(finLogData));
        result.addAll(getFinInternalFromEtn(finLogData).map(Collections::singleton).orElse(Collections.emptySet()));
        return result;
    }

    private Optional<String> getFinInternalFromEtn(IFinLogData finLogData) {
        IFinLogEtnSection etn = finLogData.getEtnSection();
        if (etn == null) {
            return Optional.empty();
        }
        String finInternal = etn.getFinInteral();
        if (finInternal != null && !finInternal.isEmpty()) {
            return Optional.of(finInternal);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Null and empty names are dropped; duplicates are kept, which does not change the containment
     * check.
     */
    private List<String> getDiogenesNames(IFinLogData finLogData) {
        List<String> vpOnlineEcus = new ArrayList<>();
        for (IFinLogEcuSection currentEcuEntryInMap : finLogData.getEcuSections()) {
            final String diogenesName = currentEcuEntryInMap.getDiogenesName();
            if (diogenesName != null && !diogenesName.isEmpty()) {
                vpOnlineEcus.add(diogenesName);
            }
        }
        return vpOnlineEcus;
    }
}
