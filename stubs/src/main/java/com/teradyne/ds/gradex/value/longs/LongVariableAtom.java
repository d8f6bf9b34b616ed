/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a long value. */
package com.teradyne.ds.gradex.value.longs;

import com.teradyne.ds.gradex.value.LongVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class LongVariableAtom extends VariableAtom<Long> implements LongVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public Long getLongValue() {
		return getValue();
	}

	@Override
	public void setLongValue(long value) {
		setValue(Long.valueOf(value));
	}
}
