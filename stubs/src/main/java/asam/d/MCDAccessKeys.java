/* Stand-in for the ASAM MCD-3D server API (not available here): MCDAccessKeys. */
package asam.d;

public interface MCDAccessKeys extends MCDCollection<MCDAccessKey> {
}
