package com.ixtatia.ib.vp.rds.service;

import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Factory to create a {@link CloseableHttpClient} with given parameters.
 *
 *
 */
@FunctionalInterface
public interface HttpClientFactory {


  /**
   * Create a {@link CloseableHttpClient} with the given parameters.
   *
   * @param rdsHost the host of the RDS
   * @param rdsWebServicePort the port of the RDS
   * @param protocol the protocol of the RDS
   * @return a {@link CloseableHttpClient}
   */
  CloseableHttpClient createCloseableHttpClient(String rdsHost, int rdsWebServicePort,
      String protocol);
}
