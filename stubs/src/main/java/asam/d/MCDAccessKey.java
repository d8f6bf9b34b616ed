/* Stand-in for the ASAM MCD-3D server API (not available here): MCDAccessKey, the access key of a database location. */
package asam.d;

public interface MCDAccessKey extends MCDObject {
	String getString() throws MCDException;
	String getProtocol() throws MCDException;
	String getEcuBaseVariant() throws MCDException;
	String getEcuVariant() throws MCDException;
}
