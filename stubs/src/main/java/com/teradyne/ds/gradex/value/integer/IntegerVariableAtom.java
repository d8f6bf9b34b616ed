/* Stand-in for the diagnosis host runtime (not available here): an atom that holds an integer value. */
package com.teradyne.ds.gradex.value.integer;

import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class IntegerVariableAtom extends VariableAtom<Integer> implements IntegerVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public Integer getIntegerValue() {
		return getValue();
	}

	@Override
	public void setIntegerValue(int value) {
		setValue(Integer.valueOf(value));
	}
}
