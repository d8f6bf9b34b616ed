/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbLogicalLink, the database template of a logical link. */
package asam.d;

public interface MCDDbLogicalLink extends MCDDbObject {
	MCDDbLocation getDbLocation() throws MCDException;
}
