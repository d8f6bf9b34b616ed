/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbLocation, a database location (ECU base variant or variant). */
package asam.d;

public interface MCDDbLocation extends MCDDbObject {
	MCDAccessKey getAccessKey() throws MCDException;
	MCDDbDataPrimitives getDbDataPrimitives() throws MCDException;
	MCDDbFlashSessions getDbFlashSessions() throws MCDException;
	MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
}
