/*
 * Checked exception thrown along the ECU factory path; it can carry a message, a cause, or both.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

public class EcuFactoryException extends Exception {

  public EcuFactoryException(String message) {
    super(message);
  }

  public EcuFactoryException(Throwable t) {
    super(t);
  }

  public EcuFactoryException(String message, Throwable t) {
    super(message, t);
  }

}
