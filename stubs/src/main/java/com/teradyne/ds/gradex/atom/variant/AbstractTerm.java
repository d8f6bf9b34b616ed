/* Stand-in for the diagnosis host runtime (not available here): the base of the terms of variant expressions; a term holds its sub-terms as children. */
package com.teradyne.ds.gradex.atom.variant;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanValue;

public abstract class AbstractTerm extends ContainerAtom implements BooleanValue {

	private static final long serialVersionUID = 1L;

	@Override
	public Object getValue() {
		return getBooleanValue();
	}
}
