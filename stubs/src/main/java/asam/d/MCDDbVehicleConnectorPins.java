/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbVehicleConnectorPins. */
package asam.d;

public interface MCDDbVehicleConnectorPins extends MCDCollection<MCDDbVehicleConnectorPin> {
}
