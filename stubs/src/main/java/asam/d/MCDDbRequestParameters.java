/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbRequestParameters. */
package asam.d;

public interface MCDDbRequestParameters extends MCDNamedCollection<MCDDbRequestParameter> {
}
