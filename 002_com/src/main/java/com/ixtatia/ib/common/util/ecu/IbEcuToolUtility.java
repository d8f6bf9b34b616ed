/*
 * Loads an ECU tool atom either from a Diogenes name or from an absolute component URL, using the
 * injected EcuUrlUtility to build the tool URL. Both paths end in one fetch that looks the atom up
 * by its URL string as an IbEcuToolIF and turns an access failure into an EcuUtilityException
 * tagged with the central tool-init error code. Every tool loaded this way is logged at debug
 * level with its name and URL.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;
import java.net.URL;

public class IbEcuToolUtility {

    private static final IBProtocol logger = IBProtocol.getLogger(IbEcuToolUtility.class);
    private final EcuUrlUtility urlUtil;

    public IbEcuToolUtility(EcuUrlUtility urlUtil) {
        this.urlUtil = urlUtil;
    }

    /**
     * enableAtomCheck is passed straight to getRelativeUri; the resulting URI is then resolved to
     * the tool URL before loading.
     */
    public IbEcuToolIF loadIbEcuToolByDiogenesName(String diogenesname, boolean enableAtomCheck)
            throws EcuUtilityException, ControlFlowException {
        URI uriForDiogenesName = urlUtil.getRelativeUri(diogenesname, enableAtomCheck);
        return loadIbEcuToolByRelativeUrl(uriForDiogenesName);
    }

    IbEcuToolIF loadIbEcuToolByAbsoluteUrl(String strCompUrl) throws EcuUtilityException, ControlFlowException {
        // The fixed tool fragment is appended unchanged, so the component URL is expected without
        // a fragment of its own.
        String strUrlIbEcuToolCarIF =
                strCompUrl + "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Local%20Controller/Local%20ECU%20Tool";
        URL urlIbEcuToolCarIF = urlUtil.createUrl(strUrlIbEcuToolCarIF);
        IbEcuToolIF tool = loadIbEcuToolIFbyUrl(urlIbEcuToolCarIF);
        logEcuInfo(tool);
        return tool;
    }

    private IbEcuToolIF loadIbEcuToolByRelativeUrl(URI uriForDiogenesName)
            throws EcuUtilityException, ControlFlowException {
        URL urlIbEcuTool = urlUtil.getUrlOfIbEcuTool(uriForDiogenesName);
        IbEcuToolIF tool = loadIbEcuToolIFbyUrl(urlIbEcuTool);
        logEcuInfo(tool);
        return tool;
    }

    private IbEcuToolIF loadIbEcuToolIFbyUrl(URL urlIbEcuTool) throws EcuUtilityException, ControlFlowException {
        try {
            String url = urlIbEcuTool.toString();
            IbEcuToolIF tool = IndiaEdgeCasesSync.getAtomWithUrl(url, IbEcuToolIF.class);
            return tool;
        } catch (IndiaAccessException e) {
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED).build();
            throw new EcuUtilityException(e.getMessage(), ibError, e);

        }
    }


    /**
     * Builds text such as [ecuName= N| ECU url= U]. A null URL or a tool that is not an IbEcuTool
     * gets a placeholder in its place, and a null tool gets a fixed message.
     */
    String getLocalToolInfo(IbEcuToolIF localTool) {
        if (localTool != null) {
            String localToolUrl = localTool.getUrlString();
            String localToolUrlInfo =
                    localToolUrl != null ? " ECU url= " + localToolUrl : " ECU url=no ecu url available";
            String ecuInfo = "[ecuName= " + getEcuName(localTool) + "|" + localToolUrlInfo + "]";
            return ecuInfo;
        }
        return "no Ecu info available";
    }

    private String getEcuName(IbEcuToolIF ibEcuTool) {
        // The name can only be read from IbEcuTool; other implementations of the interface get the
        // placeholder.
        if (ibEcuTool != null && ibEcuTool instanceof IbEcuTool) {
            return ((IbEcuTool) ibEcuTool).getEcuNameAsString();
        }
        return "no Ecu Name available";
    }

    private void logEcuInfo(IbEcuToolIF tool) {
        logger.debug("Found  ECU" + getLocalToolInfo(tool));
    }

    public EcuUrlUtility getUrlUtility() {
        return urlUtil;
    }

}
