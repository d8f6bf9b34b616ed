/* Stand-in for the ASAM MCD-3D server API (not available here): MCDRequestParameters. */
package asam.d;

public interface MCDRequestParameters extends MCDNamedCollection<MCDRequestParameter> {
}
