/* Stand-in for the diagnosis host runtime (not available here): the atom of a variant coding domain of an ECU in the Caesar MCD-3D server runtime; its children are the domain's fragments. */
package com.teradyne.ds.gradex.asam3d;

import caesar.asam.d.MCDDbVCDomain;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;

public class Asam3dVarCodingDomain extends ContainerAtom implements ICAsam3dVarCodingDomain {

	private static final long serialVersionUID = 1L;

	private transient MCDDbVCDomain dbVCDomain;

	/** The host gives the domain its database object when it loads the link's variant coding. */
	public void setMCDDbVCDomain(MCDDbVCDomain dbVCDomain) {
		this.dbVCDomain = dbVCDomain;
	}

	public MCDDbVCDomain getMCDDbVCDomain() {
		return dbVCDomain;
	}

	@Override
	public Asam3dVCDomainSetter getAsam3dVCDomainSetter() {
		return new Asam3dVCDomainSetter(getAncestor(Asam3dLink.class));
	}

	@Override
	public Implementor getImplementor() {
		return Implementor.CAESAR;
	}

	@Override
	public ContainerAtom asContainerAtom() {
		return this;
	}
}
