package com.ixtatia.ib.scn.datacontainer;

/**
 * So one can decide what type of request (for concatenated ECUs) was send or get answer (from
 * backend) from
 * 
 *
 */
public enum ScnRequestType {
  /**
   * Distinguishes a request for one ECU from a request for concatenated ECUs.
   */
  SINGLE_ECU, MULTIPLE_ECUS;
}
