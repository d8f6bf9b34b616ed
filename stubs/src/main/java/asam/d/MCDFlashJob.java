/* Stand-in for the ASAM MCD-3D server API (not available here): MCDFlashJob. */
package asam.d;

public interface MCDFlashJob extends MCDJob {
	short getProgress() throws MCDException;
	String getJobInfo() throws MCDException;
	void setSession(MCDDbFlashSession flashSession) throws MCDException;
	void setSessionByFlashKey(String flashKey) throws MCDException;
}
