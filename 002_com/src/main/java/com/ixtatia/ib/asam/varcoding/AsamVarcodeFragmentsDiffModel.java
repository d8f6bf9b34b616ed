package com.ixtatia.ib.asam.varcoding;

import java.util.HashMap;

/**
 * Result of comparing two fragment lists; holds only the fragments that differ, keyed by fragment
 * id.
 */
public class AsamVarcodeFragmentsDiffModel {
	
	private final HashMap<String, AsamVarcodeFragmentDiffModel> diffModels = new HashMap<String, AsamVarcodeFragmentDiffModel>();

	private AsamVarcodeFragmentsModel srcFragments;
	private AsamVarcodeFragmentsModel compareFragments;
	
	private boolean hasCompareDifferences;

	/**
	 * Hinzufügen eines verglichenen Einzelfragments
	 */
	void add(String key, AsamVarcodeFragmentDiffModel list){
		// Putting an existing key again replaces the earlier entry.
		diffModels.put(key, list);
	}

	/**
	 * Das Ursprungs-Fragments-Model
	 */
	public void setSrcFragments(AsamVarcodeFragmentsModel srcFragments) {
		this.srcFragments = srcFragments;
	}

	/**
	 * Das Ursprungs-Fragments-Model
	 */
	public AsamVarcodeFragmentsModel getSrcFragments() {
		return srcFragments;
	}

	/**
	 * Das Vergleichs-Fragments-Model
	 */
	public void setCompareFragments(AsamVarcodeFragmentsModel cmpFragments) {
		this.compareFragments = cmpFragments;
	}

	/**
	 * Das Vergleichs-Fragments-Model
	 */
	public AsamVarcodeFragmentsModel getCompareFragments() {
		return compareFragments;
	}

	/**
	 * auslesen, ob Unterschiede vorhanden sind
	 * @return true wenn Unterschiede vorhanden sind, anderenfalls false
	 */
	boolean hasDifferences() {
		return this.hasCompareDifferences;
	}

	/**
	 * Setzen, ob Unterschiede vorhanden sind
	 * @param hasDifferences true wenn Unterschiede vorhanden sind, anderenfalls false
	 */
	public void setHasDifferences(boolean hasDifferences) {
		this.hasCompareDifferences = hasDifferences;
	}	

}
