/* Stand-in for the diagnosis host runtime (not available here): receives the state changes of a print job. */
package com.teradyne.ds.gradex.service.printing;

public interface PrintServiceListener {

	void printJobStarted(PrintServiceEvent event);

	void printJobError(PrintServiceEvent event);

	void printJobComplete(PrintServiceEvent event);

	void printJobCancelled(PrintServiceEvent event);
}
