package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

/**
 * Bundles TIPS symptoms (that is, symptom functions).
 */
public interface Function extends CommonSymptom {

	/**
	 * Same contract as in Symptom, but Function does not extend Symptom.
	 */
	public TipsSymptom getLinkedTipsSymptom();
}
