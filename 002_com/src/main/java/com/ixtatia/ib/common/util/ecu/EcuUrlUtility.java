/*
 * Builds ECU URLs by first rejecting names on the not-available list, then resolving the diogenes
 * name to a relative URI through the context, and appending that URI and a fragment to the session
 * root URL. getRelativeUri is the single gate: blacklist and resolver failures become
 * EcuUtilityException carrying the central tool init failed error, while ControlFlowException
 * passes through unchanged. buildTargetUrl returns null instead of throwing when the joined string
 * does not parse, so the URL-returning methods can return null.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiogenesResolverException;
import com.ixtatia.ib.common.services.EcuUrlBlacklistException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class EcuUrlUtility {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuUrlUtility.class);

    /**
     * The space is kept percent-encoded as %20 so that the joined string still parses as a URI.
     */
    private static final String URL_NAME_LONG = "#Bedatung/Namen/Name%20Lang";

    private final EcuUrlUtilityContext context;

    public EcuUrlUtility(EcuUrlUtilityContext context) {
        this.context = context;
    }

    /**
     * The blacklist check runs first, so a listed name never reaches the resolver. Both failure
     * kinds are logged at info level and wrapped with the original exception as cause.
     */
    public URI getRelativeUri(final String diogenesName, boolean enableAtomCheck) throws EcuUtilityException, ControlFlowException {
        try {
            checkEcuUrlNotAvailableBlacklist(diogenesName);
            return context.getRelativeUri(diogenesName, enableAtomCheck);
        } catch (EcuUrlBlacklistException | DiogenesResolverException e) {
            String errorMessage = e.getMessage();
            logger.info(errorMessage);
            IbError ibError = context.buildIbErrorCentralToolInitFailed();
            throw new EcuUtilityException(errorMessage, ibError, e);
        }
    }

    URL getEcuLongNameUrl(final String diogenesName) throws EcuUtilityException, ControlFlowException {
        URI relativeEcuUrl = getRelativeUri(diogenesName, true);
        URL absoluteEcuUrl = getLongNameUrl(relativeEcuUrl);
        return absoluteEcuUrl;
    }

    URL getAbsoluteEcuUrl(final String diogenesName) throws EcuUtilityException, ControlFlowException {
        URI relativeEcuUrl = getRelativeUri(diogenesName, true);
        URL absoluteEcuUrl = buildTargetUrl(relativeEcuUrl, "");
        return absoluteEcuUrl;
    }

    /**
     * Takes an already resolved URI, so no blacklist check or resolver call happens on this path.
     */
    URL getUrlOfIbEcuTool(URI uriForDiogenesName) {
        return buildTargetUrl(uriForDiogenesName,
                "#SG/intern/Basisdiagnose/Anpassungen/Inbetriebnahme/Local%20Controller/Local%20ECU%20Tool");
    }

    /**
     * A malformed string is reported as EcuUtilityException with the same init-failed error and
     * the MalformedURLException as cause.
     */
    URL createUrl(String strUrlIbEcuToolCarIF) throws EcuUtilityException {
        try {
            return new URL(strUrlIbEcuToolCarIF);
        } catch (MalformedURLException e) {
            final String message = "Get URL of IbEcuToolCarIF failed! - " + strUrlIbEcuToolCarIF;
            IbError ibError = context.buildIbErrorCentralToolInitFailed();
            throw new EcuUtilityException(message, ibError, e);
        }
    }

    private URL getLongNameUrl(URI relativeEcuUrl) {
        return buildTargetUrl(relativeEcuUrl, URL_NAME_LONG);
    }

    /**
     * Reads the list from the context and builds a new checker on each call. The message is logged
     * here and then again by getRelativeUri when it catches the exception.
     */
    private void checkEcuUrlNotAvailableBlacklist(final String diogenesName) throws EcuUrlBlacklistException {
        EcuUrlNotAvailableChecker checker = new EcuUrlNotAvailableChecker(context.getEcuDiogenesNamesUrlNotAvailable());
        if (checker.checkForDiogenesname(diogenesName)) {
            String message = "URL not available for diogenes name " + diogenesName
                    + ", but found in initialstartupECUData.properties blacklist. Ecu will be skipped.";
            logger.info(message);
            throw new EcuUrlBlacklistException(message);
        }
    }

    private URL buildTargetUrl(URI uriForDiogenesName, final String strUri) {

        final StringBuilder sbRes = new StringBuilder();
        final String indiaSessionRoot = context.getIndiaSessionRootUrl().toString();

        sbRes.append(indiaSessionRoot);
        sbRes.append(uriForDiogenesName);
        sbRes.append(strUri);

        String strTargetUrl = sbRes.toString();
        logger.info("URL Target  " + strTargetUrl);

        // Stays null when parsing or conversion fails; the failure is only logged as a warning.
        URL urlIbEcuTool = null;
        try {
            urlIbEcuTool = new URI(strTargetUrl).normalize().toURL();
        } catch (MalformedURLException | URISyntaxException e) {
            logger.warn("IbUtilityTools.loadIbEcuTool() - failed.", e);
        }
        return urlIbEcuTool;
    }

}
