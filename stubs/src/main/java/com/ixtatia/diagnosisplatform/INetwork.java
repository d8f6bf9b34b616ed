/* Replacement for the maker's diagnosis platform library (served by no registry): the network part of the platform: proxies, application servers, online state. */
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.NetworkConfigurationException;
import com.ixtatia.diagnosisplatform.network.Configuration;
import com.ixtatia.diagnosisplatform.network.Proxy;

public interface INetwork {

	/** The proxy for the URL, null when it is reached directly. */
	Proxy getProxy(String targetUrl) throws NetworkConfigurationException;

	Configuration getConfigurationById(int id);

	boolean isAppServerAvailable(int appServerId);

	boolean isOnlineCapableMode();

	/** Whether the time server, which the backend needs for online requests, is reachable. */
	boolean isTimeServerAvailable();

	boolean getNetworkConnectivityStatusIndicator() throws NetworkConfigurationException;

	String getXentryUpdateServiceIp() throws NetworkConfigurationException;

	int getXentryUpdateServiceMode() throws NetworkConfigurationException;
}
