/*
 * Holds three values, the delta pattern string, newSwWithZgs and the currentSws list, and compares
 * instances by all three. A null is allowed in any field throughout.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import java.util.List;

public class DeltaData {

    private final String deltaPatternAsString;
    private final String newSwWithZgs;
    private final List<String> currentSwsWithoutZgs;

    /**
     * Stores the given list reference as is, so later changes by the caller show through
     * getCurrentSwWithoutZgs, equals and hashCode.
     */
    public DeltaData(
            String deltaPattern,
            String newSwWithZgs,
            List<String> currentSws) {
        this.deltaPatternAsString = deltaPattern;
        this.newSwWithZgs = newSwWithZgs;
        this.currentSwsWithoutZgs = currentSws;
    }

    public String getNewSwWithZgs() {
        return newSwWithZgs;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash.
     */
    public List<String> getCurrentSwWithoutZgs() {
        return currentSwsWithoutZgs;
    }

    public String getDeltaPatternAsString() {
        return deltaPatternAsString;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, using 0 for a null field, so
        // objects that are equal by equals get the same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((currentSwsWithoutZgs == null) ? 0 : currentSwsWithoutZgs.hashCode());
        result = prime * result + ((deltaPatternAsString == null) ? 0 : deltaPatternAsString.hashCode());
        result = prime * result + ((newSwWithZgs == null) ? 0 : newSwWithZgs.hashCode());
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
        // Comparing exact classes means an instance of a subclass never equals a DeltaData.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeltaData other = (DeltaData) obj;
        // Each field matches when both values are null or when equals holds, and the first field
        // that differs ends the check.
        if (currentSwsWithoutZgs == null) {
            if (other.currentSwsWithoutZgs != null) {
                return false;
            }
        } else if (!currentSwsWithoutZgs.equals(other.currentSwsWithoutZgs)) {
            return false;
        }
        if (deltaPatternAsString == null) {
            if (other.deltaPatternAsString != null) {
                return false;
            }
        } else if (!deltaPatternAsString.equals(other.deltaPatternAsString)) {
            return false;
        }
        if (newSwWithZgs == null) {
            if (other.newSwWithZgs != null) {
                return false;
            }
        } else if (!newSwWithZgs.equals(other.newSwWithZgs)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DeltaData [deltaPatternAsString=")
                .append(deltaPatternAsString)
                .append(", newSwWithZgs=")
                .append(newSwWithZgs)
                .append(", currentSwWithoutZgs=")
                .append(currentSwsWithoutZgs)
                .append("]").toString();
    }

}
