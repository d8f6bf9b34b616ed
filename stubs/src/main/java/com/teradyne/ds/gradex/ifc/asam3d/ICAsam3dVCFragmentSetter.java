/* Stand-in for the diagnosis host runtime (not available here): reads the value of one fragment of a variant coding domain. */
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dVCFragmentSetter {

	Object readFragment(ICAsam3dVCFragment fragment, ObserverAttributes attributes) throws CommunicationException;
}
