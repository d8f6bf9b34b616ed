/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbAdditionalAudiences. */
package asam.d;

public interface MCDDbAdditionalAudiences extends MCDObject {
	String[] getNames() throws MCDException;
}
