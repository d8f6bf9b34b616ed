/* Stand-in for the diagnosis host runtime (not available here): the identification tool of an ECU. */
package com.teradyne.ds.gradex.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class EcuIdent extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
