/* Stand-in for the ASAM MCD-3D server API (not available here): MCDObject, the root of every MCD object. */
package asam.d;

public interface MCDObject {
	int getObjectType() throws MCDException;
}
