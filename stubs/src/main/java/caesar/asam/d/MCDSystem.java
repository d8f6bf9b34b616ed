/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDSystem. */
package caesar.asam.d;

public interface MCDSystem extends asam.d.MCDSystem, MCDObject {
}
