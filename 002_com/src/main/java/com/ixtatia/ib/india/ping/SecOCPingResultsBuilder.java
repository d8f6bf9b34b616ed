/*
 * Turns the last SecOC result held by a ping access into a SecOcPingServiceResults. build()
 * decides whether to build at all and clears the stored result afterwards. doBuild copies ECU data
 * only when the SecOC check option is on or the requested ECU is a real request, and it always
 * records the clear-new-DTC flag. The three ECU maps (all ECUs, gateways, gateway members) each
 * pass through buildSecOCDataMap, which produces models keyed by ECU name.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.services.ping.SecOcEcu;
import com.ixtatia.fusoko.services.ping.SecOcResult;
import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.ping.IbDtcOption;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * SecOCPingResultsBuilder builds {@link SecOcPingServiceResults} from available {@link SecOcResult}
 */
class SecOCPingResultsBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(SecOCPingResultsBuilder.class);
    private final String title = getClass().getSimpleName();
    /**
     * A null access given to the constructor becomes empty here, so build() returns empty without
     * calling anything.
     */
    private final Optional<IPingAccess> optPingServiceAccess;
    private final IbPingOptions ibPingOptions;

    SecOCPingResultsBuilder(IPingAccess pingAccess, IbPingOptions ibPingOptions) {
        this.ibPingOptions = ibPingOptions;
        optPingServiceAccess = java.util.Optional.ofNullable(pingAccess);
    }

    Optional<SecOcPingServiceResults> build() {
        if (optPingServiceAccess.isPresent()) {
            IPingAccess pingAccess = optPingServiceAccess.get();
            try {
                boolean isClearNewDtcUseCase = ibPingOptions.getDtcOption() == IbDtcOption.CLEAR_NEW_DTCS; // aka soll Fehlerspeicher, neue loeschen
                // With no stored result but the CLEAR_NEW_DTCS option, this is true, so results
                // carrying only the clear flag are built. With no result and any other option, it
                // is false and build() returns empty.
                boolean doBuildPingResult = pingAccess.hasSecOcResult() || isClearNewDtcUseCase;
                // three possible reasons to build result
                // a) use ext ping data
                // b) ib ping with clear requirement existing
                // c) ib ping without clear requirement existing
                // normally scenario c) does not create SecOcPingServiceResults it is only prepared

                if (doBuildPingResult) {
                    SecOcPingServiceResults secOcPingServiceResults = doBuild(pingAccess, isClearNewDtcUseCase);
                    return Optional.of(secOcPingServiceResults);
                }
                logger.info(title, "No external ping data exist!");
            } finally {
                // Runs on every path once access is present, including the return inside the try
                // and any exception, so the stored result is cleared whether or not it was used.
                pingAccess.clearLastSecOcResult();
            }
        }
        // Reached when there is no access, or when access exists but neither a stored result nor
        // the clear-DTC case applies.
        return Optional.empty();
    }

    private SecOcPingServiceResults doBuild(IPingAccess pingAccess, boolean isClearNewDtcUseCase) {
        SecOcPingServiceResults secOcPingServiceResults = new SecOcPingServiceResults();

        // Checked again because build() may go ahead only for the clear-DTC case, with no stored
        // result.
        if (pingAccess.hasSecOcResult()) {
            SecOcResult secOcResult = pingAccess.getLastSecOcResult();
            String requestedEcu = secOcResult.getRequestedEcu();
            // ext ping data can be a) secOcRelevant or b) just a restrict ecu scope
            boolean mayUseSecOCIbResult = calculateMayUseSecOCIbResult(requestedEcu);
            // When rejected, the results keep no requested ECU and no ECU maps and carry only the
            // clear flag set below.
            if (mayUseSecOCIbResult) {
                addSecOcResult(secOcPingServiceResults, secOcResult);
            } else {
                logger.warn(title, "No valid external Ping Data - external ping SecOcIbInit data exists - reason missing requestedEcu=" + requestedEcu);
            }
        }
        secOcPingServiceResults.setClearNewDtcUseCase(isClearNewDtcUseCase);

        return secOcPingServiceResults;
    }

    private boolean calculateMayUseSecOCIbResult(String requestedEcu) {
        boolean isSecOcCheckEnabledForPingExecutionByIb = ibPingOptions.isSecOcCheckEnabled();  // on demand secOC-Überwachung
        boolean isValidExternalPingRequest = checkIsValidEcuRequest(requestedEcu);
        // Either condition is enough, and the request check still runs and logs even when the
        // option alone allows use. For example, with the option off and requestedEcu "NO_REQUEST",
        // the result is false.
        boolean shallUseSecOCIBResult = isSecOcCheckEnabledForPingExecutionByIb || isValidExternalPingRequest;
        if (isSecOcCheckEnabledForPingExecutionByIb) {
            logger.info(title, "found a valid external  - external ping SecOcIbInit data exists and may be used - external.ping.secoc.ib.demand.check = true");
        }
        return shallUseSecOCIBResult;
    }

    private boolean checkIsValidEcuRequest(String requestedEcu) {
        // Null, the empty string and the literal NO_REQUEST all count as no request. Any other
        // string, even a single space, is accepted.
        boolean isValid = requestedEcu != null && !requestedEcu.isEmpty() && !"NO_REQUEST".equals(requestedEcu);
        if (isValid) {
            logger.info(title, "found a valid external Ping ecuRequest/Sondereinstieg - external ping SecOcIbInit data exists "
                + " and may be used - requestedEcu=" + requestedEcu);
        }
        return isValid;
    }

    private void addSecOcResult(SecOcPingServiceResults secOcPingServiceResults, SecOcResult secOcResult) {
        String requestedEcu = secOcResult.getRequestedEcu();
        secOcPingServiceResults.setRequestedEcu(requestedEcu);

        setDevelopmentVehicleDetected(secOcPingServiceResults, secOcResult);

        Map<String, SecOcEcu> allEcus = secOcResult.getAllEcus();
        // The same conversion is applied to the gateway and gateway member maps below, and each
        // goes to its own setter.
        Map<String, SecOCEcuPingDataModel> secOCDataMap = buildSecOCDataMap(allEcus);
        secOcPingServiceResults.setSecOCData(secOCDataMap);

        // add secoc relevant characteristics gate ways
        Map<String, SecOcEcu> gateways = secOcResult.getGateways();
        Map<String, SecOCEcuPingDataModel> secOCGateWays = buildSecOCDataMap(gateways);
        secOcPingServiceResults.setGatewaySecOCData(secOCGateWays);

        // add secoc relevant characteristics gateway members
        Map<String, SecOcEcu> gatewayMembers = secOcResult.getGatewayMembers();
        Map<String, SecOCEcuPingDataModel> secOCGateWayMembers = buildSecOCDataMap(gatewayMembers);
        secOcPingServiceResults.setGatewayMemberSecOCData(secOCGateWayMembers);

        logger.debug(title, "detected external ping SecOcIbInit relevant data!");
        Set<String> allEcusDiogName = secOcPingServiceResults.getAllSecOCRelevantEcusDiogName();
        logger.debug(title, "list all detected SecOcIbInit relevant external ping ecu diogenesnames [" + Joiner.on(";").join(allEcusDiogName) + "]");
    }

    /**
     * The keys of the source map are ignored and entries are keyed again by each ECU's name. Two
     * ECUs with the same name therefore leave only the one iterated last, in the source map's
     * order.
     */
    private Map<String, SecOCEcuPingDataModel> buildSecOCDataMap(Map<String, SecOcEcu> inComp) {
        Map<String, SecOCEcuPingDataModel> retMap = Maps.newHashMap();
        for (SecOcEcu secOCEcu : inComp.values()) {
            String diogName = secOCEcu.getDiogName();
            String logicalLinkName = secOCEcu.getLogicalLinkName();
            // Each violation is reduced to its name() string, and Stream.toList() yields an
            // unmodifiable list.
            List<String> violations = secOCEcu.getViolations().stream().map(v -> v.name()).toList();

            SecOCEcuPingDataModel secOCDataModel = new SecOCEcuPingDataModel(diogName, logicalLinkName, violations);
            retMap.put(diogName, secOCDataModel);
        }
        return retMap;
    }

    private void setDevelopmentVehicleDetected(SecOcPingServiceResults pingResults, SecOcResult secOcResult) {
        boolean isDevelopmentVehicleDetected = secOcResult.isDevelopmentVehicleDetected();
        // Logged at warn level on every build that copies ECU data, whatever the flag's value.
        logger.warn("DevelopmentVehicleDetected = " + isDevelopmentVehicleDetected);
        pingResults.setDevelopmentVehicleDetected(isDevelopmentVehicleDetected);
    }
}
