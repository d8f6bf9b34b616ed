/*
 * Resolves an optional network proxy for a host, port and protocol. It builds a URL-style host
 * string, then asks the registered diagnosis platform service for a proxy. A null result or a
 * platform access failure both come back as an empty Optional.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.exception.DaimlerDiagnosisPlattformAccessException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ProxyFactory;

import java.util.Optional;

public class DpapiProxyFactory implements ProxyFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(DpapiProxyFactory.class);

    @Override
    public Optional<Proxy> getProxy(String host, int port, String protocol) {
        try {
            String hostString = HostStringCreator.createHostString(host, port, protocol);
            logger.debug(String.format("Requesting proxy for %s", hostString));
            // The service is looked up in the shared registry on every call, so each request uses
            // whatever instance is registered at that moment.
            Proxy proxy = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getProxy(hostString);
            if(proxy != null) {
                logger.debug("Proxy - Address: " + proxy.getAddress() + ", Port: " + proxy.getPort());
            }
            return Optional.ofNullable(proxy);
        } catch (DaimlerDiagnosisPlattformAccessException e) {
            // nothing to do here
        }
        return Optional.empty();
    }

}
