/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbPhysicalVehicleLinkOrInterface. */
package asam.d;

public interface MCDDbPhysicalVehicleLinkOrInterface extends MCDDbObject {
	MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException;
}
