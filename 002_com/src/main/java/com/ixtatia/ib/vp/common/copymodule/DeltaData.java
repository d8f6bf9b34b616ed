/*
 * Value object of a delta pattern, a new software string and a list of current software strings.
 * Equality and hash cover all three fields, so equal instances merge when collected into a set.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.util.List;

public class DeltaData {

    private final String deltaPatternAsString;
    /**
     * This field has no getter but still takes part in equals, hashCode and toString.
     */
    private final String newSwWithZgs;
    private final List<String> currentSwsWithoutZgs;

    /**
     * currentSws is stored as currentSwsWithoutZgs by reference, so later changes to that list
     * change equality and hash.
     */
    public DeltaData(String deltaPattern, String newSwWithZgs, List<String> currentSws) {
        this.deltaPatternAsString = deltaPattern;
        this.newSwWithZgs = newSwWithZgs;
        this.currentSwsWithoutZgs = currentSws;
    }

    public List<String> getCurrentSwWithoutZgs() {
        return currentSwsWithoutZgs;
    }

    public String getDeltaPatternAsString() {
        return deltaPatternAsString;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier-31 combination. With all three fields null, the result is
        // 1*31, then *31, then *31, which gives 29791.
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
        // An exact class match is required, so an instance of a subclass is never equal to a
        // DeltaData.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeltaData other = (DeltaData) obj;
        // Each field is compared null-safely: two nulls are equal, and a null is never equal to a
        // non-null.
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
        return "DeltaData [deltaPatternAsString=" + deltaPatternAsString + ", newSwWithZgs=" + newSwWithZgs
                + ", currentSwWithoutZgs=" + currentSwsWithoutZgs + "]";
    }

}
