/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuStateTransitions. */
package asam.d;

public interface MCDDbEcuStateTransitions extends MCDObject {
}
