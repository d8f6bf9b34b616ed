/* Stand-in for the diagnosis host runtime (not available here): a column of a table atom; holds the column's cells as children and shows its identifier as header. */
package com.dc.gradex.atom;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class ColumnItem extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	public String getColumnHeaderAsDisplayableString() {
		return getIdentifier();
	}
}
