/* Stand-in for the diagnosis host runtime (not available here): the base of the atoms of the core MCD-3D server runtime. An atom may exist only in some variants of its ECU; it is present if it
 * exists in the variant the runtime selected (the host here marks none absent). */
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

public class Asam3dContainerAtom extends ContainerAtom implements ICAsam3d {

	private static final long serialVersionUID = 1L;

	private boolean presentInRuntimeSelectedVariant = true;

	public boolean isPresentInRuntimeSelectedVariant() {
		return presentInRuntimeSelectedVariant;
	}

	@Override
	public Implementor getImplementor() {
		return Implementor.CORE;
	}

	@Override
	public ContainerAtom asContainerAtom() {
		return this;
	}
}
