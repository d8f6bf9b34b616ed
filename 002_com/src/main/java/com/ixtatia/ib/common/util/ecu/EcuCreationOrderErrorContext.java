/*
 * Immutable snapshot of an ECU, its diogenes name and whether that name is usable, all fixed by
 * the constructor; the executor exposes the order's snapshot through getErrorContext.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

class EcuCreationOrderErrorContext {

  private final String diogenesName;
  private final IEcuBl ecu;
  private final boolean diogenesNameUseable;

  EcuCreationOrderErrorContext(IEcuBl ecu, String diogenesName, boolean diogenesNameUseable) {
    this.ecu = ecu;
    this.diogenesName = diogenesName;
    this.diogenesNameUseable = diogenesNameUseable;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public IEcuBl getEcu() {
    return ecu;
  }

  public boolean isDiogenesNameUseable() {
    return diogenesNameUseable;
  }

}
