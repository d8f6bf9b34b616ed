/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbResponses. */
package caesar.asam.d;

public interface MCDDbResponses extends asam.d.MCDDbResponses, MCDObject {
}
