/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashDataBlock. */
package asam.d;

public interface MCDDbFlashDataBlock extends MCDDbObject {
	String getDataBlockType() throws MCDException;
	MCDDbFlashSecurities getDbSecurities() throws MCDException;
	MCDDbFlashIdents getDbOwnIdents() throws MCDException;
	MCDDbFlashSegments getDbFlashSegments() throws MCDException;
}
