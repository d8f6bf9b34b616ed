/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuBaseVariant. */
package asam.d;

public interface MCDDbEcuBaseVariant extends MCDDbObject {
	MCDDbEcuVariants getDbEcuVariants() throws MCDException;
}
