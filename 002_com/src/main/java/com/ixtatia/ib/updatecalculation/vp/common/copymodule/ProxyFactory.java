package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.diagnosisplatform.network.Proxy;

import java.util.Optional;

@FunctionalInterface
public interface ProxyFactory {

	/**
	 * It is recommended to implement this call as a <code>Supplier</code>, so that every call
	 * returns a new instance of <code>Proxy</code>.
	 * @return the proxy, if any
	 */
	Optional<Proxy> getProxy(String proxyUrl, int proxyPort, String proxyAuth);
}
