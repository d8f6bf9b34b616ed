/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbDataPrimitives. */
package caesar.asam.d;

public interface MCDDbDataPrimitives extends asam.d.MCDDbDataPrimitives, MCDObject {
}
