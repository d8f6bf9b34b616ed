package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

/******************************************************************************************************
 * Class to store the Exception for Workflow initialisation
 *
 *
 ******************************************************************************************************/
public class IbBackendOnlineInitializationException extends Exception
{

  /**
   * This is a fixed serial version, so change it only when the serialized form changes
   * incompatibly.
   */
  private static final long serialVersionUID = 1L;

  ////////////////////////////////////////////////////////////////////////////
  //
  // PUBLIC
  //
  ////////////////////////////////////////////////////////////////////////////

  ///////////////////////
  // Methods
  ///////////////////////

  /*****************************************************
   * <p>
   * Constructor with a Message parameter
   *
   * @param msg
   *          Message to be send as part of the exception
   ******************************************************/
  public  IbBackendOnlineInitializationException( String msg )
  {
    // Only a message is kept and no constructor takes a cause, so put any needed detail from the
    // original failure into msg.
    super( msg );
  }
}
