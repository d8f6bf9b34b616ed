package com.ixtatia.ib.vp.rds.service;

/**
 * Offers all methods to get the server's rds state.
 *
 *
 */
public interface RdsState {

  /**
   * Requests the RDS Server's system number.
   *
   * @return system number as a String
   */
  String getSystemNumber();

  /**
   * Requests the RDS Server's valid startkey field.
   *
   * @return valid startkey field.
   */
  boolean isValidStartKey();

  /**
   * Requests the RDS Server's version field.
   * 
   * @return version.
   */
  String getVersion();
}
