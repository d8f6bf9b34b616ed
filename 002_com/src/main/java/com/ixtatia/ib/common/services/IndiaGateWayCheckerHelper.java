/*
 * Resolves a gateway ECU address relative to an ECU tool and looks it up as an atom. Both lookups
 * build the address from the tool's URL up to its first #SG plus the given suffix, then ask
 * IndiaEdgeCasesSync for an atom of the wanted type. The selector check swallows lookup and URL
 * errors and answers false, while the component lookup lets them propagate.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.MalformedURLException;
import java.net.URL;

final class IndiaGateWayCheckerHelper {
    private static final IBProtocol logger = IBProtocol.getLogger(IndiaGateWayCheckerHelper.class);

    private IndiaGateWayCheckerHelper() {
        // no instances
    }

    /**
     * Returns true only when a Selector atom exists at the built address; a null suffix, a missing
     * atom, an IndiaAccessException or a MalformedURLException all give false.
     */
    static boolean checkIsGateWayAnSelector(IbEcuToolIF tool, String gatewayEcuUrl)
            throws ControlFlowException {
        if (gatewayEcuUrl == null) {
            logger.warn("No gateway ECU URL given.");
            return false;
        }
        try {
            String gatewayUrl = createGatewayUrl(tool, gatewayEcuUrl, true);
            Selector gatewaySelector = IndiaEdgeCasesSync
                    .getAtomWithUrl(gatewayUrl, Selector.class);
            if (gatewaySelector != null) {
                return true;
            }
        } catch (IndiaAccessException | MalformedURLException e) {
            logger.debug(e.getMessage(), e);
        }
        return false;
    }

    static String getGatewayComponentUrlFor(IbEcuToolIF tool, String gatewayEcuUrl)
            throws IndiaAccessException, ControlFlowException, MalformedURLException {
        if (gatewayEcuUrl == null) {
            logger.warn("No gateway ECU URL given.");
            return null;
        }
        // The address is logged at info level here but at debug level in the selector check.
        String gatewayUrl = createGatewayUrl(tool, gatewayEcuUrl, false);
        Component component = IndiaEdgeCasesSync
                .getAtomWithUrl(gatewayUrl, Component.class);
        if (component != null) {
            return component.getUrlString();
        }
        return null;
    }

    private static String createGatewayUrl(IbEcuToolIF tool, String gatewayEcuUrlSuffix,
            boolean isDebug) throws MalformedURLException {
        String urlString = tool.getUrlString();
        // Everything before the first #SG is kept, and a URL without #SG is kept whole; for
        // example x.xml#SG_A becomes x.xml before the suffix is appended.
        String gatewayUrlPrefix = urlString.split("#SG")[0];
        URL gatewayUrl = new URL(gatewayUrlPrefix + gatewayEcuUrlSuffix);
        doLogUrl(isDebug, gatewayUrl);
        return gatewayUrl.toString();
    }

    private static void doLogUrl(boolean isDebug, URL gatewayUrl) {
        String logMessage = "SG URL=" + gatewayUrl.toExternalForm();
        if (isDebug) {
            logger.debug(logMessage);
        } else {
            logger.info(logMessage);
        }
    }

}
