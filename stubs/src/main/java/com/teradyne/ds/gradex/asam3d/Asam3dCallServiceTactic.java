/* Stand-in for the diagnosis host runtime (not available here): a tactic of the Caesar MCD-3D server runtime that calls a service: the service is the first service (or shortcut to a service) among its children. */
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public class Asam3dCallServiceTactic extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	public ICAsam3dDiagComPrimitiveSupport getService() {
		for (GrAtom child : getLoadedChildren()) {
			Object candidate = child instanceof GrShortcut ? ((GrShortcut) child).getTarget() : child;
			if (candidate instanceof ICAsam3dDiagComPrimitiveSupport) {
				return (ICAsam3dDiagComPrimitiveSupport) candidate;
			}
		}
		return null;
	}
}
