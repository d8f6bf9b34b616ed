/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDRequest. */
package caesar.asam.d;

public interface MCDRequest extends asam.d.MCDRequest, MCDObject {
}
