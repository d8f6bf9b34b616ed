package com.ixtatia.ib.india.vp.sympflash.symptomvp.views;

import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;

/**
 * Listener notified about ECU selections
 *
 */
public interface EcuSelectedListener {
    /**
     * Is called in case of an ECU in the SymptomVpEcuView was selected
     * @param ecuName the selected {@link Ecu}
     */
    void ecuSelected(Ecu ecuName);
}
