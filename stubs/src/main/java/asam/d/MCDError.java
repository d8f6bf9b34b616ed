/* Stand-in for the ASAM MCD-3D server API (not available here): MCDError. */
package asam.d;

public interface MCDError extends MCDObject {
	int getCode();
	String getCodeDescription();
	int getSeverity();
	int getVendorCode();
	String getVendorCodeDescription();
	MCDObject getParent() throws MCDException;
}
