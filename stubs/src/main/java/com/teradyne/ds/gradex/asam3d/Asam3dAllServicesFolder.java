/* Stand-in for the diagnosis host runtime (not available here): the folder holding all services of a link in the Caesar MCD-3D server runtime. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dAllServicesFolder;

public class Asam3dAllServicesFolder extends AbstractFolder implements ICAsam3dAllServicesFolder {

	private static final long serialVersionUID = 1L;

	@Override
	public Implementor getImplementor() {
		return Implementor.CAESAR;
	}

	@Override
	public ContainerAtom asContainerAtom() {
		return this;
	}
}
