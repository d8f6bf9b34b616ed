package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

/**
 * Connects to its corresponding symptom tree element within the TIPS symptom
 * tree.
 */
public interface Symptom extends CommonSymptom {

	/**
	 * DisplayText puts the display text of this tree node before the symptom's own text.
	 */
	public TipsSymptom getLinkedTipsSymptom();
}
