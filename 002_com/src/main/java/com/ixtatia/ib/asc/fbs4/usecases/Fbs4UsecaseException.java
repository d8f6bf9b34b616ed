/*
 * Checked exception raised by the FBS4 usecase lookup when an id is unknown or a usecase class
 * cannot be instantiated; all its constructors pass straight to Exception.
 */
package com.ixtatia.ib.asc.fbs4.usecases;

public final class Fbs4UsecaseException
  extends Exception
{
  public Fbs4UsecaseException() {}
  
  public Fbs4UsecaseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
  {
    super(message, cause, enableSuppression, writableStackTrace);
  }
  
  public Fbs4UsecaseException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  public Fbs4UsecaseException(String message)
  {
    super(message);
  }
  
  public Fbs4UsecaseException(Throwable cause)
  {
    super(cause);
  }
}
