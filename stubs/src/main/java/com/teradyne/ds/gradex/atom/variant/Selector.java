/* Stand-in for the diagnosis host runtime (not available here): chooses among variants: its enabled children are the variants that apply. */
package com.teradyne.ds.gradex.atom.variant;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Selector extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	/** The first enabled variant of the type, null if there is none. */
	public Object getInstanceOf(Class<?> type) {
		return getEnabledContentItem(type);
	}
}
