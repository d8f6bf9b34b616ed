package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Helper class to create a hostString
 *
 *
 */
final class HostStringCreator {

  private static final IBProtocol logger = IBProtocol.getLogger(HostStringCreator.class);
  private HostStringCreator() {};

  /**
   * create a host string from given parameters
   *
   * @param foundRdsHost the rds host address
   * @param rdsWebServicePort the rds host port
   * @param protocol the protocol, e.g. http or https
   * @return host string with the format of [protocol]://[rdsHost]:[rdsWebServicePort], without the
   *         port if it is out of range
   */
  public static String createHostString(final String foundRdsHost, final int rdsWebServicePort, final String protocol) {
    String hostString;
    if (rdsWebServicePort <= 0) {
      logger.warn("Port ouf of range: " + rdsWebServicePort);
      hostString = protocol + "://" + foundRdsHost;
    } else if (rdsWebServicePort > 0xFFFF) {
      logger.warn("Port ouf of range: " + rdsWebServicePort);
      hostString = protocol + "://" + foundRdsHost;
    } else {
      hostString = protocol + "://" + foundRdsHost + ":" + rdsWebServicePort;
    }
    return hostString;
  }
}
