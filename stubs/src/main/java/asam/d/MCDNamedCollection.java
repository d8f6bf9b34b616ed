/* Stand-in for the ASAM MCD-3D server API (not available here): MCDNamedCollection, a collection of MCD objects by index and short name. */
package asam.d;

public interface MCDNamedCollection<T> extends MCDCollection<T> {
	T getItemByName(String name) throws MCDException;
}
