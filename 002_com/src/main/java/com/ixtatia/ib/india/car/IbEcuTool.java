/*
 * Atom for an ECU tool in the model. Its ECU name and interface reference are stored in an
 * IbEcuToolNucleus, and changes to them fire property-change events. The ECU name is a reference
 * resolved to a MessageModel, so its readable form is localized. When it cannot be resolved, a
 * fixed placeholder takes its place.
 */
package com.ixtatia.ib.india.car;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.PresenterModel;

public class IbEcuTool extends ContainerAtom implements IbEcuToolIF, ComponentChild, PresenterModel {

	/** Constants to define property names */
	static final String PROPERTY_ECUNAME = "ecuName"; // $NON-NLS-1$
	/**
	 * These property names must match the names used by the bean descriptors in IbEcuToolBeanInfo.
	 */
	static final String PROPERTY_FINTERFACE = "fInterface"; // $NON-NLS-1$

	public String getXmlTag() {
		return "DC-IbEcuTool"; //$NON-NLS-1$
	}

	protected Nucleus createNucleus() {
		return new IbEcuToolNucleus();
	}

	/**
	 * For example, with no resolvable name the result is "DC-IbEcuTool - NAME OF ECU UNKNOWN".
	 */
	@Override
	public String toString() {
		if (getEcuNameAsString() != null) {
			return getXmlTag() + " - " + getEcuNameAsString(); //$NON-NLS-1$
		} else {
			return getXmlTag() + " - Unknown ECU"; //$NON-NLS-1$
		}
	}

	public Object getFInterface() {
		return ((IbEcuToolNucleus) getNucleus()).getFInterface();
	}

	/**
	 * The nucleus setter returns the previous value, so listeners receive both the old and the new
	 * reference.
	 */
	public void setEcuName(Object ecuName) {
		Object old = ((IbEcuToolNucleus) getNucleus()).setEcuName(ecuName);
		firePropertyChange(PROPERTY_ECUNAME, old, ecuName);
	}

	public Object getEcuName() {
		return ((IbEcuToolNucleus) getNucleus()).getEcuName();
	}
	
	/**
	 * Resolves the stored reference to a MessageModel; when the reference does not resolve to one,
	 * the placeholder text is returned instead of null.
	 */
	public String getEcuNameAsString() {
		MessageModel messageModelForEcuName = (MessageModel) getRefObject(getEcuName(), MessageModel.class);
		if (messageModelForEcuName != null) {
			return messageModelForEcuName.getLocalisedString();
		}else {
			return "NAME OF ECU UNKNOWN";
		}
	}

	public void setFInterface(Object fInterface) {
		Object old = ((IbEcuToolNucleus) getNucleus()).setFInterface(fInterface);
		firePropertyChange(PROPERTY_FINTERFACE, old, fInterface);
	}

}
