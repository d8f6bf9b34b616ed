/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbEcuMem, a flash database of the project. */
package asam.d;

public interface MCDDbEcuMem extends MCDDbObject {
	MCDDbFlashSessions getFlashSessions() throws MCDException;
}
