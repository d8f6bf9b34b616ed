/*
 * Immutable value holding one part number; toString shows it, and without equals or hashCode two
 * instances compare by identity.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

/**
 * A software of an ECU as documented in VeDoc, given by its part number.
 */
public class VedocEcuSoftware {

  private final String partNumber;

  public VedocEcuSoftware(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getPartNumber() {
    return partNumber;
  }

  @Override
  public String toString() {
    return "VedocEcuSoftware [partNumber=" + partNumber + "]";
  }
}
