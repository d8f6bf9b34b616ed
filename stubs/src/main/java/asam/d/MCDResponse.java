/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResponse. */
package asam.d;

public interface MCDResponse extends MCDNamedObject {
	int getState() throws MCDException;
	MCDValue getResponseMessage() throws MCDException;
	MCDResponseParameters getResponseParameters() throws MCDException;
}
