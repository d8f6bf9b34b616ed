package com.ixtatia.ib.vp.copymodulerds.utils;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * This class provides a strategy to execute a certain
 * retry action to a certain number of times.
 *
 */
public class ExecuteAndRetryStrategy {

	private static final IBProtocol logger = IBProtocol.getLogger(ExecuteAndRetryStrategy.class);

	private static final int DEFAULT_NUMBER_OF_ATTEMPTS = 3;
	private static final int DEFAULT_WAIT_TIME_BETWEEN_ATTEMPTS_IN_MILLIS = 2000;

	private final long timeBetweenAttemptsInMillis;
	private int numberOfAttemptsLeft;
	private boolean attempt = true;
	private int attempts;

	/**
	 * Constructs a new {@link ExecuteAndRetryStrategy}, using the default retries and slot time.
	 */
	public ExecuteAndRetryStrategy() {
		// By default there are three attempts, 2000 ms apart.
		this(DEFAULT_NUMBER_OF_ATTEMPTS, DEFAULT_WAIT_TIME_BETWEEN_ATTEMPTS_IN_MILLIS);

	}

	/**
	 * Constructs a new {@link ExecuteAndRetryStrategy}
	 * 
	 * @param maximumNumberOfAttempts 
	 * 					The total number of attempts, >0
	 * @param timeBetweenAttemptsInMillis 
	 * 					The waiting time in milliseconds, >= 0
	 * @throws IllegalArgumentException if one of the parameters do not match the specified boundaries
	 */
	public ExecuteAndRetryStrategy(final int maximumNumberOfAttempts,
								   final long timeBetweenAttemptsInMillis) {
		if (maximumNumberOfAttempts <= 0) {
			throw new IllegalArgumentException("maximumNumberOfAttempts must be > 0");
		}
		if (timeBetweenAttemptsInMillis < 0) {
			throw new IllegalArgumentException("timeBetweenAttemptsInMillis must be >= 0");
		}

		numberOfAttemptsLeft = maximumNumberOfAttempts;
		this.timeBetweenAttemptsInMillis = timeBetweenAttemptsInMillis;
	}

	/**
	 * Checks whether or not another attempt according to the set up attempt scheme (maxAttempts
	 * and stop flag) is allowed.
	 * 
	 * @return <code>true</code> if an attempt should be done.
	 */
	public boolean shouldAttempt() {
		// The counter grows on every call, including the one made inside errorOccured, so the
		// logged number counts checks rather than attempts performed.
		final boolean shouldAttempt = numberOfAttemptsLeft > 0 && attempt;

		attempts++;
		if (shouldAttempt) {
			logger.debug("Attempt #" + attempts);
		}

		return shouldAttempt;
	}

	/**
	 * This method must be called, when any kind of error occurs.
	 * If there are no {@link #numberOfAttemptsLeft} left, the given <code>exception</code> is thrown.
	 * Otherwise, the rollback of the <code>rollback</code> is done and the waiting time is done
	 * before the next attempt. A new test call to {@link #shouldAttempt()} must be done after this method
	 * to ensure that the retry attempt is performed according to the {@link #shouldAttempt()} rules.
	 * 
	 * @param <E> The type of the exception
	 * @param exception 
	 * 					The exception which caused the actual problem
	 * @param rollback 
	 * 					The rollback to be done by the strategy to perform the needed cleanup before the
	 * 					waiting time occures
	 * @throws E if the retry attempts are exhausted, the given <code>exception</code> is thrown
	 */
	public <E extends Throwable> void errorOccured(final E exception, final RetryRollback rollback) throws E {
		// The count drops before the check. With 3 attempts, the failures leave 2, then 1, then 0,
		// and the third failure rethrows instead of waiting.
		numberOfAttemptsLeft--;

		if (!shouldAttempt()) {
			// do not allow to attempt again
			logger.warn(exception.getMessage());
			throw exception;
		}

		// The rollback runs only when another attempt remains, and always before the wait.
		rollback.rollback();

		waitForNextAttempt();
	}

	/**
	 * This method must be called, when any kind of error occurs.
	 * If there are no {@link #numberOfAttemptsLeft} left, the given <code>exception</code> is thrown.
	 * Otherwise the waiting time is done
	 * before the next attempt. A new test call to {@link #shouldAttempt()} must be done after this method
	 * to ensure that the retry attempt is performed according to the {@link #shouldAttempt()} rules.
	 *
	 * @param <E> The type of the exception
	 * @param exception
	 * 					The exception which caused the actual problem
	 * @throws E if the retry attempts are exhausted, the given <code>exception</code> is thrown
	 */
	public <E extends Throwable> void errorOccured(final E exception) throws E {
		errorOccured(exception, new NullRetryRollback());
	}

	/**
	 * @return 
	 * 				The time between attempts in milliseconds, >= 0
	 */
	private long getTimeBetweenAttemptsInMillis() {
		// The constructor already rejects negative values; the clamp keeps the result at 0 or more
		// regardless.
		return Math.max(this.timeBetweenAttemptsInMillis, 0);
	}

	/**
	 * Stops attempting, even if there are still attempts left. After attempting has stopped, it is not
	 * {@link #shouldAttempt()} again.
	 */
	public void stopAttempting() {
		// After this, errorOccured rethrows the given exception on its next call, because
		// shouldAttempt returns false.
		attempt = false;
	}

	/**
	 * Waits for {@link #getTimeBetweenAttemptsInMillis()} The "waitForNextAttempt", can be interrupted
	 * 
	 */
	private void waitForNextAttempt() {
		try {
			// An interrupt ends the wait early, and the next attempt proceeds right away.
			Thread.sleep(getTimeBetweenAttemptsInMillis());
		} catch (final InterruptedException e) {
			//CHECKSTYLE:OFF
			//ignored
			//CHECKSTYLE:ON
		}
	}

	/**
	 * This is used by errorOccured(E) so that the retry path needs no null check for the rollback.
	 */
	private static final class NullRetryRollback implements RetryRollback {

		@Override
		public void rollback() {
			// do nothing - null object
		}
	}

}
