/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbRequest. */
package caesar.asam.d;

public interface MCDDbRequest extends asam.d.MCDDbRequest, MCDObject {
}
