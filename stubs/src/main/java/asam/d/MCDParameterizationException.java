/* Stand-in for the ASAM MCD-3D server API (not available here): MCDParameterizationException. */
package asam.d;

public class MCDParameterizationException extends MCDException {
	public MCDParameterizationException(MCDError error) {
		super(error);
	}
}
