/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbRequestParameter. */
package asam.d;

public interface MCDDbRequestParameter extends MCDDbObject {
	int getDataType() throws MCDException;
	boolean isConstant() throws MCDException;
	MCDTextTableElements getTextTableElements() throws MCDException;
}
