/*
 * Builds Apache HttpClient instances for a given host, port and protocol, routing them through the
 * proxy that the injected ProxyFactory returns for that triple. createCloseableHttpClient asks the
 * factory, logs the outcome, then builds either a plain client or one with a proxy host and a
 * credentials provider scoped to that proxy. Both kinds of client share the same 30-second
 * timeouts. The log line is written only once per distinct host, port and protocol, tracked in a
 * static set shared by every instance of this class.
 */
package com.ixtatia.ib.vp.common.copymodule;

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
 * A {@link HttpClientFactory} implementation that allows to create a {@link CloseableHttpClient} which is configured
 * to use proxy settings configured for INDIA. Uses the {@link ProxyFactory} to look up the proxy for each host.
 */
public class HttpClientFactoryWithDpapiProxy implements HttpClientFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(HttpClientFactoryWithDpapiProxy.class);
    /**
     * Supplies the proxy per target. The constructor stores it without a null check, so a null
     * value surfaces as a NullPointerException on the first createCloseableHttpClient call.
     */
    private final ProxyFactory proxyFactory;

    /**
     * Static, so the once-per-triple logging holds across all instances. Entries are only added,
     * never removed, and the HashSet itself has no synchronization.
     */
    private static final Collection<RdsProxy> proxies = Sets.newHashSet();

    /**
     * Constructs the factory with the given proxy factory. To some extent that is a dependency injection. You may
     * give a reference to a dummy implementation on clients to disable any proxy settings.
     * 
     * @param proxyFactory
     *            Must not be <code>null</code>.
     */
    public HttpClientFactoryWithDpapiProxy(ProxyFactory proxyFactory) {
        this.proxyFactory = proxyFactory;
    }

    @Override
    public CloseableHttpClient createCloseableHttpClient(String host, int port, String protocol) {
        // An empty Optional becomes null here, which the later steps read as no proxy.
        @SuppressWarnings("null")
        Proxy nullableDpapiProxy = proxyFactory.getProxy(host, port, protocol).orElse(null);

        logProxyInformation(nullableDpapiProxy, host, port, protocol);

        CloseableHttpClient closeableHttpClient = buildClosableHttpClientWithProxy(nullableDpapiProxy);

        return closeableHttpClient;
    }

    private CloseableHttpClient buildClosableHttpClientWithProxy(Proxy nullableDpapiProxy) {
        CloseableHttpClient closeableHttpClient;

        // A proxy object whose address is null is treated exactly like no proxy at all.
        if (proxyUnavailable(nullableDpapiProxy)) {
            logger.debug("Building CloseableHttpClient without Proxy.");
            closeableHttpClient = HttpClientBuilder.create()
                .setDefaultRequestConfig(createRequestConfigWithTimeout())
                .build();
        } else {
            logger.debug("Building CloseableHttpClient with Proxy.");
            // Proxy host and credentials are both derived from the same Proxy object, so the
            // credentials are offered only to that proxy's address and port.
            closeableHttpClient = HttpClientBuilder.create()
                .setDefaultRequestConfig(createRequestConfigWithTimeout())
                .setProxy(this.createProxy(nullableDpapiProxy))
                .setDefaultCredentialsProvider(this.createCredentialsProvider(nullableDpapiProxy))
                .build();
        }

        return closeableHttpClient;
    }

    private boolean proxyUnavailable(Proxy nullableDpapiProxy) {
        if (nullableDpapiProxy == null || nullableDpapiProxy.getAddress() == null) {
            return true;
        } else {
            return false;
        }
    }

    private RequestConfig createRequestConfigWithTimeout() {
        // One value serves as connect, connection-request and socket-read timeout: 30_000 ms is 30
        // seconds.
        int timeOutInMilliseconds = 30_000;

        return RequestConfig.custom()
            .setConnectTimeout(timeOutInMilliseconds)
            .setConnectionRequestTimeout(timeOutInMilliseconds)
            .setSocketTimeout(timeOutInMilliseconds)
            .build();
    }

    /**
     * Key for the logged-triples set. equals and hashCode both cover protocol, host and port with
     * null-safe handling, so two triples differing only in protocol are logged separately.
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
            // Example: with host and protocol null and port 80, result goes 1, then 31, then 961,
            // then 31*961+80 = 29871.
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


    private void logProxyInformation(Proxy nullableDpapiProxy, String rdsHost, int rdsWebServicePort,
            String protocol) {
        RdsProxy p = new RdsProxy(rdsHost, rdsWebServicePort, protocol);
        // A triple already in the set returns early, so repeated clients for the same target
        // produce no further info lines.
        if (proxies.contains(p)) {
            // already logged this one
            return;
        } else {
            proxies.add(p);
        }

        // Only a null proxy gives the no-proxy message; a proxy with a null address is reported
        // with its address and port.
        if (nullableDpapiProxy == null) {
            logger.info(String.format("No proxy information available for %s on port %d with protocol %s. "
                + "No proxy will be used.", rdsHost, rdsWebServicePort, protocol));
        } else {
            logger
                .info(String.format("Using proxy %s:%d for %s on port %d with protocol %s.",
                    nullableDpapiProxy.getAddress(), nullableDpapiProxy.getPort(), rdsHost, rdsWebServicePort,
                    protocol));
        }
    }

    private HttpHost createProxy(Proxy proxy) {
        logger.debug("Using proxy: " + proxy.getAddress() + ":" + proxy.getPort());

        String address = proxy.getAddress();
        int port = proxy.getPort();
        // This scheme is the one used to reach the proxy itself, fixed to http whatever the target
        // protocol is.
        String defaultSchemeName = "http";
        return new HttpHost(address, port, defaultSchemeName);
    }

    private CredentialsProvider createCredentialsProvider(Proxy proxy) {
        String userName = proxy.getUserName();
        String password = proxy.getPassword();
        String address = proxy.getAddress();
        int port = proxy.getPort();
        // AuthScope built from address and port matches any realm and scheme at that proxy, so the
        // stored username and password answer its authentication challenges.
        AuthScope authScope = new AuthScope(address, port);
        Credentials usernamePasswordCredentials = new UsernamePasswordCredentials(userName, password);

        CredentialsProvider credsProvider = new BasicCredentialsProvider();
        credsProvider.setCredentials(authScope, usernamePasswordCredentials);
        return credsProvider;
    }

}
