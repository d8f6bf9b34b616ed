/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDbVarCoding. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDDbVarCoding extends asam.d.MCDDbObject, MCDObject {
	MCDDbVCDomain getDomainBySegmentNumber(int segmentNumber) throws MCDException;
	int getSegmentNumberByDomain(MCDDbVCDomain domain) throws MCDException;
}
