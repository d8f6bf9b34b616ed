/*
 * Immutable holder for one master Diogenes name, set at construction and returned unchanged.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

class PreVpPreparationEcuContext {

  private final String masterDiogenesName;

  PreVpPreparationEcuContext(final String masterDiogenesName) {
    this.masterDiogenesName = masterDiogenesName;
  }

  public String getMasterDiogenesName() {
    return masterDiogenesName;
  }
}
