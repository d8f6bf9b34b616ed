/* Stand-in for the ASAM MCD-3D server API (not available here): MCDRequestParameter. */
package asam.d;

public interface MCDRequestParameter extends MCDParameter {
	MCDDbRequestParameter getDbObject() throws MCDException;
	MCDValue createValue() throws MCDException;
	void setValue(MCDValue value) throws MCDException;
	MCDRequestParameters getParameters() throws MCDException;
}
