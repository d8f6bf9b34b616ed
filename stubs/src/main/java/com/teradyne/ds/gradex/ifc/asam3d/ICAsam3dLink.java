/* Stand-in for the diagnosis host runtime (not available here): the atom of a logical link to an ECU on an MCD-3D server. */
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDDbLocation;
import asam.d.MCDLogicalLink;

import com.teradyne.ds.gradex.exception.CommunicationException;

public interface ICAsam3dLink extends ICAsam3d {

	/** The open logical link; throws if the link is not open. */
	MCDLogicalLink getMCDLogicalLink() throws CommunicationException;

	MCDDbLocation getMCDDbLocation();

	ICAsam3dServer getAsam3dServer();

	/** The identifier of the ECU the link leads to. */
	String getEcuIdentifier();

	/** The path of the link in the authoring tree. */
	String getDesignPath();

	/** The service of the link with the identifier, null if it has none. */
	ICAsam3dDiagComPrimitive getServiceById(String identifier);
}
