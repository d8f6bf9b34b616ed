package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.diagnosisplatform.network.Proxy;

import java.util.Optional;

/**
 * Abstraction to supply proxies needed to contact socket or web services.
 */
@FunctionalInterface
public interface ProxyFactory {

    /**
     * @param rdsHost
     *            the host the proxy should be identified for
     * @param rdsWebServicePort
     *            the port the proxy should be identified for
     * @param protocol
     *            the protocol the proxy should be identified for
     * @return a Proxy instance if configured or empty optional if all necessary proxy data was not available.
     */
    public Optional<Proxy> getProxy(String rdsHost, int rdsWebServicePort, String protocol);
}
