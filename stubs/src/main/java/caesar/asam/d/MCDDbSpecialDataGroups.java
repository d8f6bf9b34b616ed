/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbSpecialDataGroups. */
package caesar.asam.d;

public interface MCDDbSpecialDataGroups extends asam.d.MCDDbSpecialDataGroups, MCDObject {
}
