/*
 * Classifies one ECU's broken interface links, given as id-to-url pairs, against a fixed list of
 * mandatory link ids. It reacts in three independent ways: it throws on a mandatory broken link,
 * logs each broken link as error or warning, and sends an abnormality string to the Aqua logger.
 * The mandatory list is built once in the constructor. The multimap is stored as passed, so later
 * changes the caller makes to it are seen by every method.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.collect.LinkedListMultimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EcuSgInterfaceErrorHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuSgInterfaceErrorHandler.class);

    /**
     * Keys are link ids and values are urls; a LinkedListMultimap keeps insertion order and allows
     * repeated keys, so one id can show up once per url.
     */
    private final LinkedListMultimap<String, String> brokenLinksMap;
    private final List<String> mandatoryLinks;
    private final String diogenesName;

    EcuSgInterfaceErrorHandler(final LinkedListMultimap<String, String> brokenLinks, boolean useEthernet, final String diogenesName) {
        this.brokenLinksMap = brokenLinks;
        this.mandatoryLinks = initAllMandatoryLinks(useEthernet);
        this.diogenesName = diogenesName;
    }

    /**
     * Six ids are always mandatory, and the ethernet link id is added as a seventh only when
     * useEthernet is true; lookups against this list use contains, a linear scan.
     */
    private static List<String> initAllMandatoryLinks(boolean useEthernet) {
        final List<String> mandatoryLinks = new ArrayList<>();
        mandatoryLinks.add(SgInterfaceId.Asam3dLink.getId());
        mandatoryLinks.add(SgInterfaceId.Autoren_Schnittstelle.getId());
        mandatoryLinks.add(SgInterfaceId.Fehlerbehandlung.getId());
        mandatoryLinks.add(SgInterfaceId.EcuContextFwInfo.getId());
        mandatoryLinks.add(SgInterfaceId.ECU_RESET.getId());
        mandatoryLinks.add(SgInterfaceId.Kommunikation.getId());
        if (useEthernet) {
            mandatoryLinks.add(SgInterfaceId.UseEthernetLink.getId());
        }
        return mandatoryLinks;
    }

    /**
     * Stops at the first mandatory entry in insertion order, so the message names only that id and
     * url; optional broken links never cause a throw, and an empty map returns normally.
     */
    void throwExceptionIfRequired() throws EcuUtilityException {
        for (Map.Entry<String, String> entry : brokenLinksMap.entries()) {
            String brokenLinkId = entry.getKey();
            if (mandatoryLinks.contains(brokenLinkId)) {
                String message = "Broken Link found for id=" + brokenLinkId + " url=" + entry.getValue();
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_ECU_INDIA_INIT_FAILED)
                        .withDiogenesName(diogenesName).build();
                throw new EcuUtilityInitException(message, ibError);
            }
        }
    }

    /**
     * Logs every entry, repeated ids included, at error level for mandatory ids and at warn level
     * for the rest; nothing is thrown here.
     */
    void logAllBrokenLinks() {
        for (Map.Entry<String, String> entry : brokenLinksMap.entries()) {
            String brokenLinkId = entry.getKey();
            String message = "broken link id=" + brokenLinkId + " url=" + entry.getValue();
            if (mandatoryLinks.contains(brokenLinkId)) {
                logger.error("Found mandatory " + message);
            } else {
                logger.warn("Found optional " + message);
            }
        }
    }

    /**
     * Logs even when no entry matches, in which case the abnormality value is an empty string.
     */
    void doAquaLogging() {
        String abnormalities = createAbnormalitiesList();
        AquaLoggerInterface aquaLogger = getLogger();
        aquaLogger.log(AquaDiagFunction.INIT, AquaProcessStep.InitEcuCheck, diogenesName, AquaItems.ABNORMALITIES, abnormalities);
    }

    private AquaLoggerInterface getLogger() {
        return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
    }

    /**
     * Filters with SgInterfaceId.contains, not with the mandatory list, so known optional links
     * are included and unknown ids are dropped. For example, entries A (known), X (unknown), B
     * (known) give "InDiaSgInterface=A;InDiaSgInterface=B", because the separator is added only
     * before the second and later items.
     */
    private String createAbnormalitiesList() {
        StringBuilder abnormalities = new StringBuilder();
        for (Map.Entry<String, String> entry : brokenLinksMap.entries()) {
            String id = entry.getKey();
            if (SgInterfaceId.contains(id)) {
                if (abnormalities.length() > 0) {
                    abnormalities.append(';');
                }
                abnormalities.append("InDiaSgInterface=").append(id);
            }
        }
        return abnormalities.toString();
    }

}
