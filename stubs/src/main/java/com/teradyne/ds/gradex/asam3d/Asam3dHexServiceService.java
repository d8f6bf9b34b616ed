/* Stand-in for the diagnosis host runtime (not available here): a service of the Caesar MCD-3D server runtime that sends raw bytes to an ECU. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dHexServiceService;

public class Asam3dHexServiceService extends Asam3dDiagComPrimitive implements ICAsam3dHexServiceService {

	private static final long serialVersionUID = 1L;
}
