/* Stand-in for the diagnosis host runtime (not available here): the atom of a diagnostic service of an ECU. */
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dDiagComPrimitive extends ICAsam3d {

	/** Runs the service with the request parameters of the attributes and waits for its result. */
	ICAsam3dParameter[] getRequestParameters();

	MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException, DisabledTargetException;
}
