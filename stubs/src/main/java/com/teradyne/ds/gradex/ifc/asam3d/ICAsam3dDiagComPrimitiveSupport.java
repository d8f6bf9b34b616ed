/* Stand-in for the diagnosis host runtime (not available here): a diagnostic service atom that knows the link it runs on. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDiagComPrimitiveSupport extends ICAsam3dDiagComPrimitive {

	ICAsam3dLink getAsam3dLink();
}
