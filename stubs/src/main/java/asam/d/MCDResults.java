/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResults. */
package asam.d;

public interface MCDResults extends MCDCollection<MCDResult> {
}
