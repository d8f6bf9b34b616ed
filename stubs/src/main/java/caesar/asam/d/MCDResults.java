/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDResults. */
package caesar.asam.d;

public interface MCDResults extends asam.d.MCDResults, MCDObject {
}
