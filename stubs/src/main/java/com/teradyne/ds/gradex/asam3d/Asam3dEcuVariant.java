/* Stand-in for the diagnosis host runtime (not available here): the atom of an ECU variant in the Caesar MCD-3D server runtime; it stands under its base variant. */
package com.teradyne.ds.gradex.asam3d;

public class Asam3dEcuVariant extends Asam3dEcu {

	private static final long serialVersionUID = 1L;
}
