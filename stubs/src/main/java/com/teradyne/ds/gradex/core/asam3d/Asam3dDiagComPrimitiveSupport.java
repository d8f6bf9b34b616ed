/* Stand-in for the diagnosis host runtime (not available here): a diagnostic service of the core MCD-3D server runtime that knows the link it runs on. */
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dDiagComPrimitiveSupport extends Asam3dDiagComPrimitive {

	private static final long serialVersionUID = 1L;
}
