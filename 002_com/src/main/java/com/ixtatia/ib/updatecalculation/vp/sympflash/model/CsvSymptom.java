/*
 * Immutable symptom linked to a tree node. Its display text is built once, in the constructor,
 * from the linked node's display text followed by its own text. Equality and hash code use only
 * the identifier.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import java.util.Objects;

public class CsvSymptom implements Symptom {

    private final String identifier;
    private final String text;
    private final TipsSymptom linkedTipsSymptom;
    private final DisplayText displayText;

    public CsvSymptom(String identifier, String text, TipsSymptom linkedTipsSymptom) {
        this.identifier = identifier;
        this.text = text;
        this.linkedTipsSymptom = linkedTipsSymptom;
        // DisplayText reads the linked node's display text at once, so the linked node must be
        // non-null and assigned before this line.
        displayText = new DisplayText(this);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDisplayText() {
        return displayText.get();
    }

    @Override
    public TipsSymptom getLinkedTipsSymptom() {
        return linkedTipsSymptom;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identifier);
    }

    @Override
    public boolean equals(Object object) {
        // Only identifiers are compared, so two instances with the same id but different text or
        // links are equal.
        if (object instanceof CsvSymptom) {
            CsvSymptom that = (CsvSymptom) object;
            return Objects.equals(this.identifier, that.identifier);
        }

        return false;
    }

}
