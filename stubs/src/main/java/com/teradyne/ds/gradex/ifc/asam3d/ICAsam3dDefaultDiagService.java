/* Stand-in for the diagnosis host runtime (not available here): a default diagnostic service of an ECU (session control, ...). */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDefaultDiagService extends ICAsam3dDataPrimitiveSupport {
}
