/* Stand-in for the ASAM MCD-3D server API (not available here): MCDErrors. */
package asam.d;

public interface MCDErrors extends MCDCollection<MCDError> {
}
