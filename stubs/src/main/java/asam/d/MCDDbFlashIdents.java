/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashIdents. */
package asam.d;

public interface MCDDbFlashIdents extends MCDCollection<MCDDbFlashIdent> {
}
