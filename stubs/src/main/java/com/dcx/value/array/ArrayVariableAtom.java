/* Stand-in for the diagnosis host runtime (not available here): an array of records. Its child variables are the record being filled; addArrayElement appends their current values as an element. */
package com.dcx.value.array;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.Value;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArrayVariableAtom extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	private final List<Map<String, Object>> elements = new ArrayList<>();

	public List<GrAtom> children() {
		return getChildren();
	}

	public void addArrayElement() {
		Map<String, Object> element = new LinkedHashMap<>();
		for (GrAtom child : getChildren()) {
			if (child instanceof Value) {
				element.put(child.getIdentifier(), ((Value) child).getValue());
			}
		}
		elements.add(element);
	}

	public void clearArray() {
		elements.clear();
	}
}
