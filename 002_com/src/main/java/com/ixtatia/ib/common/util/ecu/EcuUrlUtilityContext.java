/*
 * Bundles what EcuUrlUtility needs, namely the not-available list, the diogenes name resolver and
 * the session root URL, and forwards relative URI resolution to the resolver. It also builds the
 * init-failed error that EcuUrlUtility attaches to its exceptions. The fields are final, but the
 * list and URL are returned as passed in.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.services.DiogenesResolverException;
import com.ixtatia.ib.common.services.IDiogenesNameToUrlResolver;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;
import java.net.URL;
import java.util.List;

public class EcuUrlUtilityContext {

    /**
     * May be null; EcuUrlNotAvailableChecker treats a null list as empty.
     */
    private final List<String> ecuUrlNotAvailable;
    private final IDiogenesNameToUrlResolver diogenenesNameToUrlResolver;

    private final URL indiaSessionRootUrl;

    public EcuUrlUtilityContext(List<String> ecuUrlNotAvailable, IDiogenesNameToUrlResolver diogenenesNameToUrlResolver,
            URL indiaSessionRootUrl) {
        this.ecuUrlNotAvailable = ecuUrlNotAvailable;
        this.diogenenesNameToUrlResolver = diogenenesNameToUrlResolver;
        this.indiaSessionRootUrl = indiaSessionRootUrl;
    }

    public List<String> getEcuDiogenesNamesUrlNotAvailable() {
        return this.ecuUrlNotAvailable;
    }

    URL getIndiaSessionRootUrl() {
        return indiaSessionRootUrl;
    }

    public IDiogenesNameToUrlResolver getDiogenenesNameToUrlResolver() {
        return diogenenesNameToUrlResolver;
    }

    /**
     * Exceptions from the resolver pass through unchanged; EcuUrlUtility.getRelativeUri wraps
     * DiogenesResolverException.
     */
    public URI getRelativeUri(final String diogenesName, boolean enableGrAtomCheck)
            throws ControlFlowException, DiogenesResolverException {
        return diogenenesNameToUrlResolver.resolve(diogenesName, enableGrAtomCheck);
    }

    /**
     * Builds a new error on each call without a diogenes name, unlike the init-failed error in
     * EcuSgInterfaceErrorHandler, which carries the name.
     */
    public IbError buildIbErrorCentralToolInitFailed() {
        return IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_INIT_TOOLS_FAILED).build();
    }
}
