/* Stand-in for the ASAM MCD-3D server API (not available here): MCDInterface, a vehicle communication interface. */
package asam.d;

public interface MCDInterface extends MCDNamedObject {
	int getStatus() throws MCDException;
	String getVendorName() throws MCDException;
	String getHardwareName() throws MCDException;
	String getFirmwareName() throws MCDException;
	long getHardwareSerialNumber() throws MCDException;
	MCDVersion getPDUApiSoftwareVersion() throws MCDException;
	MCDVersion getFirmwareVersion() throws MCDException;
	MCDDbInterfaceCable getCurrentDbInterfaceCable() throws MCDException;
	MCDInterfaceResources getInterfaceResources() throws MCDException;
}
