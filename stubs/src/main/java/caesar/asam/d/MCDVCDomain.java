/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDVCDomain, one coding domain with its coding string. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDVCDomain extends asam.d.MCDNamedObject, MCDObject {
	byte[] getCodingString() throws MCDException;
	void setCodingString(byte[] codingString) throws MCDException;
}
