package com.ixtatia.ib.vp.rds.service;

/**
 * Offers an information service for the RDS Server.
 *
 *
 */
public interface RdsInfo {

  /**
   * request server info from the rds.
   *
   * @return RdsServerInfo
   * @throws RdsWebServiceNotFoundException if the rds is not found
   * @throws RdsWebServiceException if another exception occurs
   */
  RdsServerInfo getServerInfo() throws RdsWebServiceNotFoundException, RdsWebServiceException;
}
