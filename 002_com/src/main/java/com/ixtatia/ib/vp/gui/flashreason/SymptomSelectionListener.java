package com.ixtatia.ib.vp.gui.flashreason;

import com.ixtatia.ib.vp.sympflash.model.CommonSymptom;

/**
 * define methods which should be called if a certain symptom is selected
 */
@FunctionalInterface
interface SymptomSelectionListener {
    /**
     * Single abstract method, so a lambda can serve as the listener.
     */
    public abstract void symptomSelected(CommonSymptom symptom);
}
