/* Stand-in for the diagnosis host runtime (not available here): the common interface of the atoms that wrap objects of an MCD-3D server, of either server implementation. */
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.base.Identified;

public interface ICAsam3d extends Identified {

	/** The server implementation behind the atom. */
	enum Implementor {
		CORE, CAESAR
	}

	Implementor getImplementor();

	/** The atom itself, as a container of its child atoms. */
	ContainerAtom asContainerAtom();
}
