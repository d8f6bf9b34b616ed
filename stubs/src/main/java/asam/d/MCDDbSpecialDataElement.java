/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbSpecialDataElement. */
package asam.d;

public interface MCDDbSpecialDataElement extends MCDObject {
	String getSemanticInformation() throws MCDException;
	String getContent() throws MCDException;
}
