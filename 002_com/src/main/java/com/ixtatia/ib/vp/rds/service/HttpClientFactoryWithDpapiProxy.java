/*
 * Builds Apache HttpClient instances for an RDS endpoint, each with 30-second connect,
 * connection-request and socket timeouts. The proxy comes from the injected ProxyFactory. When it
 * returns one with a non-null address, the client routes through it as an http-scheme HttpHost and
 * answers proxy challenges with the proxy's user name and password; otherwise the client connects
 * directly. The chosen proxy is logged at info level only the first time a given protocol, host
 * and port triple is seen, which is tracked in a static set shared by every instance.
 */
package com.ixtatia.ib.vp.rds.service;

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
 * Create a {@link CloseableHttpClient} which uses the Proxy from the DP API.
 *
 *
 */
public class HttpClientFactoryWithDpapiProxy implements HttpClientFactory {

  private static final IBProtocol logger =
      IBProtocol.getLogger(HttpClientFactoryWithDpapiProxy.class);

  private final ProxyFactory proxyFactory;
  /**
   * Static, so de-duplication of log output spans all factory instances; this class only ever adds
   * to the set, never removes.
   */
  private static final Collection<RdsProxy> proxies = Sets.newHashSet();

  /**
   * Creates a new HttpClientFactoryWithDpapiProxy with the given {@link ProxyFactory}.
   *
   * @param proxyFactory the {@link ProxyFactory} to use for the {@link CloseableHttpClient}.
   */
  public HttpClientFactoryWithDpapiProxy(final ProxyFactory proxyFactory) {
    this.proxyFactory = proxyFactory;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.service.HttpClientFactory#createCloseableHttpClient()
   */
  @Override
  public CloseableHttpClient createCloseableHttpClient(final String rdsHost,
      final int rdsWebServicePort, final String protocol) {
    // The empty Optional becomes null here, so one nullable reference drives both the logging and
    // the client build below.
    final Proxy nullableDpapiProxy =
        this.proxyFactory.getProxy(rdsHost, rdsWebServicePort, protocol).orElse(null);
    logProxyInformation(nullableDpapiProxy, rdsHost, rdsWebServicePort, protocol);
    return buildClosableHttpClientWithProxy(nullableDpapiProxy);
  }

  private CloseableHttpClient buildClosableHttpClientWithProxy(final Proxy nullableDpapiProxy) {
    if (this.proxyUnavailable(nullableDpapiProxy)) {
      logger.debug("Building CloseableHttpClient without Proxy.");
      return HttpClientBuilder.create().setDefaultRequestConfig(createRequestConfigWithTimeout())
          .build();
    } else {
      logger.debug("Building CloseableHttpClient with Proxy.");
      return HttpClientBuilder.create().setDefaultRequestConfig(createRequestConfigWithTimeout())
          .setProxy(createProxy(nullableDpapiProxy))
          .setDefaultCredentialsProvider(createCredentialsProvider(nullableDpapiProxy)).build();
    }
  }

  private boolean proxyUnavailable(final Proxy nullableDpapiProxy) {
    // Unavailable when the proxy is null or its address is null, e.g. a proxy with a null address
    // and port 8080 still yields a direct client.
    return !(nullableDpapiProxy != null && nullableDpapiProxy.getAddress() != null);
  }

  private RequestConfig createRequestConfigWithTimeout() {
    // The same 30000 ms limits establishing the TCP connection, leasing a connection from the pool
    // and waiting for data on the socket.
    final int timeOutInMilliseconds = 30000;
    return RequestConfig.custom().setConnectTimeout(timeOutInMilliseconds)
        .setConnectionRequestTimeout(timeOutInMilliseconds)
        .setSocketTimeout(timeOutInMilliseconds).build();
  }

  /**
   * Key for the de-duplication set: equals and hashCode both cover protocol, host and port and
   * accept nulls, so repeated lookups for the same endpoint match.
   */
  private static class RdsProxy {

    private final String rdsHost;
    private final int rdsWebServicePort;
    private final String protocol;

    public RdsProxy(final String rdsHost, final int rdsWebServicePort, final String protocol) {
      this.rdsHost = rdsHost;
      this.rdsWebServicePort = rdsWebServicePort;
      this.protocol = protocol;
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.protocol == null ? 0 : this.protocol.hashCode());
      result = prime * result + (this.rdsHost == null ? 0 : this.rdsHost.hashCode());
      result = prime * result + this.rdsWebServicePort;
      return result;
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (this.getClass() != obj.getClass()) {
        return false;
      }
      final RdsProxy other = (RdsProxy) obj;
      if (this.protocol == null) {
        if (other.protocol != null) {
          return false;
        }
      } else if (!this.protocol.equals(other.protocol)) {
        return false;
      }
      if (this.rdsHost == null) {
        if (other.rdsHost != null) {
          return false;
        }
      } else if (!this.rdsHost.equals(other.rdsHost)) {
        return false;
      }
      if (this.rdsWebServicePort != other.rdsWebServicePort) {
        return false;
      }
      return true;
    }

  }

  private void logProxyInformation(final Proxy nullableDpapiProxy, final String rdsHost,
      final int rdsWebServicePort, final String protocol) {

    final RdsProxy p = new RdsProxy(rdsHost, rdsWebServicePort, protocol);
    // Later calls for an already seen endpoint return here without logging, even if the proxy
    // answer differs from the first call.
    if (proxies.contains(p)) {
      return;
    }
    proxies.add(p);
    if (nullableDpapiProxy == null) {
      logger.info(
          String.format("No proxy information available for %s on port %d with protocol %s. " + "No proxy will be used.",
              rdsHost, rdsWebServicePort,
              protocol));
    } else {
      logger.info(String.format("Using proxy %s:%d for %s on port %d with protocol %s.",
          nullableDpapiProxy.getAddress(), nullableDpapiProxy.getPort(), rdsHost, rdsWebServicePort,
          protocol));
    }
  }

  private HttpHost createProxy(final Proxy proxy) {
    logger.debug("Using proxy: " + proxy.getAddress() + ":" + proxy.getPort());
    final String address = proxy.getAddress();
    final int port = proxy.getPort();
    // This scheme is used to talk to the proxy itself; the scheme of the RDS target comes from the
    // request URL.
    final String defaultSchemeName = "http";
    return new HttpHost(address, port, defaultSchemeName);
  }

  private CredentialsProvider createCredentialsProvider(final Proxy proxy) {
    final String userName = proxy.getUserName();
    final String password = proxy.getPassword();
    final String address = proxy.getAddress();
    final int port = proxy.getPort();
    // The credentials are scoped to the proxy's address and port, so the client offers them only
    // to that host, not to the RDS server.
    final AuthScope authScope = new AuthScope(address, port);
    final Credentials usernamePasswordCredentials =
        new UsernamePasswordCredentials(userName, password);
    final CredentialsProvider credsProvider = new BasicCredentialsProvider();
    credsProvider.setCredentials(authScope, usernamePasswordCredentials);
    return credsProvider;
  }
}
