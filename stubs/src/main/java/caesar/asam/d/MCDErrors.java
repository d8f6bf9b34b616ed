/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDErrors. */
package caesar.asam.d;

public interface MCDErrors extends asam.d.MCDErrors, MCDObject {
}
