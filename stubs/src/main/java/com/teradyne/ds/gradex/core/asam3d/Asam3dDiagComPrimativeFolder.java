/* Stand-in for the diagnosis host runtime (not available here): a folder of services of the core MCD-3D server runtime. */
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dDiagComPrimativeFolder extends Asam3dContainerAtom {

	private static final long serialVersionUID = 1L;
}
