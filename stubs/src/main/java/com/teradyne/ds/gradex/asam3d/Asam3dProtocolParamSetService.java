/* Stand-in for the diagnosis host runtime (not available here): the control primitive of the Caesar MCD-3D server runtime that sets the communication parameters of a link (its children). */
package com.teradyne.ds.gradex.asam3d;

public class Asam3dProtocolParamSetService extends Asam3dDiagComPrimitive {

	private static final long serialVersionUID = 1L;
}
