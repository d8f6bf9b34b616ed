/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbInterfaceCable. */
package asam.d;

public interface MCDDbInterfaceCable extends MCDDbObject {
}
