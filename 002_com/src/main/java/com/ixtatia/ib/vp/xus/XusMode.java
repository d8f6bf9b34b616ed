/*
 * Maps the platform's integer XUS mode setting to a named mode with a display string.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;

public enum XusMode {
  DEACTIVATED("deactivated"),
  XUS_RDS("XUS_RDS"),
  XUS_LIGHT("XUS_light"),
  UNDEFINED_XUS_INT_VALUE("Undefined XUS int value");

  private static final IBProtocol logger = IBProtocol.getLogger(XusMode.class);

  private final String description;

  XusMode(String description) {
    this.description = description;
  }

  /**
   * 0, 1 and 2 map to DEACTIVATED, XUS_RDS and XUS_LIGHT. Any other value, for example 3 or -1, is
   * logged as an error and becomes UNDEFINED_XUS_INT_VALUE instead of throwing.
   */
  public static XusMode from(int xentryUpdateServiceMode) {
    switch (xentryUpdateServiceMode) {
      case 0:
        return DEACTIVATED;
      case 1:
        return XUS_RDS;
      case 2:
        return XUS_LIGHT;
      default:
        logger.error("Undefined XUS int value: " + xentryUpdateServiceMode);
        return UNDEFINED_XUS_INT_VALUE;
    }
  }

  public String getStringValue() {
    return description;
  }

  @Override
  public String toString() {
    return "XusMode{description='" + description + '\'' + '}';
  }
}
