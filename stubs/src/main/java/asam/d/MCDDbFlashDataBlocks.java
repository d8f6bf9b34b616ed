/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashDataBlocks. */
package asam.d;

public interface MCDDbFlashDataBlocks extends MCDCollection<MCDDbFlashDataBlock> {
}
