/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbLocation. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDDbLocation extends asam.d.MCDDbLocation, MCDObject {
	MCDDbVarCoding getDbVarCoding() throws MCDException;
}
