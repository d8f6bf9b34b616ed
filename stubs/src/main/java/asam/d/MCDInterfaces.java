/* Stand-in for the ASAM MCD-3D server API (not available here): MCDInterfaces. */
package asam.d;

public interface MCDInterfaces extends MCDCollection<MCDInterface> {
}
