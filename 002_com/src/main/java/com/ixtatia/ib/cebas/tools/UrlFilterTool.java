/*
 * Keeps only those names for which the ECU URL utility yields a usable relative URI. The
 * constructor takes the URL utility once, through the Cebas context's ECU utility context and tool
 * utility. filterDiogenesNamesWithoutDefinedUrl then checks each name in input order and collects
 * the accepted ones.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ecu.EcuUrlUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IbEcuToolUtility;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;
import java.util.List;

public class UrlFilterTool {

    private static final IBProtocol logger = IBProtocol.getLogger(UrlFilterTool.class);

    private final EcuUrlUtility urlUtility;

    public UrlFilterTool(ICebasContext cebasContext) {
        EcuUtilityContext ecuUtilityContext = cebasContext.getEcuUtilityContext();
        final IbEcuToolUtility ibEcuToolUtility = ecuUtilityContext.getIbEcuToolUtility();
        this.urlUtility = ibEcuToolUtility.getUrlUtility();
    }

    public List<String> filterDiogenesNamesWithoutDefinedUrl(final List<String> diogenesNames) throws ControlFlowException {
        List<String> allCebasConfiguredPingEcus = Collections.emptyList();
        // Each name is checked on its own, so a name that appears twice in the input and passes
        // the check is kept twice.
        for (String dioName : diogenesNames) {
            if (checkUrlAvailableFor(dioName)) {
                allCebasConfiguredPingEcus.add(dioName);
            }
        }
        return allCebasConfiguredPingEcus;
    }

    /**
     * A name is accepted only when getRelativeUri returns a non-null URI whose text is not empty.
     * A null URI, an empty one or an EcuUtilityException (logged at debug level) all fall through
     * to the warning and reject the name. A ControlFlowException is not caught here and ends the
     * whole filtering.
     */
    private boolean checkUrlAvailableFor(final String diogenesName) throws ControlFlowException {
        try {
            URI relativeUri = this.urlUtility.getRelativeUri(diogenesName, true);
            boolean hasValidsUri = relativeUri != null && !relativeUri.toString().isEmpty();
            if (hasValidsUri) {
                return true;
            }
        } catch (EcuUtilityException e) {
            logger.debug(e.getMessage(), e);
        }
        logger.warn("We filter out diogenesName with missing url diogenesName=" + diogenesName);
        return false;
    }
}
