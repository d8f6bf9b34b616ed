/* Stand-in for the diagnosis host runtime (not available here): a service that sends raw bytes to an ECU. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dHexServiceService extends ICAsam3dDiagComPrimitive {
}
