/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashJob. */
package asam.d;

public interface MCDDbFlashJob extends MCDDbDiagComPrimitive {
}
