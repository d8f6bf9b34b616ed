package com.ixtatia.flashtactic.asam;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public interface IAsam3dLinkAccess {

	/**
	 * The link whose ASAM server implementation isSofting below examines.
	 */
	ICAsam3dLink getActiveAsam3dLink();

	/**
	 * Determines whether the activeAsam3dLink contains a Softing- or Caesar-ASAM-Server.
	 * @return true if the activeAsam3dLink contains a Softing-ASAM-Server.
	 * @throws AsamAccessException if the check fails
	 */
	boolean isSofting() throws AsamAccessException;
}
