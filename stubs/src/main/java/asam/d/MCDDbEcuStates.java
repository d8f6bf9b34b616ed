/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuStates. */
package asam.d;

public interface MCDDbEcuStates extends MCDObject {
}
