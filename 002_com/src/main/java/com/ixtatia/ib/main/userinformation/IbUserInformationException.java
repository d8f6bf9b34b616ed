package com.ixtatia.ib.main.userinformation;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;

/**
 * Specific exception for the case that user related data can not be read because of an error.
 *
 */
public class IbUserInformationException extends Exception {

  private final IbErrorCodesUser userError;

  /**
   * Package-private, so only this package raises it, always together with a user error code.
   */
  IbUserInformationException(String msg, Throwable cause, IbErrorCodesUser userError) {
    super(msg, cause);
    this.userError = userError;
  }

  public IbErrorCodesUser getUserError() {
    return userError;
  }

}
