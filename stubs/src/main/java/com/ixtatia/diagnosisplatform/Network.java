/* Replacement for the maker's diagnosis platform library (served by no registry): the network part of the platform. Proxies come from the Java proxy settings; no application server is configured on this workstation, so none is available and it is not online capable. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.applicationserver.Configuration;
import com.ixtatia.diagnosisplatform.exceptions.NetworkConfigurationException;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;

public class Network implements INetwork {

	@Override
	public Proxy getProxy(String targetUrl) throws NetworkConfigurationException {
		ProxySelector selector = ProxySelector.getDefault();
		if (selector == null) {
			return null;
		}
		try {
			for (java.net.Proxy proxy : selector.select(new URI(targetUrl))) {
				if (proxy.type() == java.net.Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
					InetSocketAddress address = (InetSocketAddress) proxy.address();
					return new Proxy(address.getHostString(), address.getPort(), null, null);
				}
			}
		} catch (URISyntaxException | IllegalArgumentException e) {
			throw new NetworkConfigurationException("Not a URL: " + targetUrl);
		}
		return null;
	}

	@Override
	public Configuration getConfigurationById(int id) {
		return null;
	}

	@Override
	public boolean isAppServerAvailable(int appServerId) {
		return false;
	}

	/** How many of the configured application servers are available. */
	public int checkAppServerlistAvailability() {
		return 0;
	}

	@Override
	public boolean isOnlineCapableMode() {
		return false;
	}

	/** No time server is configured on this workstation, as no application server is. */
	@Override
	public boolean isTimeServerAvailable() {
		return false;
	}

	public int getDetailedOnlineCapableMode() {
		return 0;
	}

	@Override
	public boolean getNetworkConnectivityStatusIndicator() throws NetworkConfigurationException {
		return false;
	}

	@Override
	public String getXentryUpdateServiceIp() throws NetworkConfigurationException {
		throw new NetworkConfigurationException("No update service is configured on this workstation");
	}

	@Override
	public int getXentryUpdateServiceMode() throws NetworkConfigurationException {
		throw new NetworkConfigurationException("No update service is configured on this workstation");
	}
}
