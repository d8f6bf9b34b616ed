/* Replacement for the maker's diagnosis platform library (served by no registry): the network part of the platform. Proxies come from the Java proxy settings; no application server is configured on this workstation, so none is available. It is configured for the
 * online connection (online capable, its network connectivity indicator and time server answering yes) when the workstation's setting
 * ONLINE_SETTING (a Java system property) is true; not if it is not set. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.applicationserver.Configuration;
import com.ixtatia.diagnosisplatform.exceptions.NetworkConfigurationException;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;

public class Network implements INetwork {

	/** The workstation's setting: configured for the online connection. */
	public static final String ONLINE_SETTING = "diagnosisplatform.network.online";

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
		return Boolean.getBoolean(ONLINE_SETTING);
	}

	/** The time server is reached when the workstation is configured for the online connection. */
	@Override
	public boolean isTimeServerAvailable() {
		return Boolean.getBoolean(ONLINE_SETTING);
	}

	public int getDetailedOnlineCapableMode() {
		return 0;
	}

	@Override
	public boolean getNetworkConnectivityStatusIndicator() throws NetworkConfigurationException {
		return Boolean.getBoolean(ONLINE_SETTING);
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
