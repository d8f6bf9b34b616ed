/*
 * Checked exception carrying only a message, visible within this package.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

class XusAbortException extends Exception {
  XusAbortException(String message) {
    super(message);
  }
}
