/* Stand-in for the ASAM MCD-3D server API (not available here): MCDJob. */
package asam.d;

public interface MCDJob extends MCDDiagComPrimitive {
	void executeAsync() throws MCDException;
	void cancel() throws MCDException;
	MCDErrors getErrors() throws MCDException;
	int getResultBufferSize() throws MCDException;
	MCDResults fetchResults(int numReq) throws MCDException;
	long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
	void releaseEventHandler(long id) throws MCDException;
}
