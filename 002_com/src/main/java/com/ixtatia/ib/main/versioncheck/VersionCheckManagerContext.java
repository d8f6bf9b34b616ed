/*
 * Supplies the data for a version check: the running version read from the PropertyAccess service,
 * the configured minimum version, and a map from each check candidate to the version actually
 * found for it. Candidates come from the VersionCheckConfig held since construction and are
 * narrowed by a category derived from the loaded ProductGroup. Each remaining candidate is read by
 * IndiaVersionReader when it is a component and by FileVersionReader otherwise, and gets a
 * placeholder version when nothing is found. Instances come from
 * VersionCheckManagerContextBuilder, since the constructor is package-private.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IProductGroupLoader;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class VersionCheckManagerContext {

    private static final IBProtocol logger = IBProtocol.getLogger(VersionCheckManagerContext.class);

    private final VersionCheckConfig config;

    VersionCheckManagerContext(VersionCheckConfig config) {
        this.config = config;
    }

    /**
     * Fetches and logs the raw string on every call, then parses it with parseIndiaVersion, the
     * same call getMinimumIndiaVersion uses for the configured minimum.
     */
    public SemanticVersion getCurrentIndiaVersion() throws VersionCheckerException {
        final String actualIndiaVsString = ServiceRegistry.INSTANCE.getService(PropertyAccess.class)
                .getXentryVersion();

        logger.info("Current India version: " + actualIndiaVsString);
        return SemanticVersionParser.parseIndiaVersion(actualIndiaVsString);
    }

    public SemanticVersion getMinimumIndiaVersion() throws VersionCheckerException {
        final String expectedMinIndiaVsString = config.getMinimalIndiaVersion();
        return SemanticVersionParser.parseIndiaVersion(expectedMinIndiaVsString);
    }

    public Map<CheckCandidate, String> getXmlConfigsToCheck() throws ControlFlowException {
        // A HashMap keeps no candidate order, and since neither candidate class overrides equals
        // or hashCode, each instance is its own key.
        Map<CheckCandidate, String> configsAndActualVersions = new HashMap<>();

        List<CheckCandidate> checkCandidates = getFilteredCandidates();

        for (CheckCandidate candidate : checkCandidates) {
            logger.trace("Will check " + candidate);
            configsAndActualVersions.put(candidate, getVersion(candidate));
        }
        return configsAndActualVersions;
    }

    List<CheckCandidate> getFilteredCandidates() {
        List<CheckCandidate> allCandidates = config.getCheckCandidates();
        List<CheckCandidate> reducedCandidates;

        // Example: with paths MB_VAN/a.xml, MB_PKW/b.xml and common/c.xml, PKW keeps b and c and
        // VAN keeps a and c. Any other category, including ALL from a failed ProductGroup load,
        // returns the config's list itself rather than a copy.
        VersionCheckCategory category = getCheckCategory();

        switch (category) {
            case PKW:
                reducedCandidates = allCandidates.stream()
                        .filter(checkCandidate -> !checkCandidate.getRelativePath().startsWith("MB_VAN"))
                        .collect(Collectors.toList());
                break;
            case VAN:
                reducedCandidates = allCandidates.stream()
                        .filter(checkCandidate -> !checkCandidate.getRelativePath().startsWith("MB_PKW"))
                        .collect(Collectors.toList());
                break;
            default:
                reducedCandidates = allCandidates;
                break;
        }

        return reducedCandidates;
    }

    private static String getVersion(CheckCandidate checkCandidate) throws ControlFlowException {
        String version;
        if (checkCandidate.isComponent()) {
            version = new IndiaVersionReader().readVersion(checkCandidate);

        } else {
            version = new FileVersionReader().readVersion(checkCandidate);
        }

        // A null or empty result becomes the string 2147483647, so the candidate stays in the map
        // with the largest int value instead of null.
        if (Check.isNullOrEmpty(version)) {
            logger.warn("No valid version found for: " + checkCandidate + ", will use Integer.MAX_VALUE");
            version = String.valueOf(Integer.MAX_VALUE);
        }
        return version;
    }

    private VersionCheckCategory getCheckCategory() {
        // An IndiaException from creating the loader or from loading falls back to ALL, as does a
        // null ProductGroup, so a failed load widens the check instead of stopping it.
        try {
            ProductGroup productGroup = IProductGroupLoader.Factory.createLoader().load();
            if (productGroup == null) {
                logger.error("ProductGroup is null! Will check all files.");
                return VersionCheckCategory.ALL;
            }
            return VersionCheckCategory.fromProductGroup(productGroup);
        } catch (IndiaException e) {
            logger.error("Failed to read ProductGroup from India. Will check all files.", e);
            return VersionCheckCategory.ALL;
        }
    }

}
