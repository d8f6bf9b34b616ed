/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDProject, with the measurements of the Caesar server. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDProject extends asam.d.MCDProject, MCDObject {
	float getBatteryVoltage() throws MCDException;
	/** Whether the vehicle interface measures terminal 15 (ignition) on. */
	boolean isIgnitionOn() throws MCDException;
	String getCableName() throws MCDException;
	String getHWSerialNumber() throws MCDException;
	MCDLogicalLink createLogicalLinkByName(String logicalLinkName) throws MCDException;
}
