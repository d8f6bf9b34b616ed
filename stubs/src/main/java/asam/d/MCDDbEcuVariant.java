/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuVariant. */
package asam.d;

public interface MCDDbEcuVariant extends MCDDbObject {
	MCDDbLocations getDbLocations() throws MCDException;
}
