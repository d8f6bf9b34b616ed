/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResponses. */
package asam.d;

public interface MCDResponses extends MCDCollection<MCDResponse> {
}
