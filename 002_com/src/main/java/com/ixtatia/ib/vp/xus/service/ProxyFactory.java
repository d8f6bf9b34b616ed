/*
 * Package-private lambda hook that yields a Proxy for the given network details, or empty.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.diagnosisplatform.network.Proxy;

import java.util.Optional;

@FunctionalInterface
interface ProxyFactory {
	Optional<Proxy> getProxy(String wifiSsid, int bnType, String localIpAddresses);
}
