/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResult, the result of an executed diag com primitive. */
package asam.d;

import java.math.BigInteger;

public interface MCDResult extends MCDObject {
	int getType() throws MCDException;
	String getServiceShortName() throws MCDException;
	boolean hasError() throws MCDException;
	MCDError getError();
	MCDResultState getResultState() throws MCDException;
	MCDResponses getResponses() throws MCDException;
	BigInteger getRequestEndTime() throws MCDException;
}
