/* Stand-in for the ASAM MCD-3D server API (not available here): MCDMonitoringLink. */
package asam.d;

public interface MCDMonitoringLink extends MCDObject {
}
