/* Stand-in for the ASAM MCD-3D server API (not available here): MCDValues. */
package asam.d;

public interface MCDValues extends MCDCollection<MCDValue> {
}
