/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbDiagComPrimitive. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDDbDiagComPrimitive extends asam.d.MCDDbDiagComPrimitive, MCDObject {
	MCDDbRequest getDbRequest() throws MCDException;
	MCDDbResponses getDbResponses() throws MCDException;
	MCDDbResponses getDbResponsesByType(int type) throws MCDException;
	MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
}
