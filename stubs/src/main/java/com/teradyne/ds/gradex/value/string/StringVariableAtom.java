/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a string value. */
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class StringVariableAtom extends VariableAtom<String> implements StringVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public String getStringValue() {
		return getValue();
	}

	@Override
	public void setStringValue(String value) {
		setValue(value);
	}
}
