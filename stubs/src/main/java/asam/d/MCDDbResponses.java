/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbResponses. */
package asam.d;

public interface MCDDbResponses extends MCDObject {
}
