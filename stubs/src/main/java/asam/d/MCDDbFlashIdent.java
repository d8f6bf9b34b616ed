/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashIdent. */
package asam.d;

public interface MCDDbFlashIdent extends MCDDbObject {
	MCDValues getIdentValues() throws MCDException;
}
