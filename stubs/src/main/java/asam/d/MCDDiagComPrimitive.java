/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDiagComPrimitive, a service or job created at a logical link. */
package asam.d;

public interface MCDDiagComPrimitive extends MCDObject {
	MCDDbDiagComPrimitive getDbObject() throws MCDException;
	MCDRequest getRequest() throws MCDException;
	MCDResult executeSync() throws MCDException;
}
