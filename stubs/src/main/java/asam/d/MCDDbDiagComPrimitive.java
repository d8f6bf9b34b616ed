/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbDiagComPrimitive, the database template of a diag com primitive. */
package asam.d;

public interface MCDDbDiagComPrimitive extends MCDDbObject {
	String getSemantic() throws MCDException;
	MCDDbRequest getDbRequest() throws MCDException;
}
