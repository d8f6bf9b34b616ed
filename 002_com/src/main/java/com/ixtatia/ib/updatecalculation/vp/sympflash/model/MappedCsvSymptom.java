/*
 * Symptom tied to a mapped tree node. Besides its own id and text, it exposes that node's
 * reference, depth and underlying node. Display text is built on first request and then cached.
 * Equality and hash code use only the id.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public class MappedCsvSymptom implements Symptom, MappedCommonSymptom {
    private final String id;
    private final String text;
    private DisplayText displayText;
    private final MappedTipsSymptom linkedTipsSymptom;

    public MappedCsvSymptom(String id, String text, MappedTipsSymptom linkedTipsSymptom) {
        this.id = id;
        this.text = text;
        this.displayText = null;
        this.linkedTipsSymptom = linkedTipsSymptom;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDisplayText() {
        // Computed on the first call only; after that the same label is returned even if the
        // linked node's label would now be built differently.
        if (displayText == null) {
            displayText = new DisplayText(this);
        }

        return displayText.get();
    }

    @Override
    public TipsSymptom getReference() {
        // Reference, depth and underlying node all come from the linked MappedTipsSymptom, so it
        // must be non-null.
        return linkedTipsSymptom.getReference();
    }

    @Override
    public int getRelativePathDepth() {
        return linkedTipsSymptom.getRelativePathDepth();
    }

    @Override
    public TipsSymptom getLinkedTipsSymptom() {
        return linkedTipsSymptom;
    }

    @Override
    public TipsSymptom getSelf() {
        return linkedTipsSymptom.getSelf();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof, unlike the exact class check in Ecu, lets a subclass instance compare equal;
        // only ids are compared.
        if (!(obj instanceof MappedCsvSymptom)) {
            return false;
        }

        MappedCsvSymptom other = (MappedCsvSymptom) obj;
        return getIdentifier().equals(other.getIdentifier());
    }

}
