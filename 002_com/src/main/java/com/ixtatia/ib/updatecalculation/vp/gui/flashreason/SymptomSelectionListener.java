/*
 * Functional callback taking a CommonSymptom, so a lambda can serve as listener.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;

@FunctionalInterface
interface SymptomSelectionListener {

  void symptomSelected(CommonSymptom cs);
}
