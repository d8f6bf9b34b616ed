/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuMems. */
package asam.d;

public interface MCDDbEcuMems extends MCDNamedCollection<MCDDbEcuMem> {
}
