/*
 * Checked exception that carries only a message, declared by the RDS download methods in this
 * package.
 */
package com.ixtatia.ib.vp.rds;

class RdsAbortException extends Exception {

  RdsAbortException(String message) {
    super(message);
  }
}
