/* Replacement for the maker's ping library (served by no registry): an ECU the ping can ask, an atom in the ping's ECU folder. */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;

public class PingEcu extends GrAtom {

	private static final long serialVersionUID = 1L;
}
