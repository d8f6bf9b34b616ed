package com.ixtatia.ib.vp.rds;

/**
 * Calculates time to sleep between rds requests based on estimated time of prevoius request
 *
 */
class SleepBetweenRequestsCalculator {
    private static final int FIVE = 5;
    private static final int FIVE_THOUSAND = 5000;
    private static final int THIRTY = 30;
    private static final int THIRTY_THOUSAND = 30000;

    /**
     * Calculates the time between requests depending on the size of the files.
     * The calculation is done like this: The Estimated time of the last RDS-Status-Request divided by 10,
     * but at least 5 seconds and not more than 30 seconds. The time is returned in milliseconds.
     *
     * @param progress the current state of the process retrieved from RDS status request.
     * @return the milliseconds to sleep bettween RDS status request
     */
    public long calculateMillisToSleep(final Progress progress) {
        final long timeSeconds = progress.getEstimatedTime().getEstimatedTimeInSeconds();
        // Despite its name this holds seconds, a tenth of the estimate, using integer division.
        // Examples: 120 s gives 12, so 12000 ms. 30 s gives 3, clamped to 5000. 600 s gives 60,
        // clamped to 30000.
        final long milliseconds = timeSeconds / 10;
        // An unknown estimate (Long.MAX_VALUE) and negative estimates both get the 5 s minimum.
        if (milliseconds < FIVE || timeSeconds == Long.MAX_VALUE) {
            return FIVE_THOUSAND;
        } else if (milliseconds > THIRTY) {
            return THIRTY_THOUSAND;
        }
        return milliseconds * 1000;
    }
}
