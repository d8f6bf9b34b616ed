/*
 * Reads the XUS state, takes the local entry's host, rejects a missing host and logs the accepted
 * one before returning it.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.generated.xus2.model.XusState;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;

/**
 * Determines the host (IP address, or hostname if no IP address is given) of the local XUS from the xus-state
 * endpoint.
 */
public class RdsHostService {
    private static final IBProtocol logger = IBProtocol.getLogger(RdsHostService.class);

    /**
     * Throws XusWebServiceException if the state call fails or if neither an IP nor a hostname is
     * set.
     */
    public String getHost(XusWS xus) throws XusWebServiceException {
        GetState200Response xusState = xus.getXusState();
        XusState localXusState = xusState.getLocal();
        String host = getHostnameOrIp(localXusState);
        validateHost(host);
        logger.debug(String.format("[JSON] IP for JSON String: %s", host));
        return host;
    }

    /**
     * Null and empty both fail with RDS_0001_DEFAULT. The message links the host to the JSON
     * string for files downloaded only to XUS/RDS.
     */
    private void validateHost(String host) throws XusWebServiceException {
        if (Strings.isNullOrEmpty(host)) {
            throw new XusWebServiceException(
                    "We received no IP/Hostname from the XUS Endpoint /xus-state -> "
                            + "we need the IP/Hostname for the 'InDia JSON String'"
                            + " for files downloaded only to XUS/RDS and not to the FBV.",
                    XusErrorCode.RDS_0001_DEFAULT);
        }
    }

    /**
     * Prefers the remote IP and falls back to the hostname only when the IP is null or empty. The
     * hostname may itself be null, which validateHost then rejects.
     */
    private String getHostnameOrIp(XusState localXusState) {
        String host = localXusState.getRemoteip();
        if (Strings.isNullOrEmpty(host)) {
            host = localXusState.getRemotehostname();
        }
        return host;
    }
}
