/*
 * Checked exception with only a no-argument constructor, so it carries no message or cause.
 */
package com.ixtatia.ib.services;

public class InitialStartupProcessStatusServiceException extends Exception {

  private static final long serialVersionUID = 1L;

}
