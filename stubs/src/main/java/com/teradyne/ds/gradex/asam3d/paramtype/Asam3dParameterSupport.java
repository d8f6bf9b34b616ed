/* Stand-in for the diagnosis host runtime (not available here): the base of the parameter atoms of the Caesar MCD-3D server runtime: a parameter of a service, or a fragment of a variant coding
 * domain, with its value as set and as last read from the ECU. A fragment takes its place in its domain's coding string (byte position and length, which the host sets
 * when it loads the link's variant coding) from the fragment it overrides unless it has its own, and belongs to its enclosing domain, else to the domain of the fragment it
 * overrides; its value is the hex digits of its bytes, read from and written to the ECU's coding through its domain's link. */
package com.teradyne.ds.gradex.asam3d.paramtype;

import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.value.VariableAtom;

public class Asam3dParameterSupport extends VariableAtom<Object> implements ICAsam3dVCFragment, DynamicPropertyField {

	private static final long serialVersionUID = 1L;

	private transient Object readValue;
	private int runtimeDataType;
	private Integer bytePosition;
	private Integer byteLength;

	@Override
	public String getValueAsString() {
		Object value = getValue();
		return value == null ? null : value.toString();
	}

	/** The link the parameter stands under, else the link of its domain. */
	@Override
	public Asam3dLink getAsam3dLink() {
		Asam3dLink link = getAncestor(Asam3dLink.class);
		Asam3dVarCodingDomain domain = link == null ? getAsam3dVarCodingDomain() : null;
		return domain == null ? link : domain.getAsam3dLink();
	}

	/** The domain the fragment stands in, else the domain of the fragment it overrides. */
	@Override
	public Asam3dVarCodingDomain getAsam3dVarCodingDomain() {
		Asam3dVarCodingDomain domain = getAncestor(Asam3dVarCodingDomain.class);
		return domain != null || !(getBase() instanceof Asam3dParameterSupport) ? domain : ((Asam3dParameterSupport) getBase()).getAsam3dVarCodingDomain();
	}

	/** Reads the fragment's value from the ECU's coding of its domain, through the domain's link. */
	@Override
	public ICAsam3dVCFragmentSetter getAsam3dVCFragmentSetter() {
		Asam3dVarCodingDomain domain = getAsam3dVarCodingDomain();
		if (domain == null) {
			return (fragment, attributes) -> {
				throw new CommunicationException("The fragment " + getIdentifier() + " belongs to no variant coding domain");
			};
		}
		return domain.getAsam3dVCDomainSetter();
	}

	/** The first byte of the fragment in its domain's coding string (its own, else the one of the fragment it overrides); null if it has none. */
	public Integer getBytePosition() {
		return bytePosition != null || !(getBase() instanceof Asam3dParameterSupport) ? bytePosition : ((Asam3dParameterSupport) getBase()).getBytePosition();
	}

	public void setBytePosition(Integer bytePosition) {
		this.bytePosition = bytePosition;
	}

	/** The number of bytes of the fragment in its domain's coding string (its own, else the one of the fragment it overrides); null if it has none. */
	public Integer getByteLength() {
		return byteLength != null || !(getBase() instanceof Asam3dParameterSupport) ? byteLength : ((Asam3dParameterSupport) getBase()).getByteLength();
	}

	public void setByteLength(Integer byteLength) {
		this.byteLength = byteLength;
	}

	@Override
	public void readFragmentValue(ICAsam3dVCFragmentSetter setter, ObserverAttributes attributes) throws CommunicationException {
		readValue = setter.readFragment(this, attributes);
	}

	@Override
	public Object getReadValue() {
		return readValue;
	}

	@Override
	public int getRuntimeDataType() {
		return runtimeDataType;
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
