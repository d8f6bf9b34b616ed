package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Collection;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * HttpClient factory that uses a DPAPI service to get Proxy information for the given host/port/protocol parameters.
 * 
 */
public class HttpClientFactoryWithDpapiProxy implements HttpClientFactory {

	/**
	 * Thirty seconds, used for the connect, connection request and socket timeouts alike.
	 */
	private static final int TIMEOUT_IN_MILLISECONDS = 30_000;
	private static final IBProtocol logger = IBProtocol.getLogger(HttpClientFactoryWithDpapiProxy.class);
	private final ProxyFactory proxyFactory;
	/**
	 * Static, so it is shared by all instances and never cleared; it grows by one entry for each
	 * distinct host, port and protocol. HashSet is not synchronized.
	 */
	private static final Collection<RdsProxy> proxies = Sets.newHashSet();



	/**
	 * Creates a new HTTP client factory with the internal ProxyFactory
	 * 
	 * @param proxyFactory - Factory to get a new proxy.
	 */
	public HttpClientFactoryWithDpapiProxy(ProxyFactory proxyFactory) {
		this.proxyFactory = proxyFactory;
	}

	/**
	 * Creates a new instance of {@link CloseableHttpClient} with {@link HttpClientBuilder#setProxy(HttpHost)} and
	 * {@link HttpClientBuilder#setDefaultRequestConfig(RequestConfig)} configured if a proxy is available via
	 * {@link #proxyFactory}
	 * 
	 * @param rdsHost - the host to get a proxy for
	 * @param port - the port to get a proxy for
	 * @param protocol - the protocol to get a proxy for
	 */
	@Override
	public CloseableHttpClient createCloseableHttpClient(String rdsHost, int port, String protocol) {
		// An empty Optional is turned into null, which the later steps treat as no proxy.
		Proxy nullableDpapiProxy = this.proxyFactory.getProxy(rdsHost, port, protocol).orElse(null);
		logProxyInformation(nullableDpapiProxy, rdsHost, port, protocol);
		return buildClosableHttpClientWithProxy(nullableDpapiProxy);
	}

	private CloseableHttpClient buildClosableHttpClientWithProxy(Proxy nullableDpapiProxy) {
		// A proxy without an address is treated the same as no proxy.
		if (proxyUnavailable(nullableDpapiProxy)) {
			logger.debug("Building CloseableHttpClient without Proxy.");
			return HttpClientBuilder
			        .create()
			        .setDefaultRequestConfig(createRequestConfigWithTimeout())
			        .build();
		}
		logger.debug("Building CloseableHttpClient with Proxy.");
		return HttpClientBuilder
		        .create()
		        .setDefaultRequestConfig(createRequestConfigWithTimeout())
		        .setProxy(createProxy(nullableDpapiProxy))
		        .setDefaultCredentialsProvider(createCredentialsProvider(nullableDpapiProxy))
		        .build();
	}

	private boolean proxyUnavailable(Proxy nullableDpapiProxy) {
		return ((nullableDpapiProxy == null) || (nullableDpapiProxy.getAddress() == null));
	}

	private RequestConfig createRequestConfigWithTimeout() {
		int timeOutInMilliseconds = TIMEOUT_IN_MILLISECONDS;

		return RequestConfig.custom()//
		        .setConnectTimeout(timeOutInMilliseconds)
		        .setConnectionRequestTimeout(timeOutInMilliseconds)
		        .setSocketTimeout(timeOutInMilliseconds).build();
	}

	/**
	 * Key for the log-once set. equals and hashCode cover all three fields and accept null host or
	 * protocol.
	 */
	private static class RdsProxy {
		private final String rdsHost;
		private final int rdsWebServicePort;
		private final String protocol;

		public RdsProxy(String rdsHost, int rdsWebServicePort, String protocol) {
			this.rdsHost = rdsHost;
			this.rdsWebServicePort = rdsWebServicePort;
			this.protocol = protocol;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((protocol == null) ? 0 : protocol.hashCode());
			result = prime * result + ((rdsHost == null) ? 0 : rdsHost.hashCode());
			result = prime * result + rdsWebServicePort;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			RdsProxy other = (RdsProxy) obj;
			if (protocol == null) {
				if (other.protocol != null) {
					return false;
				}
			} else if (!protocol.equals(other.protocol)) {
				return false;
			}
			if (rdsHost == null) {
				if (other.rdsHost != null) {
					return false;
				}
			} else if (!rdsHost.equals(other.rdsHost)) {
				return false;
			}
			if (rdsWebServicePort != other.rdsWebServicePort) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Logs the Proxy information at info once per host, port and protocol combination during the lifetime of this
	 * process.
	 * 
	 * @param nullableDpapiProxy null if no proxy information are available
	 * @param rdsHost the RDS host
	 * @param rdsWebServicePort the RDS webservice port
	 * @param protocol the protocol
	 */
	private void logProxyInformation(Proxy nullableDpapiProxy, String rdsHost, int rdsWebServicePort, String protocol) {
		RdsProxy rdsProxy = new RdsProxy(rdsHost, rdsWebServicePort, protocol);
		// Only the first call for each key logs; later calls return here.
		if (proxies.contains(rdsProxy)) {
			return;
		}
		proxies.add(rdsProxy);
		if (nullableDpapiProxy == null) {
			logger.info(String.format("No proxy information available for %s on port %d with protocol %s. No proxy will be used.", rdsHost, rdsWebServicePort,
			        protocol));
		} else {
			logger.info(String.format("Using proxy %s:%d for %s on port %d with protocol %s.", nullableDpapiProxy.getAddress(), nullableDpapiProxy.getPort(), rdsHost,
			        rdsWebServicePort, protocol));
		}
	}

	private HttpHost createProxy(Proxy proxy) {
		logger.debug("Using proxy: " + proxy.getAddress() + ":" + proxy.getPort());
		String address = proxy.getAddress();
		int port = proxy.getPort();
		// The proxy is always reached over http, whatever protocol was requested.
		String defaultSchemeName = "http";
		return new HttpHost(address, port, defaultSchemeName);
	}

	private CredentialsProvider createCredentialsProvider(Proxy proxy) {
		String userName = proxy.getUserName();
		String password = proxy.getPassword();
		String address = proxy.getAddress();
		int port = proxy.getPort();
		// Credentials are scoped to the proxy host and port, so they are offered only to the
		// proxy.
		AuthScope authScope = new AuthScope(address, port);

		Credentials usernamePasswordCredentials = new UsernamePasswordCredentials(userName, password);

		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		credsProvider.setCredentials(authScope, usernamePasswordCredentials);
		return credsProvider;

	}
}
