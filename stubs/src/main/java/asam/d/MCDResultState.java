/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResultState. */
package asam.d;

public interface MCDResultState extends MCDObject {
	int getExecutionState() throws MCDException;
	int getLogicalLinkState() throws MCDException;
	int getLogicalLinkLockState() throws MCDException;
	int getRepetitionState() throws MCDException;
	long getNoOfResults() throws MCDException;
}
