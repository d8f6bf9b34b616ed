/* Stand-in for the ASAM MCD-3D server API (not available here): MCDTextTableElements. */
package asam.d;

public interface MCDTextTableElements extends MCDCollection<MCDTextTableElement> {
}
