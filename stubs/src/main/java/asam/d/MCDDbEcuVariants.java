/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuVariants. */
package asam.d;

public interface MCDDbEcuVariants extends MCDNamedCollection<MCDDbEcuVariant> {
}
