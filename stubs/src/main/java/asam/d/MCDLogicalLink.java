/* Stand-in for the ASAM MCD-3D server API (not available here): MCDLogicalLink, the runtime connection to one ECU. */
package asam.d;

public interface MCDLogicalLink extends MCDNamedObject {
	int getState() throws MCDException;
	MCDDbLogicalLink getDbObject() throws MCDException;
	MCDAccessKeys getIdentifiedVariantAccessKeys() throws MCDException;
	MCDDiagComPrimitive createDiagComPrimitiveByName(String shortName) throws MCDException;
	MCDDiagComPrimitive createDiagComPrimitiveByType(int type) throws MCDException;
	MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive dbObject) throws MCDException;
	void removeDiagComPrimitive(MCDDiagComPrimitive primitive) throws MCDException;
}
