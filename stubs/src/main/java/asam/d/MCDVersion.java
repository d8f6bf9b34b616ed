/* Stand-in for the ASAM MCD-3D server API (not available here): MCDVersion. */
package asam.d;

public interface MCDVersion extends MCDObject {
	int getMajor() throws MCDException;
	int getMinor() throws MCDException;
	int getRevision() throws MCDException;
}
