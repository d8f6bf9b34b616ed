/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbVehicleConnectorPin. */
package asam.d;

public interface MCDDbVehicleConnectorPin extends MCDDbObject {
	short getPinNumber() throws MCDException;
}
