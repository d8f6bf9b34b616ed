/*
 * Keeps the master ECU's name and ASAM access, both fixed at construction, for the SdFlash path
 * selection module.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.sdflash;

import com.ixtatia.ib.asam.IAsamAccess;

import java.util.Optional;

/**
 * This class is used to adapt the ecu data needed for the SdFlashPathSelectionModule.
 *
 */
class SdflashPathSelectionEcuAdapter {

  private final String masterDiogenesName;

  private final IAsamAccess asamAccessForMasterEcu;

  SdflashPathSelectionEcuAdapter(final String masterDiogenesName,
      final IAsamAccess asamAccessForMasterEcu) {
    this.masterDiogenesName = masterDiogenesName;
    this.asamAccessForMasterEcu = asamAccessForMasterEcu;
  }

  public String getMasterDiogenesName() {
    return masterDiogenesName;
  }

  /**
   * A null access becomes an empty Optional, which the module treats as no master tool being
   * available.
   */
  public Optional<IAsamAccess> getAsamAccessForMasterEcu() {
    return Optional.ofNullable(asamAccessForMasterEcu);
  }
}
