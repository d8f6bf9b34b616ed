/* Stand-in for the ASAM MCD-3D server API (not available here): MCDSystem, the entry point of the MCD server. */
package asam.d;

public interface MCDSystem extends MCDObject {
	MCDInterfaces getCurrentInterfaces() throws MCDException;
	MCDVersion getVersion() throws MCDException;
	String getConfiguration(String section, String key) throws MCDException;
	MCDProject selectProjectByName(String projectName) throws MCDException;
}
