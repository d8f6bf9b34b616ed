/* Stand-in for the diagnosis host runtime (not available here): the base of the boolean variable atoms; as an item of an enumeration it is the selected one while it is true. */
package com.teradyne.ds.gradex.value.bool;

import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

public class AbstractBooleanVariableAtom extends VariableAtom<Boolean> implements BooleanVariable, ListItem {

	private static final long serialVersionUID = 1L;

	@Override
	public Boolean getBooleanValue() {
		return getValue();
	}

	@Override
	public void setBooleanValue(boolean value) {
		setValue(Boolean.valueOf(value));
	}
}
