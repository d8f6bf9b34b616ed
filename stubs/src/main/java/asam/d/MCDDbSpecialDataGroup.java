/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbSpecialDataGroup, which holds special data elements and groups. */
package asam.d;

public interface MCDDbSpecialDataGroup extends MCDCollection<MCDObject> {
	boolean hasCaption() throws MCDException;
	MCDDbSpecialDataGroupCaption getCaption() throws MCDException;
}
