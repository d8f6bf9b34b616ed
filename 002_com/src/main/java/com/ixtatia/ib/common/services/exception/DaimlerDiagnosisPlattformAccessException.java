/*
 * Checked exception that carries a message and the underlying cause of a failed platform access.
 */
package com.ixtatia.ib.common.services.exception;

public class DaimlerDiagnosisPlattformAccessException extends Exception
{
  public DaimlerDiagnosisPlattformAccessException(String message,
    Throwable cause)
  {
    super(message,cause);
  }

}
