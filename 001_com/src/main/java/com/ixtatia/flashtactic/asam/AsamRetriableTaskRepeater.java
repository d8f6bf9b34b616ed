/*
 * Repeats a retriable ASAM task until it succeeds or a try limit is reached. executeSync first
 * starts communication through the core, then loops: each pass counts a try, calls the task and
 * returns its value on success. On AsamAccessException it waits the pause, stores the exception
 * and continues while the try count is below maxTries. When the tries run out, it rethrows the
 * last failure.
 */
package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.common.util.thread.DelayCurrentThread;

import org.apache.commons.lang.mutable.MutableInt;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsamRetriableTaskRepeater<V>
{

	private final static Logger logger = LogManager.getLogger(AsamRetriableTaskRepeater.class);
	private final RetriableAsamTask<V> retriableTask;
	private final IAsamAccessCore asamAccessCore;
	private final String functionInfoText;

	public AsamRetriableTaskRepeater(final IAsamAccessCore asamAccessCore, final RetriableAsamTask<V> retriableTask,
	                                 final String functionInfoText)
	{
		super();
		this.asamAccessCore = asamAccessCore;
		this.retriableTask = retriableTask;
		this.functionInfoText = functionInfoText;
	}

	V executeSync(final int maxTries, final int pauseBetweenTries, final MutableInt countTries)
	    throws AsamAccessException
	{
		asamAccessCore.startCommunication();

		boolean continueLoop = true;
		AsamAccessException throwException = new AsamAccessException("Asam function error");
		while (continueLoop)
		{
			// The counter is owned by the caller, so tries counted before this call reduce the
			// tries left; at least one attempt always runs.
			countTries.increment();
			final int tries = countTries.intValue();
			final String errorMessage = "failed executeSync try after " + tries + " " + functionInfoText + " ";

			try
			{
				return retriableTask.call();
			} catch (final AsamAccessException e)
			{

				try
				{
					// The pause also runs after the final failed try, before the exception is
					// thrown.
					DelayCurrentThread.doDelay(pauseBetweenTries);
				} catch (final InterruptedException e1)
				{

					logger.warn(" Delay was interrupted and ignoring this exception  " + e1);
				}

				throwException = e;
				// Example with maxTries 3: tries 1 and 2 log warnings and loop, and try 3 logs an
				// error and ends the loop. With maxTries 0 or 1 there is a single attempt.
				continueLoop = tries < maxTries;
				logErrorMessage(errorMessage, continueLoop);
			}
		}
		throw throwException;

	}

	private void logErrorMessage(final String errorMessage, final boolean logWarning)
	{
		if (logWarning)
		{
			logger.warn(errorMessage);

		} else
		{
			logger.error(errorMessage);
		}

	}

}
