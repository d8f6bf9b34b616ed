/* Stand-in for the diagnosis host runtime (not available here): a functional group of the core MCD-3D server runtime: services addressed to several ECUs at once, in folders. */
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dFunctionalGroup extends Asam3dContainerAtom {

	private static final long serialVersionUID = 1L;
}
