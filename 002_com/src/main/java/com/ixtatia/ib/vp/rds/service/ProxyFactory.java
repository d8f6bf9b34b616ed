package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.diagnosisplatform.network.Proxy;

import java.util.Optional;

/**
 * Factory to create a proxy for a given RDS.
 *
 *
 */
@FunctionalInterface
public interface ProxyFactory {

  /**
   * Get a proxy for the given rds.
   *
   * @param rdsHost the rds host
   * @param rdsWebServicePort the port of the rds
   * @param protocol the protocol
   * @return the {@link Proxy} for the given rds host, or empty.
   */
  Optional<Proxy> getProxy(String rdsHost, int rdsWebServicePort, String protocol);

}
