/*
 * Complaint wrapping a free-text symptom; its identifier, display text and symptom all come from
 * that symptom, and it never reports itself as selected. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public class XpConcern implements Complaint {

    private final FreeTextSymptom freeTextSymptom;

    public XpConcern(FreeTextSymptom freeTextSymptom) {
        this.freeTextSymptom = freeTextSymptom;
    }

    @Override
    public String getIdentifier() {
        return freeTextSymptom.getIdentifier();
    }

    @Override
    public String getDisplayText() {
        return freeTextSymptom.getDisplayText();
    }

    @Override
    public CommonSymptom getSymptom() {
        return freeTextSymptom;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String toString() {
        return "XpConcern [freeTextSymptom=" + freeTextSymptom + "]";
    }

}
