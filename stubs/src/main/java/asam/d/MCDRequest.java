/* Stand-in for the ASAM MCD-3D server API (not available here): MCDRequest. */
package asam.d;

public interface MCDRequest extends MCDObject {
	MCDRequestParameters getRequestParameters() throws MCDException;
	MCDValue getPDU() throws MCDException;
}
