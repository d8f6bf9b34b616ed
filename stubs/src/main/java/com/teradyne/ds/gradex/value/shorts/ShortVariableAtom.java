/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a short value. */
package com.teradyne.ds.gradex.value.shorts;

import com.teradyne.ds.gradex.value.ShortVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class ShortVariableAtom extends VariableAtom<Short> implements ShortVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public Short getShortValue() {
		return getValue();
	}

	@Override
	public void setShortValue(short value) {
		setValue(Short.valueOf(value));
	}
}
