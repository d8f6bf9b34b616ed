/* Stand-in for the diagnosis host runtime (not available here): a term that is true if one of its enabled sub-terms is true. */
package com.teradyne.ds.gradex.variant.terms;

import com.teradyne.ds.gradex.value.BooleanValue;

public class Or extends Expression {

	private static final long serialVersionUID = 1L;

	@Override
	public Boolean getBooleanValue() {
		for (BooleanValue term : getEnabledContents(BooleanValue.class)) {
			if (Boolean.TRUE.equals(term.getBooleanValue())) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
