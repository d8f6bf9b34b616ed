/*
 * Checked exception for catalogue processor failures, keeping message and cause.
 */
package com.ixtatia.ib.vp.rds;

public class CatalogueProcessorException extends Exception {

  CatalogueProcessorException(String message, Throwable cause) {
    super(message, cause);
  }




}
