/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSegment. */
package asam.d;

public interface MCDDbFlashSegment extends MCDDbObject {
	long getUncompressedSize() throws MCDException;
}
