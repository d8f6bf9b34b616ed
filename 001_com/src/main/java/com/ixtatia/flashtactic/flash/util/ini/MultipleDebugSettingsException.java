/*
 * Checked exception thrown by load when more than one readable debug.ini is found on USB drives.
 */
package com.ixtatia.flashtactic.flash.util.ini;

public class MultipleDebugSettingsException extends Exception {

  public MultipleDebugSettingsException(String errMessage) {
    super(errMessage);
  }

  public MultipleDebugSettingsException(String errMessage, Throwable cause) {
    super(errMessage, cause);
  }

}
