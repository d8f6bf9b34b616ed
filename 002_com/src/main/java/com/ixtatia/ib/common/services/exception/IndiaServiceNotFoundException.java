package com.ixtatia.ib.common.services.exception;

/**
 * Runtime exception signalling that a required India service could not be
 * found.
 */

public class IndiaServiceNotFoundException extends RuntimeException
{

  /**
   * Unchecked, so it needs no throws clause. The original lookup failure is kept as the cause.
   */
  public IndiaServiceNotFoundException(String message, Exception e)
  {
    super(message, e);
  }

}
