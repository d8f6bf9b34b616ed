package com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * execute and retry Strategy.
 * 
 */
public final class ExecuteAndRetryStrategy {

    private static final IBProtocol logger = IBProtocol.getLogger(ExecuteAndRetryStrategy.class);

    private final long timeBetweenAttemptsInMillis;

    private int numberOfAttemptsLeft;

    private boolean attempt = true;

    private int attempts;

    private ExecuteAndRetryStrategy(final int maximumNumberOfAttempts, final long timeBetweenAttemptsInMillis) {
        numberOfAttemptsLeft = maximumNumberOfAttempts;
        this.timeBetweenAttemptsInMillis = timeBetweenAttemptsInMillis;
    }

    /**
     * Create strategy.
     *
     * @param maximumNumberOfAttempts the maximum number of attempts
     * @param timeBetweenAttemptsInMillis the time between attempts in millis
     * @return the strategy
     * @throws IllegalArgumentException the illegal argument exception
     */
    public static ExecuteAndRetryStrategy create(final int maximumNumberOfAttempts,
            final long timeBetweenAttemptsInMillis) {
        if (maximumNumberOfAttempts <= 0) {
            throw new IllegalArgumentException("maximumNumberOfAttempts must be > 0");
        }
        if (timeBetweenAttemptsInMillis < 0) {
            throw new IllegalArgumentException("timeBetweenAttemptsInMillis must be >= 0");
        }
        return new ExecuteAndRetryStrategy(maximumNumberOfAttempts, timeBetweenAttemptsInMillis);
    }

    /**
     * Should this operation attempt to execute. Always call this method first.
     *
     * @return true, if successful
     */
    public boolean shouldAttempt() {
        // The check comes before the increment, and only attempts from the second on are logged.
        // The final false call is counted too.
        final boolean shouldAttempt = calculateShouldAttempt();
        ++attempts;
        if (shouldAttempt && attempts > 1) {
            logger.debug("Attempt #" + attempts);
        }
        return shouldAttempt;
    }

    private boolean calculateShouldAttempt() {
        if ((numberOfAttemptsLeft > 0) && attempt) {
            return true;
        }
        return false;
    }

    /**
     * Error occured. Reduces the number of attempts left.
     *
     * @param <E> the throwable error exception
     * @param retryRollback the retry rollback
     * @param ex the ex
     * @throws E the e
     */
    public <E extends Throwable> void errorOccured(final E ex, final RetryRollback retryRollback)
            throws E {
        // The count drops before the check. With a maximum of 3, the third failure leaves 0, so
        // the exception is rethrown instead of rolling back and waiting.
        --numberOfAttemptsLeft;
        if (!calculateShouldAttempt()) {
            logger.warn(ex.getMessage());
            throw ex;
        }
        // Rollback runs only when another attempt follows, and before the wait, so the next
        // attempt starts from the rolled-back state.
        retryRollback.rollback();
        waitForNextAttempt();
    }

    /**
     * Error occured. Reduces the number of attempts left.
     *
     * @param <E> the throwable error exception
     * @param ex the ex
     * @throws E the e
     */
    public <E extends Throwable> void errorOccured(final E ex) throws E {
        // A no-op rollback lets the two-argument path run without a null check.
        errorOccured(ex, new NullRetryRollback());
    }

    private static final class NullRetryRollback implements RetryRollback {
        @Override
        public void rollback() {
            // Does nothing.
        }
    }

    private long getTimeBetweenAttemptsInMillis() {
        return Math.max(timeBetweenAttemptsInMillis, 0);
    }

    /**
     * Stop attempting Operation completed successfully or should not continue.
     */
    public void stopAttempting() {
        // After this, shouldAttempt returns false, and any later errorOccured rethrows its
        // exception at once.
        attempt = false;
    }

    private void waitForNextAttempt() {
        try {
            // An interrupt ends the wait early, and the next attempt goes ahead.
            Thread.sleep(getTimeBetweenAttemptsInMillis());
        } catch (final InterruptedException ex) {
            // Does not matter.
        }
    }
}
