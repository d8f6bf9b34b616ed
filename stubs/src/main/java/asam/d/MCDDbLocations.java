/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbLocations. */
package asam.d;

public interface MCDDbLocations extends MCDNamedCollection<MCDDbLocation> {
}
