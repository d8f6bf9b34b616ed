package com.ixtatia.flashtactic.services.abort;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface for classes who want to be notified if a service decides to abort or to cancel a parent job.<br>
 * The responsibility of an abort listener is to decide if it must redirect this fact to other "listeners".
 * 
 */
public interface IAbortListener {
	/**
	 * Informs the listener about the abortion of an operation.
	 * 
	 * @param abortReason
	 *            Reason for aborting, usually an exception.
	 */
	void abort(ControlFlowException abortReason);

	/**
	 * Informs the listener about the cancellation of an operation.
	 * 
	 * @param cancelReason
	 *            Reason for cancellation, usually an exception.
	 */
	void cancel(ControlFlowException cancelReason);
}
