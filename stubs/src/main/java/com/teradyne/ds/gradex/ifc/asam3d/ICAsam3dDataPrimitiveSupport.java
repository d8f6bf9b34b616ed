/* Stand-in for the diagnosis host runtime (not available here): a data service atom (request and response) of an ECU. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDataPrimitiveSupport extends ICAsam3dDiagComPrimitiveSupport {

	String getLongName();
}
