/* Stand-in for the ASAM MCD-3D server API (not available here): MCDException, the checked exception of every MCD call, carrying its MCDError. */
package asam.d;

public class MCDException extends Exception {
	private final MCDError error;

	public MCDException() {
		this(null);
	}

	public MCDException(MCDError error) {
		super(error == null ? null : error.getCodeDescription());
		this.error = error;
	}

	public MCDError getError() {
		return error;
	}
}
