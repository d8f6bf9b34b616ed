/* Stand-in for the diagnosis host runtime (not available here): one entry of a text table parameter of the Caesar MCD-3D server runtime: a value (its identifier) and its text (its name). */
package com.teradyne.ds.gradex.asam3d.paramtype;

import com.teradyne.ds.gradex.atom.GrAtom;

public class TextTableElement extends GrAtom {

	private static final long serialVersionUID = 1L;
}
