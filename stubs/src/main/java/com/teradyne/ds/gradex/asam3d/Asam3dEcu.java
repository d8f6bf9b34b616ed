/* Stand-in for the diagnosis host runtime (not available here): the atom of an ECU in the Caesar MCD-3D server runtime: it holds the ECU's links. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Asam3dEcu extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
