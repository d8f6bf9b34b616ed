/* Stand-in for the diagnosis host runtime (not available here): the atom of a variant coding domain of an ECU in the Caesar MCD-3D server runtime; its children are the domain's fragments. It
 * belongs to the link it stands under, else to the link of the domain it overrides (a domain placed in a folder of the author's). */
package com.teradyne.ds.gradex.asam3d;

import caesar.asam.d.MCDDbVCDomain;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;

public class Asam3dVarCodingDomain extends ContainerAtom implements ICAsam3dVarCodingDomain {

	private static final long serialVersionUID = 1L;

	private transient MCDDbVCDomain dbVCDomain;

	public MCDDbVCDomain getMCDDbVCDomain() {
		return dbVCDomain;
	}

	@Override
	public Asam3dVCDomainSetter getAsam3dVCDomainSetter() {
		return new Asam3dVCDomainSetter(getAsam3dLink());
	}

	/** The link the domain stands under, else the link of the domain it overrides. */
	public Asam3dLink getAsam3dLink() {
		Asam3dLink link = getAncestor(Asam3dLink.class);
		return link != null || !(getBase() instanceof Asam3dVarCodingDomain) ? link : ((Asam3dVarCodingDomain) getBase()).getAsam3dLink();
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
