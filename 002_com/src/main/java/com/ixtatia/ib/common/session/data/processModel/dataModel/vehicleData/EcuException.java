/*
 * Checked exception that carries only a message and adds no fields or behaviour.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

public class EcuException extends Exception {

  private static final long serialVersionUID = 1L;

  public EcuException(String message) {
    super(message);
  }

}
