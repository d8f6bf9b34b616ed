/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbRequest. */
package asam.d;

public interface MCDDbRequest extends MCDDbObject {
	MCDDbRequestParameters getDbRequestParameters() throws MCDException;
}
