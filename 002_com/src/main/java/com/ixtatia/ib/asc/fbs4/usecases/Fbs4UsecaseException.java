package com.ixtatia.ib.asc.fbs4.usecases;

/**
 * Checked exception for an unknown usecase id or an implementation class that cannot be
 * instantiated.
 */
public final class Fbs4UsecaseException
  extends Exception
{
  public Fbs4UsecaseException() {}
  
  /**
   * The flags are passed to Exception as enableSuppression and writableStackTrace.
   */
  public Fbs4UsecaseException(String paramString, Throwable paramThrowable, boolean paramBoolean1, boolean paramBoolean2)
  {
    super(paramString, paramThrowable, paramBoolean1, paramBoolean2);
  }
  
  public Fbs4UsecaseException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }
  
  public Fbs4UsecaseException(String paramString)
  {
    super(paramString);
  }
  
  public Fbs4UsecaseException(Throwable paramThrowable)
  {
    super(paramThrowable);
  }
}
