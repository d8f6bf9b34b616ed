package com.ixtatia.ib.updatecalculation.vp.xus;

/**
 * States for downloaded files. A file can be either complete or erroneous.
 * 
 *
 */
enum Status {
  /**
   * Only final outcomes; there is no value for suspended or in-progress files.
   */
  COMPLETE, ERROR
}
