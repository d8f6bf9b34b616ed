/*
 * Holds three strings taken from a delta: a delta pattern, a new software string and a list of
 * current software strings. Only the pattern and the list have getters. Equality and hashing cover
 * all three fields, so equal instances collapse to one entry when collected into a set.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.List;

/**
 * Class to hold some data from Deltadomain.
 * But it only has the needed infos as String. All other data is hidden from outside.
 * 
 *
 */
public class DeltaData {

	private final String deltaPatternAsString;
	private final String newSwWithZgs;
	/**
	 * The list is stored as the caller's reference, so later changes to it also change equals and
	 * hashCode results.
	 */
	private final List<String> currentSwsWithoutZgs;
	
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
		final int prime = 31;
		int result = 1;
		// Fields are folded in a fixed order with 31 as multiplier and 0 for null; this must keep
		// the same fields as equals so equal objects share a hash.
		result = prime
				* result
				+ ((currentSwsWithoutZgs == null) ? 0 : currentSwsWithoutZgs
						.hashCode());
		result = prime * result
				+ ((deltaPatternAsString == null) ? 0 : deltaPatternAsString.hashCode());
		result = prime * result
				+ ((newSwWithZgs == null) ? 0 : newSwWithZgs.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a subclass is never equal to a plain
		// DeltaData.
		if (getClass() != obj.getClass())
			return false;
		DeltaData other = (DeltaData) obj;
		// Null-aware comparison: two null fields count as equal, while null against non-null is
		// unequal.
		if (currentSwsWithoutZgs == null) {
			if (other.currentSwsWithoutZgs != null)
				return false;
		} else if (!currentSwsWithoutZgs.equals(other.currentSwsWithoutZgs))
			return false;
		if (deltaPatternAsString == null) {
			if (other.deltaPatternAsString != null)
				return false;
		} else if (!deltaPatternAsString.equals(other.deltaPatternAsString))
			return false;
		if (newSwWithZgs == null) {
			if (other.newSwWithZgs != null)
				return false;
		} else if (!newSwWithZgs.equals(other.newSwWithZgs))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "DeltaData [deltaPatternAsString=" + deltaPatternAsString
				+ ", newSwWithZgs=" + newSwWithZgs + ", currentSwWithoutZgs"
				+ "=" + currentSwsWithoutZgs + "]";
	}
}
