/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbDataPrimitives. */
package asam.d;

public interface MCDDbDataPrimitives extends MCDNamedCollection<MCDDbDataPrimitive> {
}
