/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSessions. */
package asam.d;

public interface MCDDbFlashSessions extends MCDNamedCollection<MCDDbFlashSession> {
	MCDDbFlashSession getDbFlashSessionByFlashKey(String flashKey) throws MCDException;
}
