/*
 * Completes the given Guava SettableFuture with the user's chosen workflow behaviour, waking any
 * thread blocked in its get().
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.google.common.util.concurrent.SettableFuture;

class ErrorViewUserActionHandlerSyncDAS implements IUserActionOnErrorListener {

	private final SettableFuture<WorkflowBehavior> waitForResultFuture;

	ErrorViewUserActionHandlerSyncDAS(final SettableFuture<WorkflowBehavior> waitForResultFuture) {
		this.waitForResultFuture = waitForResultFuture;
	}

	@Override
	public void selectedAction(final WorkflowBehavior selected) {
		// Only the first selection counts; later set calls on a completed future are ignored.
		waitForResultFuture.set(selected);
	}

}
