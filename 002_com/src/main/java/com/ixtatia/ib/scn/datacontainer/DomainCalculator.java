/*
 * Chooses which var coding domain ids SimpleCheck should read, at most five. calculate first
 * checks that SimpleCheck is recommended and that backend target data and pre-coding data exist;
 * if any of these is missing it returns every India-enabled id. Otherwise each enabled id found in
 * the pre-coding is compared with the backend segment that has the same segment number, and
 * domains whose code differs go ahead of those that match. backendData and preCoding are filled by
 * prepareOrFallback and read by the comparison steps, so those steps depend on it running first.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.DioName;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.util.CodingUtil;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Calculates the var coding domains to use for SimpleCheck.
 */
class DomainCalculator {

    private static final IBProtocol logger = IBProtocol.getLogger(DomainCalculator.class);
    /**
     * Cap on the result length: with seven candidates, three differing and four identical, the
     * result is the three differing ids followed by the first two identical ones.
     */
    private static final int MAX_DOMAINS = 5;

    private final String logTitle;

    private final String diogenesName;
    private final Collection<String> indiaEnabledVarCodingDomainIds;
    private final boolean isSimpleCheckRecommended;
    private final EcuCodingDataContainer ecuCodingDataContainer;

    /**
     * Set only after prepareOrFallback returns true; until then they stay null.
     */
    private IScnData backendData;
    private AsamVarcodeDomainsModel preCoding;

    DomainCalculator(String diogenesName, Collection<String> indiaEnabledVarCodingDomainIds, boolean isSimpleCheckRecommended,
        EcuCodingDataContainer ecuCodingDataContainer) {
        this.logTitle = getClass().getSimpleName();
        this.diogenesName = diogenesName;
        this.indiaEnabledVarCodingDomainIds = indiaEnabledVarCodingDomainIds;
        this.isSimpleCheckRecommended = isSimpleCheckRecommended;
        this.ecuCodingDataContainer = ecuCodingDataContainer;
    }

    List<String> calculate() {
        if (!prepareOrFallback()) {
            logger.warn(logTitle, "all India-enabled domains are used", DioName.of(diogenesName));
            // Copies the ids into a new list, so callers can change it without touching the
            // configured collection.
            return Lists.newArrayList(indiaEnabledVarCodingDomainIds);
        }
        List<String> calculateDomains = calculateDomains();
        logger.info(logTitle, "SimpleCheck - calculated the following domains=" + calculateDomains, DioName.of(diogenesName));
        return calculateDomains;
    }

    private List<String> calculateDomains() {
        List<String> differentDomains = Lists.newArrayList();
        List<String> identicalDomains = Lists.newArrayList();
        // Iteration order of the enabled ids is kept within each group, so it decides which
        // identical domains survive the cap.
        for (String domainId : indiaEnabledVarCodingDomainIds) {
            Optional<AsamVarcodeDomainModel> preDomainOpt = preCoding.getVarcodeDomainById(domainId);

            // Enabled ids absent from the pre-coding are dropped entirely, counted neither as
            // different nor as identical.
            if (preDomainOpt.isEmpty()) {
                logger.debug(logTitle, "Skip domain - Rule 3: domain not part of precoding id=" + domainId, DioName.of(diogenesName));
                logger.debug(logTitle, "e.g domain may be a develop domain", DioName.of(diogenesName));
                continue;
            }
            AsamVarcodeDomainModel preDomain = preDomainOpt.get();

            int segmentNumber = preDomain.getSegmentNumber();
            if (isDomainDifferent(domainId, preDomain, segmentNumber)) {
                differentDomains.add(domainId);
            } else {
                identicalDomains.add(domainId);
            }
        }
        return assembleTopDomains(differentDomains, identicalDomains);
    }

    private boolean prepareOrFallback() {
        if (!isSimpleCheckRecommended) {
            logger.debug(logTitle, "isSimpleCheckRecommended=false", DioName.of(diogenesName));
            return false;
        }

        Optional<IScnData> backendOpt = ecuCodingDataContainer.getTargetScnDataFromBackend();
        if (!backendOpt.isPresent()) {
            logger.warn(logTitle, "Fallback Rule1 - missing data", DioName.of(diogenesName));
            return false;
        }

        Optional<AsamVarcodeDomainsModel> preCodingOpt = ecuCodingDataContainer.getActualScnValuePreCodingData();
        if (!preCodingOpt.isPresent()) {
            logger.warn(logTitle, "Fallback Rule2 - missing pre coding data", DioName.of(diogenesName));
            return false;
        }

        this.backendData = backendOpt.get();
        this.preCoding = preCodingOpt.get();
        logger.debug(logTitle, "calculation can proceed", DioName.of(diogenesName));
        return true;
    }

    private boolean isDomainDifferent(String domainId, AsamVarcodeDomainModel preDomain, int segmentNumber) {
        // TS request data takes precedence over pre-coding when present. If it exists but lacks
        // this domain, the domain counts as different without any backend comparison. The
        // pre-coding domain is compared only when no TS request data is present.
        Optional<AsamVarcodeDomainsModel> tsReqOpt = ecuCodingDataContainer.getActualScnValueTSReqData();
        if (tsReqOpt.isPresent()) {
            Optional<AsamVarcodeDomainModel> tsDomainOpt = tsReqOpt.get().getVarcodeDomainById(domainId);
            if (tsDomainOpt.isPresent()) {
                return isDifferentFromBackend(tsDomainOpt.get(), segmentNumber);
            }
            return true;
        }
        return isDifferentFromBackend(preDomain, segmentNumber);
    }

    private boolean isDifferentFromBackend(AsamVarcodeDomainModel domain, int segmentNumber) {
        // Takes the first backend segment whose number equals segmentNumber; segments without a
        // number never match. Its code bytes become an upper-case string via CodingUtil.
        final Optional<String> backendCode = backendData.getSegments().stream()
            .filter(seg -> seg.getSegmentNumber().map(n -> n == segmentNumber).orElse(false)).findFirst().flatMap(IScnDataSegment::getCodeString)
            .map(CodingUtil::toString).map(String::toUpperCase);
        String domainCode = domain.getCodeStringFromEcuAsString();
        // A missing backend segment or code string counts as identical; only a present, unequal
        // string counts as different, and equals compares against domainCode exactly as returned.
        if (backendCode.isPresent() && !backendCode.get().equals(domainCode)) {
            return true;
        }
        return false;
    }

    private List<String> assembleTopDomains(List<String> diffDomains, List<String> identicalDomains) {
        List<String> result = Lists.newArrayList();
        result.addAll(diffDomains);
        result.addAll(identicalDomains);

        if (result.size() > MAX_DOMAINS) {
            // subList returns a view backed by result, not a separate copy.
            return result.subList(0, MAX_DOMAINS);
        }

        return result;
    }
}
