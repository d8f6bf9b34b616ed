/*
 * Callback receiving an execution's outcome: an MCD result, an exception, or an abort cause.
 */
package com.ixtatia.ib.common.util;

import asam.d.MCDResult;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;

public interface ExecutionListener {

	void executionSuccessful(MCDResult result);

	void executionError(Exception e);

	void executionAborted(IIbAbortCause abortCause);
}
