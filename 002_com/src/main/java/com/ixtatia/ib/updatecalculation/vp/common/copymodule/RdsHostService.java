package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.generated.xus2.model.XusState;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

/**
 * Retrieving of the host from XUS.
 */
public class RdsHostService {

	/**
	 * Resolves the host from the local XUS state and fails rather than returning an empty host.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(RdsHostService.class);

	/**
	 * @param xus
	 * @return remote IP or, if missing, remote hostname of the local XUS state
	 * @throws XusWebServiceException
	 */
	public String getHost(final XusWS xus) throws XusWebServiceException {

		final GetState200Response xusState = xus.getXusState();

		final XusState localXusState = xusState.getLocal();

		final String host = getHostnameOrIp(localXusState);

		// Throws when both remote IP and hostname are null or empty.
		validateHost(host);

		logger.debug(String.format("[JSON] IP for JSON String: %s", host));

		return host;
	}

	/**
	 * @param host
	 * @throws XusWebServiceException if host could not be found
	 */
	private void validateHost(final String host) throws XusWebServiceException {
		if (Strings.isNullOrEmpty(host)) {
			throw new XusWebServiceException(
					"We received no IP/Hostname from the XUS Endpoint /xus-state -> "
							+ "we need the IP/Hostname for the 'InDia JSON String' for files downloaded only to XUS/RDS and not to the FBV.",
					XusErrorCode.RDS_0001_DEFAULT);
		}
	}

	/**
	 * @return host..
	 */
	private String getHostnameOrIp(final XusState localXusState) {
		// The remote IP is preferred; the hostname is used only when the IP is null or empty.
		String host = localXusState.getRemoteip();
		if (Strings.isNullOrEmpty(host)) {
			host = localXusState.getRemotehostname();
		}

		return host;
	}

}
