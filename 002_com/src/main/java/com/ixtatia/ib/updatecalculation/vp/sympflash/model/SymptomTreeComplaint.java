/*
 * Complaint backed by one tree node, reporting that node's identifier, label and the node itself.
 * It counts as selected only when the node's flag is true and it is the only flagged child of its
 * parent. Equality and hash code delegate to the wrapped node.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

public class SymptomTreeComplaint implements Complaint {

    private final TipsSymptom tipsSymptom;

    public SymptomTreeComplaint(TipsSymptom tipsSymptom) {
        this.tipsSymptom = tipsSymptom;
    }

    @Override
    public String getIdentifier() {
        return tipsSymptom.getIdentifier();
    }

    @Override
    public String getDisplayText() {
        return tipsSymptom.getDisplayText();
    }

    @Override
    public CommonSymptom getSymptom() {
        return tipsSymptom;
    }

    @Override
    public boolean isSelected() {
        // A null flag counts as not set.
        boolean isTipsSymptomSelected = tipsSymptom.getBooleanValue() != null && tipsSymptom.getBooleanValue();
        TipsSymptom parent = tipsSymptom.getParent();

        // A node without a parent is never selected, even when its flag is set.
        if (isTipsSymptomSelected && parent != null) {
            if (parent
                    .getChildren()
                    .stream()
                    .filter(x -> x.getBooleanValue() != null && x.getBooleanValue().booleanValue() == true)
                    .count() == 1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "SymptomTreeComplaint [tipsSymptom=" + tipsSymptom + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((tipsSymptom == null) ? 0 : tipsSymptom.hashCode());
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
        if (!(obj instanceof SymptomTreeComplaint)) {
            return false;
        }

        SymptomTreeComplaint other = (SymptomTreeComplaint) obj;
        if (tipsSymptom == null) {
            if (other.tipsSymptom != null) {
                return false;
            }
        } else if (!tipsSymptom.equals(other.tipsSymptom)) {
            return false;
        }

        return true;
    }

}
