/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDFlashJob. */
package caesar.asam.d;

import asam.d.MCDException;

public interface MCDFlashJob extends asam.d.MCDFlashJob, MCDObject {
	MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
	MCDResults fetchResults(int numReq) throws MCDException;
	MCDResult executeSync() throws MCDException;
	MCDErrors getErrors() throws MCDException;
	MCDObject getParent() throws MCDException;
	MCDRequest getRequest() throws MCDException;
	MCDResultState getResultState() throws MCDException;
}
