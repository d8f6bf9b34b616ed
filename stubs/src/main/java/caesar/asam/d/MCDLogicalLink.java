/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDLogicalLink, with the variant coding of the Caesar server. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDLogicalLink extends asam.d.MCDLogicalLink, MCDObject {
	MCDVarCoding getCurrentVarCode() throws MCDException;
	void releaseVarCode() throws MCDException;
}
