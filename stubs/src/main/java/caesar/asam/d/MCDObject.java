/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDObject. */
package caesar.asam.d;

public interface MCDObject extends asam.d.MCDObject {
}
