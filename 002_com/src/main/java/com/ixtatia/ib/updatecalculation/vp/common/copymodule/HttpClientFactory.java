package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Interface to create a CloseableHttpClient.
 * 
 */
@FunctionalInterface
public interface HttpClientFactory {

	/**
	 * Returns a CloseableHttpClient for the given parameters
	 * 
	 * @param rdsHost - Host to get the proxy for
	 * @param rdsWebServicePort - the port to get the proxy for
	 * @param protocol - the protocol to get the proxy for
	 * @return the CloseableHttpClient to be used to contact the Web Service
	 */
	CloseableHttpClient createCloseableHttpClient(String rdsHost, int rdsWebServicePort, String protocol);
}
