/*
 * Checked exception type with the three usual constructors: no detail, a message only, or a
 * wrapped cause.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error;

public class MetainfoException extends java.lang.Exception
{
  private static final long serialVersionUID = 1L;

  public MetainfoException()
  {
    super();
  }

  public  MetainfoException( String message )
  {
    super( message );
  }

  public  MetainfoException( Throwable cause )
  {
    super( cause );
  }

}
