/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbObject, an object of the MCD database. */
package asam.d;

public interface MCDDbObject extends MCDNamedObject {
	String getUniqueObjectIdentifier() throws MCDException;
	String getLongNameID() throws MCDException;
}
