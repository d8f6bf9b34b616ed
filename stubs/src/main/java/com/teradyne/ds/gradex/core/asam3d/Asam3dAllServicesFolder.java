/* Stand-in for the diagnosis host runtime (not available here): the folder holding all services of a link in the core MCD-3D server runtime. */
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dAllServicesFolder;

public class Asam3dAllServicesFolder extends Asam3dDiagComPrimativeFolder implements ICAsam3dAllServicesFolder {

	private static final long serialVersionUID = 1L;

	private static final String IDENTIFIER = "AllServices";

	/** The identifier the folder has under its link or functional group. */
	public static String getMyIdentifier() {
		return IDENTIFIER;
	}
}
