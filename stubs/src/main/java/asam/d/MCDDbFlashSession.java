/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSession. */
package asam.d;

public interface MCDDbFlashSession extends MCDDbObject {
	String getFlashKey() throws MCDException;
	long getPriority() throws MCDException;
	MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
	MCDDbFlashJob getDbFlashJob() throws MCDException;
}
