/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbSpecialDataGroups. */
package asam.d;

public interface MCDDbSpecialDataGroups extends MCDCollection<MCDDbSpecialDataGroup> {
}
