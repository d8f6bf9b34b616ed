/* Stand-in for the ASAM MCD-3D server API (not available here): MCDInterfaceResources. */
package asam.d;

public interface MCDInterfaceResources extends MCDCollection<MCDInterfaceResource> {
}
