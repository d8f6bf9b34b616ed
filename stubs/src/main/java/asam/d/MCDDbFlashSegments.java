/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSegments. */
package asam.d;

public interface MCDDbFlashSegments extends MCDCollection<MCDDbFlashSegment> {
}
