/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDatabaseException. */
package asam.d;

public class MCDDatabaseException extends MCDException {
	public MCDDatabaseException(MCDError error) {
		super(error);
	}
}
