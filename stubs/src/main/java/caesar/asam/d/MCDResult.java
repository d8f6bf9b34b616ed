/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDResult. */
package caesar.asam.d;

public interface MCDResult extends asam.d.MCDResult, MCDObject {
}
