/* Stand-in for the ASAM MCD-3D server API (not available here): MCDInterfaceResource. */
package asam.d;

public interface MCDInterfaceResource extends MCDNamedObject {
	MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalInterfaceLink() throws MCDException;
}
