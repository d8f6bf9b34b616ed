/*
 * Lists the states a symptom-based update lookup can report.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

public enum SymptomVpState {
    RESULT_AVAILABLE,
    NO_RESULT_AVAILABLE,
    SYMPTOM_VP_STARTED
}
