/*
 * Looks up a network proxy for a target. It formats host, port and protocol into a URL-style
 * string with HostStringCreator and asks the DiagnosisPlatformApi obtained from ServiceRegistry. A
 * null answer and an access exception both become an empty Optional, so callers cannot tell "no
 * proxy" from a failed lookup.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.exception.DaimlerDiagnosisPlattformAccessException;
import com.ixtatia.ib.vp.common.copymodule.ProxyFactory;

import java.util.Optional;

/**
 * Provides proxies by querying the DPAPI.
 */
public class DpapiProxyFactory implements ProxyFactory {

	private static final IBProtocol logger = IBProtocol.getLogger(DpapiProxyFactory.class);
	
	/** {@inheritDoc} **/
	@Override
	public Optional<Proxy> getProxy(String host, int port, String protocol) {
		try {
			String hostString = HostStringCreator.createHostString(host, port, protocol);
			logger.debug(String.format("Requesting proxy for %s", hostString));

			Proxy proxy = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getProxy(hostString);

			if (proxy != null) {
				logger.debug("Proxy - Address: " + proxy.getAddress() + ", Port: " + proxy.getPort());
			}
			return Optional.ofNullable(proxy);
		} catch (DaimlerDiagnosisPlattformAccessException e) {
			return Optional.empty();
		}
	}

}
