/* Stand-in for the diagnosis host runtime (not available here): the atom of a fragment of a variant coding domain: its value as read from the ECU and as to be written. */
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.message.MessageModel;

public interface ICAsam3dVCFragment extends ICAsam3dParameter {

	MessageModel getName();

	ICAsam3dLink getAsam3dLink();

	ICAsam3dVarCodingDomain getAsam3dVarCodingDomain();

	ICAsam3dVCFragmentSetter getAsam3dVCFragmentSetter();

	/** Reads the fragment's value from the ECU through the setter; it is then the read value. */
	void readFragmentValue(ICAsam3dVCFragmentSetter setter, ObserverAttributes attributes) throws CommunicationException;

	Object getReadValue();

	/** The MCD data type of the fragment's value. */
	int getRuntimeDataType();
}
