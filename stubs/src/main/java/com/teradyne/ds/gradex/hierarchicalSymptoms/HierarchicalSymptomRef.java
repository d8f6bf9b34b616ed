/* Stand-in for the diagnosis host runtime (not available here): a node of a symptom tree: a symptom with its child symptoms; it is true while the user has it selected. */
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import java.util.List;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.bool.AbstractBooleanVariableAtom;

public class HierarchicalSymptomRef extends AbstractBooleanVariableAtom {

	private static final long serialVersionUID = 1L;

	private String spassIdentifier;

	/** The symptom's own name in full (the program puts the names of its parents before it where it shows them). */
	public MessageModel getFullName() {
		return getName();
	}

	public String getSpassIdentifier() {
		return spassIdentifier;
	}

	/** The authoring tool sets the symptom's identifier in the symptom catalogue. */
	public void setSpassIdentifier(String spassIdentifier) {
		this.spassIdentifier = spassIdentifier;
	}

	public List<GrAtom> getChildSymptoms() {
		return getLoadedChildren();
	}
}
