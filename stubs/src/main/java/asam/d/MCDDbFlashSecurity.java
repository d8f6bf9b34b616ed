/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSecurity. */
package asam.d;

public interface MCDDbFlashSecurity extends MCDObject {
	MCDValue getSecurityMethod() throws MCDException;
}
