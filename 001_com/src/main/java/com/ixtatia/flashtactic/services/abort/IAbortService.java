package com.ixtatia.flashtactic.services.abort;

import com.ixtatia.flashtactic.common.util.thread.IIbAbortSupporter;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Service to decide if the current tactic execution has to be aborted and to inform registered
 * {@link IAbortListener}s about aborts and cancellations.
 * 
 */
public interface IAbortService extends IIbAbortSupporter {

	/**
	 * Add a new {@link IAbortListener}. It can be unregistered again with
	 * {@link #removeAbortListener(IAbortListener)}.
	 * 
	 * @param listener
	 *            This listener is informed about aborts via {@link #notifyAbort(AbortException)}.
	 * @param unloadingFlashTaticListener
	 *            if this is a listener on classes of flashtactic.jar and must be removed when flashtactic unloads
	 */
	void addAbortListener(IAbortListener listener, boolean unloadingFlashTaticListener);

	/**
	 * Removes the given {@link IAbortListener}
	 * 
	 * @param listener
	 */
	void removeAbortListener(IAbortListener listener);

	/**
	 * Informs all registered listeners about the abortion of this service.
	 * 
	 * @param abortException
	 *            The cause for the abort.
	 * @return <code>true</code> if the abortException is new, otherwise <code>false</code>
	 */
	boolean notifyAbort(AbortException abortException);

	/**
	 * Informs all registered listeners about the cancellation of this service.
	 * 
	 * @param cancelException
	 *            The cause for the cancellation.
	 * @return <code>true</code> if the cancelException is new, otherwise <code>false</code>
	 */
	boolean notifyCancel(final AbortException cancelException);

	/**
	 * @return the exception set by a previous abort
	 */
	ControlFlowException getAbortedException();
}
