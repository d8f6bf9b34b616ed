/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbProject. */
package asam.d;

public interface MCDDbProject extends MCDDbObject {
	MCDDbEcuMems getDbEcuMems() throws MCDException;
	void loadNewECUMEM(String ecuMemName, boolean permanent) throws MCDException;
}
