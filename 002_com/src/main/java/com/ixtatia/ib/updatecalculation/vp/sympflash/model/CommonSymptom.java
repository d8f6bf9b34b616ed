/*
 * Read access to a symptom's identifier, raw text and display text.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public interface CommonSymptom {
    String getIdentifier();

    String getText();

    String getDisplayText();
}
