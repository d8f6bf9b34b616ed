/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuStateChart. */
package asam.d;

public interface MCDDbEcuStateChart extends MCDObject {
}
