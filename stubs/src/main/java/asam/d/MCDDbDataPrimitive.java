/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbDataPrimitive. */
package asam.d;

public interface MCDDbDataPrimitive extends MCDDbDiagComPrimitive {
	MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	MCDDbDataPrimitives getRelatedDataPrimitives(String relationType) throws MCDException;
	MCDDbAdditionalAudiences getDbEnabledAdditionalAudiences() throws MCDException;
}
