/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDSystem. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDSystem extends asam.d.MCDSystem, MCDObject {
	MCDProject selectProjectByName(String projectName) throws MCDException;
}
