/* Stand-in for the diagnosis host runtime (not available here): a parameter of the Caesar MCD-3D server runtime whose values are the entries of a text table (its children). */
package com.teradyne.ds.gradex.asam3d.paramtype;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextTableParameter extends Asam3dParameterSupport {

	private static final long serialVersionUID = 1L;

	/** The entries by their values. */
	public Map<String, TextTableElement> getValues() {
		Map<String, TextTableElement> values = new LinkedHashMap<>();
		for (TextTableElement element : getChildren(TextTableElement.class)) {
			values.put(element.getIdentifier(), element);
		}
		return values;
	}
}
