package com.ixtatia.ib.updatecalculation.vp.sympflash.model;

import java.util.Set;

/**
 * Represents an element within a symptom tree. Every TIPS symptom has a unique
 * identifier and contains references to its child and parent elements.
 */

public interface TipsSymptom extends CommonSymptom {

	/**
	 * DisplayText never shows a node for which this is true.
	 */
	boolean isRootElement();

	Set<TipsSymptom> getChildren();

	TipsSymptom getParent();

	/**
	 * May be null; SymptomTreeComplaint treats null like false.
	 */
	Boolean getBooleanValue();

}
