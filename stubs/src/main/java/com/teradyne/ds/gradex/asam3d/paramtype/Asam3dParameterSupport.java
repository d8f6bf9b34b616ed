/* Stand-in for the diagnosis host runtime (not available here): the base of the parameter atoms of the Caesar MCD-3D server runtime: a parameter of a service, or a fragment of a variant coding
 * domain, with its value as set and as last read from the ECU. */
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

	@Override
	public String getValueAsString() {
		Object value = getValue();
		return value == null ? null : value.toString();
	}

	@Override
	public Asam3dLink getAsam3dLink() {
		return getAncestor(Asam3dLink.class);
	}

	@Override
	public Asam3dVarCodingDomain getAsam3dVarCodingDomain() {
		return getAncestor(Asam3dVarCodingDomain.class);
	}

	/** Reads the fragment's value as the model holds it. */
	@Override
	public ICAsam3dVCFragmentSetter getAsam3dVCFragmentSetter() {
		return (fragment, attributes) -> ((Asam3dParameterSupport) fragment).getValue();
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

	/** The host sets the MCD data type when it loads the parameter. */
	public void setRuntimeDataType(int runtimeDataType) {
		this.runtimeDataType = runtimeDataType;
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
