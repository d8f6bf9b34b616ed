/* Replacement for the ASCC client library (served by no registry): the states a service job moves through. */
package com.ixtatia.ascc.enumerations;

public enum EJobState {
	/** Created, not yet sent. */
	PENDING,
	/** Sending failed; the job is sent again on the next start. */
	FAILED_RETRIES,
	/** Sending failed and the retries are used up. */
	FAILED_NO_RETRIES,
	/** Answered by the backend. */
	DONE
}
