/* Stand-in for the diagnosis host runtime (not available here): a symptom tree: it holds the root symptom node. */
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class HierarchicalSymptom extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	public HierarchicalSymptomRef getSymptom() {
		return findChild(HierarchicalSymptomRef.class);
	}
}
