/* Stand-in for the ASAM MCD-3D server API (not available here): MCDNamedObject, an MCD object with names. */
package asam.d;

public interface MCDNamedObject extends MCDObject {
	String getShortName() throws MCDException;
	String getLongName();
	String getDescription();
}
