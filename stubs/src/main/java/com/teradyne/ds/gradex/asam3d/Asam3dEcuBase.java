/* Stand-in for the diagnosis host runtime (not available here): the atom of an ECU base variant in the Caesar MCD-3D server runtime. */
package com.teradyne.ds.gradex.asam3d;

public class Asam3dEcuBase extends Asam3dEcu {

	private static final long serialVersionUID = 1L;
}
