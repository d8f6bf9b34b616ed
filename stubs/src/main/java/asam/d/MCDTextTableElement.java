/* Stand-in for the ASAM MCD-3D server API (not available here): MCDTextTableElement. */
package asam.d;

public interface MCDTextTableElement extends MCDNamedObject {
}
