/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbSpecialDataGroupCaption. */
package asam.d;

public interface MCDDbSpecialDataGroupCaption extends MCDDbObject {
}
