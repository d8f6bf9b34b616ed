/* Stand-in for the ASAM MCD-3D server API (not available here): MCDConfigurationRecord. */
package asam.d;

public interface MCDConfigurationRecord extends MCDObject {
}
