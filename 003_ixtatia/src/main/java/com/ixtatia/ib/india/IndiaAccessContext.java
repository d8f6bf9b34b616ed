/*
 * Holds a container atom and a property name, both fixed at construction, and hands them back
 * unchanged through the IIndiaAccessContext getters.
 */
package com.ixtatia.ib.india;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class IndiaAccessContext implements IIndiaAccessContext {

	private final ContainerAtom cont;
	private final String propName;

	public IndiaAccessContext(ContainerAtom cont, String propName) {
		super();

		this.cont = cont;
		this.propName = propName;
	}

	/** {@inheritDoc} */
	@Override
	public ContainerAtom getContainerAtom() {
		return this.cont;
	}

	/** {@inheritDoc} */
	@Override
	public String getPropertyName() {
		return this.propName;
	}

}
