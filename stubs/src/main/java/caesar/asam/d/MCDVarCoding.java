/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDVarCoding, the variant coding of one ECU. */
package caesar.asam.d;

import asam.d.MCDException;
import asam.d.MCDValue;

public interface MCDVarCoding extends MCDObject {
	void enableReadCodingFromECU(boolean enable) throws MCDException;
	MCDVCDomains getDomains() throws MCDException;
	void setSpecialVarCodeInfo(String name, MCDValue value) throws MCDException;
	void doCoding() throws MCDException;
}
