/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResponseParameters. */
package asam.d;

public interface MCDResponseParameters extends MCDNamedCollection<MCDResponseParameter> {
}
