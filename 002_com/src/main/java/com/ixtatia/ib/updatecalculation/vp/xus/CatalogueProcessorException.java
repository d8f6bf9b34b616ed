/*
 * Checked exception with a message and cause that only package code can construct.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

public class CatalogueProcessorException extends Exception {

  CatalogueProcessorException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
