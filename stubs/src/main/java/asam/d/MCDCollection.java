/* Stand-in for the ASAM MCD-3D server API (not available here): MCDCollection, a collection of MCD objects by index. */
package asam.d;

public interface MCDCollection<T> extends MCDObject {
	long getCount() throws MCDException;
	T getItemByIndex(long index) throws MCDException;
}
