/* Stand-in for the diagnosis host runtime (not available here): writes the variant coding of a domain to an ECU; it is ended when the coding is done. */
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dVCCoder {

	void finishedCoding();
}
