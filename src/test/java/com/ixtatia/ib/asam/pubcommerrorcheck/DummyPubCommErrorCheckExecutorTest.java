/*
 * Runs a throwing task through a DummyPubCommErrorCheckExecutor built with a null argument and
 * sends whichever listener callback fires into one CompletableFuture. The test then drains the
 * worker queue before it reads the future.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseRuntime;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.ThreadUtil;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/**
 * Without an error-check tree, a retriable task runs once on the worker thread and its outcome goes to the listener.
 */
class DummyPubCommErrorCheckExecutorTest {

	@Test
	void aRuntimeExceptionFromTheTaskIsReportedAsAnAbort() throws Exception {
		IllegalStateException failure = new IllegalStateException("task failed");
		CompletableFuture<Object> outcome = new CompletableFuture<>();

		// The task throws an unchecked exception instead of returning, so the test expects an
		// abort rather than functionError.
		new DummyPubCommErrorCheckExecutor(null).executeAsync(PubCommErrorCheckMode.NO_MMI, () -> {
			throw failure;
		}, new FunctionListener<Object, AsamAccessException>() {
			@Override
			public void functionSuccessful(Object result) {
				outcome.complete(result);
			}

			@Override
			public void functionError(AsamAccessException qualifiedException) {
				outcome.complete(qualifiedException);
			}

			@Override
			public void functionAborted(IIbAbortCause abortCause) {
				outcome.complete(abortCause);
			}
		});
		// the task has run once the worker queue is through
		ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> null);

		// getNow(null) reads the future without waiting, which is why the worker queue is drained
		// first; a null here fails assertInstanceOf.
		IbAbortCauseRuntime abort = assertInstanceOf(IbAbortCauseRuntime.class, outcome.getNow(null));
		// assertSame requires the abort to carry the very exception object that the task threw.
		assertSame(failure, abort.getRuntimeException());
	}
}
