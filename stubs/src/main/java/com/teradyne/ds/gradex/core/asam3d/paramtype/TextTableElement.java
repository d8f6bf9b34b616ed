/* Stand-in for the diagnosis host runtime (not available here): one entry of a text table parameter of the core MCD-3D server runtime: a value (its identifier) and its text (its name). */
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.core.asam3d.Asam3dContainerAtom;

public class TextTableElement extends Asam3dContainerAtom {

	private static final long serialVersionUID = 1L;
}
