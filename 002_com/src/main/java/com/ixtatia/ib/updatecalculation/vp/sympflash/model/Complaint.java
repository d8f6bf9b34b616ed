/*
 * Identifier, display text, underlying symptom and selection state of a complaint.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public interface Complaint {
    String getIdentifier();

    String getDisplayText();

    CommonSymptom getSymptom();

    boolean isSelected();
}
