/* Stand-in for the ASAM MCD-3D server API (not available here): MCDParameter. */
package asam.d;

public interface MCDParameter extends MCDNamedObject {
	int getDataType() throws MCDException;
	MCDValue getValue() throws MCDException;
}
