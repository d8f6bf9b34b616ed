/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDResultState. */
package caesar.asam.d;

public interface MCDResultState extends asam.d.MCDResultState, MCDObject {
}
