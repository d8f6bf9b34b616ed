/*
 * Looks up the proxy to use for an RDS endpoint. The host, port and protocol become a URL-style
 * host string, which is passed to the diagnosis platform API taken from the service registry on
 * each call. A null answer and a platform access exception both end as an empty Optional, so
 * callers can build a direct connection instead.
 */
package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.diagnosisplatform.network.Proxy;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.exception.DaimlerDiagnosisPlattformAccessException;

import java.util.Optional;

/**
 * Implementation of {@link ProxyFactory} with a Dpapi Proxy.
 *
 *
 */
public class DpapiProxyFactory implements ProxyFactory {

  private static final IBProtocol logger = IBProtocol.getLogger(DpapiProxyFactory.class);

  public DpapiProxyFactory() {
    // new proxy factory
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ixtatia.ib.vp.rds.service.ProxyFactory#getProxy(java.lang.String, int, java.lang.String)
   */
  @Override
  public Optional<Proxy> getProxy(final String rdsHost, final int rdsWebServicePort,
      final String protocol) {

    try {
      final String hostString = HostStringCreator.createHostString(rdsHost, rdsWebServicePort,
          protocol);
      logger.debug(String.format("Requesting proxy for %s", hostString));
      final Proxy proxy =
          ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getProxy(hostString);
      if (proxy != null) {
        logger.debug("Proxy - Address: " + proxy.getAddress() + ", Port: " + proxy.getPort());
      }
      return Optional.ofNullable(proxy);
    } catch (final DaimlerDiagnosisPlattformAccessException e) {
      return Optional.empty();
    }
  }

}
