/* Stand-in for the diagnosis host runtime (not available here): a fragment of the core MCD-3D server runtime whose values are the entries of a text table (its children). */
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.asam3d.paramtype.Asam3dParameterSupport;
import com.teradyne.ds.gradex.atom.GrAtom;

public class TextTableParameter extends Asam3dParameterSupport {

	private static final long serialVersionUID = 1L;

	/** The entry of the value last read from the ECU, null if there is none. */
	public TextTableElement getReadTextTableElement() {
		Object read = getReadValue();
		GrAtom entry = read == null ? null : findChild(read.toString());
		return entry instanceof TextTableElement ? (TextTableElement) entry : null;
	}

	@Override
	public Implementor getImplementor() {
		return Implementor.CORE;
	}
}
