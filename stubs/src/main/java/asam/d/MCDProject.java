/* Stand-in for the ASAM MCD-3D server API (not available here): MCDProject. */
package asam.d;

public interface MCDProject extends MCDNamedObject {
	MCDDbProject getDbProject() throws MCDException;
	MCDValue createValue(int dataType) throws MCDException;
	MCDLogicalLink createLogicalLinkByName(String logicalLinkName) throws MCDException;
}
