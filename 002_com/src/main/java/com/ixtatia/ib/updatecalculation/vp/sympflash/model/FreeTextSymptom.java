/*
 * Free-text symptom with a fixed identifier and changeable text. Its display text is simply the
 * current text, with no tree prefix.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public class FreeTextSymptom implements CommonSymptom {

    private final String identifier;
    private String text;

    public FreeTextSymptom(String id, String text) {
        this.identifier = id;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDisplayText() {
        return this.getText();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Nothing is cached, so this also changes what getDisplayText returns.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "FreeTextSymptom [identifier=" + identifier + ", text=" + text + "]";
    }
}
