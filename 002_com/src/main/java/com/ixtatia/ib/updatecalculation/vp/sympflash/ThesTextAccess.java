package com.ixtatia.ib.updatecalculation.vp.sympflash;

/**
 * Wraps access to the ThesText.csv file.
 */
public interface ThesTextAccess {
    /**
     * doMapping calls this before it uses the two getters for an ID.
     */
    boolean symptomExists(String symptomId);
    String getTipsSymptomIdForSymptomId(String symptomId);
    String getXdTextForSymptomId(String symptomId);
}
